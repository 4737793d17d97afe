package com.jfinal.core;

/**
 * Stand-in for the unserved spring-jfinal plug-in library (outside code): parses "2.2" style
 * version numbers.
 */
public class VersionParser {

	public static Version parseVersion(String version) {
		String[] texts = version.split("\\.");
		int[] parts = new int[texts.length];
		for (int i = 0; i < texts.length; i++) {
			parts[i] = Integer.parseInt(texts[i].replaceAll("\\D.*", ""));
		}
		return new Version(parts);
	}
}
