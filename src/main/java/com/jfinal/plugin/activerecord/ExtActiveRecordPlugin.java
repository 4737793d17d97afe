/*
 * ActiveRecord plugin that keeps its own list of mapped tables and, after the parent starts,
 * builds them once with ExtTableBuilder against its config. Every mapping also goes into a static
 * registry keyed by lowercase table name, so getModelByName finds a Model class from any case of
 * the name.
 */
package com.jfinal.plugin.activerecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * 扩展ActiveRecordPlugin：映射的表由ExtTableBuilder构建，主键从数据库中读取
 */
public class ExtActiveRecordPlugin extends ActiveRecordPlugin {
	/**
	 * Shared across all plugin instances and configs; a later mapping for the same table name
	 * replaces the earlier class.
	 */
	private static final Map<String, Class<? extends Model<?>>> modelsByName = new HashMap<String, Class<? extends Model<?>>>();
	protected final List<Table> tables = new ArrayList<Table>();
	private final String configName;
	private boolean built = false;

	public ExtActiveRecordPlugin(DataSource dataSource) {
		this(DbKit.MAIN_CONFIG_NAME, dataSource);
	}

	public ExtActiveRecordPlugin(String configName, DataSource dataSource) {
		super(configName, dataSource);
		this.configName = configName;
	}

	public ExtActiveRecordPlugin(String configName, IDataSourceProvider dataSourceProvider) {
		super(configName, dataSourceProvider);
		this.configName = configName;
	}

	@Override
	public ActiveRecordPlugin addMapping(String tableName, String primaryKey, Class<? extends Model<?>> modelClass) {
		return addTable(new Table(tableName, primaryKey, modelClass));
	}

	@Override
	public ActiveRecordPlugin addMapping(String tableName, Class<? extends Model<?>> modelClass) {
		return addTable(new Table(tableName, modelClass));
	}

	private ActiveRecordPlugin addTable(Table table) {
		tables.add(table);
		modelsByName.put(table.getName().toLowerCase(), table.getModelClass());
		return this;
	}

	/** 按表名取已映射的Model类 */
	public static Class<? extends Model<?>> getModelByName(String tableName) {
		return modelsByName.get(tableName.toLowerCase());
	}

	@Override
	public boolean start() {
		if (!super.start()) {
			return false;
		}
		if (!built) {
			// The built flag stops a second start from building the tables again. When the parent
			// fails to start, nothing is built.
			ExtTableBuilder.build(tables, DbKit.getConfig(configName));
			built = true;
		}
		return true;
	}
}
