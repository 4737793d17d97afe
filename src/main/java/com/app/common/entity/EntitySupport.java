/*
 * Empty serializable base class that entity classes can extend.
 */
package com.app.common.entity;

import java.io.Serializable;

/**
 * 实体基类
 */
public class EntitySupport implements Serializable {
	private static final long serialVersionUID = 1L;
}
