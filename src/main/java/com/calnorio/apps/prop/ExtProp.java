/*
 * Loads the init, db and redis property files through PropKit when the class is first touched and
 * exposes them as constants. init() repeats those loads, and PropKit serves the repeats from its
 * cache by file name.
 */
package com.calnorio.apps.prop;

import com.jfinal.kit.Prop;
import com.jfinal.kit.PropKit;

public class ExtProp {
	public static final Prop init;
	public static final Prop db;
	public static final Prop redis;
	
	static {
		init();
		
		init = PropKit.use("init.properties");
		db = PropKit.use("db.properties");
		redis=PropKit.use("redis.properties");
	}
	
	public static void init(){
		PropKit.use("init.properties");
		PropKit.use("db.properties");
		PropKit.use("redis.properties");
		
	}
}
