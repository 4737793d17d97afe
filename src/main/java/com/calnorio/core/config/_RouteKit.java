/*
 * Binds URL prefixes, called controller keys, to controller classes on the Routes object that
 * TzswWebConfig.configRoute passes in. It runs only when FRAME_DEV is false, and before
 * MyRoutesUtil adds its own routes to the same object. JFinal builds each action path from a key
 * plus a method name, so /sysmanager/job/list reaches the list method of JobController, and a bare
 * key such as /sysmanager/job reaches its index method. Keys are grouped by controller package:
 * demo, sysactiviti, then sysmanager. Controllers whose simple names clash with an imported one
 * are written with their full class name.
 */
package com.calnorio.core.config;

import com.jfinal.config.Routes;
import com.calnorio.apps.demo.controller.DemoController;
import com.calnorio.apps.demo.controller.EcharDemo;
import com.calnorio.apps.demo.controller.ExportDocController;
import com.calnorio.apps.demo.controller.ExportExcelController;
import com.calnorio.apps.demo.controller.FileDemoController;
import com.calnorio.apps.sysactiviti.controller.Act_ru_executionController;
import com.calnorio.apps.sysactiviti.controller.Ae57Controller;
import com.calnorio.apps.sysactiviti.controller.AssignmentController;
import com.calnorio.apps.sysactiviti.controller.Ga01Controller;
import com.calnorio.apps.sysactiviti.controller.ModelerController;
import com.calnorio.apps.sysactiviti.controller.Oa22Controller;
import com.calnorio.apps.sysactiviti.controller.TaskController;
import com.calnorio.apps.sysactiviti.controller.Zb02Controller;
import com.calnorio.apps.sysmanager.controller.Aa01Controller;
import com.calnorio.apps.sysmanager.controller.Aa10Controller;
import com.calnorio.apps.sysmanager.controller.Aa12Controller;
import com.calnorio.apps.sysmanager.controller.Ae01Controller;
import com.calnorio.apps.sysmanager.controller.Ae10Controller;
import com.calnorio.apps.sysmanager.controller.AnnparsingController;
import com.calnorio.apps.sysmanager.controller.AtomController;
import com.calnorio.apps.sysmanager.controller.AtomcolumnController;
import com.calnorio.apps.sysmanager.controller.AutoCreateController;
import com.calnorio.apps.sysmanager.controller.ClassInfoController;
import com.calnorio.apps.sysmanager.controller.CoderunnerController;
import com.calnorio.apps.sysmanager.controller.DbConfigController;
import com.calnorio.apps.sysmanager.controller.DbMigrateController;
import com.calnorio.apps.sysmanager.controller.DictionaryController;
import com.calnorio.apps.sysmanager.controller.DictionaryitemController;
import com.calnorio.apps.sysmanager.controller.ExportController;
import com.calnorio.apps.sysmanager.controller.JobController;
import com.calnorio.apps.sysmanager.controller.JobLogController;
import com.calnorio.apps.sysmanager.controller.MethodInfoController;
import com.calnorio.apps.sysmanager.controller.PackageInfoController;
import com.calnorio.apps.sysmanager.controller.PkmanagerController;
import com.calnorio.apps.sysmanager.controller.PkruleController;
import com.calnorio.apps.sysmanager.controller.RequestAgain;
import com.calnorio.apps.sysmanager.controller.RequestController;
import com.calnorio.apps.sysmanager.controller.ResourcetableController;
import com.calnorio.apps.sysmanager.controller.Sc01Controller;
import com.calnorio.apps.sysmanager.controller.Sc04Controller;
import com.calnorio.apps.sysmanager.controller.Sc05Controller;
import com.calnorio.apps.sysmanager.controller.Sc06Controller;
import com.calnorio.apps.sysmanager.controller.Sc10Controller;
import com.calnorio.apps.sysmanager.controller.Sc11Controller;
import com.calnorio.apps.sysmanager.controller.Sc12Controller;
import com.calnorio.apps.sysmanager.controller.Sc85Controller;
import com.calnorio.apps.sysmanager.controller.Sc88Controller;
import com.calnorio.apps.sysmanager.controller.TablecolumnController;
import com.calnorio.apps.sysmanager.controller.TableindexController;
import com.calnorio.apps.sysmanager.controller.TablekeyController;
import com.calnorio.apps.sysmanager.controller.TabletraceController;

/**
 * 路由添加
 */
public class _RouteKit {

	/**
	 * 添加各程序包的controller路由
	 */
	public static void add(Routes me) {
		//-----------------------------------程序包demo-----------------------------------
		me.add("/demo/aa10", DemoController.class);
		// Keys may nest. /demo belongs to EcharDemo, while /demo/aa10 and the /demo/... keys below
		// belong to other controllers. So the bare path /demo/exportdoc resolves to the index
		// action of ExportDocController.
		me.add("/demo", EcharDemo.class);
		me.add("/demo/exportdoc", ExportDocController.class);
		me.add("/demo/exportexcel", ExportExcelController.class);
		// fileDemo keeps its mixed case. A method name appended after the key is a separate path
		// segment, as in /demo/fileDemo/upload.
		me.add("/demo/fileDemo", FileDemoController.class);
		
		
		//-----------------------------------程序包sysactiviti-----------------------------------
		me.add("/sysactiviti/act_ru_execution", Act_ru_executionController.class);
		// The sysactiviti keys reuse several short names that also appear under sysmanager, such
		// as oa22. The two prefixes keep them apart.
		me.add("/sysactiviti/ae57", Ae57Controller.class);
		me.add("/sysactiviti/assignment", AssignmentController.class);
		me.add("/sysactiviti/ga01", Ga01Controller.class);
		me.add("/sysactiviti/modeler", ModelerController.class);
		me.add("/sysactiviti/oa22", Oa22Controller.class);
		me.add("/sysactiviti/task", TaskController.class);
		// zb02 has a controller only under sysactiviti; no sysmanager key uses that name.
		me.add("/sysactiviti/zb02", Zb02Controller.class);
		
		
		//-----------------------------------程序包sysmanager-----------------------------------
		me.add("/sysmanager/aa01", Aa01Controller.class);
		// /sysmanager/aa10 is a different key from /demo/aa10, and the two serve different
		// controllers.
		me.add("/sysmanager/aa10", Aa10Controller.class);
		me.add("/sysmanager/aa12", Aa12Controller.class);
		me.add("/sysmanager/ae01", Ae01Controller.class);
		me.add("/sysmanager/ae10", Ae10Controller.class);
		me.add("/sysmanager/annparsing", AnnparsingController.class);
		// atomcolumn and atom are separate keys. /sysmanager/atomcolumn goes to
		// AtomcolumnController, while /sysmanager/atom/column would be a column method of
		// AtomController.
		me.add("/sysmanager/atomcolumn", AtomcolumnController.class);
		me.add("/sysmanager/atom", AtomController.class);
		me.add("/sysmanager/autoCreate", AutoCreateController.class);
		me.add("/sysmanager/class_info", ClassInfoController.class);
		me.add("/sysmanager/coderunner", CoderunnerController.class);
		me.add("/sysmanager/db_config", DbConfigController.class);
		// Written with its full class name because DemoController already refers to the demo
		// package's controller. TzswWebConfig's setup comment ties the bbs and news Redis caches
		// to this /sysmanager/demo key.
		me.add("/sysmanager/demo", com.calnorio.apps.sysmanager.controller.DemoController.class);
		me.add("/sysmanager/dictionary", DictionaryController.class);
		me.add("/sysmanager/dictionaryitem", DictionaryitemController.class);
		me.add("/sysmanager/export", ExportController.class);
		me.add("/sysmanager/job", JobController.class);
		me.add("/sysmanager/job_log", JobLogController.class);
		me.add("/sysmanager/method_info", MethodInfoController.class);
		// Written with its full class name because Oa22Controller refers to the sysactiviti one,
		// so /sysactiviti/oa22 and /sysmanager/oa22 reach different classes.
		me.add("/sysmanager/oa22", com.calnorio.apps.sysmanager.controller.Oa22Controller.class);
		me.add("/sysmanager/package_info", PackageInfoController.class);
		me.add("/sysmanager/pkmanager", PkmanagerController.class);
		me.add("/sysmanager/pkrule", PkruleController.class);
		// /sysmanager/requestAgain reaches RequestAgain, not RequestController.
		// RequestController's methods sit after a slash, as in /sysmanager/request/again.
		me.add("/sysmanager/requestAgain", RequestAgain.class);
		me.add("/sysmanager/request", RequestController.class);
		me.add("/sysmanager/resourcetable", ResourcetableController.class);
		// The sc keys cover fewer tables than _MappingKit maps: sc03, sc07, sc35, sc53 and sc89
		// have models there but no key here.
		me.add("/sysmanager/sc01", Sc01Controller.class);
		me.add("/sysmanager/sc04", Sc04Controller.class);
		me.add("/sysmanager/sc05", Sc05Controller.class);
		me.add("/sysmanager/sc06", Sc06Controller.class);
		me.add("/sysmanager/sc10", Sc10Controller.class);
		me.add("/sysmanager/sc11", Sc11Controller.class);
		me.add("/sysmanager/sc12", Sc12Controller.class);
		me.add("/sysmanager/sc85", Sc85Controller.class);
		// Sc88Controller serves the table whose field sc88.bsc017 TzswWebConfig's
		// CurShiroInterceptor setup comment names.
		me.add("/sysmanager/sc88", Sc88Controller.class);
		me.add("/sysmanager/tablecolumn", TablecolumnController.class);
		me.add("/sysmanager/tableindex", TableindexController.class);
		me.add("/sysmanager/tablekey", TablekeyController.class);
		// The table metadata controllers (tablecolumn, tableindex, tablekey, tabletrace) match the
		// upper-case table mappings in _MappingKit.
		me.add("/sysmanager/tabletrace", TabletraceController.class);
		// dbmigrate is added last, outside the alphabetical run. Each key is distinct, so where it
		// is added does not change which controller a path reaches.
		me.add("/sysmanager/dbmigrate", DbMigrateController.class);
		
	
		
	}
}
