/*
 * Tells the ActiveRecord plugin, built in TzswWebConfig.configPlugin, which table name each model
 * class is bound to. That method calls mapping only when FRAME_DEV is false, and it does so before
 * the plugin is added and started. The entries are grouped by source package: the demo model
 * first, then sysactiviti models, then sysmanager models. Six table names (demo, ga01, oa22, oa58,
 * sd04 and zb07) are registered twice. Each time, one entry is for a demo or sysactiviti model and
 * the other is for the sysmanager model with the same simple name.
 */
package com.calnorio.core.config;

import com.jfinal.plugin.activerecord.ExtActiveRecordPlugin;
import com.calnorio.apps.demo.model.Demo;
import com.calnorio.apps.sysactiviti.model.Ae57;
import com.calnorio.apps.sysactiviti.model.Ga01;
import com.calnorio.apps.sysactiviti.model.Oa22;
import com.calnorio.apps.sysactiviti.model.Oa58;
import com.calnorio.apps.sysactiviti.model.Od01;
import com.calnorio.apps.sysactiviti.model.Od04;
import com.calnorio.apps.sysactiviti.model.Od05;
import com.calnorio.apps.sysactiviti.model.Od07;
import com.calnorio.apps.sysactiviti.model.Od12;
import com.calnorio.apps.sysactiviti.model.Sd04;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.apps.sysmanager.model.Aa01;
import com.calnorio.apps.sysmanager.model.Aa10;
import com.calnorio.apps.sysmanager.model.Aa12;
import com.calnorio.apps.sysmanager.model.Ae01;
import com.calnorio.apps.sysmanager.model.Ae10;
import com.calnorio.apps.sysmanager.model.Annparsing;
import com.calnorio.apps.sysmanager.model.Atom;
import com.calnorio.apps.sysmanager.model.Atomcolumn;
import com.calnorio.apps.sysmanager.model.ClassInfo;
import com.calnorio.apps.sysmanager.model.DbConfig;
import com.calnorio.apps.sysmanager.model.Dictionary;
import com.calnorio.apps.sysmanager.model.Dictionaryitem;
import com.calnorio.apps.sysmanager.model.Job;
import com.calnorio.apps.sysmanager.model.JobLog;
import com.calnorio.apps.sysmanager.model.MethodInfo;
import com.calnorio.apps.sysmanager.model.PackageInfo;
import com.calnorio.apps.sysmanager.model.Pkmanager;
import com.calnorio.apps.sysmanager.model.Pkrule;
import com.calnorio.apps.sysmanager.model.Request_Log;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Sc01;
import com.calnorio.apps.sysmanager.model.Sc03;
import com.calnorio.apps.sysmanager.model.Sc04;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc06;
import com.calnorio.apps.sysmanager.model.Sc07;
import com.calnorio.apps.sysmanager.model.Sc10;
import com.calnorio.apps.sysmanager.model.Sc11;
import com.calnorio.apps.sysmanager.model.Sc12;
import com.calnorio.apps.sysmanager.model.Sc35;
import com.calnorio.apps.sysmanager.model.Sc53;
import com.calnorio.apps.sysmanager.model.Sc85;
import com.calnorio.apps.sysmanager.model.Sc88;
import com.calnorio.apps.sysmanager.model.Sc89;
import com.calnorio.apps.sysmanager.model.Tablecolumn;
import com.calnorio.apps.sysmanager.model.Tableindex;
import com.calnorio.apps.sysmanager.model.Tablekey;
import com.calnorio.apps.sysmanager.model.Tabletrace;

/**
 * 映射配置文件
 */
public class _MappingKit {

	/**
	 * 映射添加
	 * @param arp
	 */
	public static void mapping(ExtActiveRecordPlugin arp) {
		// Each call pairs one table name with one model class. The name is passed exactly as
		// written: lower case here, upper case for entries such as ATOM further down.
		arp.addMapping("demo", Demo.class);
		// The sysactiviti models start here. Several of them share a table name with a sysmanager
		// model registered later.
		arp.addMapping("ae57", Ae57.class);
		arp.addMapping("ga01", Ga01.class);
		arp.addMapping("oa22", Oa22.class);
		arp.addMapping("oa58", Oa58.class);
		arp.addMapping("od01", Od01.class);
		arp.addMapping("od04", Od04.class);
		arp.addMapping("od05", Od05.class);
		arp.addMapping("od07", Od07.class);
		arp.addMapping("od12", Od12.class);
		arp.addMapping("sd04", Sd04.class);
		arp.addMapping("zb02", Zb02.class);
		arp.addMapping("zb07", Zb07.class);
		arp.addMapping("aa01", Aa01.class);
		arp.addMapping("aa10", Aa10.class);
		arp.addMapping("aa12", Aa12.class);
		arp.addMapping("ae01", Ae01.class);
		arp.addMapping("ae10", Ae10.class);
		arp.addMapping("annparsing", Annparsing.class);
		// The upper-case table names start here. Nothing in this method changes their case before
		// they reach the plugin.
		arp.addMapping("ATOM", Atom.class);
		arp.addMapping("ATOMCOLUMN", Atomcolumn.class);
		arp.addMapping("class_info", ClassInfo.class);
		arp.addMapping("db_config", DbConfig.class);
		// Second entry for demo. The sysmanager Demo model is written with its full class name
		// because the simple name Demo already refers to the demo package's model, so both classes
		// are now bound to one table.
		arp.addMapping("demo", com.calnorio.apps.sysmanager.model.Demo.class);
		arp.addMapping("DICTIONARY", Dictionary.class);
		arp.addMapping("DICTIONARYITEM", Dictionaryitem.class);
		// ga01 is bound again, this time to the sysmanager Ga01 model; the sysactiviti Ga01 above
		// keeps its own entry.
		arp.addMapping("ga01", com.calnorio.apps.sysmanager.model.Ga01.class);
		arp.addMapping("job", Job.class);
		arp.addMapping("job_log", JobLog.class);
		arp.addMapping("method_info", MethodInfo.class);
		// oa22 and oa58 below each gain a second model class, in the same way as ga01.
		arp.addMapping("oa22", com.calnorio.apps.sysmanager.model.Oa22.class);
		arp.addMapping("oa58", com.calnorio.apps.sysmanager.model.Oa58.class);
		arp.addMapping("package_info", PackageInfo.class);
		arp.addMapping("PKMANAGER", Pkmanager.class);
		arp.addMapping("PKRULE", Pkrule.class);
		arp.addMapping("request_log", Request_Log.class);
		// Resourcetable.dao, whose cacheTables method afterJFinalStart calls, belongs to the model
		// bound here.
		arp.addMapping("RESOURCETABLE", Resourcetable.class);
		// The sc tables run from sc01 to sc89, each with its own sysmanager model and no
		// duplicates.
		arp.addMapping("sc01", Sc01.class);
		arp.addMapping("sc03", Sc03.class);
		arp.addMapping("sc04", Sc04.class);
		arp.addMapping("sc05", Sc05.class);
		arp.addMapping("sc06", Sc06.class);
		arp.addMapping("sc07", Sc07.class);
		arp.addMapping("sc10", Sc10.class);
		arp.addMapping("sc11", Sc11.class);
		arp.addMapping("sc12", Sc12.class);
		arp.addMapping("sc35", Sc35.class);
		arp.addMapping("sc53", Sc53.class);
		arp.addMapping("sc85", Sc85.class);
		// CurShiroInterceptor's setup comment in TzswWebConfig refers to the field sc88.bsc017 of
		// this table.
		arp.addMapping("sc88", Sc88.class);
		arp.addMapping("sc89", Sc89.class);
		// sd04 also appears above with the sysactiviti Sd04 model.
		arp.addMapping("sd04", com.calnorio.apps.sysmanager.model.Sd04.class);
		arp.addMapping("TABLECOLUMN", Tablecolumn.class);
		arp.addMapping("TABLEINDEX", Tableindex.class);
		arp.addMapping("TABLEKEY", Tablekey.class);
		arp.addMapping("TABLETRACE", Tabletrace.class);
		// This is the last duplicated name: zb07 is also bound to the sysactiviti Zb07 above.
		arp.addMapping("zb07", com.calnorio.apps.sysmanager.model.Zb07.class);
	}
}
