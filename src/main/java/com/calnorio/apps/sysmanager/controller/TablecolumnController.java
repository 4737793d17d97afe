/*
 * Maintains a resource table's column definitions (Tablecolumn) from grid edits and logs trace
 * rows for tables already created. save first runs conflictDetected against pending renames. It
 * then applies each submitted row according to its _state (added, removed or modified), setting
 * status 0 on new rows, 3 on removed columns that already exist, and 2 on changes. saveTrace
 * stores an HTML summary of each traced change marked 否. queryTypes lists the column types that
 * the DbHelper reports.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSONArray;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tablecolumn;
import com.calnorio.apps.sysmanager.model.Tabletrace;
import com.calnorio.apps.util.dbhelper.DbHelper;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

@RouteBind(path = "/sysmanager/tablecolumn")
public class TablecolumnController extends ExtController<Object>{
	
	@Override
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="Lintel")
	public void index() {
	}
	/** 
	 * function:查询字段
	 * @param: resourcetable_id 
	 */ 
	@RequestInfo(comments="查询字段",date="2016年6月14日",author="Lintel")
	public void query() {
		String id = this.getPara("resourcetable_id");
		String text = this.getPara("text");
		List<Tablecolumn> list = Tablecolumn.dao.query(id, text);
		this.renderJson(list);
	}
	@SuppressWarnings("rawtypes")
	@RequestInfo(comments="保存字段相关操作",date="2016年6月14日",author="Lintel")
	public void save() {
		String id = this.getPara("resourcetable_id");
		Resourcetable table = Resourcetable.dao.findById(id);
		// Trace rows are written only when the table itself already exists, that is, when iscreate
		// is 1.
		boolean isCreate = "1".equals(table.getIscreate());
		List<HashMap> xlist=JSONArray.parseArray(getPara("xdata"),HashMap.class);
		Dto dto = this.getNoMsgDto();
		// The code starts at 0 and becomes 1 only after the whole batch succeeds; a conflict or an
		// exception leaves it at 0 with a message.
		dto.setCode("0");
		try {
			// The conflict check runs before any write, so a refused batch changes nothing.
			if(!this.conflictDetected(id, xlist)){//不存在冲突
				for(HashMap<String,Object> map : xlist){
					String action = (String)map.get("_state");
					Tablecolumn column = new Tablecolumn();
					column.copyMap(map);
					// Values are trimmed before blankToNull, so blankToNull sees the trimmed
					// values.
					column.trimValue();
					column.blankToNull();//如果字段是空则输入null
					if("added".equals(action)){//新增
						column.setSyStatus("0");
						column.setIscreate("0");//初始值
						column.setResourcetableId(id);
						column.save();
						if(isCreate)this.saveTrace(id, "新增", column);
						
					}else if("removed".equals(action)){//移除
						// A column already present in the database is only marked with status 3
						// and kept; one never created is deleted outright.
						if("1".equals(column.getIscreate())){//已创建，标记
							column.setSyStatus("3");
							column.update();
						}else{
							column.delete();
						}
						if(isCreate)this.saveTrace(id, "删除", column);
					}else if("modified".equals(action)){//修改
						if("1".equals(column.getIscreate())){//已创建，根据实际判断状态
							Tablecolumn curColumn = Tablecolumn.dao.findById(column.getTablecolumnId());
							String curColumnCode = curColumn.getColumncode();
							String curIsUnique = curColumn.getIsunique();
							String newColumnCode = column.getColumncode();
							String newIsUnique = column.getIsunique();
							// The old code is recorded only when the name changed and the old
							// column really exists in the physical table.
							if(!curColumnCode.equals(newColumnCode)){//判断字段是否修改
								if(Tablecolumn.dao.checkColumnExist(table.getTablecode(), curColumnCode)){
									column.setOldcode(curColumnCode);
								}
							}
							if(curIsUnique !=null && !curIsUnique.equals(newIsUnique)){//判断唯一值是否修改过
								column.setOldunique(curIsUnique);
							}
							
							// On Oracle, getStatus decides whether the edit counts as a change; on
							// other databases any edit to a created column sets status 2.
							column.setSyStatus(this.isOracle() ? this.getStatus(column) : "2");
						}
						column.update();
						// A trace is written only when the final status is 2, so an Oracle edit
						// that touches only SY_ fields leaves no trace.
						if(isCreate && "2".equals(column.getSyStatus()))this.saveTrace(id, "修改", column);
					}
				}
				dto.setCode("1");
				dto.setMessage("保存成功！");
			}else{
				dto.setMessage("当前修改可能与未应用记录存在冲突，请先应用再修改保存！");
			}
			
		} catch (Exception e) {
			dto.setMessage("保存失败！");
			e.printStackTrace();
		}
		this.renderDto(dto);
	}
	@SuppressWarnings("rawtypes")
	private boolean conflictDetected(String id,List<HashMap> columns){

		List<Tablecolumn> unApplieds = Tablecolumn.dao.queryByStatus(id, "2");//存在未应用的修改记录，进行判断
		if(unApplieds.size()>0){
			for(HashMap<String,Object> map : columns){//当前提交数据
				String columnCode = map.get("columncode").toString().trim();
				for(Tablecolumn unApplied : unApplieds){//未应用记录
					if(columnCode.equals(unApplied.getOldcode())){
						return true;
					}
				}
			}
		}
		
		return false;
	}
	/**
	 * 获取字段状态
	 * @param column
	 * @return
	 */
	private String getStatus(Tablecolumn column){//根据字段新旧值判断状态
		String status = column.getSyStatus();
		Tablecolumn oldColumn = Tablecolumn.dao.findById(column.getTablecolumnId());
		String[] attrsNames = column._getAttrNames();
		for(String attrName : attrsNames){
			Object v1 = column.get(attrName);
			Object v2 = oldColumn.get(attrName);
			if(v1 == null)v1 = "";
			if(v2 == null)v2 = "";
			if(!v1.equals(v2)){//相对应字段的新旧值有变动,如果不是平台标识字段SY_的修改,就置为修改状态
				if(!attrName.toLowerCase().startsWith("sy_")){//即平台标识字段
					status = "2";
					break;
				}
			}
		}
		return status;
	}
	/**
	 * 取得数据库支持的列类型
	 * @return
	 */
	@RequestInfo(comments="获取数据库支持的数据类型",date="2016年6月14日",author="Lintel")
	public void queryTypes(){
		List<HashMap<String,Object>> list = this.getDbHelper().getTypes();
		
		this.renderJson(list);
	}
	/**
	 * 保存该操作的修改内容
	 * @param id 当前目标表编码
	 * @param oper 操作
	 * @param column 字段
	 */
	private void saveTrace(String id,String oper,Tablecolumn column){
		Tabletrace tabletrace = new Tabletrace();
		tabletrace.setResourcetableId(id);
		tabletrace.setCzrname(this.getUserName());
		tabletrace.setCzsj(new Date());
		tabletrace.setSfyy("否");
		tabletrace.setOper(oper);
		tabletrace.setTablecode(DbHelper.ActionTable.COLUMN[0]);
		tabletrace.setTablename(DbHelper.ActionTable.COLUMN[1]);
		StringBuilder xgnr = new StringBuilder();
		xgnr.append("<table class='detail' style='border:1px solid #919191;width:96%'>")
			.append("<style>")
			.append(".detail td{border:1px solid #919191;text-align:center}")
			.append(".detail th{border:1px solid #919191}</style><colgroup>")
			.append("<col width='15%'/>").append("<col width='35%'/>")
			.append("<col width='15%'/>").append("<col width='35%'/>")
			.append("</colgroup>")
			.append("<tr><th>目标字段编码：</th><td>").append(StringEscapeUtils.escapeHtml4(column.getColumncode())).append("</td>")
			.append("<th>原字段编码：</th><td>").append(column.getOldcode() == null ? "" : StringEscapeUtils.escapeHtml4(column.getOldcode())).append("</td>").append("</tr>")
			.append("<tr><th>是否已创建：</th><td>").append("0".equals(column.getIscreate()) ? "否" : "是").append("</td>")
			.append("<th>字段类型：</th><td>").append(StringEscapeUtils.escapeHtml4(column.getColumntype())).append("</td>").append("</tr>")
			.append("<tr><th>长度：</th><td>").append(column.getLength()).append("</td>")
			.append("<th>可为空：</th><td>").append("0".equals(column.getIsnull()) ? "否" : "是").append("</td>").append("</tr>")
			.append("<tr><th>字段名：</th><td>").append(StringEscapeUtils.escapeHtml4(column.getColumnname())).append("</td>")
			.append("<th>描述：</th><td>").append((column.getRemark() == null ? "" : StringEscapeUtils.escapeHtml4(column.getRemark()))).append("</td>").append("</tr>")
			.append("</table>")
			;
		tabletrace.setXgnr(xgnr.toString());
		tabletrace.save();
	}
}
