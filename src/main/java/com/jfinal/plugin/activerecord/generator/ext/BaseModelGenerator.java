/*
 * Wraps jfinal's base-model generator and changes its import and class-definition templates, so
 * generated base models extend ExtModel instead of Model.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成继承ExtModel的BaseModel，交由jfinal的BaseModelGenerator完成
 */
public class BaseModelGenerator {
	private final com.jfinal.plugin.activerecord.generator.BaseModelGenerator generator;

	public BaseModelGenerator(String baseModelPackageName, String baseModelOutputDir) {
		// 生成的BaseModel继承ExtModel(生成的Model、Controller用到它的方法)
		generator = new com.jfinal.plugin.activerecord.generator.BaseModelGenerator(baseModelPackageName, baseModelOutputDir) {
			{
				// This initializer runs after the parent constructor, so it edits the templates
				// that constructor set up.
				importTemplate = "import com.jfinal.plugin.activerecord.IBean;%nimport com.calnorio.core.jfinal.ext.ExtModel;%n%n";
				classDefineTemplate = classDefineTemplate.replace("extends Model<M>", "extends ExtModel<M>");
			}
		};
	}

	public void generate(List<TableMeta> tableMetas) {
		// Copying into a list of jfinal's TableMeta widens the element type to what the wrapped
		// generator accepts.
		generator.generate(new ArrayList<com.jfinal.plugin.activerecord.generator.TableMeta>(tableMetas));
	}
}
