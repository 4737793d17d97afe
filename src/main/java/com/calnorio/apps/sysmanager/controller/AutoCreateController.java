/*
 * Backs a code-generation page: it lists database tables, turns the chosen ones into table
 * metadata, and drives generators that write model, base model, controller, validator and JSP
 * files under the project root. A request to auto_create splits the table list and parses the
 * submitted JSON, then calls autoCreate. That method builds the metadata through the shared data
 * source and dispatches by type code, or runs super_create for everything at once. Other actions
 * list directories as tree nodes and read a file into a template. Both of those are limited by
 * isInsideProjectRoot to paths under projectRoot.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.kit.PathKit;
import com.jfinal.kit.Prop;
import com.jfinal.kit.PropKit;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.activerecord.dialect.MysqlDialect;
import com.jfinal.plugin.activerecord.dialect.OracleDialect;
import com.jfinal.plugin.activerecord.generator.ext.AddOrEditJspGenerator;
import com.jfinal.plugin.activerecord.generator.ext.BaseModelGenerator;
import com.jfinal.plugin.activerecord.generator.ext.ControllerGenerator;
import com.jfinal.plugin.activerecord.generator.ext.JspGenerator;
import com.jfinal.plugin.activerecord.generator.ext.MetaBuilder;
import com.jfinal.plugin.activerecord.generator.ext.ModelGenerator;
import com.jfinal.plugin.activerecord.generator.ext.QueryJspGenerator;
import com.jfinal.plugin.activerecord.generator.ext.TableMeta;
import com.jfinal.plugin.activerecord.generator.ext.ValidatorGenerator;
import com.jfinal.plugin.c3p0.C3p0Plugin;
import com.calnorio.apps.prop.ExtProp;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;
import com.calnorio.core.util.PropertiesContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.sf.json.JSONObject;

import org.springframework.session.web.http.DefaultCookieSerializer;

/**
 * 自动生成代码的controller
 */
@RouteBind(path = "/sysmanager/autoCreate")
public class AutoCreateController extends ExtController<Object> {
	
    final static String APPS_PAG = "com.calnorio.apps.";
    final static String APPS_URL = "/java/com/calnorio/apps/";
    final static String JSP_URL = "/webapp/";
    static String webRootPath = PathKit.getWebRootPath();
    /**
     * Generated sources go under projectRoot. It comes from the AUTO_CREATE_ROOT setting, or else
     * defaults to the parent directory of the web root.
     */
    static String projectRoot = ExtProp.init.get("AUTO_CREATE_ROOT", new File(webRootPath).getParent());

    @Override
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void index() {
        render("autoCreat.jsp");
    }

    /**
     * 通过表名和表描述查找数据库表
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void tables() {
        DefaultCookieSerializer cookieSerializer = new DefaultCookieSerializer();
        cookieSerializer.setCookieName("SESSION_DEV");
        String sql = "";
        // The Oracle query reads table comments from user_tab_comments. The MySQL query reads
        // INFORMATION_SCHEMA for the configured schema. Both wrap the result as the subquery t so
        // that a where clause can be appended on either column.
        if (isOracle()) {
            sql = "select * from (select t.table_name,t.comments from user_tab_comments t where t.table_type = 'TABLE' and t.table_name not like '%==$0') t";
        } else {
            sql = new StringBuilder("select * from (SELECT table_name as table_name,TABLE_COMMENT as comments ")
                    .append(" FROM INFORMATION_SCHEMA.TABLES ").append("WHERE table_schema = '").append(PropertiesContent.get("schema")).append("' AND table_type = 'BASE TABLE') t").toString();
        }
        List<Object> params = new ArrayList<Object>();
        String st_name = getPara("st_name");
        // 列名只允许字母数字下划线，查询值使用参数绑定
        if (!isBlank(st_name) && st_name.matches("\\w+")) {
            sql += " where " + st_name + " like ?";
            // The value is wrapped for a substring match. For example, st_value "user" binds as
            // "%user%".
            params.add("%" + getPara("st_value") + "%");
            sql += " order by table_name";
        }
        List<Record> tables = Db.find(sql, params.toArray());
        renderJson(tables);
    }

    /**
     * 获取数据源
     */
    // 连接池只启动一次,以后的生成沿用
    private static DataSource dataSource;

    /**
     * Synchronized lazy start: the first caller reads url, username, password and driverClassName
     * from db.properties and starts one C3p0 pool. Later calls, including concurrent first calls,
     * get the same pool.
     */
    public static synchronized DataSource getDataSource() {
        if (dataSource == null) {
            Prop p = PropKit.use("db.properties");
            C3p0Plugin cp = new C3p0Plugin(p.get("url"), p.get("username"), p.get("password"), p.get("driverClassName"));
            cp.start();
            dataSource = cp.getDataSource();
        }
        return dataSource;
    }

    /**
     * Returns false if any step throws, including a missing JSON key or a failing generator. Files
     * written before the failure stay on disk.
     */
    public Boolean autoCreate(String[] tables, JSONObject data) {
        Boolean flag = true;
        try {
            String package_name = data.getString("package_name");
            MetaBuilder metaBuilder = new MetaBuilder(getDataSource());
            // 设置数据库方言
            if (isOracle()) {
                metaBuilder.setDialect(new OracleDialect());
            } else {
                metaBuilder.setDialect(new MysqlDialect());
            }
            // Only the named tables are turned into TableMeta. Every generator below receives this
            // same list.
            metaBuilder.addCludedTable(tables);
            List<TableMeta> tableMetas = metaBuilder.build();
            String typeCodes = data.getString("type");
            // Models depend on their base models, so asking for type 1 without 2 appends it. For
            // example, "1,4" becomes "1,4,2". The check uses indexOf, so it matches a digit
            // anywhere in the string.
            if (typeCodes.indexOf("1") != -1 && typeCodes.indexOf("2") == -1) {
                typeCodes += ",2";
            }
            // Asking for a controller pulls in everything else. Any code string containing "3" is
            // replaced by "1,2,3,4".
            if (typeCodes.indexOf("3") != -1) {
                typeCodes = "1,2,3,4";
            }
            String super_create = data.getString("super_create");
            Boolean isSuperCreate = super_create.equals("true");
            String basePackage = APPS_PAG + package_name;
            String baseDir = projectRoot + APPS_URL + package_name;
            String[] typeArray = typeCodes.split(",");
            String output_dir = data.getString("output_dir");
            
            // The super_create flag overrides the type codes and the hid_type branch entirely, and
            // it returns true without looking at them.
            if (isSuperCreate) {
                super_create(basePackage, baseDir, tableMetas, package_name);
                return true;
            }
            for (String type : typeArray) {

                // hid_type "f" selects JSP generation. In that branch the type code of each loop
                // pass is not consulted.
                if (data.get("hid_type").equals("f")) {
                    String file_name = data.getString("file_name");
                    // With no file name, the add/edit and query JSPs are generated into
                    // webapp/<package_name> under projectRoot.
                    if (isBlank(file_name)) {
                        String OutputDir = projectRoot + JSP_URL + package_name;
                        String[] arr = { package_name, OutputDir};
                        autoCreate_addOrEditJsp(tableMetas, arr);
                        autoCreate_queryJsp(tableMetas, arr);
                    } else {
                        // The URL is the part of output_dir after "webapp", with backslashes
                        // turned into slashes and a trailing slash added. For example,
                        // "C:\\proj\\webapp\\sys\\page" gives "/sys/page/". This throws if
                        // output_dir has no "webapp", and the catch then makes the method return
                        // false.
                        String jsp_url = output_dir.split("webapp")[1].replaceAll("\\\\", "/") + "/";
                        String title = "";
                        if (file_name != null && !file_name.equals("")) {
                            title = file_name;
                        }
                        String[] arr = { jsp_url, output_dir, title };
                        autoCreate_jsp(tableMetas, arr);
                    }
                } else {

                    // Each type code maps to a subpackage of com.calnorio.apps.<package_name> and
                    // the matching directory under
                    // projectRoot/java/com/calnorio/apps/<package_name>.
                    if (type.equals("1")) {

                        String PackageName = basePackage + ".model";
                        String OutputDir = baseDir + "/model";
                        String[] arr = { PackageName, OutputDir };
                        autoCreate_model(tableMetas, arr);
                    } else if (type.equals("2")) {

                        String PackageName = basePackage + ".model.base";
                        String OutputDir = baseDir + "/model/base";
                        String[] arr = { PackageName, OutputDir };
                        autoCreate_baseModel(tableMetas, arr);
                    } else if (type.equals("3")) {

                        String PackageName = basePackage + ".controller";
                        String ModelPackageName = basePackage + ".model";
                        String ValidatorPackageName = basePackage + ".validator";
                        String OutputDir = baseDir + "/controller";
                        // The controller generator also needs the module name and the model and
                        // validator packages, so that the generated controller can refer to them.
                        String[] arr = { PackageName, OutputDir, package_name, ModelPackageName, ValidatorPackageName };
                        autoCreate_controller(tableMetas, arr);
                    } else if (type.equals("4")) {

                        String PackageName = basePackage + ".validator";
                        String OutputDir = baseDir + "/validator";
                        String[] arr = { PackageName, OutputDir };
                        autoCreate_validator(tableMetas, arr);
                    }
                }
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 自动生成 Model
     */
    public void autoCreate_model(List<TableMeta> tableMetas, String[] arr) {
        // The base model package is always the model package plus ".base". This matches where type
        // 2 and super_create put base models.
        ModelGenerator modelGenerator = new ModelGenerator(arr[0], arr[0] + ".base", arr[1]);
        // 设置是否在 Model 中生成 dao 对象
        modelGenerator.setGenerateDaoInModel(true);
        // 生成
        modelGenerator.generate(tableMetas);
    }

    /**
     * 自动生成 BaseModel
     */
    public void autoCreate_baseModel(List<TableMeta> tableMetas, String[] arr) {
        BaseModelGenerator baseModelGenerator = new BaseModelGenerator(arr[0], arr[1]);
        // 生成
        baseModelGenerator.generate(tableMetas);
    }

    public void autoCreate_validator(List<TableMeta> tableMetas, String[] arr) {
        ValidatorGenerator validatorGenerator = new ValidatorGenerator(arr[0], arr[1]);
        validatorGenerator.generate(tableMetas);
    }

    public void autoCreate_controller(List<TableMeta> tableMetas, String[] arr) {
        // The argument order is package, output directory, module name, model package, validator
        // package, as built by autoCreate and super_create.
        ControllerGenerator controllerGenerator = new ControllerGenerator(arr[0], arr[1], arr[2], arr[3], arr[4]);
        controllerGenerator.generate(tableMetas);
    }

    public void autoCreate_jsp(List<TableMeta> tableMetas, String[] arr) {

        JspGenerator jspGenerator = new JspGenerator(arr[0], arr[1], arr[2]);
        // An empty title generates one page per table. A non-empty title calls the generator
        // without table metadata.
        if (arr[2].equals("")) {
            jspGenerator.generate(tableMetas);
        } else {
            jspGenerator.generate();
        }
    }

    public void autoCreate_queryJsp(List<TableMeta> tableMetas, String[] arr) {
        QueryJspGenerator queryJspGenerator = new QueryJspGenerator(arr[0], arr[1]);
        queryJspGenerator.generate(tableMetas);
    }

    public void autoCreate_addOrEditJsp(List<TableMeta> tableMetas, String[] arr) {
        AddOrEditJspGenerator addOrEditJspGenerator = new AddOrEditJspGenerator(arr[0], arr[1]);
        addOrEditJspGenerator.generate(tableMetas);
    }

    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void auto_create() {
        // Table names arrive as one parameter separated by semicolons. For example, "a;b" gives
        // ["a","b"].
        String[] tables = getPara("tables").split(";");
        JSONObject data = JSONObject.fromObject(getPara("submitData"));
        Boolean flag = autoCreate(tables, data);
        Dto dto = getDto();
        // The flag returned by autoCreate is passed to the Dto together with the success text.
        dto.setObj(flag, "生成成功！", "");
        renderJson(dto);
    }

    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void getWebTeee() {
        String id = getPara("id");
        String path = "";
        String pid = "";
        // A non-empty id is a path taken from an earlier node, which lazily expands that
        // directory. Without it, type "b" starts at projectRoot/java and any other type starts at
        // the web root.
        if (id != null && !"".equals(id)) {
            path = id;
            pid = id;
        } else {
            if (getPara("type").equals("b")) {
                path = projectRoot + "/java";
            } else {
                path = webRootPath;
            }
            pid = "root";
        }

        File dir = new File(path);
        // Paths that resolve outside projectRoot get an empty list instead of a listing.
        List<JSONObject> treeList = isInsideProjectRoot(dir) ? show(dir, pid) : new ArrayList<JSONObject>();
        renderJson(treeList);
    }

    List<JSONObject> treeList = new ArrayList<JSONObject>();

    /**
     * Lists only the immediate children of dir and skips entries named "CVS". Files become leaf
     * nodes marked expanded. Directories become non-leaf nodes marked collapsed, so the tree asks
     * for them again by id when opened.
     */
    public List<JSONObject> show(File dir, String pid) {
        File[] fs = dir.listFiles();
        for (int i = 0; i < fs.length; i++) {

            String path = fs[i].getPath();
            if (!fs[i].getName().equals("CVS")) {
                JSONObject node = new JSONObject();
                // The node id is the full path, and getWebTeee later receives it back as the id
                // parameter.
                node.put("id", path);
                node.put("text", fs[i].getName());
                if (fs[i].isFile()) {
                    node.put("isLeaf", true);
                    node.put("expanded", true);
                    treeList.add(node);
                }
                if (fs[i].isDirectory()) {
                    node.put("isLeaf", false);
                    node.put("expanded", false);
                    treeList.add(node);
                }
            }
        }
        System.out.println(treeList);
        return treeList;
    }

    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void outputFile() {
        String path = getPara("path");
        System.out.println(path);
        File f = new File(path);
        FileInputStream filein;
        String instr = "";
        try {
            // Paths outside projectRoot are not opened, so instr stays "" and the template renders
            // empty.
            if (isInsideProjectRoot(f)) {
                filein = new FileInputStream(f);
                byte[] buf = new byte[1024 * 1024];
                // A single read fills at most the 1 MB buffer. The bytes are decoded with the
                // platform default charset.
                int length = filein.read(buf);
                if (length > 0) {
                    instr = new String(buf, 0, length);
                }
                filein.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        setAttr("instr", instr);
        render("template.jsp");
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Adding the separator
     * keeps a sibling such as "/proj2" from matching base "/proj". If either path cannot be
     * resolved, the answer is false.
     */
    private static boolean isInsideProjectRoot(File f) {
        try {
            String base = new File(projectRoot).getCanonicalPath();
            String target = f.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) {
        String str = "05";
        int s = Integer.parseInt(str);
        // Increments a two-digit counter that wraps at 100 back to 1. For example, "05" becomes 5,
        // then 6, then "06", and "99" gives 1, printed as "01".
        s = (++s >= 100) ? 1 : s;
        String result = (s >= 10) ? new StringBuilder("").append(s).toString() : new StringBuilder("0").append(s).toString();
        System.out.println(result);
    }

    /**
     * 一次生成 model、base model、controller、validator 和 jsp
     */
    public void super_create(String basePackage, String baseDir, List<TableMeta> tableMetas, String package_name) {
        // 生成model
        String PackageName = basePackage + ".model";
        // The same package and directory layout as the type codes 1 to 4 in autoCreate is built
        // here, in the order model, base model, controller, validator.
        String OutputDir = baseDir + "/model";
        String[] arr = { PackageName, OutputDir };
        autoCreate_model(tableMetas, arr);
        // 生成base model
        PackageName = basePackage + ".model.base";
        OutputDir = baseDir + "/model/base";
        String[] arr1 = { PackageName, OutputDir };
        autoCreate_baseModel(tableMetas, arr1);
        // 生成controller
        String ControllerPackageName = basePackage + ".controller";
        String ModelPackageName = basePackage + ".model";
        String ValidatorPackageName = basePackage + ".validator";
        String ControllerOutputDir = baseDir + "/controller";
        String[] arr2 = { ControllerPackageName, ControllerOutputDir, package_name, ModelPackageName, ValidatorPackageName };
        autoCreate_controller(tableMetas, arr2);
        // 生成validator
        PackageName = basePackage + ".validator";
        OutputDir = baseDir + "/validator";
        String[] arr3 = { PackageName, OutputDir };
        autoCreate_validator(tableMetas, arr3);
        // 生成jsp
        OutputDir = projectRoot + JSP_URL + package_name;
        String[] arr4 = {package_name, OutputDir };
        autoCreate_addOrEditJsp(tableMetas, arr4);
        autoCreate_queryJsp(tableMetas, arr4);
    }
}
