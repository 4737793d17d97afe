/*
 * Serves the Sc06 role pages and keeps the Sc07 rows tied to each role in step with it. Queries
 * take the model bound from request parameters, and the paged query and the two group lists first
 * add the session Sc05's aae017 as bsc001. Saving inserts or updates the Sc06 row, deletes that
 * bsc014's Sc07 rows on update, then writes one Sc07 row per comma-separated bsc010. Deleting
 * removes the Sc06 row and then its Sc07 rows. The edit view returns the first matching Sc06 with
 * its Sc07 members' codes and names joined into two comma lists.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc06;
import com.calnorio.apps.sysmanager.model.Sc07;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
* Sc06角色信息维护
*/
@RouteBind(path="/sysmanager/sc06")
public class Sc06Controller extends ExtController<Object> {
	
    @Override
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void index() {
        render("query_sc06.jsp");
    }

    /**
     * 分页查询角色
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void query_sc06(){
        HttpServletRequest req=getRequest();
        Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
    	Sc06 dto=getModel(Sc06.class);
        // The session's aae017 replaces any submitted bsc001, so the page only lists rows for that
        // value.
        dto.set("bsc001", ldto.get("aae017"));
        // The client sends a zero-based pageIndex, so 0 becomes page 1; pageSize comes first in
        // the call.
        Page<Sc06> p=Sc06.dao.list(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
        renderDto(p);
    }
    /**
     * 保存或者更新角色表
     */
    @RequestInfo(comments="保存或者更新角色表",date="2016年6月14日",author="developer_a")
    public void save_sc06(){
        Dto dto = getDto();
        String message="";
        Sc05 ldto = getSc05();
        Sc06 sc06 = getExtModel(Sc06.class);

        String sys001 = sc06.get("SYS001");
        // A missing SYS001, or the quoted text "null" with its quote marks, becomes "y"; any other
        // value is kept.
        sys001 = (sys001 != null && !sys001.equals("\"null\"")) ? sys001 : "y";
        sc06.set("SYS001", sys001);
        String ids = getPara("bsc010");
        String bsc014 = null;
        try {
            // A non-blank bsc014 marks an existing row. Its Sc07 rows are deleted after the update
            // so the loop below can rebuild the full set. A new row gets aae011 from the session
            // user's bsc010, and its bsc014 is read back only after save().
            if(!isBlank(sc06.get("bsc014"))){
                sc06.update();
                bsc014 = sc06.get("bsc014").toString();
                Sc07.dao.delete_sc07(bsc014);
                message="更新成功！";
            }else{
                sc06.set("aae011", ldto.getStr("bsc010"));
                sc06.save();
                bsc014 = sc06.get("bsc014").toString();
                message="保存成功！";
            }
            String[] s = ids.split(",");
            // The isEmpty guard is needed because "".split(",") gives one empty element, which
            // would otherwise be saved as a link. "u1,u2" gives two Sc07 rows.
            for (int i = 0; i < s.length && !ids.isEmpty(); i++) {
                Sc07 sc07 = new Sc07();
                sc07.set("bsc014", bsc014);
                sc07.set("bsc010", s[i]);
                Sc07.dao.save_sc07(sc07);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message="操作失败！";
        }
        dto.setMessage(message);
        renderDto(dto);
    }
    
    /**
     * 删除角色
     */
    @RequestInfo(comments="删除角色",date="2016年6月14日",author="developer_a")
    public void delete_sc06(){
        Dto dto=getDto();
        String message ="";
        try {
            // The role row is deleted first and then its Sc07 rows, both by the same bsc014. An
            // exception in either step returns the failure message.
            Sc06.dao.deleteById(getPara("bsc014"));
            Sc07.dao.delete_sc07(getPara("bsc014"));//删除角色下的所有用户
            message="删除成功！";
        } catch (Exception e) {
            message="操作失败！";
        }
        dto.setMessage(message);
        renderDto(dto);
    }
    
    /**
     * 编辑角色
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void edit_sc06(){
        Sc06 dto=getModel(Sc06.class);
        List<Sc06> list=Sc06.dao.edit_sc06(dto);//查询sc06表数据
        List<Record> list2=Sc06.dao.search_sc07(dto);
        String v_bsc012="";//所有人员名称
        String v_bsc010="";//所有人员代码
        // Null and empty codes or names are skipped, each kept value is followed by a comma, and
        // the last comma is then cut. For codes u1, "" and u2 this builds "u1,u2," and then
        // "u1,u2".
        if(list2!=null&&list2.size()>0){
            for(int i=0;i<list2.size();i++){
                Record tt=list2.get(i);
                String bsc010=tt.getStr("bsc010");
                if(!(bsc010==null||"".equals(bsc010))){
                    v_bsc010=v_bsc010+bsc010+",";
                }
                String bsc012=tt.getStr("bsc012");
                if(!(bsc012==null||"".equals(bsc012))){
                    v_bsc012=v_bsc012+bsc012+",";
                }
            }
        }
        if(v_bsc012.length()>1){//去除多余逗号 “,”
            v_bsc012=v_bsc012.substring(0, v_bsc012.length()-1);
        }
        if(v_bsc010.length()>1){//去除多余逗号 “,”
            v_bsc010=v_bsc010.substring(0, v_bsc010.length()-1);
        }
        if(list!=null&&!list.isEmpty()){
            Sc06 sc=list.get(0);
            // Both lists are put straight into the attribute map with CPI.getAttrs instead of set.
            // Only the first row is returned; when nothing matches, nothing is rendered.
            CPI.getAttrs(sc).put("bsc012", v_bsc012);
            CPI.getAttrs(sc).put("bsc010", v_bsc010);
            renderJson(sc);
        }
    }
    
    /**
     * 编辑角色，人员选择--->右边列表
     */
    @RequestInfo(comments="编辑角色，人员选择--->右边列表",date="2016年6月14日",author="developer_a")
    public void query_groupR(){
        HttpServletRequest req=getRequest();
        String bsc014=getPara("bsc014");
        Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
        Sc05 dto=getModel(Sc05.class);
        // bsc014 goes through the raw attribute map. bsc001 comes from the session's aae017, as in
        // the paged query.
        CPI.getAttrs(dto).put("bsc014", bsc014);
        dto.set("bsc001", ldto.get("aae017"));
        // The right-hand list uses get_sc05sR and the left-hand list below uses get_sc05s; the
        // filter model is built the same way for both.
        List<Sc05> list=Sc05.dao.get_sc05sR(dto);
        renderJson(list);
    }
    
    /**
     * 编辑角色，人员选择--->左边列表
     */
    @RequestInfo(comments="编辑角色，人员选择--->左边列表",date="2016年6月14日",author="developer_a")
    public void query_groupL(){
        HttpServletRequest req=getRequest();
        String bsc014=getPara("bsc014");
        Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
        Sc05 dto=getModel(Sc05.class);
        CPI.getAttrs(dto).put("bsc014", bsc014);
        dto.set("bsc001", ldto.get("aae017"));
        List<Sc05> list=Sc05.dao.get_sc05s(dto);
        renderJson(list);
    }
    /**
     * 查询角色列表（不分页）
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void get_sc06s() {
        Sc07 dto=getModel(Sc07.class);
        // The noPaging flag is placed in the attribute map for get_sc06s2 to read. get_sc06sR
        // below gets the same flag.
        CPI.getAttrs(dto).put("noPaging", true);
        List<Sc06> list = Sc06.dao.get_sc06s2(dto);
        renderJson(list);
    }

    /**
     * 查询右边角色列表（不分页）
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void get_sc06sR() {
        Sc07 dto=getModel(Sc07.class);
        CPI.getAttrs(dto).put("noPaging", true);
        List<Sc06> list = Sc06.dao.get_sc06sR(dto);
        renderJson(list);
    }
    
}
