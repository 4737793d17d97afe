/*
 * Tracks logged-in users by watching session attributes named "Sc05". Adding one appends its value
 * to a static list shared by all sessions. Removing one takes it out and writes the current time
 * into bsc028 of that user's sc10 rows where bsc028 is still null. getSessions exposes the list.
 */
package com.calnorio.plat.webcontroller;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc10;
import com.calnorio.core.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

public class SessionListener implements HttpSessionAttributeListener {
    public static final String LISTENER_NAME = "Sc05";

    //当前登录用户的会话对象
    private static List sessions = new ArrayList();

    /**
     * 记录登录用户
     */
    public void attributeAdded(HttpSessionBindingEvent sbe) {
        if (LISTENER_NAME.equals(sbe.getName())) {
            // Only the attribute name decides. A later replacement goes to attributeReplaced,
            // which does nothing, so the list keeps the first object.
            sessions.add(sbe.getValue());
        }
    }

    /**
     * 移除session 记录登录信息 状态等
     */
    public void attributeRemoved(HttpSessionBindingEvent sbe) {
        if (LISTENER_NAME.equals(sbe.getName())) {
            // Removal matches by equals. The cast that follows throws ClassCastException if
            // something other than an Sc05 was stored under this name.
            sessions.remove(sbe.getValue());
            Sc05 dto = (Sc05) sbe.getValue();
            StringBuffer stringbuffer = new StringBuffer(
                    "select * from sc10 where bsc025=(select max(bsc025) from sc10 where");
            List<Object> params = new ArrayList<>();
            if (dto.get("bsc012") != null && !dto.get("bsc012").equals("")) {
                stringbuffer.append(" bsc012=?");
                stringbuffer.append(" and bsc026=?)");
                params.add(dto.get("bsc012"));
                params.add(dto.get("bsc026"));
            }
            // Finds the sc10 row with the highest bsc025 for this bsc012 and bsc026. The update
            // below runs only when at least one row comes back.
            List<Sc10> list = Sc10.dao.find(stringbuffer.toString(), params.toArray());
            if (list != null && list.size() > 0) {
                Sc10 sc10 = new Sc10();
                sc10._setAttrs(list.get(0));
                sc10.set("bsc028", DateUtil.getSystemCurrentTime());
                StringBuffer sql = new StringBuffer("update sc10 set bsc028 = ");
                sql.append("to_date('" + DateUtil.getSystemCurrentTime("yyyy-MM-dd HH24:mi:ss")
                        + "','yyyy-MM-dd HH24:mi:ss') where ");
                sql.append(" bsc012=?");
                sql.append(" and bsc026=?");
                sql.append(" and bsc028 is null ");
                // The update is not limited to that row. Every row with this bsc012 and bsc026
                // whose bsc028 is still null gets the time, so two open rows are both closed.
                Db.update(sql.toString(), dto.get("bsc012"), dto.get("bsc026"));
            }
        }
    }

    /**
     * session 值修改时触发不做处理
     */
    public void attributeReplaced(HttpSessionBindingEvent sbe) {
    }


    /**
     * 获取所有会话
     *
     * @return 会话对象列表
     */
    public static List getSessions() {
        // Returns the live list, not a copy, so callers see later changes, and their own changes
        // alter the listener's record.
        return sessions;
    }
}
