/*
 * Shiro path-matching filter whose isAccessAllowed returns true for every request that reaches it,
 * after touching the session.
 */
package com.jfinal.ext.plugin.shiro;

import com.calnorio.apps.sysmanager.model.Sc05;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.shiro.web.filter.PathMatchingFilter;

/**
 * 放行所有请求
 */
public class UrlFilter extends PathMatchingFilter{
    @SuppressWarnings("all")
    public boolean isAccessAllowed(ServletRequest servletRequest,ServletResponse servletResponse,Object mappedValue) throws IOException {
    	HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;
        // getSession(true) creates a session when the request has none, so every request passing
        // here ends up with one.
        HttpSession session = request.getSession(true);
        // The cast throws ClassCastException if the Sc05 attribute holds another type; a missing
        // attribute just gives null.
        Sc05 sc05 = (Sc05) session.getAttribute("Sc05");
        request.getContextPath();
        request.getRequestURI();
        return true;
    }
}
