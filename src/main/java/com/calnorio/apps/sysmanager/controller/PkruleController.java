/*
 * Manages primary-key generation rules. It offers a paged query, a batched save of grid edits, and
 * a refresh that raises each chosen rule's current value to the largest key already stored in the
 * columns that use it. save and refreshCurValue remove a rule's cached entry after each successful
 * write.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSONArray;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.Pkmanager;
import com.calnorio.apps.sysmanager.model.Pkrule;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

@RouteBind(path = "/sysmanager/pkrule")
public class PkruleController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "这里用一句话描述这个方法的作用 ",date = "2016-06-22 18:32:01",author = "your name")
	public void index() {
		//就是我们的jsp
		render("pkrule.jsp");
	}

    @RequestInfo(comments = "查询序列规则", author = "author_b", date = "2016-06-28")
    public void query() {
    	Record record = getParamsRecord();
    	Page<Pkrule> page = Pkrule.dao.query(record);

        renderDto(page);
    }
    
    
    @SuppressWarnings("unchecked")
    public void save() {
    	// xdata is a JSON array of row maps, each tagged by _state as added, modified or removed.
    	List<HashMap> xlist =  JSONArray.parseArray(getPara("xdata"), HashMap.class);
    	Dto dto = getDto();            
        if(xlist.size() > 0) {
        	for(HashMap<String, Object> map : xlist) {
                String action = (String) map.get("_state");
                Pkrule pkrule = new Pkrule();
                pkrule.copyMap(map);
                pkrule.trimValue();
                // Values are trimmed first, so a field holding only spaces also becomes null.
                pkrule.blankToNull();//空字段处理
                boolean flag = false;
                // An unrecognised _state leaves flag false, so that row counts as a failure and is
                // not evicted.
                if("added".equals(action)) {
                    flag = pkrule.save();
                }
                else if("modified".equals(action)) {
                    flag = pkrule.update();
                }else if("removed".equals(action)) {
                	flag = pkrule.delete();
                }
                if(flag){
                	Pkrule.dao.removeFromCache(pkrule.getPkruleId());
                }
                // Code and message are overwritten on each row, so the response reflects the last
                // row; an empty array reports failure.
                dto.setCode(flag?"1" : "0");
                dto.setMessage(flag?"保存成功！" : "保存失败！");
            }    
        }else {
            dto.setCode("0");
            dto.setMessage("保存失败！");
        }
        renderDto(dto);	
    }
   
    
    @RequestInfo(comments = "刷新增长主键当前值", author = "author_b", date = "2016-08-25")
    public void refreshCurValue() {
    	
    	Dto dto = getNoMsgDto();
    	String ids = getPara("ids");
    	List<Pkrule> pkruleList = Pkrule.dao.query(ids);
    	
    	StringBuffer sb = new StringBuffer();
    	for(Pkrule pkrule : pkruleList) {
    		String pkrule_id = pkrule.getPkruleId();
        	List<Pkmanager> list = Pkmanager.dao.queryByPkruleId(pkrule_id);
        	// pkcurvalue is held as a string; parsing it into BigDecimal keeps comparisons exact
        	// for large keys.
        	BigDecimal curValue = new BigDecimal(pkrule.getPkcurvalue());
        	for (Pkmanager pkmanager : list) {
    			// Each table and column that uses the rule gives its largest stored key, and
    			// getLarger keeps the running maximum. Example: current 100 with stored maxima 80
    			// and 150 ends at 150.
    			String maxValue = Pkmanager.dao.getMaxOldPkValue(pkmanager.getPkcolumncode(), pkmanager.getTablecode());
    			//从当前值和maxValue中取较大值
        		curValue = getLarger(maxValue, curValue);
    		}
        	// Only a changed value is written. A failed update adds a line to the message and
        	// leaves the cache alone.
        	if(!curValue.toString().equals(pkrule.getPkcurvalue())) {
        		pkrule.setPkcurvalue(curValue.toString());
        		if(pkrule.update()) {
        			Pkrule.dao.removeFromCache(pkrule_id);
        		}else {
        			sb.append(pkrule.getPkrulename()+"刷新失败！<br/>");
        		}
        	}else {
        		sb.append(pkrule.getPkrulename()+"当前值无变化，不需要刷新！<br/>");
        	}
    		
    	}
    	
        dto.setMessage(sb.toString());
        renderDto(dto);	
    }
    
    private BigDecimal getLarger(String strVal, BigDecimal val) {
    	
    	// A null string keeps val; a tie returns an equal value. A non-numeric string throws
    	// NumberFormatException.
    	if(strVal != null&&(new BigDecimal(strVal)).compareTo(val) >= 0) {
    		return new BigDecimal(strVal);
    	}else {
    		return val;
    	}
    }
}
