/*
 * Holds global page sizes and an admin email as static fields; the ints start at 0 and the email
 * at null until something assigns them.
 */
package com.calnorio.core.config;

public class MyConstants {
	
	public static int TOPIC_PAGE_SIZE;
	public static int POST_PAGE_SIZE;
	public static int REPLY_PAGE_SIZE;
	public static int SIDEBAR_TOPIC_SIZE;
	public static String ADMIN_EMAIL;
}
