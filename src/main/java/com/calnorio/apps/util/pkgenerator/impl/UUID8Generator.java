/*
 * Primary-key generator returning the first eight hex characters of a random UUID, which come
 * before its first hyphen.
 */
package com.calnorio.apps.util.pkgenerator.impl;

import java.util.UUID;

import com.calnorio.apps.util.pkgenerator.PkGenerator;

/**
 * 8位随机主键
 */
public class UUID8Generator implements PkGenerator {
	private static final long serialVersionUID = 1L;

	public String generate() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
	}
}
