/*
 * Lists Sc11 online-user rows with a computed online time, and ends a user's session by id. The
 * paged query is rebuilt into a new Page that keeps the original paging numbers. Kicking looks the
 * session up through SpringSessionDao and deletes it unless its stored Sc05 is the current user or
 * the super user.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc11;
import com.calnorio.apps.util.springsession.SpringSessionDao;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;
import com.calnorio.core.util.TZSWUtils;
import com.calnorio.plat.util.global.GlobalNames;

import java.util.ArrayList;
import java.util.List;

import org.springframework.session.ExpiringSession;

/**
 * Sc11在线用户统计
 */
@RouteBind(path="/sysmanager/sc11")
public class Sc11Controller extends ExtController<Object>{
    
    @Override
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void index() {
        render("query_sc11.jsp");
    }
    
    /**
     * 查询在线用户
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void query_sc11(){
        Sc11 dto=getModel(Sc11.class);
        Page<Sc11> page = Sc11.dao.query_sc11(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
        
        List<Sc11> list = new ArrayList<>();
        for(Sc11 sc11 : page.getList()){
            
            // onlinetime is worked out by TZSWUtils.getDatePoor from the current time and bsc027,
            // formatted as "yyyy-MM-dd HH:mm:ss". It is added with put because it is not a stored
            // column.
            sc11.put("onlinetime", TZSWUtils.getDatePoor(DateUtil.getCurrentDateTime(), DateUtil.format(sc11.getTimestamp("bsc027"), "yyyy-MM-dd HH:mm:ss")));
            list.add(sc11);
        }
        
        // The page number, size, total pages and total rows are copied from the query, so the
        // client's paging stays the same.
        Page<Sc11> page_t = new Page<>(list, page.getPageNumber(), page.getPageSize(), page.getTotalPage(), page.getTotalRow());
        
        renderDto(page_t);
    }
    
    /**
     * 踢出在线用户
     */
    @RequestInfo(comments = "踢出在线用户", author = "developer_b", date = "2016-07-29")
    public void kickUser() {
        String id = getPara("id");
        Dto dto = getNoMsgDto();
        
        // Refusal is checked against the current user first, so the super-user message appears
        // only when the session is someone else's.
        boolean me = false, admin = false;
        
        ExpiringSession session = SpringSessionDao.dao.getSession(id);
        if (session != null) {
            Sc05 sc05 = session.getAttribute("Sc05");
            
            // A session without an Sc05 attribute skips both checks and is deleted.
            if (sc05 != null) {
                if (getUserName().equals(sc05.getBsc012())) {
                    me = true;
                    dto.setMessage("不能踢当前登陆用户！");
                }
                
                if (!me && GlobalNames.SUPER_USER.equals(sc05.getBsc012())) {
                    admin = true;
                    dto.setMessage("不能踢超级管理员！");
                }
            }
            
            if (!me && !admin) {
                SpringSessionDao.dao.delSession(id);
                // Code "1" is set only when a session was actually deleted; every refusal keeps
                // the default from getNoMsgDto.
                dto.setCode("1");
                dto.setMessage("踢出成功！");
            }
        } else {
            dto.setMessage("没有找到Session！");
        }
        
        renderDto(dto);
    }
    
  

}
