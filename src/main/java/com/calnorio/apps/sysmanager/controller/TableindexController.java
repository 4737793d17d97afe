/*
 * Maintains a resource table's index definitions (Tableindex) in the same way as the column
 * editor, but without a conflict check or exception handling. save applies each row of the xdata
 * batch according to its _state and logs a trace for each action when the table already exists.
 * saveTrace writes that trace as an HTML summary.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSONArray;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tableindex;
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

@RouteBind(path = "/sysmanager/tableindex")
public class TableindexController extends ExtController<Object>{

	@Override
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="Lintel")
	public void index() {
		
	}
	/**
	 * 查询索引
	 */
	@RequestInfo(comments="查询索引",date="2016年6月14日",author="Lintel")
	public void query(){
		String id = this.getPara("resourcetable_id");
		String text = this.getPara("text");
		List<Tableindex> list = Tableindex.dao.query(id, text);
		this.renderJson(list);
	}
	@SuppressWarnings("rawtypes")
	@RequestInfo(comments="保存索引相关操作",date="2016年6月14日",author="Lintel")
	public void save(){
		String id = this.getPara("resourcetable_id");
		Resourcetable table = Resourcetable.dao.findById(id);
		boolean isCreate = "1".equals(table.getIscreate());
		List<HashMap> xlist=JSONArray.parseArray(getPara("xdata"),HashMap.class);
		Dto dto = this.getNoMsgDto();
		// An empty batch is reported as failure with code 0; otherwise success is reported once
		// the loop finishes, and an exception propagates out of the action.
		if(xlist.size()>0){
			for(HashMap<String,Object> map : xlist){
				String action = (String)map.get("_state");
				Tableindex index = new Tableindex();
				index.copyMap(map);
				index.trimValue();
				if("added".equals(action)){//新增
					index.setSyStatus("0");
					index.setIscreate("0");//初始值
					index.setResourcetableId(id);
					index.save();
					if(isCreate)this.saveTrace(id, "新增", index);
					
				}else if("removed".equals(action)){//移除
					if("1".equals(index.getIscreate())){//已创建，标记
						index.setSyStatus("3");
						index.update();
					}else{
						index.delete();
					}
					if(isCreate)this.saveTrace(id, "删除", index);
				}else if("modified".equals(action)){//修改
					// Unlike the column editor, a modified created index gets status 2 whatever
					// changed and on any database.
					if ("1".equals(index.getIscreate())) {//已创建，标记为修改状态
						index.setSyStatus("2");
					}
					index.update();
					// The trace is written whenever the table exists, even if the index itself has
					// not been created yet.
					if (isCreate)this.saveTrace(id, "修改", index);
				}
			}
			dto.setCode("1");
			dto.setMessage("保存成功！");
		}else{
			dto.setCode("0");
			dto.setMessage("保存失败！");
		}
		this.renderDto(dto);
	}
	/**
	 * 保存该操作的修改内容
	 * */
	private void saveTrace(String id,String oper,Tableindex column){
		Tabletrace tabletrace = new Tabletrace();
		tabletrace.setResourcetableId(id);
		tabletrace.setCzrname(this.getUserName());
		tabletrace.setCzsj(new Date());
		tabletrace.setSfyy("否");
		tabletrace.setOper(oper);
		tabletrace.setTablecode(DbHelper.ActionTable.INDEX[0]);
		tabletrace.setTablename(DbHelper.ActionTable.INDEX[1]);
		StringBuilder xgnr = new StringBuilder();
		xgnr.append("<table class='detail' style='border:1px solid #919191;width:96%'>")
			.append("<style>")
			.append(".detail td{border:1px solid #919191;text-align:center}")
			.append(".detail th{border:1px solid #919191}</style><colgroup>")
			.append("<col width='15%'/>").append("<col width='35%'/>")
			.append("<col width='15%'/>").append("<col width='35%'/>")
			.append("</colgroup>")
			.append("<tr><th>索引编码：</th><td>").append(StringEscapeUtils.escapeHtml4(column.getIndexname())).append("</td>")
			.append("<th>是否唯一：</th><td>").append("0".equals(column.getIsunique()) ? "是" : "否").append("</td>").append("</tr>")
			.append("<tr><th>是否已创建：</th><td>").append("0".equals(column.getIscreate()) ? "否" : "是").append("</td>")
			.append("<th>字段编码：</th><td>").append(StringEscapeUtils.escapeHtml4(column.getFieldcode())).append("</td>").append("</tr>")
			.append("</table>")
			;
		tabletrace.setXgnr(xgnr.toString());
		tabletrace.save();
	}
}
