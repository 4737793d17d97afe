/*
 * Base controller that the application's controllers extend, adding helpers on top of the JFinal
 * Controller. Most helpers read the logged-in user from the "Sc05" session attribute, which
 * getSc05 supplies. The user getters, getEditModel, getExtModel and getDbHelper all build on it
 * and need a user in the session. Other helpers render JSP views, Excel, JSON or a top-frame
 * redirect, and read the database type from the "dbType" property. Each instance builds a default
 * success Dto at construction, and renderDto() sends it back; Transcode chooses how renderDto
 * serializes.
 */
package com.calnorio.core.jfinal.ext;

import com.google.gson.Gson;
import com.jfinal.core.Controller;
import com.jfinal.kit.ExtJsonKit;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.activerecord.Table;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.util.dbhelper.DbHelper;
import com.calnorio.apps.util.dbhelper.impl.MysqlDbHelper;
import com.calnorio.apps.util.dbhelper.impl.OracleDbHelper;
import com.calnorio.core.jfinal.annotation.MethodInfo;
import com.calnorio.core.jfinal.render.PoiRender;
import com.calnorio.core.jfinal.annotation.ControllerBind;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;
import com.calnorio.core.util.PropertiesContent;
import com.calnorio.core.util.Validate;

import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 扩展Jfinal controller、提供常用方法
 * @className    ExtController.java
 * @packageName  com.calnorio.core.jfinal.ext
 */
public class ExtController<T> extends Controller {
	public static final String VIEW_TYPE=".jsp";
	/**是否进行转码,用于判断渲染dto时候，是否对gridInfo里面返回的参数进行转码*/
    protected Boolean Transcode=false;
    /**
     * Field initializers run at construction, so every controller instance starts with its own
     * success-flagged Dto, ready for handlers to fill and send with renderDto().
     */
    protected Dto dto=getDto();
    /**
     * Read from the concrete subclass, not ExtController; null when the subclass has no
     * ControllerBind, which makes index() do nothing.
     */
    ControllerBind controll=getClass().getAnnotation(ControllerBind.class);
    
    /**
     * 按ControllerBind注解的controllerKey末段与viewPath拼出jsp视图并渲染
     */
    @MethodInfo(
			comments = "默认读取 注解来 转发到 约定的 视图(其他人最好别用)",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public void index(){
    	if(controll==null){
    	    return;
    	}
        String key=controll.controllerKey();
        String viewpath=controll.viewPath();
        if(Validate.isEmpty(key,viewpath)||!key.contains("/")){
            return;
        }
        // Takes the last path segment of the controller key as the view name, e.g. key "/sys/user"
        // with viewPath "/pages/sys" renders "/pages/sys/user.jsp"; split drops trailing empty
        // strings, so "sys/user/" also yields "user".
        String index=key.split("/")[key.split("/").length-1]+VIEW_TYPE;
        render(viewpath+"/"+index);
    }
    
    @MethodInfo(
			comments = "获取当前操作员的机构编码",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public String getUserAab003(){
        // Requires a logged-in user: with no "Sc05" session attribute, dto is null and getStr
        // throws NullPointerException; the same holds for the other user getters below.
        Sc05 dto = getSc05();
        return dto.getStr("aab003");
    }
    
    @MethodInfo(
			comments = "获取当前操作员的机构名称",
			author = "devB", 
			date = "2016‎年‎8‎月‎5‎日"
	)
    public String getUserAab300(){
    	Sc05 dto = getSc05();
        return dto.getStr("aab300");
    }
    
    @MethodInfo(
			comments = "获取当前操作员的登陆帐号",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public String getUserBsc011(){
        Sc05 dto = getSc05();
        return dto.getStr("bsc011");
    }
    
    @MethodInfo(
			comments = "获取当前登陆人的用户内码",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public String getUserId(){
        Sc05 ldto = getSc05();
        // String.valueOf turns a numeric id into text, e.g. 42 becomes "42", and a missing id
        // becomes the string "null" rather than null.
        return String.valueOf((Object) ldto.get("bsc010"));
    }
    
    @MethodInfo(
			comments = "获取当前登陆人的机构内码",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public String getUserOrgId(){
        Sc05 ldto = getSc05();
        return ldto.getStr("bsc001");
    }

    @MethodInfo(
			comments = "获取当前登陆人的用户名",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public String getUserName(){
        Sc05 ldto = getSc05();
        return ldto.getStr("bsc012");
    }
    
    @MethodInfo(
			comments = "获取编辑的MODEL信息，系统自动加上操作时间、操作员、操作机构信息",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日",
			params = "modelClass"
	)
    @Deprecated
    public <T> T getEditModel(Class<T> modelClass){
        // modelClass must produce an ExtModel, otherwise this cast throws ClassCastException;
        // column labels here are matched in lower case.
        ExtModel<?> model=(ExtModel<?>)super.getModel(modelClass);
        Table table=model.getTable();
        Sc05 dto = getSc05();
        Date date=new Date();
        if(dto!=null){
            /*这里没有考虑 2个及以上 主键情况*/
            if(model.getStr(table.getPrimaryKey()[0].toLowerCase())==null||"".equals(model.get(table.getPrimaryKey()[0].toLowerCase()))){//新增插入
                if(table.hasColumnLabel("aae036")){
                    model.set("aae036", date);
                }
                if(table.hasColumnLabel("aae017")){
                    model.set("aae017", dto.get("bsc001"));//机构内码
                }
                if(table.hasColumnLabel("aae011")){
                    model.set("aae011", dto.get("bsc010"));//操作员
                }
                if(table.hasColumnLabel("aae136")){
                    model.set("aae136", date);
                }
                if(table.hasColumnLabel("aae101")){
                    model.set("aae101", dto.get("bsc010"));
                }
            }else{
                if(table.hasColumnLabel("aae136")){
                    model.set("aae136", date);
                }
                if(table.hasColumnLabel("aae101")){
                    model.set("aae101", dto.get("bsc010"));
                }
            }
        }
        return (T) model;
    }
    
    @MethodInfo(
			comments = "导出excel",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public  void renderExcel(List<?> data,String fileName,String[] headers){
        PoiRender excel=PoiRender.me(data);
        excel.fileName(fileName);
        excel.headers(headers);
        // Width passed straight to PoiRender for every column.
        excel.cellWidth(5000);
        render(excel);
    }
    
    @MethodInfo(
			comments = "转发的方式进行页面跳转",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public void forwardAction(String msg,String url){
        this.setAttr("msg", msg);
        // Stores msg as a request attribute before delegating to the one-argument JFinal forward,
        // so the target action can read it.
        forwardAction(url);
    }
    
    @MethodInfo(
			comments = "重定向",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public void render(String msg,String url){
        this.setAttr("msg", msg);
        render(url);
    }
    
    @MethodInfo(
			comments = "返回页面跳转执行url",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public void renderTop(String url){
        // 转义后放入js单引号字符串，防止脚本注入
        String safeUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
        renderHtml("<html><script> window.open('"+safeUrl+"','_top') </script></html>");
    }
    
    @MethodInfo(
			comments = "什么时候用 gson,如果是 原生的 List<Model> 直接返回即可 用 renderJson",
			params = "obj",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public  void renderGson(Object obj){
        // Gson serializes the object to text first, and that text is handed to renderJson.
        renderJson(new Gson().toJson(obj));
    }

    @MethodInfo(
			comments = "匹配aa10维护的代码项",
			params = "object",
			author = "devC", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    @Deprecated
    public void renderJson_code(Object object){
        renderJson(ExtJsonKit.toJson(object, 8, "code"));
    }
    
    @MethodInfo(
			comments = "初始化普通的Dto",
			author = "devC", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public Dto getDto(){
    	Dto dto=Dto.getDto();
        dto.setSuccess(true);
        return dto;
    }
    @MethodInfo(
			comments = "设置code默认值为noMsg，提示消息不由tz.ajax进行托管弹出,code不为空时候，不跳提示语",
			author = "devC", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public Dto getNoMsgDto(){
    	Dto dto=Dto.getDto();
    	dto.setCode("noMsg");
        dto.setSuccess(true);
        return dto;
    }
    
    @MethodInfo(
			comments = "对Dto用单独方法渲染，方便以后扩展,使用dto对象返回参数的时候使用该方法，方便统一控制.（注：附加参数Transcode=true,对grid参数进行转码）",
			author = "devC", 
			date = "2016‎年‎6‎月‎15‎日",
			params = "dto"
	)
    public void renderDto(Object dto){
    	// Both branches pass the same depth argument to ExtJsonKit; only the third argument
    	// differs, "code" when Transcode is set and null otherwise.
    	if(Transcode){
    		renderJson(ExtJsonKit.toJson(dto, 8, "code"));
    	}else{
    		renderJson(ExtJsonKit.toJson(dto, 8, null));
    	}
    }
    
    @MethodInfo(
    		  comments = "渲染默认的Dto对象",
    		  date = "2016-10-14",
    		  author = "devB"
    )
    public void renderDto(){
    	// Sends the Dto created at construction, so handlers that filled this.dto need not pass
    	// it.
    	renderDto(dto);
    }
    
    @MethodInfo(
        	comments = "判断数据源是否是oracle数据源",
        	author = "devC", 
			date = "2016‎年‎6‎月‎15‎日"
    )
    public static boolean isOracle(){
        // Read on every call and lower-cased, so "ORACLE" or "Oracle" also count; any other value
        // yields false.
        String db_type = PropertiesContent.get("dbType").toLowerCase();
        boolean flag = false;
        if (db_type.equals("oracle")) {
            flag = true;
        }
        return flag;
    }
    
    @MethodInfo(
    		 comments = "扩展原有的Jfinal--->getModel(),把附加的一些系统参数自动绑定上去", 
    		 params = "modelClass",
    		 author = "devC", 
    		 date = "2016‎年‎04‎月‎29‎日"
    )
	public <T> T getExtModel(Class<T> modelClass) {
		 // Unlike getEditModel, column labels here are matched in upper case, and AAE100/BAE001
		 // are set to "0"/"1" even when no user is logged in.
		 ExtModel<?> model = (ExtModel<?>) super.getModel(modelClass);
        Table table=model.getTable();
        Sc05 dto = getSc05();
        Date date=new Date();
        /*这里没有考虑 2个及以上 主键情况*/
        String PK=table.getPrimaryKey()[0];
        // String.valueOf turns a null key into "null", which is not blank, so a null key is caught
        // only by the getStr check below; the blank check catches "" or "   ".
        String tableN=String.valueOf((Object) model.get(PK));
        if(table.hasColumnLabel("AAE100")){
        	model.set("AAE100", "0");
        }
        if(table.hasColumnLabel("BAE001")){
        	model.set("BAE001", "1");
        }
        if(dto!=null){
            // New rows get the creator columns (BAE011, AAE011, AAE036, AAF011, AAF001) and
            // existing rows the matching modifier columns (BAE101, AAE101, AAE035, AAF012,
            // AAF002), each only if the table has it.
            if(model.getStr(table.getPrimaryKey()[0].toLowerCase())==null||StringUtils.isBlank(tableN)){//新增插入
            	if(table.hasColumnLabel("BAE011")){
            		model.set("BAE011", dto.getBsc012()); //BAE011 操作用户名称
            	}
                if(table.hasColumnLabel("AAE011")){
                    model.set("AAE011", dto.getBsc010());//操作员
                }
                if(table.hasColumnLabel("AAE036")){
                    model.set("AAE036", date);
                }
                if(table.hasColumnLabel("AAF011")){
                	model.set("AAF011", "");
                }
                if(table.hasColumnLabel("AAF001")){
                    model.set("AAF001", dto.getBsc008());
                }
            }else{//编辑更新
            	if(table.hasColumnLabel("BAE101")){
            		model.set("BAE101", dto.getBsc012());
            	}
            	if(table.hasColumnLabel("AAE101")){
                    model.set("AAE101", dto.getBsc010());//操作员
                }
                if(table.hasColumnLabel("AAE035")){
                    model.set("AAE035", date);// 更新日期
                }
               
                if(table.hasColumnLabel("AAF012")){
                	model.set("AAF012", "");
                }
                if(table.hasColumnLabel("AAF002")){
                    model.set("AAF002", dto.getBsc008());
                }
            }
            // Copied from the session user in both the insert and update branches.
            if(table.hasColumnLabel("YX0100")){
            	model.set("YX0100", dto.get("YX0100"));
            }
            
        }
        return (T) model;
    }
	
	@MethodInfo(
			comments = "获取当前用户的密码",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    @Deprecated
    public String getUserBsc013(){
        Sc05 dto = getSc05();
        // Reloads the user row from the database by bsc010 rather than trusting the session copy;
        // findById yields null if the row is gone, and getStr then throws.
        Sc05 sc05 = Sc05.dao.findById((Object) dto.get("bsc010"));
        String bsc013 = sc05.getStr("bsc013");
        return bsc013;
    }
    
    @MethodInfo(
			comments = "获取当前登录用户信息sc05",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public Sc05 getSc05(){
        // getSession() creates a session when none exists; the result is null when no user is
        // logged in.
        Sc05 dto =(Sc05) getRequest().getSession().getAttribute("Sc05");
        return dto;  
    }
    
    @MethodInfo(
			comments = "sql查询出来的count转int",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public static int countToInt(Object val){
        // Goes through String.valueOf so Long or BigDecimal counts work, e.g. Long 5 gives "5" and
        // then 5; null or values beyond int range throw NumberFormatException.
        return Integer.parseInt(String.valueOf(val));
    }
    
    
    
    @MethodInfo(
        	comments = "判断是否为空",
        	params = "val",
        	author = "devC", 
			date = "2016‎年‎6‎月‎15‎日"
    )
    public static Boolean isBlank(Object val){
    	// Only null, the empty string and the literal text "null" count as blank; whitespace such
    	// as " " does not.
    	return val == null || val.equals("") || val.equals("null") ? true : false;
    }
    
    @MethodInfo(
        	comments = "判断是否不为空",
        	params = "val",
        	author = "devC", 
			date = "2016‎年‎6‎月‎23日"
    )
    public static Boolean isNotBlank(Object val){
    	return !isBlank(val);
    }
    
    @MethodInfo(
			comments = "数据回滚",
			author = "devA", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public void Rollback(){
        // Marks the current Spring-managed transaction for rollback; Spring throws
        // NoTransactionException when called outside a transaction.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
    }
    
    @MethodInfo(
			comments = "根据数据库类型获取DbHelper实现类对象",
			author = "devB", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public DbHelper getDbHelper(){
    	// A new helper is built on each call with the current user's name (bsc012), so a logged-in
    	// user is required.
    	return isOracle()?new OracleDbHelper(getUserName()):new MysqlDbHelper(getUserName());
    }
    
    @Deprecated
    @MethodInfo(
			comments = "获取前台传到后台request里的所有parameter参数",
			author = "devB", 
			date = "2016‎年‎6‎月‎15‎日"
	)
    public Record getRecord(){
    	return getParamsRecord();
    }
    
    @MethodInfo(
			comments = "获取前台传到后台request里的所有parameter参数",
			author = "devB", 
			date = "2016‎年‎10‎月‎14‎日"
	)
    public Record getParamsRecord(){
    	HttpServletRequest request = getRequest();
    	Record record = new Record();
    	Enumeration<String> ParameterNames = getRequest().getParameterNames();
    	if(ParameterNames.hasMoreElements()){
    		while(ParameterNames.hasMoreElements()){
    			String name = ParameterNames.nextElement();
    			// getParameter returns only the first value, so for ?id=1&id=2 the record holds id
    			// "1".
    			record.set(name, request.getParameter(name));
    		}
    		// Both branches return the same record; a request with no parameters gives an empty
    		// Record, never null.
    		return record;
    	}else{
    		return record;
    	}
    }
    
    @MethodInfo(
	    	comments = "获取应用服务器系统时间，既有年月日，又有时分秒,不需要自己new Date();",
	    	author = "devC", 
	    	date = "2016-07-01 16:16:25"
	)
	public Date getSysDate(){
		// Delegates to DateUtil so all controllers take the current time the same way.
		return DateUtil.getSystemCurrentTime();
	}
    
	
}
