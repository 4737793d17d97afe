/*
 * Declares a serializable strategy whose generate method returns a primary key string.
 */
package com.calnorio.apps.util.pkgenerator;

import java.io.Serializable;

/**
 * 主键生成引擎
 */
public interface PkGenerator extends Serializable {
	public String generate();
}
