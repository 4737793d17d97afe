/*
 * Servlet whose init loads the platform's configuration when the container initializes it.
 * initConfig records the web root path and calls SystemConfigLoad, then Sc10Init.initSc01 runs,
 * then OptionDictSelect.init runs if GlobalNames.PARAM_FLAG is true. Any exception is logged with
 * a message chosen by errCode and then swallowed, so the servlet still comes up with whatever
 * loaded before the failure.
 */
package com.calnorio.plat.webcontroller;

import com.calnorio.manage.param.common.OptionDictSelect;
import com.calnorio.plat.commons.Sc10Init;
import com.calnorio.plat.commons.SystemConfigLoad;
import com.calnorio.plat.util.global.GlobalNames;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: 系统启动时初始化环境变量的servlet
 * </p>
 */
public class MainServlet extends HttpServlet {
    private String version = "1.20(build 2006.11.29)";
    /**
     * log
     */
    protected final Log log = LogFactory.getLog(MainServlet.class);

    @Override
    public void init(ServletConfig config) throws ServletException {
        // super.init stores the config first, so getServletContext works inside initConfig.
        super.init(config);
        int errCode = 0;

        log.debug("系统初始化：v " + version);
        try {
            // errCode names the stage running if an exception escapes. It stays 1 through both
            // initConfig and initSc01, so a failure in either reports the initConfig message.
            errCode = 1;
            initConfig(); // 加载系统配置
            Sc10Init.initSc01();

            // 加载参数表
            if (GlobalNames.PARAM_FLAG) {
                // A failure from here on reports code 9, the OptionDictSelect message.
                errCode = 9;

                OptionDictSelect.init();
            }
            if (log.isDebugEnabled()) {
                log.debug("...加载 SystemParameter");
            }
        } catch (Exception e) {
            String msg = buildErrMsg(errCode); // 异常信息
            log.warn("系统启动时初始化环境变量出错：" + msg);
            e.printStackTrace();
        }
    }

    private void initConfig() {
        if (log.isDebugEnabled()) {
            log.debug("...加载SystemConfig");
        }
        // 初始化环境变量
        GlobalNames.WEB_PATH = this.getServletContext().getRealPath("");
        SystemConfigLoad.load("/");

        if (log.isDebugEnabled()) {
            // These lines run only when debug logging is on, even though they write at info level.
            log.info("当前应用标志：" + GlobalNames.PATH_CONFIG_INDEX);
            log.info("应用所在的文件系统路径：" + GlobalNames.WEB_PATH);
            log.info("SERVICE_ENCODING：" + GlobalNames.SERVICE_ENCODING);
            log.info("DEFAULT_ENCODING：" + GlobalNames.DEFAULT_ENCODING);
        }
    }

    private String buildErrMsg(int errCode) {
        String msg = null;

        // Codes without a case, including 0, fall to the default message.
        switch (errCode) {
            case 1:
                msg = "...加载initConfig出错";
                break;
            case 2:
                msg = "...加载initRequestProcessor出错";
                break;
            case 3:
                msg = "...加载initLogUtil出错";
                break;
            case 4:
                msg = "...加载initDBUtil出错";
                break;
            case 5:
                msg = "...加载initFacadeCache出错";
                break;
            case 6:
                msg = "...加载initActionMappings出错";
                break;
            case 7:
                msg = "...加载initFacadeCache出错";
                break;
            case 8:
                msg = "...加载initParaUtil出错";
                break;
            case 9:
                msg = "...加载OptionDictSelect出错";
                break;
            case 10:
                msg = "...加载SystemParameter出错";
                break;
            default:
                msg = "未发现的异常错误";
        }

        return msg;
    }
}
