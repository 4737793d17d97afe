/*
 * Builds Java source for one web controller per table and writes each to controllerOutputDir as
 * the controller name plus .java. generate first fills every TableMeta's controllerContent by
 * running the gen methods in a fixed order over one StringBuilder. Only after that does the write
 * step read the field back, so content must be generated before writing. Each template is a
 * String.format pattern. Its positional %s slots must line up with the argument array built in the
 * matching gen method, and %n becomes the platform line separator.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import com.jfinal.kit.StrKit;
import com.calnorio.core.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Controller生成器
 */
public class ControllerGenerator {
	protected String packageTemplate = "package %s;%n%n";

	/**
	 * Four slots, filled by genImport in this order: model package, model class, validator
	 * package, validator class.
	 */
	protected String importTemplate = "import com.jfinal.aop.Before;%n" +
										"import com.jfinal.plugin.activerecord.Page;%n" +
										"import com.jfinal.plugin.activerecord.Record;%n" +
										"import %s.%s;%n" +
										"import %s.%s;%n" +
										"import com.calnorio.core.jfinal.annotation.RequestInfo;%n" +
										"import com.calnorio.core.jfinal.annotation.RouteBind;%n" +
										"import com.calnorio.core.jfinal.ext.ExtController;%n" +
										"import com.calnorio.core.util.Dto;%n%n";
	
	/**
	 * The date is read once, when the generator is constructed, and baked into the pattern, so
	 * every controller from one instance carries the same timestamp. genClassDefine fills seven
	 * slots: class name, description, table name, route module, lower-cased table name, validator
	 * class, then class name again. With module admin and table SYS_USER, the route path is
	 * /admin/sys_user.
	 */
	protected String classDefineTemplate = new StringBuilder(
										"/**%n" +
										" * @ClassName: %s %n" +
										" * @Description: %s--->这里用一句话描述这个类的作用 %n" +
										" * @author //加上自己的名字 %n" +
										" * @table_name : %s%n" +
										" * @date : " + DateUtil.getCurrentDateTime()+ "%n" +
										" */%n")
										.append("@RouteBind(path = \"/%s/%s\")%n")
										.append("@Before(%s.class)%n")
										.append("public class %s extends ExtController<Object> {%n").toString();
	
	/**
	 * One slot, the lower-cased table name, so table SYS_USER renders sys_user_query.jsp.
	 */
	protected String indexTemplate = new StringBuilder("\t/**%n" +
										"\t * @Title: 方法名 %n" +
										"\t * @Description: 这里用一句话描述这个方法的作用 %n" +
										"\t * @param 设定参数 %n" +
										"\t * @return 返回类型 %n" +
										"\t * @throws%n" +
										"\t */%n")
										.append("\t@RequestInfo(comments = \"这里用一句话描述这个方法的作用 \", date = \"" + DateUtil.getCurrentDateTime() + "\", author = \"your name\", remark = \"additional description\")%n")
										.append("\tpublic void index() {%n")
										.append("\t\trender(\"%s_query.jsp\");%n").append("\t}%n%n").toString();

	/**
	 * All four slots take the model class name: the variable type, the class literal, the Page
	 * element type and the class whose dao is queried.
	 */
	protected String queryTemplate = new StringBuilder("\t@RequestInfo(comments = \"查询表单数据 \", date = \"" + DateUtil.getCurrentDateTime() + "\", author = \"your name\", remark = \"additional description\")%n")
										.append("\tpublic void query() {%n")
										.append("\t\t%s mode = getModel(%s.class);%n")
										.append("\t\tRecord record = getRecord();%n")
										.append("\t\tPage<%s> list = %s.dao.findList(record, mode);%n")
										.append("\t\t//Transcode = true; //数据字典是否需要转码%n")
										.append("\t\trenderDto(list);%n").append("\t}%n").toString();

	/**
	 * Two slots, both the model class name. The generated method saves when the primary key is
	 * blank and updates otherwise, and swaps in a failure message when the call returns false.
	 */
	protected String addOrEditTemplate = new StringBuilder("\t@RequestInfo(comments = \"新增或者编辑表单数据 \", date = \"" + DateUtil.getCurrentDateTime() + "\", author = \"your name\", remark = \"additional description\")%n")
										.append("\tpublic void addOrEdit() {%n")
										.append("\t\tDto dto = getDto();%n")
										.append("\t\tString message = \"\";%n")
										.append("\t\tBoolean flag = true;%n")
										.append("\t\t%s mode = getExtModel(%s.class);%n")
										.append("\t\tif (isBlank(mode.getPK())) {%n")
										.append("\t\t\tflag = mode.save();%n")
										.append("\t\t\tmessage = \"保存成功！\";%n")
										.append("\t\t} else {%n")
										.append("\t\t\tflag = mode.update();%n")
										.append("\t\t\tmessage = \"更新成功！\";%n")
										.append("\t\t}%n")
										.append("\t\tif (!flag) {%n")
										.append("\t\t\tmessage = \"操作失败！\";%n")
										.append("\t\t}%n")
										.append("\t\tdto.setMessage(message);%n")
										.append("\t\trenderDto(dto);%n")
										.append("\t}%n").toString();

	protected String deleteTemplate = new StringBuilder("\t@RequestInfo(comments = \"删除表单数据 \", date = \"" + DateUtil.getCurrentDateTime() + "\", author = \"your name\", remark = \"additional description\")%n")
										.append("\tpublic void delete() {%n")
										.append("\t\tDto dto = getDto();%n")
										.append("\t\tString message = \"\";%n")
										.append("\t\tBoolean flag = true;%n")
										.append("\t\t%s mode = getModel(%s.class);%n")
										.append("\t\tflag = mode.delete();%n")
										.append("\t\tmessage = \"删除成功！\";%n")
										.append("\t\tif (!flag) {%n")
										.append("\t\t\tmessage = \"操作失败！\";%n")
										.append("\t\t}%n")
										.append("\t\tdto.setMessage(message);%n")
										.append("\t\trenderDto(dto);%n")
										.append("\t}%n").toString();
	

	
	protected String controllerPackageName;
	protected String controllerOutputDir;
	
	protected String controllerModule;
	
	protected String modelPackageName;
	protected String validatorPackageName;
	
	/**
	 * Read only by genIndex: when false, the index method is left out and a blank line stands in
	 * its place.
	 */
	protected boolean generateIndexInModel = true;
	
	/**
	 * Only the controller package (non-blank, no slash or backslash) and the output directory
	 * (non-blank) are checked; the other arguments go straight into the templates.
	 */
	public ControllerGenerator(String controllerPackageName, String controllerOutputDir,
			String controllerModule, String modelPackageName, String validatorPackageName) {
		if (StrKit.isBlank(controllerPackageName))
			throw new IllegalArgumentException("controllerPackageName can not be blank.");
		if (controllerPackageName.contains("/") || controllerPackageName.contains("\\"))
			throw new IllegalArgumentException("controllerPackageName error : " + controllerPackageName);
		if (StrKit.isBlank(controllerOutputDir))
			throw new IllegalArgumentException("controllerOutputDir can not be blank.");
		
		this.controllerPackageName = controllerPackageName;
		this.modelPackageName = modelPackageName;
		this.validatorPackageName = validatorPackageName;
		this.controllerOutputDir = controllerOutputDir;
		this.controllerModule = controllerModule;
	}
	
	public void setGenerateDaoInModel(boolean generateDaoInModel) {
		this.generateIndexInModel = generateDaoInModel;
	}
	
	/**
	 * Returns after a console message when the list is empty. All contents are built before any
	 * file is written, and the printed time covers both steps.
	 */
	public void generate(List<TableMeta> tableMetas) {
		if (tableMetas.size() == 0) {
			System.out.println("TableMeta 数量为 0，不生成任何文件");
			return ;
		}
		long start = System.currentTimeMillis();
		System.out.println("Generate controller ...");
		for (TableMeta tableMeta : tableMetas) {
			genControllerContent(tableMeta);
		}
		wirtToFile(tableMetas);
		long usedTime = System.currentTimeMillis() - start;
		System.out.println("Generate complete in " + usedTime + " milliseconds...");
	}
	
	/**
	 * The call order here is the order of sections in the generated file. The final closing brace
	 * ends the class body that genClassDefine opened.
	 */
	protected void genControllerContent(TableMeta tableMeta) {
		StringBuilder ret = new StringBuilder();
		genPackage(ret);
		genImport(tableMeta, ret);
		genClassDefine(tableMeta, ret);
		genIndex(tableMeta, ret);
		genQuery(tableMeta, ret);
		genAddOrEdit(tableMeta, ret);
		genDelete(tableMeta, ret);
		ret.append(String.format("}%n"));
		tableMeta.controllerContent = ret.toString();
	}
	
	protected void genPackage(StringBuilder ret) {
		ret.append(String.format(packageTemplate, controllerPackageName));
	}
	
	protected void genImport(TableMeta tableMeta, StringBuilder ret) {
		String[] args = {modelPackageName, tableMeta.modelName, validatorPackageName, tableMeta.validatorName};
		ret.append(String.format(importTemplate, args));
	}

	protected void genClassDefine(TableMeta tableMeta, StringBuilder ret) {
		String[] args = {tableMeta.controllerName, tableMeta.remarks, tableMeta.name, controllerModule, tableMeta.name.toLowerCase(), tableMeta.validatorName, tableMeta.controllerName};
		ret.append(String.format(classDefineTemplate, args));
	}
	
	protected void genIndex(TableMeta tableMeta, StringBuilder ret) {
		if (generateIndexInModel) {
			ret.append(String.format(indexTemplate, tableMeta.name.toLowerCase()));
		} else {
			// Keeps member spacing the same when index is left out.
			ret.append(String.format("\t%n"));
		}
	}
	
	protected void genQuery(TableMeta tableMeta, StringBuilder ret) {
		String[] args = {tableMeta.modelName, tableMeta.modelName, tableMeta.modelName, tableMeta.modelName};
		ret.append(String.format(queryTemplate, args));
		// A tab-only line after each method gives one blank line between generated methods.
		ret.append(String.format("\t%n"));
	}
	
	protected void genAddOrEdit(TableMeta tableMeta, StringBuilder ret) {
		String[] args = {tableMeta.modelName, tableMeta.modelName};
		ret.append(String.format(addOrEditTemplate, args));
		ret.append(String.format("\t%n"));
	}
	
	protected void genDelete(TableMeta tableMeta, StringBuilder ret) {
		String[] args = {tableMeta.modelName, tableMeta.modelName};
		ret.append(String.format(deleteTemplate, args));
		ret.append(String.format("\t%n"));
	}
	
	/**
	 * The first IOException stops the loop and is rethrown unchecked; files written before it stay
	 * on disk and later tables are not written.
	 */
	protected void wirtToFile(List<TableMeta> tableMetas) {
		try {
			for (TableMeta tableMeta : tableMetas) {
				wirtToFile(tableMeta);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected void wirtToFile(TableMeta tableMeta) throws IOException {
		File dir = new File(controllerOutputDir);
		// The result of mkdirs is not checked. A directory that cannot be created surfaces as an
		// IOException when the file is opened.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		String target = controllerOutputDir + File.separator + tableMeta.controllerName + ".java";
		File file = new File(target);
		// An existing file is never overwritten, so a rerun keeps hand edits; to regenerate, the
		// file has to be deleted first.
		if (file.exists()) {
			return;
		}
		
		// Always written as UTF-8 regardless of the platform default, and closed in finally even
		// if the write fails.
		Writer fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			fw.write(tableMeta.controllerContent);
		}
		finally {
			fw.close();
		}
	}
}
