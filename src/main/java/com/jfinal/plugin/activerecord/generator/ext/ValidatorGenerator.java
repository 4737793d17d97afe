/*
 * Generates one Java validator class per table that extends ExtValidator and contains a stub
 * addOrEditValidator method. generate fills each TableMeta's validatorContent by appending the
 * package, imports, class header, method and closing brace in that order. wirtToFile then writes
 * each class as <validatorName>.java into the output directory. The templates use %n, so the
 * generated line endings follow the platform that runs the generator.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import com.jfinal.kit.StrKit;
import com.jfinal.plugin.activerecord.generator.JavaKeyword;
import com.calnorio.core.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * 新增Validator生成器
 * 
 */
public class ValidatorGenerator {
	
	protected String packageTemplate = "package %s;%n%n";
	
	protected String importTemplate = "import com.jfinal.core.Controller;%n"	
			+ "import com.calnorio.core.jfinal.ext.ExtValidator;%n%n";
	
	/**
	 * The current date-time is concatenated in when the generator is constructed, so every class
	 * from one instance carries the same stamp; the remaining %s takes the class name.
	 */
	protected String classDefineTemplate = "/**%n  * %n  * Validator校验方法层，使得Controller层更为简洁，分层也更为清晰！<br/><br/>%n  * "
			+ "%n  * 约定：%n  * \t校验方法命名规范:methodName+Validator(方法名+Validator)；<br/>%n  * \t方法需要携带参数Controller，方便获取所需校验的参数。%n  * "
			+ "%n  * @author your name%n  * @date : "
			+ DateUtil.getCurrentDateTime() +"%n"
			+ "  *%n"
			+ " */%n"
			+ "public class %s extends ExtValidator {%n%n";

	/**
	 * Contains no %s; it still goes through String.format so that each %n becomes a line
	 * separator.
	 */
	protected String addOrEditTemplate = "\t/**%n\t * addOrEdit方法校验 %n\t * @param c%n\t */%n\tpublic void addOrEditValidator(Controller c) {%n\t\tif (\"\".equals(\"is error\")) {%n\t\t\taddError(\"error\", \"The error message!\");%n\t\t}else{%n\t\t\tSystem.out.println(\"it's ok！\");%n\t\t}%n\t}%n%n";

	protected String validatorPackageName;
	protected String validatorOutputDir;

	protected JavaKeyword javaKeyword = new JavaKeyword();

	/**
	 * Rejects blank values and package names that contain path separators, because the name is
	 * written verbatim into the package statement.
	 */
	public ValidatorGenerator(String validatorPackageName, String validatorOutputDir) {
		if (StrKit.isBlank(validatorPackageName)) {
			throw new IllegalArgumentException("validatorPackageName can not be blank.");
		}
		if (validatorPackageName.contains("/") || validatorPackageName.contains("\\")) {
			throw new IllegalArgumentException("validatorPackageName error : " + validatorPackageName);
		}
		if (StrKit.isBlank(validatorOutputDir)) {
			throw new IllegalArgumentException("validatorOutputDir can not be blank.");
		}

		this.validatorPackageName = validatorPackageName;
		this.validatorOutputDir = validatorOutputDir;
	}

	/**
	 * An empty list prints a notice and returns; otherwise all contents are built before any file
	 * is written.
	 */
	public void generate(List<TableMeta> tableMetas) {
		if(tableMetas.size() == 0){
			System.out.println("TableMeta 数量为 0，不生成任何文件");
			return ;
		}
		System.out.println("Generate validator ...");
		long start = System.currentTimeMillis();

		for (TableMeta tableMeta : tableMetas) {
			genValidatorContent(tableMeta);
		}

		wirtToFile(tableMetas);

		long usedTime = System.currentTimeMillis() - start;
		System.out.println("Generate complete in " + usedTime + " milliseconds...");
	}

	protected void genValidatorContent(TableMeta tableMeta) {
		StringBuilder ret = new StringBuilder();
		genPackage(ret);
		genImport(ret);
		genClassDefine(tableMeta, ret);
		genAddOrEdit(tableMeta, ret);
		// Closes the class body opened by classDefineTemplate.
		ret.append(String.format("}%n"));// 类结束符
		tableMeta.validatorContent = ret.toString();
	}

	protected void genPackage(StringBuilder ret) {
		ret.append(String.format(packageTemplate, validatorPackageName));
	}

	protected void genImport(StringBuilder ret) {
		// Formatted with no arguments only to expand %n.
		ret.append(String.format(importTemplate));
	}

	protected void genClassDefine(TableMeta tableMeta, StringBuilder ret) {
		ret.append(String.format(classDefineTemplate, tableMeta.validatorName));
	}

	protected void genAddOrEdit(TableMeta tableMeta, StringBuilder ret) {
		String template = String.format(addOrEditTemplate);
		ret.append(template);
	}
	
	/**
	 * The first IOException is wrapped in a RuntimeException and stops the remaining writes.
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
		File dir = new File(validatorOutputDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Files go straight into the output directory with no per-table folder, for example
		// out/UserValidator.java.
		String target = validatorOutputDir + File.separator + tableMeta.validatorName + ".java";

		// Unlike the JSP generator, this writes over an existing file on every run.
		Writer fw = new OutputStreamWriter(new FileOutputStream(target), "UTF-8");
		try {
			fw.write(tableMeta.validatorContent);
		}
		finally {
			fw.close();
		}
	}
}
