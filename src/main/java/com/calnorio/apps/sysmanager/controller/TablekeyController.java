/*
 * Handles the key and constraint rows of one resource table: query lists the keys matching a table
 * id and text, and save applies a grid batch of added, removed and modified rows. Each row map
 * fills a Tablekey, a Pkmanager and a Pkrule at once. For primary keys (keytype "0"), save also
 * keeps the rule, the Pkmanager link and the table's pkcode in step. checkSingle lets a rule be
 * deleted only while a single Pkmanager uses it, and saveTrace logs an HTML summary of each change
 * once the table itself has been created.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSONArray;
import com.calnorio.apps.sysmanager.model.Pkmanager;
import com.calnorio.apps.sysmanager.model.Pkrule;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tablekey;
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

@RouteBind(path = "/sysmanager/tablekey")
public class TablekeyController extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "Developer")
	public void index() {
		
	}
	
	/**
	 * 查询表关联主键信息
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "Developer")
	public void query(){
		String id = getPara("resourcetable_id");
		String text = getPara("text");
		
		// The resourcetable_id and text parameters are passed through unchanged; all filtering
		// happens in Tablekey.dao.query.
		List<Tablekey> list =  Tablekey.dao.query(id, text);
		
		renderJson(list);
	}
	
	/**
	 * 保存主键相关信息
	 */
	@RequestInfo(comments = "保存主键相关操作", date = "2016年6月14日", author = "Developer")
	public void save(){
		String id = getPara("resourcetable_id");
		Resourcetable table = Resourcetable.dao.findById(id);
		// isCreate is true only when the table's iscreate is "1"; it decides whether each row
		// change also writes a Tabletrace entry.
		boolean isCreate = "1".equals(table.getIscreate());
		// xdata is a JSON array of row maps; each map's "_state" selects the branch, and a state
		// other than added, removed or modified leaves that row untouched.
		List<HashMap> xlist = JSONArray.parseArray(getPara("xdata"),HashMap.class);
		Dto dto = this.getNoMsgDto();
		
		// An empty batch answers code "0"; any non-empty batch answers code "1", whatever the
		// individual saves and updates returned.
		if (xlist.size() > 0){
			for(HashMap<String,Object> map : xlist){
				String action = (String)map.get("_state");

				Tablekey key = new Tablekey();
				Pkmanager pkmanager = new Pkmanager();
				Pkrule pkrule = new Pkrule();
				// The same map is copied into all three models, so one grid row carries the key,
				// manager and rule fields together.
				key.copyMap(map);
				pkmanager.copyMap(map);
				pkrule.copyMap(map);
				key.trimValue();
				pkmanager.trimValue();
				pkrule.trimValue();
				if ("added".equals(action)){
					// New keys start with sy_status "0" and iscreate "0" and are bound to the
					// table from the request.
					key.setSyStatus("0");
					key.setIscreate("0");
					key.setResourcetableId(id);
					
					if (key.save()){
						//主键才处理主键规则
						if ("0".equals(key.getKeytype())){
							pkmanager.setResourcetableId(id);
							pkmanager.setTablecode(table.getTablecode());
							pkmanager.setPkcode(key.getKeycode());
							pkmanager.setPkcolumncode(key.getColumncode());
							pkmanager.setTablekeyId(key.getTablekeyId());
							// A blank pkruleId means the row brings a new rule; the Pkmanager is
							// saved only after the rule's insert or update succeeds, so it gets
							// the rule's id.
							if (isBlank(pkrule.getPkruleId())){
								//只有当规则未生成时，才生成部分Pkrule
								if (pkrule.save()){
									pkmanager.setPkruleId(pkrule.getPkruleId());
									pkmanager.save();
								}
							}else{
								//规则已存在，修改Pkrule对应的规则配置
								if(pkrule.update()){
									pkmanager.setPkruleId(pkrule.getPkruleId());
									pkmanager.save();
								}
							}
							
							//需要修改resourcetable表的主键编码
							table.setPkcode(key.getKeycode());
							table.update();
						}
					}
					
					
					// This check sits outside the key.save() branch, so the trace is written for a
					// created table even when that save returned false.
					if (isCreate){
						saveTrace(id,"新增",key);
					}
					
				}else if ("removed".equals(action)){
					
                    // A key already created (iscreate "1") is kept and marked sy_status "3"; one
                    // not yet created is deleted outright.
                    if ("1".equals(key.getIscreate())){
                        
                    	key.setSyStatus("3");
                    	key.update();
                    }else{
                        key.delete();
                    }
                    
                    
                    if (isNotBlank(pkrule.getPkruleId())){
                    	//单主键才删除（防止联合主键出错删除已应用在其它单主键的规则）
                    	if (checkSingle(pkrule.getPkruleId())){
                    		if(pkrule.delete()){
                    			// Evicting the cached rule keeps later Pkrule.dao reads from
                    			// returning the deleted row.
                    			Pkrule.dao.removeFromCache(pkrule.getPkruleId());
                    		}
                    	}
                    }
                    
                    //pkmanager中关联的主键全部删除
                    if (isNotBlank(pkmanager.getPkmanagerId())){
                    	pkmanager.delete();
                    }
                    
                    if (isCreate){
                        saveTrace(id,"删除",key);
                    }

				}else if("modified".equals(action)){
                    // Only created keys are flagged sy_status "2"; the update itself runs in both
                    // cases.
                    if ("1".equals(key.getIscreate())){
                    	key.setSyStatus("2");
                    }
                    key.update();
                    
                    // The manager's fields are rebuilt from the key and table, so a changed key
                    // code or column reaches the Pkmanager row.
                    pkmanager.setResourcetableId(id);
					pkmanager.setTablecode(table.getTablecode());
					pkmanager.setPkcode(key.getKeycode());
					pkmanager.setPkcolumncode(key.getColumncode());
					pkmanager.setTablekeyId(key.getTablekeyId());
					
                    // pm is the manager stored for this table code. If the row names a different
                    // rule, the old one goes. Example: pm holds rule A, the row sends B, and only
                    // pm uses A, so A is deleted and evicted from the cache.
                    Pkmanager pm = Pkmanager.dao.queryByTablecode(table.getTablecode());
                    // 只有单主键有规则,旧规则的清理只对主键做
                    if ("0".equals(key.getKeytype()) && pm != null && !pm.getPkruleId().equals(pkrule.getPkruleId())){
                        if(checkSingle(pm.getPkruleId())){
                    		Pkrule oldPkrule = Pkrule.dao.findById(pm.getPkruleId());
                    		if (oldPkrule.delete()){
                    			Pkrule.dao.removeFromCache(pm.getPkruleId());
                    		}
                    	}
                    }
                    
                    if ("0".equals(key.getKeytype())){
                    	//只有单主键才需要处理，联合主键不需要处理对应规则
                    	if (isBlank(pkrule.getPkruleId())){
                			if (pkrule.save()){
                				//必须要加这句，否则获取的还是缓存中的
                				Pkrule.dao.removeFromCache(pkrule.getPkruleId());
                    			pkmanager.setPkruleId(pkrule.getPkruleId());
                    			// A blank pkmanagerId means no manager exists yet for this key, so
                    			// save inserts one; otherwise update rewrites it.
                    			if (isBlank(pkmanager.getPkmanagerId())){
                    				pkmanager.save();
                    			}else{
                    				pkmanager.update();
                    			}
                    		}
                    	}else{
                    		if (pkrule.update()){
                    			Pkrule.dao.removeFromCache(pkrule.getPkruleId());
                    			pkmanager.setPkruleId(pkrule.getPkruleId());
                    			if (isBlank(pkmanager.getPkmanagerId())){
                    				pkmanager.save();
                    			}else{
                    				pkmanager.update();
                    			}
                    		}
                    	}
                    	
                    	// The table row is updated only when its pkcode actually differs from the
                    	// key code.
                    	if (!key.getKeycode().equals(table.getPkcode())){
                    		table.setPkcode(key.getKeycode());
                    		table.update();
                    	}
                    }else{
                    	//Pkmanager中关联的主键全部删除
                		if (isNotBlank(pkmanager.getPkmanagerId())){
                            pkmanager.delete();
                    	}
                    }
                    if (isCreate){
                        saveTrace(id,"修改",key);
                    }
                    
                }
			}
			
			dto.setCode("1");
			dto.setMessage("保存成功！");
		}else{
			dto.setCode("0");
			dto.setMessage("保存失败！");
		}

		renderDto(dto);

	}

    /**
     * 查询规则配置
     * 由于规则创建中，如果是联合主键，那么会提前生成，这里要查询此规则是否配置给多个单主键使用了
     * @param pkrule_id
     * @return
     */
    private boolean checkSingle(String pkrule_id) {
        // The result is true only when exactly one Pkmanager references the rule. Zero or several
        // give false, so a rule shared by several keys, such as one prepared in advance for a
        // composite key, is kept.
        List<Pkmanager> list = Pkmanager.dao.queryByPkruleId(pkrule_id);
        if (list.size() == 1){
            return true;
        }
        return false;
    }
    
    /**
     * 操作修改轨迹保存
     * @param id
     * @param operation
     * @param key
     */
    private void saveTrace(String id, String operation, Tablekey key) {
    	// Each trace records the table id, the current user's name, the time, sfyy "否", the
    	// operation label and the table code and name from DbHelper.ActionTable.KEY.
    	Tabletrace tabletrace = new Tabletrace();
	    tabletrace.setResourcetableId(id);
	    tabletrace.setCzrname(getUserName());
	    tabletrace.setCzsj(new Date());
	    tabletrace.setSfyy("否");
	    tabletrace.setOper(operation);
	    tabletrace.setTablecode(DbHelper.ActionTable.KEY[0]);
	    tabletrace.setTablename(DbHelper.ActionTable.KEY[1]);
	    
        
        //修改内容文本
        StringBuilder xgnr = new StringBuilder();
        // xgnr is stored as HTML: key code and column code pass through escapeHtml4 before being
        // embedded. Keytype "0" shows 主键, any other value 约束; iscreate "0" shows 否, any other
        // value 是.
        xgnr.append("<table class='detail' style='border:1px solid #919191;width:96%'>")
                .append("<style>.detail td{border:1px solid #919191;text-align:center}.detail th{border:1px solid #919191}</style>")
                .append("<colgroup><col width='15%'/><col width='35%'/><col width='15%'/><col width='35%'/></colgroup>")
                .append("<tr><th>主键编码：</th><td>").append(StringEscapeUtils.escapeHtml4(key.getKeycode())).append("</td>")
                .append("<th>约束类型：</th><td>").append("0".equals(key.getKeytype()) ? "主键":"约束").append("</td>")
                .append("</tr><tr>")
                .append("<th>是否已创建：</th><td>").append("0".equals(key.getIscreate()) ? "否":"是").append("</td>")
                .append("<th>字段编码：</th><td>").append(StringEscapeUtils.escapeHtml4(key.getColumncode())).append("</td>")
                .append("</tr>")
                .append("</table>");
        tabletrace.setXgnr(xgnr.toString());
        tabletrace.save();
	}

}
