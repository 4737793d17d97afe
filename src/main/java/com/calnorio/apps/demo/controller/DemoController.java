/*
 * Serves a demo module's HTTP actions. These cover cascading dropdown lookups on aa10, paged
 * listing and save, load and delete of Demo records, and Excel upload import. They also produce
 * downloads built under the working directory's src/main/webapp/demo folder: an xls template, a
 * generated PDF, zip archives and a filled Excel sheet. Each Demo write or load action first
 * removes the "demo01" entry from the "demo" cache, and save and load also reset Shiro
 * authorization. The two zip helpers differ: zipFile flattens entries to bare file names, while
 * zip keeps paths relative to the starting folder.
 */
package com.calnorio.apps.demo.controller;

import com.itextpdf.text.Document;
import com.jfinal.ext.plugin.shiro.CurShiroInterceptor;
import com.jfinal.ext.plugin.shiro.ShiroCache;
import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.ehcache.CacheKit;
import com.jfinal.upload.UploadFile;
import com.calnorio.apps.demo.model.Demo;
import com.calnorio.apps.sysmanager.model.Aa10;
import com.calnorio.apps.sysmanager.model.Ae10;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.jeecgframework.poi.excel.ExcelImportUtil;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.jeecgframework.poi.pdf.PdfExportUtil;
import org.jeecgframework.poi.pdf.entity.PdfExportParams;

/**
 * 示例功能控制器
 */
@RouteBind(path="/demo/aa10")
public class DemoController extends ExtController<Object> {


	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
	public void index() {
		render("demo.jsp");
	}
	
	@RequestInfo(comments = "下拉联动查询第一个combox", date = "2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void xlld(){
		// Grouping on aaa100 and aaa101 yields one row per category, which fills the first
		// dropdown.
		String sql= "select aaa100,aaa101 from aa10 t  group by aaa100,aaa101";
		List<Record>list= Db.find(sql);
		renderJson_code(list);
	}
	
	@RequestInfo(comments = "下拉联动查询第二个combox", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", revision = 2.0, author = "developer1")
	public void xlld1(){
		String aaa100= getPara("aaa100");
		// The selected category is bound through the placeholder; a missing aaa100 binds null, and
		// "= null" matches no rows, so an empty list is returned.
		String sql= "select t.aaa100,aaa102,t.aaa103 from aa10 t where t.aaa100=?";
		List<Record>list= Db.find(sql, aaa100);
		renderJson_code(list);
	}
	
	@RequestInfo(comments = "查询数据", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void Cache(){
		
		Demo dto= getModel(Demo.class);
		// pageSize and pageIndex must both be sent, because pageIndex is unboxed for the addition;
		// for example, pageIndex=2 from the client requests page 3.
		Page<Demo>p=Demo.dao.list(getParaToInt("pageSize"), getParaToInt("pageIndex")+1, dto);
		//页码从1开始，前端从0开始，所以加一
		renderJson_code(p);
	}
	
	@RequestInfo(comments = "清除缓存", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void Cache_reset(){
		// flag turns true only when the cache removal returns normally, so the rendered Dto
		// reports both outcome and message.
		Boolean flag= false;
		Dto dto= getDto();
		try{
			CacheKit.remove("demo", "demo01");
			flag= true;
			dto.setMessage("重置成功！");
		}catch (Exception e) {
			dto.setMessage("重置失败！");
		}

		dto.setSuccess(flag);
		renderJson(dto);
	}
	
	@RequestInfo(comments = "删除方法", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void delete_demo(){
		//删除唯一标识符的缓存
		CacheKit.remove("demo", "demo01");
		// The cache entry is removed before the delete so that later cached reads reload the
		// table; the boolean result of deleteById is returned as is.
		boolean f=Demo.dao.deleteById(getPara("id"));
		renderJson_code(f);
	}
	
	@RequestInfo(comments = "修改方法", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void edit_demo(){
		//删除唯一标识符的缓存
		CacheKit.remove("demo", "demo01");
		// Only reads the record by id and returns it as JSON; nothing is written to the table
		// here.
		Demo dto=Demo.dao.findById(getPara("id"));
		renderJson(dto);
		// render only records the response in JFinal, so clearing authorization afterwards still
		// runs before output is sent.
		removeAuthorization();
	}
	
	@RequestInfo(comments = "增加保存方法", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void save_demo(){
		Demo dto= getModel(Demo.class);
		//删除唯一标识符的缓存
		CacheKit.remove("demo", "demo01");
		// The timestamp is set on both the update and insert paths.
		dto.set("time", new Date());
		boolean flag=false;
		// A non-null, non-empty id means an existing row is updated; otherwise a new row is
		// inserted.
		if(dto.get("id") != null && !"".equals(dto.get("id"))){
			flag = dto.update();
		}else{
			flag = dto.save();
		}
		renderJson_code(dto);
		removeAuthorization();
	}
	
	/**
	 * Drops all cached Shiro authorization info and reloads URL permission rules, so role and
	 * permission checks reflect the change on the next request.
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
	private void removeAuthorization() {
		// 实时生效
		ShiroCache.clearAuthorizationInfoAll();
		CurShiroInterceptor.updateUrls();
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
	public void listDemo(){
		Demo dto= getModel(Demo.class);
		// Same paging rule as Cache, but it queries through listDemo and renders with plain
		// renderJson instead of renderJson_code.
		Page<Demo>list =Demo.dao.listDemo(getParaToInt("pageSize"), getParaToInt("pageIndex")+1, dto);
		//页码从1开始，前端从0开始，所以加一
		
		renderJson(list);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
	public void preview(){
		HttpServletRequest req=getRequest();	

		String mainKey = getPara("mainKey");
		// bae102 must be present, since equals is called on it. The literal value "bae102" skips
		// the lookup and searches with an empty Ae10.
		String bae102 = getPara("bae102");
		Ae10 ae10 = new Ae10();
		if(!bae102.equals("bae102")){
			ae10 = Ae10.dao.getAe10ByNum(getPara("bae102"));
		}
		//根据编号获取文章信息
		 List<Ae10> a = Ae10.dao.findview(ae10, mainKey);
		 if(a.size()>0){
			 req.getSession().setAttribute("ae10",a.get(a.size()-1));  
			 ae10 = a.get(a.size()-1) ;
			
		 }else{
			 ae10 = Ae10.dao.getAe10ByNum("110011111111");
			 req.getSession().setAttribute("ae10",ae10);
		 }
		
		// The session attribute and ae10 are the same object, so the replacement below also
		// changes what the session holds.
		String text1 = (String) ae10.get("bae107");
		String imgsrc = getPara("bae102");
		// Only the first "imgsrc" in bae107 is replaced by the bae102 parameter; quoteReplacement
		// keeps any $ or \ in that parameter literal.
		text1 = text1.replaceFirst("imgsrc", java.util.regex.Matcher.quoteReplacement(imgsrc)); 
		ae10.set("bae107", text1);
		renderJson(ae10);
	}
	
	@RequestInfo(comments = "获取excel打印模板", date = "2016年6月14日", author = "developer1")
	public void daochuMb(){
		// Paths are built from the JVM working directory, so the template is found only when the
		// process starts in the project root.
		String path = System.getProperty("user.dir");
		File file = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"daochu.xls");
		renderFile(file);
		
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
	public void dldaochu1() throws Exception {
		String path = System.getProperty("user.dir");
		// Bundles daochu.xls and demo.pdf into certpics.zip. demo.pdf exists only after
		// daochuPDFMb has run, and a missing file is skipped without error.
		File file = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"daochu.xls");
		List<File> files= new ArrayList<>();
		File file1 = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"demo.pdf");
		files.add(file);
		files.add(file1);
		File filename = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"certpics.zip");
        if(!filename.exists()){
        	filename.createNewFile();
        }
        // FileOutputStream truncates any earlier certpics.zip, so each call rebuilds the archive
        // from scratch.
        FileOutputStream fileOut = new FileOutputStream(filename);
        ZipOutputStream zipOut = new ZipOutputStream(fileOut);
        zipFile(files,zipOut);
        // Closing the ZipOutputStream writes the archive directory, which must happen before the
        // file is served.
        zipOut.close();
        fileOut.close();
		renderFile(filename);
		
	}
	/**
	 * Every entry is named by the bare file name, so two inputs with the same name make
	 * putNextEntry throw; the per-file overload catches and prints that error.
	 */
	public static void zipFile(List<File> files, ZipOutputStream outputStream) { 
        int size = files.size(); 
        for(int i = 0; i < size; i++) { 
                File file = files.get(i); 
                zipFile(file, outputStream); 
        } 
	} 
	/**
	 * 压缩单个文件，目录则逐个压缩其中的文件
	 */
	public static void zipFile(File inputFile, ZipOutputStream ouputStream) { 
        try { 
                // Paths that do not exist are ignored.
                if(inputFile.exists()) {
                        /* 如果是文件则压缩 */ 
                        if (inputFile.isFile()) {  
                                // The file is copied in 512-byte chunks into the entry just
                                // opened.
                                FileInputStream fileIn = new FileInputStream(inputFile);  
                                BufferedInputStream bins = new BufferedInputStream(fileIn, 512); 
                                ZipEntry entry = new ZipEntry(inputFile.getName());
                                ouputStream.putNextEntry(entry); 
                                // 向压缩文件中输出数据   
                                int nNumber;  
                                byte[] buffer = new byte[512];  
                                while ((nNumber = bins.read(buffer)) != -1) { 
                                        ouputStream.write(buffer, 0, nNumber); 
                                } 
                                // 关闭创建的流对象   
                                bins.close(); 
                                fileIn.close(); 
                        } else {
                        	try{
	                            // Subfolder contents are added under their bare names, which
	                            // flattens the directory tree; any error while listing is printed
	                            // and that folder is skipped.
	                            File[] files = inputFile.listFiles(); 
	                            for(int i = 0; i < files.length; i++) { 
	                                    zipFile(files[i], ouputStream); 
	                            } 
                            }catch (Exception e) {
                            	e.printStackTrace();
							}
                        } 
                } 
        } catch(Exception e) {
        	e.printStackTrace();
        } 
	}
	/**
	 * Shared by zip and writeFile to log each entry added.
	 */
	private static Logger log = Logger.getLogger(DemoController.class);
	
   @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
   public void dldaochu() throws Exception {
       String path = System.getProperty("user.dir");
       // The whole excel文件夹 folder goes into ziptest.zip with its relative paths kept.
       File infile = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"excel文件夹");
       //传入的参数是存放待压缩文件的目录
       String zipFileName = path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"ziptest.zip";
       zip(infile, zipFileName);
       File file1 = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"ziptest.zip");
       renderFile(file1);
   }
   
	 public static void zip(File inputFile,String zipFileName){
	     try {
	         // Errors are printed, not rethrown, so the caller serves whatever the zip file holds
	         // at that point.
	         FileOutputStream out = new FileOutputStream(new String(zipFileName.getBytes("UTF-8")));
	         ZipOutputStream zOut = new ZipOutputStream(out);		//利用ZipOutputStream来操作zip文件
	         log.info("压缩-->开始");
	         zip(zOut, inputFile, ""); //调用下面定义的压缩
	         log.info("压缩-->结束");
	         // Closing finishes the archive and also closes the underlying file stream.
	         zOut.close();
	         }catch(Exception e){
	                 e.printStackTrace();
	         }
	     }
	 //定义压缩
	 public static void zip(ZipOutputStream zOut, File file, String base){
	    try {
	         if (file.isDirectory()) {
	                 File[] listFiles = file.listFiles();	//获取该目录下的所有文件和文件夹
	                 // An entry ending in "/" marks a directory inside the archive and carries no
	                 // data.
	                 zOut.putNextEntry(new ZipEntry(base + "/"));   //目录条目
	                  log.info("目录名:"+file.getName()+"|加入ZIP条目:"+base+"/");
	                  String _base = base;
	                  //如果最开始目录为空，则给出一个空字符串
	      			if (_base.length() == 0) {
	      				_base = _base + "";
	      			} else {
	      				_base = base + "/";
	      			}
	                  for (int i = 0; i < listFiles.length; i++) {
	                          zip(zOut, listFiles[i], _base + listFiles[i].getName());  //递归
	                  }
	         } else {
	            // A plain file passed at the top level uses its own name as the entry name.
	            if ("".equals(base)) {
     			   //如果最开始目录为空，则给一个文件名
     				base = file.getName();
     			}
	            	 zOut.putNextEntry(new ZipEntry(base));  //创建压缩包内容项
	                 log.info("文件名:"+file.getName()+"|加入ZIP条目:"+base);
	                 writeFile(zOut, file);  //写入文件内容
	         }
	     }catch(Exception e){
	                 e.printStackTrace();
	         }
	 }
	 
	 /**
	  * The caller must already have opened an entry. Bytes are read and written one at a time
	  * until end of file.
	  */
	 public static void writeFile(ZipOutputStream zOut,File file)throws IOException{
	     log.info("开始压缩"+file.getName());
	     FileInputStream in = new FileInputStream(file);
	         int i;
	         while((i = in.read()) != -1){
	                 zOut.write(i);		//写入压缩包
	         }
	         log.info("压缩结束"+file.getName());
	         in.close();
	     }
	
	/**
	 * 根据对应的路径获取excel上传文件内容
	 */
	@RequestInfo(comments = "excel导入", date = "2016年6月14日", author = "developer1")
	public void upload(){
		// The request session is created if none exists.
		getRequest().getSession();
		//获取通过formData方式上传过来的文件
		UploadFile up = getFile("Filedata");
		File file = up.getFile();
		ImportParams params = new ImportParams();
		// Zero title rows means the first row is the header, whose text (名称, 下拉1 …) becomes the
		// map keys; a missing header column saves null.
		params.setTitleRows(0);
		List<Map<String, Object>> list = ExcelImportUtil.importExcel(file, Map.class, params);
		Demo demo = null;
        for (int i = 0; i < list.size(); i++) {
         Map<String, Object> map = list.get(i);  
         demo = new Demo();
         demo.set("name", map.get("名称"));
         demo.set("xl1", map.get("下拉1"));
         demo.set("xl2", map.get("下拉2"));
         demo.set("sl", map.get("数量"));
         demo.set("time", new Date());
         demo.save();      
        }
        String msg = "导入成功";
		// The success message is sent once every row has been saved; an exception during import
		// leaves this action before reaching it.
		renderJson("{\"success\":true,\"msg\":\""+msg+"\"}");
	}
	
   @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
   public void upload11(){
		getRequest().getSession();
		
		UploadFile up = getFile("Filedata");
		File file = up.getFile();
		int successnum=0;
		int failnum=0;
		//表头行号，之后的行为数据
		int startline =0;
		boolean flag = false;
		List<Object> list = null;
		List<Demo> errorDemo = new LinkedList<Demo>();
		String[] prop = new String[]{ "","name", "xl1", "xl2", "sl"};
		String[] titles = new String[]{ "", "名称", "下拉1", "下拉2", "数量"};
    	try {
    		// If the workbook cannot be read, only a format-error string is returned and nothing
    		// is saved.
    		list = getDataFromExcel(file,startline);
		} catch (Exception e1) {
			Demo p = new Demo();
    		CPI.getAttrs(p).put("errormsg","文件格式有误");
    		errorDemo.add(p);
    		renderJson("\"文件格式有误\"");
    		return;
		}
    	try {
    		for (int i = 0; i < list.size(); i++) {
    			Object[] obj = (Object[])list.get(i);
    			try {
    				// A row that throws, for example one with fewer than five cells, counts as a
    				// failure, and the loop moves on.
    				flag = createDemo(obj,prop,titles);
    			} catch (Exception e) {
    				flag = false; // 该行计为失败,继续导入其余行
    			}
    			if(flag){
    				successnum++;
    			}
    		}
			
		} catch (Exception e1) {
			Demo p = new Demo();
    		CPI.getAttrs(p).put("errormsg","文件格式有误");
    		errorDemo.add(p);
    		renderJson("\"文件格式有误\"");
		}
    	int sum=list.size();
    	// For example, 10 data rows with 8 saved gives "共导入10条,其中成功8条，失败2条".
    	failnum=sum-successnum;
    	String msg ="导入成功：共导入"+sum+"条"+",其中成功"+successnum+"条";
    	if(failnum >0){
    		msg+="，失败"+failnum+"条";
    	}
		renderJson("{\"success\":true,\"msg\":\""+msg+"\"}");
	}

	/**
	 * Reads the first sheet of an .xls (HSSF) workbook into one Object array per data row.
	 */
	public static List<Object> getDataFromExcel(File file, int startline) throws Exception {
		List<Object> arraylist = new ArrayList<Object>();
		FileInputStream inputstream = new FileInputStream(file);
		HSSFWorkbook hssfworkbook = new HSSFWorkbook(inputstream);
		HSSFSheet hssfsheet = hssfworkbook.getSheetAt(0);
		for (int j = 0; j < hssfsheet.getPhysicalNumberOfRows(); j++) {
			// The loop bound is the physical row count, not the last row index.
			if(j<=startline){continue;}
			HSSFRow hssfrow = hssfsheet.getRow(j);
			// The first missing row ends the read, so data below a blank row is never returned.
			if (hssfrow == null) {
				return arraylist;
			}
			// getLastCellNum is one past the last cell index, or -1 when the row has no cells;
			// such a row is skipped.
			short lastCellNum = hssfrow.getLastCellNum();
			if (lastCellNum < 0) {
				continue;
			}
			Object[] rowValues = new Object[lastCellNum];
			for (int k = 0; k < lastCellNum; k++) {
				HSSFCell hssfcell = hssfrow.getCell((short) k);
				if (hssfcell == null) {
					rowValues[k] = null;
				} else {
					switch (hssfcell.getCellType()) {// 判断excel单元格内容的格式
					case HSSFCell.CELL_TYPE_NUMERIC:
						double numeric = hssfcell.getNumericCellValue();
						// Date-formatted numbers become java.sql.Date values; other numbers become
						// strings.
						if (HSSFDateUtil.isCellDateFormatted(hssfcell)) {// 判断日期类型
							rowValues[k] = new java.sql.Date(HSSFDateUtil.getJavaDate(numeric).getTime());
						} else {
							// 数字
							int intNumeric = (int) numeric;
							// Whole numbers lose the ".0": 3.0 becomes "3", while 2.5 stays "2.5".
							if (intNumeric == numeric)
								rowValues[k] = String.valueOf(intNumeric);
							else
								rowValues[k] = String.valueOf(numeric);
						}
						break;
					case HSSFCell.CELL_TYPE_STRING:
						rowValues[k] = hssfcell.getStringCellValue();
						break;
					case HSSFCell.CELL_TYPE_FORMULA:
						// The formula text is stored, not its computed result.
						rowValues[k] = hssfcell.getCellFormula();
						break;
					case HSSFCell.CELL_TYPE_BLANK:
						rowValues[k] = null;
						break;
					case HSSFCell.CELL_TYPE_BOOLEAN:
						rowValues[k] = Boolean.valueOf(hssfcell.getBooleanCellValue());
						break;
					case HSSFCell.CELL_TYPE_ERROR:
						rowValues[k] = hssfcell.getErrorCellValue();
						break;
					default:
						rowValues[k] = null;
						break;
					}
				}

			}
			arraylist.add(rowValues);
		}
		return arraylist;
	}
	
	/**
	 * Columns 1–4 map to name, xl1, xl2 and sl, and column 0 is ignored; prop and titles are not
	 * read here.
	 */
	private boolean createDemo(Object[] obj, String[] prop, String[] titles) {
		Boolean flag = false;
		Object name=obj[1];
		Object xl1=obj[2];
		Object xl2=obj[3];
		Object sl=obj[4];
		Demo demo = new Demo();
		demo.set("name", name);
		demo.set("xl1", xl1);
		demo.set("xl2", xl2);
		demo.set("sl", sl);
		demo.set("time", new Date());
		// Returns save's result, which upload11 uses to count successes.
		flag=demo.save();
		return flag;
}
	
	/**
	 * 获取数据,然后创建pdf文件
	 */
	@RequestInfo(comments = "获取PDF打印模板", date = "2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void daochuPDFMb() {
		// Builds one hard-coded sample row for the PDF export.
		List<CourseEntity> list=new ArrayList<CourseEntity>();
		CourseEntity c =new CourseEntity();
		c.setId("1");
		c.setPid("1");
		c.setName("张三");
		c.setXl1("5");
		c.setXl2("6");
		c.setSl("1");
		c.setTime("2016-01-01");
		list.add(c);
		PdfExportParams params=new PdfExportParams("示例的测试","作者示例");
		String path = System.getProperty("user.dir");
		Document document=null;
		try {
			File file = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"demo.pdf");
			// The PDF is written over demo.pdf, and the document is closed in finally so the file
			// is complete before it is served.
			file.createNewFile();
			document=PdfExportUtil.exportPdf(params, CourseEntity.class, list,new FileOutputStream(file));
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (document != null) {
				document.close();
			}
		}
		// The file is served even if the export failed, so it may be stale or empty.
		File file1 = new File(path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"demo.pdf");
		renderFile(file1);
	}
	
   @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer1")
   public void daochu11() throws FileNotFoundException, IOException{
		String name = getPara("name");
		String xl1 = getPara("xl1");
		String xl2 = getPara("xl2");
		String path = System.getProperty("user.dir");
		String path2 = path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"daochuExcel.xls";
		// Fetches the Demo rows filtered by the name, xl1 and xl2 parameters.
		List<Demo> list= Demo.dao.findByParas(name, xl1, xl2);
		File file = new File(path2);
		// Reads the daochuExcel.xls template; row 0 is kept as its header.
		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		HSSFSheet sheet = wb.getSheetAt(0);
		Demo model = null;
	    for(int i=0;i<list.size();i++){
			model=list.get(i);
			// The template must already contain rows 1..n and cells 0–4 for each record, because
			// getRow and getCell return null for absent ones.
			HSSFCell cell = sheet.getRow(i+1).getCell(0);
			
			//标号
			cell.setCellValue(i+1);   

	        //书写名称 
			cell = sheet.getRow(i+1).getCell(1);
	        // Concatenating with "" turns a null field into the text "null".
	        cell.setCellValue(model.get("name") + "");

	        //书写下拉1 
			cell = sheet.getRow(i+1).getCell(2);
	        cell.setCellValue(model.get("xl1") + "");

	        //书写下拉2 
			cell = sheet.getRow(i+1).getCell(3);
	        cell.setCellValue(model.get("xl2")+ "");

	        //书写数量 
			cell = sheet.getRow(i+1).getCell(4);
	        cell.setCellValue(model.get("sl")+ "");
		}
	    // Output goes to a separate file, so the template itself stays unchanged.
	    String path3 = path+File.separator+"src"+File.separator+"main"+File.separator+"webapp"+File.separator+"demo"+File.separator+"demo导出模板_map1.xls";
	    FileOutputStream out = new FileOutputStream(path3);
	    wb.write(out); 
	    out.close();
	    file = new File(path3);
	    renderFile(file);
   }

	@RequestInfo(comments = "注释待补", date = "2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer1")
	public void queryAll(){
		// Uses Oracle's user_tables and user_tab_comments views to list the current schema's
		// tables with their comments.
		String sql= "select t.table_name,f.comments from user_tables t " +
					"inner join user_tab_comments f on t.table_name = f.table_name";  
		List<Record>list= Db.find(sql);  
		renderJson(list);
	} 
	
	@RequestInfo(comments = "放弃原有的jsp中嵌套java代码获取参数的模式，后台利用setAttr方法返回参数，前台利用el表达式来获取相关的参数。。。", date = "\u200e2016年3月5号", author = "developer1")
	public void jsp_el(){
		// The category is fixed to AAC004. list gets the aaa103 values, and aa10 gets the first
		// full row.
		List<Record> list = 
				Db.find("select t.aaa103 from aa10 t where t.aaa100 = 'AAC004'");
		setAttr("list", list);
		Aa10 aa10 = Aa10.dao.findFirst("select t.* from aa10 t where t.aaa100 = 'AAC004'");
		setAttr("aa10", aa10);
		setAttr("txt", "测试${name}这种方式获取参数！");
		// The view path is relative to the controller's view folder.
		render("../jsp_el.jsp");
	}
	@RequestInfo(comments = "tz.ajax配合dto获取数据", date = "\u200e2016\u200e年\u200e6\u200e月\u200e14\u200e日", author = "developer2", revision = 1.1)
	public void queryData(){
		List<Record>list=new ArrayList<Record>();
		// hasmsg must be sent, because it is unboxed here.
		boolean hasMsg = getParaToBoolean("hasmsg");
		for(int i=0;i<10;i++){
			Record r= new Record();
			for(int j=1;j<=5;j++){  //5列 f1开始
				// Builds 10 rows with fields f1–f5; for example, with hasmsg=true the first row's
				// f1 is "第1行：有提示1".
				r.set("f"+j, "第"+(i+1)+"行："+(hasMsg?"有提示":"无提示")+j);
			}
			list.add(r);
		}
		// getDto or getNoMsgDto is chosen by the hasmsg flag.
		Dto dto = hasMsg?getDto():getNoMsgDto();
		dto.setMessage("加载完成！");
		dto.setData(list);
		renderDto(dto);
	}
	@RequestInfo(comments = "tz.ajax配合dto返回业务结果", date = "2016年6月14日", author = "developer1")
	public void queryResult(){
		Dto dto =getDto();
		// Math.random()*10 lies in [0,10), so the cast gives a code from 0 to 9.
		dto.setCode(String.valueOf((int)(Math.random()*10)));
		dto.setMessage("设置了code之后此消息不会弹出，可在前端根据结果弹出或做其它操作");
		renderDto(dto);
	}
}
