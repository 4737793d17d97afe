/*
 * Cleans up when a servlet session ends. It unbinds the Sc05 attribute, invalidates the session,
 * and then calls Sc11's deleteSessionLog and Sc10's offline with the session id.
 */
package com.calnorio.core.asset;

import com.calnorio.apps.sysmanager.model.Sc10;
import com.calnorio.apps.sysmanager.model.Sc11;
import com.calnorio.core.util.TZSWUtils;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TZHttpSessionListener implements HttpSessionListener {

    private static Log log = LogFactory.getLog(TZHttpSessionListener.class);

    public void sessionCreated(HttpSessionEvent event) {
    }

    public void sessionDestroyed(HttpSessionEvent event) {
        HttpSession session = event.getSession();
        // An empty session ends the cleanup at once.
        if (TZSWUtils.isEmpty(session)) {
            return;
        }
        try {
            // The id is read first because the session is invalidated before the database calls
            // that need it.
            String sessionId = session.getId();
            // 移除Session的绑定
            session.removeAttribute("Sc05");
            // 销毁Session
            session.invalidate();

            // 删除Session的日志信息记录
            Sc11.dao.deleteSessionLog(sessionId);
            // 用户下线
            Sc10.dao.offline(sessionId);
            // The log line is built only when info logging is enabled.
            if (log.isInfoEnabled()) {
                log.info("● 销毁了一个Session连接：" + sessionId + "。 " + TZSWUtils.getDateTimeStr());
            }
        } catch (Exception e) {
        }
    }

}
