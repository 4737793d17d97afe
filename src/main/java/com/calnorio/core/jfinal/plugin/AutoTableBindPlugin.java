/*
 * Active-record plugin that, at start, scans the configured package for Model classes marked
 * @TableBind. It maps each one not already mapped, then lets the parent start and build the
 * tables. Mappings must be added before super.start(), because the parent builds its table list
 * only once.
 */
package com.calnorio.core.jfinal.plugin;

import javax.sql.DataSource;

import com.calnorio.core.jfinal.annotation.TableBind;
import com.jfinal.plugin.activerecord.ExtActiveRecordPlugin;
import com.jfinal.plugin.activerecord.IDataSourceProvider;
import com.jfinal.plugin.activerecord.Model;
import com.jfinal.plugin.activerecord.Table;

/**
 * 启动时把appsPath下带@TableBind注解、尚未映射的Model绑定到表
 */
public class AutoTableBindPlugin extends ExtActiveRecordPlugin {
	private final TableNameStyle style;
	private final String appsPath;

	public AutoTableBindPlugin(DataSource dataSource, TableNameStyle style, String appsPath) {
		super(dataSource);
		this.style = style;
		this.appsPath = appsPath;
	}

	public AutoTableBindPlugin(String configName, IDataSourceProvider dataSourceProvider, TableNameStyle style, String appsPath) {
		super(configName, dataSourceProvider);
		this.style = style;
		this.appsPath = appsPath;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean start() {
		for (Class<?> clazz : PackageUtil.findClasses(appsPath)) {
			TableBind bind = clazz.getAnnotation(TableBind.class);
			// The mapped check skips models registered by hand or by an earlier start, so none is
			// added twice.
			if (bind != null && Model.class.isAssignableFrom(clazz) && !mapped(clazz)) {
				// Any style whose name begins with "UP" uppercases the table name; every other
				// style lowercases it.
				String tableName = style.name().startsWith("UP") ? bind.tableName().toUpperCase() : bind.tableName().toLowerCase();
				if (bind.pkName().isEmpty()) {
					addMapping(tableName, (Class<? extends Model<?>>) clazz);
				} else {
					addMapping(tableName, bind.pkName(), (Class<? extends Model<?>>) clazz);
				}
			}
		}
		return super.start();
	}

	private boolean mapped(Class<?> clazz) {
		for (Table table : tables) {
			if (table.getModelClass() == clazz) {
				return true;
			}
		}
		return false;
	}
}
