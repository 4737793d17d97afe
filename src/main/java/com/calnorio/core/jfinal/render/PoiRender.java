package com.calnorio.core.jfinal.render;

import java.util.List;

/**
 * Excel输出，交由jfinal-ext2的PoiRender完成
 */
public class PoiRender extends com.jfinal.ext.render.excel.PoiRender {

	public PoiRender(List<?> data) {
		super(new List<?>[] { data });
	}

	public static PoiRender me(List<?> data) {
		return new PoiRender(data);
	}
}
