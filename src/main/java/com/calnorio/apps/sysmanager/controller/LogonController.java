/*
 * Handles login, logout and menu loading under /sysmanager/logon. doLogin checks the account with
 * checkAccount and then changes the session id and adds organisation fields. It writes Sc10 and
 * Sc11 rows, logs the Shiro subject in and blanks the stored password. Finally it puts the user
 * into the session as "Sc05" and as the Spring Session principal index, and removes one other
 * session of the same principal. Both logout actions read that "Sc05" attribute, call
 * Sc05.dao.logout and invalidate the session, and queryTreeMenu reads the same attribute to build
 * the menu through LoadNodes.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.ext.plugin.shiro.ShiroCache;
import com.jfinal.plugin.activerecord.CPI;
import com.calnorio.apps.sysmanager.model.Sc01;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc06;
import com.calnorio.apps.sysmanager.model.Sc10;
import com.calnorio.apps.sysmanager.model.Sc11;
import com.calnorio.apps.sysmanager.model.Sc35;
import com.calnorio.apps.sysmanager.model.Sc88;
import com.calnorio.apps.util.springsession.SpringSessionDao;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;
import com.calnorio.core.util.Dtos;
import com.calnorio.core.util.TZSWUtils;
import com.calnorio.core.util.WebUtils;
import com.calnorio.plat.util.global.GlobalNames;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;
import org.springframework.session.ExpiringSession;
import org.springframework.session.FindByIndexNameSessionRepository;

@RouteBind(path = "/sysmanager/logon")
public class LogonController extends ExtController<Object> {

    @Override
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
    public void index() {
    	System.out.println("lala");
    }
    
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
    public void toauth() {
        this.render("query_quanxian.jsp");
    }
    
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
    public void initwelcome() {
        this.render("Welcome.jsp");
    }
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
    public void main() {
    	setAttr("username", getUserName());
        this.render("Main.jsp");
    }
    
    /**
	 * 登录认证
	 */
    @RequestInfo(comments = "登录认证", date = "2016年6月14日", author = "devuser1")
	public void doLogin() {
		HttpServletRequest request = this.getRequest();
		HttpSession httpsession = request.getSession();
		Dto inDto = Dtos.newDto(request);
		
		// A failed check is sent back as it is, so the client receives success false together with
		// the reason chosen in checkAccount.
		Dto checkAccountDto = this.checkAccount(inDto);
		if(!checkAccountDto.getSuccess()) {
			this.renderJson(checkAccountDto);
			return;
		}else {
			// The id changes before anything else is written, so the Sc10 and Sc11 rows and the
			// kick check below all see the new session id.
			request.changeSessionId();//登录后换新的会话号
			Sc05 sc05 = (Sc05) checkAccountDto.get("sc05");
			//加入用户机构信息
			Sc01 sc01 = Sc01.dao.findById((Object) sc05.get("AAE017"));
			sc05.put("AAB003", sc01.getStr("AAB003"));			
			sc05.put("AAB300", sc01.getStr("AAB300"));
			
			this.loginLog(sc05, request);
			this.sessionsLog(sc05, request);
			// This must run before resetUserInfo, because the Shiro token is built from bsc013,
			// which resetUserInfo blanks.
			this.shiroVadite(sc05);
			sc05 = resetUserInfo(sc05);
			httpsession.setAttribute("Sc05", sc05);
			// Setting the principal index to bsc012 lets Spring Session find this session by that
			// value. kickUser looks sessions up with the same bsc012.
			httpsession.setAttribute(FindByIndexNameSessionRepository.
					PRINCIPAL_NAME_INDEX_NAME,sc05.getBsc012());
			this.kickUser(sc05);//踢人
		}
		
		this.renderJson("{\"success\":true}");
	}
	//用户登录验证
	private Dto checkAccount(Dto inDto) {
		Dto outDto = Dtos.newDto();
		// An empty bsc011 fails at once, without a database lookup.
		if (TZSWUtils.isEmpty(inDto
				.getString("bsc011"))) {
			outDto.setSuccess(false);
			outDto.setMessage("输入帐号不能为空，请重新输入。");
			return outDto;
		}
		Dto userDto = Dtos.newDto("bsc011", inDto
				.getString("bsc011"));
		// The user row is looked up only by bsc011, and no match leads to the account error below.
		Sc05 sc05 = Sc05.dao.selectOne(userDto);

		 if (TZSWUtils.isEmpty(sc05)) {
			outDto.setSuccess(false);
			outDto.setMessage("帐号输入错误，请重新输入。");
		} else {
			String password = sc05.getStr("bsc013");
			// The stored bsc013 and the submitted bsc013 must match exactly. The password check
			// comes before the aae100 check, so a wrong password is reported even for a disabled
			// account.
			if (!StringUtils.equals(password, inDto
					.getString("bsc013"))) {
				outDto.setSuccess(false);
				outDto.setMessage("密码输入错误，请重新输入。");
			} else if(!sc05.getStr("aae100").equals("1")){
				outDto.setSuccess(false);
				outDto.setMessage("该帐号已停用，系统拒绝登录。");
			} else {
				outDto.setSuccess(true);
				outDto.put("sc05", sc05);
			}
		}
		return outDto;
	}
	
	//清空密码
	private Sc05 resetUserInfo(Sc05 sc05) {
		// Only the copy kept in the session loses bsc013. The Shiro login has already used the
		// value by this point.
		sc05.set("bsc013", "");
		return sc05;
	}
	
	
	/**
	 * Records one Sc10 row per login with the client address, the new session id, user fields, the
	 * time and this server's address. The returned Dto is always empty.
	 */
	private Dto loginLog(Sc05 inDto, HttpServletRequest request) {
		Dto outDto = Dtos.newDto();
		Sc10 sc10 = new Sc10();
		sc10.set("bsc026", WebUtils.getClientIpAddr(request));
		sc10.set("bsc029", request.getSession().getId());
		sc10.set("bsc010", inDto.get("bsc010"));
		sc10.set("bsc011", inDto.get("bsc011"));
		sc10.set("bsc012", inDto.get("bsc012"));
		sc10.set("bsc027", DateUtil.getCurrentDateTime());
		String[] ips = null;
		try {
			// InetAddress.toString gives "hostname/literal-address", so splitting on "/" leaves
			// the literal address at index 1.
			ips = InetAddress.getLocalHost().toString().split("/");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		sc10.set("bsc048", ips[1]);
		sc10.save();
		return outDto;
	}
	
	/**
	 * Same as loginLog, plus the user agent, this server's host and port, bsc001 and aab300,
	 * stored as an Sc11 row.
	 */
	private Dto sessionsLog(Sc05 inDto, HttpServletRequest request) {
		Dto outDto = Dtos.newDto();
		Sc11 sc11 = new Sc11();
		sc11.set("bsc026", WebUtils.getClientIpAddr(request));
		sc11.set("bsc029", request.getSession().getId());
		sc11.set("bsc010", inDto.get("bsc010"));
		sc11.set("bsc011", inDto.get("bsc011"));
		sc11.set("bsc012", inDto.get("bsc012"));
		sc11.set("bsc031",request.getHeader("USER-AGENT"));
		sc11.set("bsc032",TZSWUtils.getHostAddress()+":"+request.getServerPort());
		sc11.set("bsc027", DateUtil.getCurrentDateTime());
		sc11.set("bsc001", inDto.get("bsc001"));
		sc11.set("aab300", inDto.get("aab300"));
		String[] ips = null;
		try {
			ips = InetAddress.getLocalHost().toString().split("/");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		sc11.set("bsc048", ips[1]);
		sc11.save();
		return outDto;
	}

	/**
	 * Shiro is asked to log in only when the current subject is not authenticated or its principal
	 * differs from bsc011. A subject already logged in as this user is kept, and rememberMe is set
	 * on new logins.
	 */
	private Dto shiroVadite(Sc05 inDto) {
		Dto outDto = Dtos.newDto();
		UsernamePasswordToken token = new UsernamePasswordToken(
				inDto.getStr("bsc011"),inDto.getStr("bsc013"));
		Subject subject = SecurityUtils.getSubject();
		if(!subject.isAuthenticated() || !inDto.getStr("bsc011").equals(subject.getPrincipal())){
			token.setRememberMe(true);
			subject.login(token);
		}
		return outDto;
	}
	
	
	/**
	 * 踢人，同一个账户不允许在多个地方登陆
	 * @param sc05
	 */
	@RequestInfo(comments = "踢人，同一个账户不允许在多个地方登陆", date = "2016年8月2日", author = "devuser2")
	private void kickUser(Sc05 sc05){
		// At most one session is found for bsc012. It is deleted only if it is not the current
		// one, so this login survives and one earlier login is ended.
		ExpiringSession session = SpringSessionDao.dao.getSessionByDefaultIndex(sc05.getBsc012());
		if(session != null && !session.getId().equals(getSession().getId())){
			SpringSessionDao.dao.delSession(session.getId());
		}
	}
	
	/**
	 * 退出登录并跳转到首页
	 */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
	public void userLogout() {
		HttpServletRequest request = this.getRequest();
		HttpSession session = request.getSession();
		// A non-null "Sc05" attribute means the user is still logged in, so Sc05.dao.logout runs
		// before the attributes are cleared.
		if (session != null) {
			// 检查用户是否已经登出
			if (session.getAttribute("Sc05") != null) {

				Sc05.dao.logout((Sc05) session.getAttribute("Sc05"));
			}

			// 清除登入信息
			session.removeAttribute("LoginDTO");
			// 清除在 request 中的参数
			request.removeAttribute(GlobalNames.FUNCTION_LIST);
			request.removeAttribute("returnValue");

			// After invalidation, ShiroCache.clearAuthorizationInfoAll is called and the browser
			// is redirected to the site root.
			session.invalidate();
			session = null;
		}
		//手动清除缓存中的用户信息
		ShiroCache.clearAuthorizationInfoAll();
		redirect("/");

	}
	
	/**
	 * 注销当前用户会话
	 */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devuser1")
	public void userLogoff() {
		HttpServletRequest request = this.getRequest();
		HttpSession session = request.getSession();
		// This action removes more session and request attributes than userLogout and then
		// invalidates the session, but it renders no response of its own.
		Sc05 dto = (Sc05) session.getAttribute("Sc05");

		if (session != null) {
			// 检查用户是否已经登出
			if (session.getAttribute("Sc05") != null) {
				Sc05.dao.logout(dto);
			}

			// 清除登入信息
			session.removeAttribute("Sc05");
			session.removeAttribute("idCode");
			session.removeAttribute(GlobalNames.EXTERNAL);
			// 清除在 request 中的参数
			request.removeAttribute(GlobalNames.FUNCTION_LIST);
			request.removeAttribute(GlobalNames.EXTERNAL);
			request.removeAttribute("returnValue");
			// 清除 logonForm
			request.getSession().removeAttribute("logonForm");

			session.invalidate();
			session = null;

		}
	}
    
    public void queryTreeMenu() throws Exception {
		HttpServletResponse response = this.getResponse();
		HttpServletRequest request = this.getRequest();
		Sc05 sc05 = (Sc05) request.getSession().getAttribute("Sc05");
		// A null or empty function list is answered with an empty JSON array, and LoadNodes is
		// skipped.
		List<Sc88> funList = Sc05.dao.getFunction(sc05);
		if (funList != null && funList.size() > 0) {
			response.setCharacterEncoding("UTF-8");
			List l  = this.LoadNodes(funList, sc05);
			this.renderJson(l);
		} else {
			this.renderJson("[]");
		}
	}
    
    /**
	 * 组成菜单树节点列表
	 * 
	 * @param folders
	 * @param ldto
	 * @return
	 * @throws Exception
	 */
	public List LoadNodes(List folders, Sc05 ldto) throws Exception {
		// Filters the Sc88 nodes and marks them up for the tree, then appends Sc35 rows. Nodes
		// whose bsc021 is "2" are always skipped. When sys001 is "2", bsc055 must be "2" or "0";
		// when it is "3", bsc055 must be "3"; otherwise bsc055 must be "1" or "0". For example,
		// with sys001 "2", a node with bsc055 "0" and bsc016 "cwa020000" becomes an expanded
		// branch.
		List<Object> menulist = new ArrayList<Object>();
		List<Sc35> list2 = new ArrayList<Sc35>();
		for (int i = 0; i < folders.size(); i++) {
			Sc88 node = (Sc88) folders.get(i);
			
			if(!"2".equals(node.get("bsc021"))){
				
				if ("2".equals(ldto.get("sys001"))) {
					if (node.get("bsc055").equals("2")
							|| node.get("bsc055").equals("0")) {
	
						if ("cwa010000".equalsIgnoreCase(node.getStr("bsc016"))
								||"cwa020000".equalsIgnoreCase(node.getStr("bsc016")) 
								|| "cwa040000".equalsIgnoreCase(node.getStr("bsc016"))) {
							// Only these three bsc016 codes become expanded, non-leaf branches.
							// Every other kept node is a collapsed leaf.
							CPI.getAttrs(node).put("expanded", true);
							CPI.getAttrs(node).put("isLeaf", false);
						}else{
							CPI.getAttrs(node).put("expanded", false);
							CPI.getAttrs(node).put("isLeaf", true);
						}
						// The id, pid and text attributes come from bsc016, bsc019 and bsc018.
						// Writing them into the model's attribute map makes them part of the JSON
						// that renderJson sends.
						CPI.getAttrs(node).put("id", node.get("bsc016"));
						CPI.getAttrs(node).put("pid", node.get("bsc019"));
						CPI.getAttrs(node).put("text", node.get("bsc018"));
						menulist.add(node);
					}
	
				} else if ("3".equals(ldto.get("sys001"))){
					
					if("3".equals(node.get("bsc055"))){
						CPI.getAttrs(node).put("expanded", false);
						CPI.getAttrs(node).put("isLeaf", true);
						CPI.getAttrs(node).put("id", node.get("bsc016"));
						CPI.getAttrs(node).put("pid", node.get("bsc019"));
						CPI.getAttrs(node).put("text", node.get("bsc018"));
						menulist.add(node);
					}
					
				} else {
					
					if (node.get("bsc055").equals("1")
							|| node.get("bsc055").equals("0")) {
						CPI.getAttrs(node).put("expanded", false);
						CPI.getAttrs(node).put("isLeaf", true);
						CPI.getAttrs(node).put("id", node.get("bsc016"));
						CPI.getAttrs(node).put("pid", node.get("bsc019"));
						CPI.getAttrs(node).put("text", node.get("bsc018"));
						menulist.add(node);
					}
				}
			}

		}
		// The ids returned by query_sc06 for the user's bsc010 select which Sc35 rows are added.
		// These rows get id, pid and text, but no expanded or isLeaf flags.
		String[] str = Sc06.dao.query_sc06(String.valueOf((Object) ldto.get("bsc010")));
		list2 = Sc35.dao.query_sc35(str);
		if (list2 != null) {
			for (int j = 0; j < list2.size(); j++) {
				Sc35 sc35 = list2.get(j);
				CPI.getAttrs(sc35).put("id", sc35.get("bsc016"));
				CPI.getAttrs(sc35).put("pid", sc35.get("bsc019"));
				CPI.getAttrs(sc35).put("text", sc35.get("bsc018"));
				menulist.add(sc35);

			}
			
			// Both returns give the same list, so a null Sc35 result only means no extra rows are
			// appended.
			return menulist;
		}
		return menulist;
	
	}
}
