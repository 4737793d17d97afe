package com.jfinal.plugin.activerecord.generator.ext;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成BaseModel，交由jfinal的BaseModelGenerator完成
 */
public class BaseModelGenerator {
	private final com.jfinal.plugin.activerecord.generator.BaseModelGenerator generator;

	public BaseModelGenerator(String baseModelPackageName, String baseModelOutputDir) {
		generator = new com.jfinal.plugin.activerecord.generator.BaseModelGenerator(baseModelPackageName, baseModelOutputDir);
	}

	public void generate(List<TableMeta> tableMetas) {
		generator.generate(new ArrayList<com.jfinal.plugin.activerecord.generator.TableMeta>(tableMetas));
	}
}
