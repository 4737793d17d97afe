package com.jfinal.core;

/**
 * Stand-in for the unserved spring-jfinal plug-in library (outside code): a dotted version
 * number, compared part by part.
 */
public class Version implements Comparable<Version> {
	private final int[] parts;

	Version(int[] parts) {
		this.parts = parts;
	}

	public int compareTo(Version other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < other.parts.length ? other.parts[i] : 0;
			if (a != b) {
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}
}
