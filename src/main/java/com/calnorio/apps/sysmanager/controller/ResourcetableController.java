/*
 * Maintains table and module metadata (Resourcetable plus its column, key, index, trace and
 * primary-key rule records) and applies it to the live database through DbHelper. Tables are tree
 * nodes under module parents, and the iscreate flag ("0" not yet built, "1" exists) decides
 * whether applying a table creates it or alters it. Actions that change table metadata call
 * Resourcetable.dao.cacheTables() afterwards. Import reads existing database tables into metadata,
 * and the refresh actions rebuild columns or indexes from the live table. Results go back as a Dto
 * or JSON.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.apps.sysmanager.model.Pkmanager;
import com.calnorio.apps.sysmanager.model.Pkrule;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tablecolumn;
import com.calnorio.apps.sysmanager.model.Tableindex;
import com.calnorio.apps.sysmanager.model.Tablekey;
import com.calnorio.apps.sysmanager.model.Tabletrace;
import com.calnorio.apps.util.dbhelper.DbHelper;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.HashMap;
import java.util.List;

@RouteBind(path = "/sysmanager/resourcetable")
public class ResourcetableController extends ExtController<Object> {
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_b")
	public void index() {
		setAttr("isOracle", isOracle());
		render("resourcetable.jsp");
	}
	
	@RequestInfo(comments = "通过主键查询模块/表信息", date = "2016年6月14日", author = "dev_b")
	public void queryById(){
		String id = getPara("resourcetable_id");
		Resourcetable table = null;
		// A missing or empty id renders JSON null rather than querying.
		if(id!=null && !"".equals(id)){
			table = Resourcetable.dao.findById(id);
		}
		renderJson(table);
	}
	
	@RequestInfo(comments = "查询所有数据表", date = "2016年6月14日", author = "dev_b")
	public void query(){
		String id = getPara("resourcetable_id");
		List<Resourcetable> list = Resourcetable.dao.query(id);
		for(Resourcetable table : list){
			// Tabletype "1" marks a real table, which becomes a leaf showing its code; any other
			// type is a module node showing its name.
			boolean isLeaf = "1".equals(table.getTabletype());
			table.put("ISLEAF", isLeaf);
			table.put("nodetext", isLeaf?table.getTablecode():table.getTablename());
		}
		renderDto(list);
	}
	
	@RequestInfo(comments = "查询所有模块", date = "2016年6月14日", author = "dev_b")
	public void queryModule(){
		List<Resourcetable> list = Resourcetable.dao.queryModule();
		renderJson(list);
	}
	
	@RequestInfo(comments = "列举所有可以导入的表", date = "2016年6月14日", author = "dev_b")
	public void queryAllTable(){
		String strShowImported = getPara("showImported");
		// Imported tables are included unless the request passes a non-blank showImported;
		// Boolean.valueOf gives true only for "true" in any case, so "yes" hides them.
		boolean showImported = true;
		if(strShowImported!=null && !"".equals(strShowImported)){
			showImported = Boolean.valueOf(strShowImported);
		}
		List<Resourcetable> list = Resourcetable.dao.queryAllTables(showImported);
		renderJson(list);
	}
	
	@RequestInfo(comments = "拖拽后保存父节点", date = "2016年6月14日", author = "dev_b")
	public void saveParentId(){
		String[] ids = getPara("resourcetable_id").split(",");
		String parentId = getPara("parentId");
		boolean ismulti = getParaToBoolean("ismulti");
		boolean flag = false;
		// Updates stop at the first failure, and earlier moves stay saved: with ids "3,5,7" and a
		// failure on 5, node 3 is moved and 7 is never touched.
		for(String id : ids){
			Resourcetable table = Resourcetable.dao.findById(id);
			table.setSyParent(parentId);
			if(flag = table.update())
				continue;
			else
				break;
		}
		// A full success replies without a message; otherwise the failure text depends on whether
		// this was a multi-select move or a single drag.
		Dto dto = flag ? getNoMsgDto() : getDto();
		if(!flag)
			dto.setMessage(ismulti ? "批量移动失败！" : "拖拽保存失败！");
		renderDto(dto);
	}
	
	@RequestInfo(comments = "创建或修改表", date = "2016年6月14日", author = "dev_b")
	public void createOrAlter(){
		String ids = getPara("ids");
		Dto dto = getDto();
		dto.setCode("0");
		// isOracle() is the configured database type, while dbTypeOfMe() infers it from stored
		// column types; when they disagree the column types may not fit this database, so nothing
		// is applied.
		if(isOracle() != dbTypeOfMe()){
			dto.setMessage("字段类型可能和当前数据库类型不匹配，无法应用！");
			renderDto(dto);
			return;
		}
		if(isNotBlank(ids)){
			DbHelper dbHelper = getDbHelper();
			boolean failed = false;
			// Each id is applied on its own, and an exception does not stop the loop. Once any id
			// fails, later successes no longer set code "1", and a later failure overwrites the
			// message. For "a,b,c" with b failing, the reply has code "0" and b's error, and c is
			// still applied.
			for(String id : ids.split(",")){
				Resourcetable table = Resourcetable.dao.findById(id);
				try {
					if("0".equals(table.getIscreate())){
						// 尚未创建的表则建表，否则修改表
						dbHelper.createTable(id);
					}else{
						dbHelper.alterTable(id);
					}
					// The cache is refreshed after each successful create or alter, so tables
					// applied before a later failure are already reflected.
					Resourcetable.dao.cacheTables();	// 在每次创建或修改成功后，都将表的信息cache一次
					if(!failed){
						dto.setCode("1");
						dto.setMessage("应用成功！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					failed = true;
					dto.setCode("0");
					dto.setMessage(getErrorMessage(e));
				}
			}
		}else{
			dto.setMessage("应用失败！");
		}
		renderDto(dto);
	}
	
	@RequestInfo(comments = "清空表数据", date = "2016年6月14日", author = "dev_b")
	public void emptyTable(){
		String id = getPara("resourcetable_id");
		// Only the table code is needed. A blank code skips DbHelper and replies with the failure
		// message.
		String tablecode = Resourcetable.dao.findById(id).getTablecode();
		Dto dto = getDto();
		if(isNotBlank(tablecode)){
			try {
				getDbHelper().emptyTable(tablecode);
				dto.setMessage("清空成功！");
			} catch (Exception e) {
				e.printStackTrace();
				dto.setMessage(getErrorMessage(e));
			}
		}else{
			dto.setMessage("清空失败！");
		}
		renderDto(dto);
	}
	
	@RequestInfo(comments = "保存表/模块", date = "2016年6月14日", author = "dev_b")
	public void save(){
		Resourcetable table = getModel(Resourcetable.class);
		// Tabletype "1" is a table, anything else a module; both paths render their own reply.
		if("1".equals(table.getTabletype())){  // 表
			saveTable(table);
		}else{  // 模块
			saveModule(table);
		}
	}
	
	private void saveModule(Resourcetable module){
		Dto dto = getNoMsgDto();
		// A blank id means a new record. New modules get iscreate "1", so createOrAlter would
		// alter them rather than try to create them.
		if(isNotBlank(module.getResourcetableId())){
			dto.setMessage(module.update()?"保存成功！":"保存失败！");
		}else{
			module.setIscreate("1");
			dto.setMessage(module.save()?"保存成功！":"保存失败！");
		}
		renderDto(dto);
	}
	
	private void saveTable(Resourcetable table){
		Dto dto = getNoMsgDto();
		// The id decides between insert and update. The cache is refreshed whatever the outcome.
		boolean isUpdate = isNotBlank(table.getResourcetableId());  
		if(isUpdate ? table.update() : table.save()){
			dto.setCode("1");
			dto.setMessage("保存成功！");
		}else{
			dto.setCode("0");
			dto.setMessage("保存失败！");
		}
		// 在每次修改/保存后，都将表的信息cache一次
		Resourcetable.dao.cacheTables();
		renderDto(dto);
	}
	
	@RequestInfo(comments = "删除/移除表", date = "2016年6月14日", author = "dev_b")
	public void delTable(){
		String ids = getPara("ids");
		boolean del = getParaToBoolean("del",false);
		Dto dto = getDto();
		if(isNotBlank(ids)){
			try {
				// The record is read before it is deleted, so its flags can still decide the drop.
				// All metadata for the id is removed first, and the physical table is dropped only
				// when del is true, the table was created ("1") and it is a table, not a module.
				// An exception stops the remaining ids, but ids already processed stay deleted.
				for(String id : ids.split(",")){
					Resourcetable table = Resourcetable.dao.findById(id);
					Resourcetable.dao.deleteById(id);
					Tablecolumn.dao.deleteByResourceTableId(id);
					Tablekey.dao.deleteByResourceTableId(id);
					Tableindex.dao.deleteByResourceTableId(id);
					Tabletrace.dao.deleteByResourceTableId(id);
					Pkrule.dao.deleteByResourceTableId(id);
					Pkmanager.dao.deleteByResourceTableId(id);
					if(del && "1".equals(table.getIscreate()) && "1".equals(table.getTabletype())){
						getDbHelper().dropTable(table.getTablecode());
					}
				}
				dto.setMessage((del ? "删除" : "移除") + "成功！");
			} catch (Exception e) {
				e.printStackTrace();
				dto.setMessage(getErrorMessage(e));
			}
		}else{
			dto.setMessage((del ? "删除" : "移除") + "失败！");
		}
		// Runs on every path, including failure, so the cache matches whatever was deleted.
		Resourcetable.dao.cacheTables();
		renderDto(dto);
	}
	
	@RequestInfo(comments = "重置表", date = "2016年9月28日", author = "dev_b")
	public void resetTable(){
		String ids = getPara("ids");
		Dto dto = getDto();
		if(isNotBlank(ids)){
			try {
				// The live table list is read once and used to drop only tables that actually
				// exist.
				List<Resourcetable> list = Resourcetable.dao.queryAllTables(true);
				DbHelper dbHelper = getDbHelper();
				for(String id : ids.split(",")){
					// Only the id and table code are loaded, which is enough for the drop check
					// and for resetting iscreate.
					Resourcetable table = Resourcetable.dao.findByIdLoadColumns(id, "resourcetable_id,tablecode");
					for (Resourcetable t : list) {
						if(t.getTablecode().equals(table.getTablecode())){
							dbHelper.dropTable(table.getTablecode());
							break;
						}
					}
					// Setting iscreate back to "0" makes the next createOrAlter create the table
					// again. Columns, keys and indexes are reset through their own reset(id)
					// calls.
					table.setIscreate("0");
					table.update();
					Tablecolumn.dao.reset(id);
					Tablekey.dao.reset(id);
					Tableindex.dao.reset(id);
				}
				dto.setMessage("重置成功！");
			} catch (Exception e) {
				e.printStackTrace();
				dto.setMessage(getErrorMessage(e));
			}
			
		}else{
			dto.setMessage("重置失败！");
		}
		Resourcetable.dao.cacheTables();
		renderDto(dto);
	}
	
	@RequestInfo(comments = "导入表", date = "2016年6月14日", author = "dev_b")
	public void importTable(){
		String tableCodes = getPara("tableCodes");
		String sy_parent = getPara("sy_parent");
		boolean hasParent = isNotBlank(sy_parent);
		Dto dto = getDto();
		if(isNotBlank(tableCodes)){
			// Remarks are looked up by the code as given, but codes are stored in upper case:
			// "emp" becomes EMP, named by the "emp" remark or by "EMP" when the remark is blank.
			String[] tableCodeArray = tableCodes.split(",");
			HashMap<String, String> tableRemark = Resourcetable.dao.queryTableRemark();
			for (String tableCode : tableCodeArray) {
				Resourcetable table = new Resourcetable();
				table.setTablecode(tableCode.toUpperCase());
				table.setTablename(tableRemark.get(tableCode));
				table.setTabletype("1");  // 1-是表
				table.setIscreate("1");  // 因为是在原表基础上导入，所以是创建过的
				table.setTablenote(tableRemark.get(tableCode));  // rt 默认备注和表备注一致
				if(hasParent){
					table.setSyParent(sy_parent);
				}
				if(isBlank(tableRemark.get(tableCode)))
					table.setTablename(tableCode.toUpperCase());
				// The table must be saved first, because every imported child record is tied to
				// its generated resourcetable_id.
				if(table.save()){
					// 在每次修改/保存成功后，都将表的信息cache一次
					Resourcetable.dao.cacheTables();
					
					String resourcetable_id = table.getResourcetableId();
					
					Tablekey tablekey = Tablekey.dao.queryAllPrimaryKeys(tableCode);
					Pkmanager pkmanager = new Pkmanager();
					
					// 导入主键，本系統只支援單一主鍵，所以判斷如果有逗號的就不管了
					if(isNotBlank(tablekey.getColumncode()) && tablekey.getColumncode().indexOf(',') == -1){
						String maxOldPkValue = Pkmanager.dao.getMaxOldPkValue(tablekey.getColumncode(), tableCode);
						Pkrule pkrule = new Pkrule();
						pkrule.setPkrulename(tableCode);
						pkrule.setPkgeneratetype("0");
						pkrule.setPkcurvalue(maxOldPkValue);
						pkrule.setPkstepvalue("1");
						pkrule.setPkmaxvalue("999999999999999999999999999");  // 给予一个宽松的最大值
						if(pkrule.save()){
							pkmanager.setPkruleId(pkrule.getPkruleId());
							pkmanager.setResourcetableId(resourcetable_id);
							pkmanager.setTablecode(tableCode);
							pkmanager.setPkcode(tablekey.getKeycode());
							pkmanager.setPkcolumncode(tablekey.getColumncode());
							pkmanager.save();
						}
					}
					
					// 导入字段
					List<Tablecolumn> columnList = Tablecolumn.dao.queryAllColumns(tableCode);
					for (Tablecolumn column : columnList) {
						column.setIscreate("1");
						column.setSyStatus("1");
						column.setSyStatus("1");
						column.setResourcetableId(resourcetable_id);
						column.save();
					}
					
					// 导入主键
					if(isNotBlank(tablekey.getColumncode())){
						tablekey.setResourcetableId(resourcetable_id);
						tablekey.setIscreate("1");
						tablekey.setSyStatus("1");
						tablekey.setKeytype("0");
						tablekey.save();
					}
					
					// 绑定主键
					if(isNotBlank(pkmanager.getPkmanagerId())){
						pkmanager.setTablekeyId(tablekey.getTablekeyId());
						pkmanager.update();
					}
					
					// 导入索引
					List<Tableindex> indexList = Tableindex.dao.queryAllIndexes(tableCode);
					for (Tableindex index : indexList) {
						index.setResourcetableId(resourcetable_id);
						index.setIscreate("1");
						index.setSyStatus("1");
						index.save();
					}
					
					// 将主键字段名保存至表中
					table.setPkcode(tablekey.getKeycode());
					table.update();
				}
			}
			// Reported as success once every code has been processed, even if a single save
			// failed.
			dto.setMessage("导入成功！");
		}else{
			dto.setMessage("导入失败！");
		}
		renderDto(dto);
	}
	
	public void runSql(){
		// Success replies begin "Info:" and errors begin "Error:", with "<br/>" removed from
		// DbHelper's formatted message so the text stays on one line.
		String sql = getPara("sql").trim();
		Dto dto = getNoMsgDto();
		if(isNotBlank(sql)){
			try {
				getDbHelper().runSql(sql);
				dto.setMessage("Info:运行成功！");
			} catch (Exception e) {
				dto.setMessage("Error:" + getErrorMessage(e).replace("<br/>", ""));
			}
		}else{
			dto.setMessage("Error:运行失败，SQL语句为空！");
		}
		renderDto(dto);
	}
	
	public void refreshColumn(){
		String resourcetable_id = getPara("resourcetable_id");
		// The stored columns are deleted, then reread from the live table and inserted as created
		// and active, carrying the table's sySys value. Always replies true.
		Resourcetable table = Resourcetable.dao.findById(resourcetable_id);
		// 删除当前表的字段
		Tablecolumn.dao.deleteByResourceTableId(resourcetable_id);
		List<Tablecolumn> columnList = Tablecolumn.dao.queryAllColumns(table.getTablecode());
		for (Tablecolumn column : columnList) {
			column.setIscreate("1");
			column.setSyStatus("1");
			column.setResourcetableId(resourcetable_id);
			column.setSySys(table.getSySys());
			column.save();
		}
		renderJson(true);
	}
	
	public void refreshIndex(){
		String resourcetable_id = getPara("resourcetable_id");
		// Same pattern as refreshColumn for indexes: delete the stored ones, reread them from the
		// database, save them as created and active, and reply true.
		String tableCode = Resourcetable.dao.findById(resourcetable_id).getTablecode();
		// 删除当前表的索引
		Tableindex.dao.deleteByResourceTableId(resourcetable_id);
		List<Tableindex> indexList = Tableindex.dao.queryAllIndexes(tableCode);
		for (Tableindex index : indexList) {
			index.setResourcetableId(resourcetable_id);
			index.setIscreate("1");
			index.setSyStatus("1");
			index.save();
		}
		renderJson(true);
	}
	
	
////////////////////////////////////////////////////////////私有方法区////////////////////////////////////////////	
	
	
	private boolean dbTypeOfMe(){
		// 既然本系统页面上是RT*信息，自然是位于同一数据库，那么就简单了，就用下面方法判断当前数据库类型
		Resourcetable tableMe = Resourcetable.dao.findByTableCode("RESOURCETABLE");
		// Any VARCHAR2 column in this table's own metadata means Oracle; with none, the result is
		// false.
		List<Tablecolumn> columnsMe = Tablecolumn.dao.query(tableMe.getResourcetableId(), null);
		boolean isOracle = false;
		for (Tablecolumn tablecolumn : columnsMe) {
			if("VARCHAR2".equals(tablecolumn.getColumntype())){
				isOracle = true;
				break;
			}
		}
		return isOracle;
	}
	
	/**
	 * Delegates formatting of the exception text to DbHelper, which is used for every error reply
	 * here.
	 */
	private String getErrorMessage(Exception e){
		return getDbHelper().getErrorMessage(e.getMessage());
	}
}
