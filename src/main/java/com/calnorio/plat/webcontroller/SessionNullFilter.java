/*
 * Lets a request through when its path matches the PASS_URL list from InitConfig's properties or
 * is the context root. Every other request needs an existing session holding an "Sc05" attribute.
 * Without one, XMLHttpRequest calls get a timeout text, and other requests are redirected to
 * sessionNull.jsp.
 */
package com.calnorio.plat.webcontroller;

import com.jfinal.kit.LogKit;
import com.calnorio.core.util.InitConfig;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SessionNullFilter implements Filter {
    /**
     * Loaded once when the class initializes and shared by all filter instances.
     */
    static Properties properties = InitConfig.getInstance().getProperties();
    protected FilterConfig filterConf;

    public void init(FilterConfig filterConfig) throws ServletException {
        filterConf = filterConfig;
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        HttpServletRequest hrequest = (HttpServletRequest) request;
        HttpServletResponse hresponse = (HttpServletResponse) response;
        // Passing false creates no session for anonymous requests, so session is null rather than
        // fresh and empty.
        HttpSession session = hrequest.getSession(false);
        String uri = hrequest.getRequestURI();
        LogKit.info("●●● " + uri + ">>>>>>>>>>>"
                + ((session == null) ? "session为null！" : ("sessionId:" + session.getId())));

        String pathInfo = hrequest.getPathInfo();
        // 上下文根之后的路径
        String path = hrequest.getServletPath() + (pathInfo == null ? "" : pathInfo);
        // 首页(容器选定欢迎页之前,路径即上下文根)
        if (pass(path) || path.equals("/")) {
            chain.doFilter(request, response);
        } else {
            if (session == null || session.getAttribute("Sc05") == null) {
                String header = hrequest.getHeader("X-Requested-With");
                boolean isAjax = "XMLHttpRequest".equalsIgnoreCase(header);
                if (isAjax) {
                    hresponse.setCharacterEncoding("UTF-8");
                    hresponse.getWriter().write(
                            "{success:false,message:\"登录超时，请重新登录!\",status:\"timeOut\"}");
                } else {
                    // If this filter also covers /sessionNull.jsp, that path must match PASS_URL,
                    // or the redirect comes back here.
                    hresponse.sendRedirect(hrequest.getContextPath() + "/sessionNull.jsp");
                }
            } else {
                chain.doFilter(request, response);
            }
        }
    }

    public void destroy() {
        filterConf = null;
    }

    private Boolean pass(String uri) {
        Boolean flag = false;
        // PASS_URL must be set, because a missing key makes get return null and toString throw
        // NullPointerException.
        String shiro_url = properties.get("PASS_URL").toString();
        String[] stringArr = shiro_url.split(";");
        for (int i = 0; i < stringArr.length; i++) {
            // ".css" 这类按后缀，其余按路径开头
            if (stringArr[i].startsWith(".") ? uri.endsWith(stringArr[i]) : uri.startsWith(stringArr[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
