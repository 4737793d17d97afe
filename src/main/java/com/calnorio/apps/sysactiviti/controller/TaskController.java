/*
 * Serves a workflow task screen as JSON, driving an Activiti process through ActivitiHelper while
 * keeping Od01 business rows and Od07 per-step task rows in step with the engine. Starting a
 * process writes the Od01 row and an Od07 row for the starting task, completes that task and opens
 * a pending Od07 row for the next one. completeTask either opens the next row or marks the
 * business finished in Od01 and Od12, and taskReturn moves the process back to the latest finished
 * activity, with saveNext recording both rows. Each Od07 row points to its predecessor through
 * bod066, and bod084 holds assignees as "#id#" entries joined by commas. Attachments are copied
 * into and served from the directory named by the "filedest" property, and some steps call a
 * JFinal action whose URL is read from Zb07 or Sd04.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.core.Action;
import com.jfinal.core.Controller;
import com.jfinal.core.JFinal;
import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.upload.UploadFile;
import com.calnorio.apps.sysactiviti.model.Oa22;
import com.calnorio.apps.sysactiviti.model.Od01;
import com.calnorio.apps.sysactiviti.model.Od04;
import com.calnorio.apps.sysactiviti.model.Od05;
import com.calnorio.apps.sysactiviti.model.Od07;
import com.calnorio.apps.sysactiviti.model.Od12;
import com.calnorio.apps.sysactiviti.model.Sd04;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc07;
import com.calnorio.apps.util.ParameterConfig;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.ActivitiHelper;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.runtime.ProcessInstance;

@RouteBind(path = "/sysactiviti/task")
public class TaskController extends ExtController<Object> {
	/**
	 * Read once per controller instance: upload and dowload use "filedest" as the attachment root
	 * and showThsx uses "dwczy". A missing key makes the toString call throw NullPointerException.
	 */
	Properties properties = ParameterConfig.getInstance().getProperties();

	public void taskview() {
		render("task_view.jsp");
	}

	/**
	 * 查询任务
	 */
	public void queryHiTask() {
		Od07 od07 = new Od07();
		// CPI.getAttrs writes straight into the attribute map, bypassing set, so these filter keys
		// reach queryHiTask even though they are not set through the model.
		CPI.getAttrs(od07).put("bod002", getPara("procinstid"));
		CPI.getAttrs(od07).put("task_def_key_", getPara("activityid"));
		// The client's pageIndex is zero-based and JFinal pages start at 1, so pageIndex 0 asks
		// for page 1. If either parameter is missing, unboxing the null Integer throws.
		Page<Od07> list = Od07.dao.queryHiTask(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, od07);
		renderJson(list);
	}

	/**
	 * 查询附件
	 */
	public void query_od04() {
		Od04 o = getModel(Od04.class);
		Page<Od04> list = Od04.dao.query_od04(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, o);
		renderJson(list);
	}

	/**
	 * 查询参与人员
	 */
	public void query_members() {
		Oa22 o = getModel(Oa22.class);
		CPI.getAttrs(o).put("bod001", getPara("bod001"));
		List<Oa22> l = Oa22.dao.querymenbers(o);
		renderJson(l);
	}

	/**
	 * 删除文件
	 */
	public void delete_od04() {
		// Renders the boolean result of deleting the Od04 row keyed by bod090. The stored file is
		// left on disk.
		renderJson(Od04.dao.deleteById(getPara("bod090")));
	}

	/**
	 * 判断是否有填写审查权限
	 */
	public void showThsx() {
		boolean flag = false;
		String bsc014 = properties.get("dwczy").toString();
		Sc07 sc07 = Sc07.dao.findByBsc010Exists(getUserOrgId(), getUserId(),
				bsc014);
		// True only when the lookup for the user's org, the user id and the "dwczy" value returns
		// a count above zero.
		if (Integer.valueOf(sc07.get("count").toString()) > 0) {
			flag = true;
		}
		renderJson(flag);

	}

	/**
	 * 上传附件
	 */
	public void upload() {
		String saveDirectory = properties.get("filedest").toString();
		UploadFile up = getFile("fileupload");// 获得上传文件
		String fileName = up.getFileName();
		// The stored name is the current millisecond count plus the original extension, so
		// "a.docx" at 12345 becomes "12345.docx". A name with no dot gives lastIndexOf -1, and
		// substring then throws.
		fileName = getLangFileName(fileName);
		// getFilePath creates the root if needed and returns an empty subpath, so filepathA is the
		// root followed by "/".
		String filepath = getFilePath(saveDirectory);
		String filepathA = saveDirectory + "/" + filepath;
		File destFile = new File(filepathA, fileName);
		// Copies in 10240-byte chunks, and try-with-resources closes both streams. On any failure
		// a failure Dto is rendered and the method returns before any Od04 row is written.
		try (FileInputStream fis = new FileInputStream(up.getFile());
				FileOutputStream fos = new FileOutputStream(destFile)) {
			byte[] buffer = new byte[10240];
			int length = 0;
			while ((length = fis.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Dto dto = getDto();
			dto.setSuccess(false);
			dto.setMessage("上传失败！");
			renderJson(dto);
			return;
		}
		// When the client gives a display name, the original extension is appended, so "contract"
		// with "a.docx" becomes "contract.docx". Otherwise bod091 keeps the original file name.
		String bod091 = getPara("bod091", "").trim();
		Od04 od04 = getEditModel(Od04.class);
		od04.set("bod091", up.getFileName());
		if (!"".equals(bod091) && bod091 != null) {
			od04.set(
					"bod091",
					bod091
							+ up.getFileName().substring(
									up.getFileName().lastIndexOf(".")));
		}
		od04.set("bod092", up.getFileName());
		// bod059 holds the timestamped name that dowload resolves under the root, while bod092
		// keeps the name as uploaded.
		od04.set("bod059", fileName);
		od04.set("cae001", "1");
		od04.set("bod090", "seq_bod090.nextval");
		od04.save();
		// Renders the bod090 value read back from the model after save.
		renderJson(od04.getStr("bod090"));

	}

	/**
	 * 文件下载
	 */
	public void dowload() {
		Od04 od04 = getModel(Od04.class);
		String path = properties.get("filedest").toString();
		// The requested name comes from the client model field bod059 and is resolved against the
		// "filedest" root.
		String path_org = path + File.separator + od04.getStr("bod059");
		File file = new File(path_org);
		// Nothing is rendered when the file is absent, lies outside the root or the check throws.
		// Canonical paths resolve ".." and links, and the trailing separator stops a sibling
		// folder such as "files2" from matching a root "files".
		if (file.exists()) {
			try {
				// 只允许下载附件目录内的文件
				if (file.getCanonicalPath().startsWith(
						new File(path).getCanonicalPath() + File.separator)) {
					renderFile(file);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回上一节点或取回任务,type为getback 时 表示 取回
	 */
	public void taskReturn() {
		// A type of "getback" means the previous handler is retrieving the task; any other value
		// means a return to the previous step.
		String type = getPara("type");
		Od07 od07 = Od07.dao.findById(getPara("bod065"));
		od07.set("bod085", getUserId());
		// The predecessor row is found through the current row's bod066 link. For a retrieval, the
		// current row gets bod561 "3" and the predecessor's bod263 becomes "2".
		Od07 od07Before = Od07.dao.findById((Object) od07.get("bod066"));
		if (type != null && "getback".equals(type)) {
			od07.set("bod561", "3"); // 取回
			od07Before.set("bod263", "2");
		}
		ActivitiHelper activitiHelper = new ActivitiHelper();
		HistoricActivityInstance activityImpl = null;
		// 历史节点中获取上一任务
		List<HistoricActivityInstance> nextTasks = activitiHelper
				.nextTaskDefinition(getPara("bod002"));
		// Picks the finished activity with the latest end time and skips those still open. For
		// example, activities ending at 10:00 and 10:05 plus one open activity select the 10:05
		// one.
		for (HistoricActivityInstance activityImpl_temp : nextTasks) {
			if (activityImpl_temp.getEndTime() == null) {
				continue; // 未结束的节点不作退回目标
			}
			if (activityImpl == null) {
				activityImpl = activityImpl_temp;
				continue;
			}
			if (activityImpl_temp.getEndTime().after(activityImpl.getEndTime())) {
				activityImpl = activityImpl_temp;
			}
		}
		Map<String, Object> variables = new HashMap<String, Object>();
		// If no activity has finished or the latest is the start event, a false flag is rendered
		// and nothing is written.
		if (activityImpl == null || activityImpl.getActivityType().equals("startEvent")) {
			renderJson("{\"data\":\"当前节点为开始节点，不能退回！\",\"flag\":\"false\"}");
			return;
		}
		variables.put("userid", getUserId());
		// business_assignee is set to the chosen activity's assignee, so the reopened task goes
		// back to the person who handled it.
		variables.put("business_assignee", activityImpl.getAssignee());

		try {
			activitiHelper.turnTransition(getPara("taskid"),
					activityImpl.getActivityId(), variables);
			// When the target activity's Zb07 row has a dsd013 URL, that action runs in-process on
			// a new controller sharing this request and response. bod001 and bod065 are passed as
			// request attributes, and urlPara[0] holds the parameter part that getAction split off
			// the URL.
			Zb07 zb07 = Zb07.dao.query_azb067(activityImpl.getActivityId());
			if (zb07 != null && zb07.get("dsd013") != null
					&& !"".equals(zb07.getStr("dsd013"))) {

				String[] urlPara = new String[1];
				String dataUrl = (String) zb07.get("dsd013");
				Action action = JFinal.me().getAction(dataUrl, urlPara);
				@SuppressWarnings("rawtypes")
				Controller controller = action
						.getControllerClass().newInstance();
				HttpServletRequest req = getRequest();
				req.setAttribute("bod001", od07.getStr("bod001"));
				req.setAttribute("bod065", od07.getStr("bod065"));
				controller.setHttpServletRequest(req);
				controller.setHttpServletResponse(getResponse());
				controller.setUrlPara(urlPara[0]); // 必须调用
				action.getMethod().invoke(controller); // 调用
				od07.set("dsd014", zb07.getStr("dsd014"));
			}
			CPI.getAttrs(od07).put("bod002", getPara("bod002"));
			// saveNext reads bod002 through the attribute put just above. The predecessor row is
			// only changed by the retrieval branch, yet it is updated either way.
			saveNext(od07, activityImpl, type);
			od07Before.update();
			if (type != null && "getback".equals(type)) {
				renderJson("{\"data\":\"任务取回成功！\",\"flag\":\"true\"}");
			} else {
				renderJson("{\"data\":\"退回成功！\",\"flag\":\"true\"}");
			}
		} catch (Exception e) {
			// Renders the failure JSON, then rethrows wrapped so the exception still leaves this
			// action.
			renderJson("{\"data\":\"操作失败！\",\"flag\":\"false\"}");
			throw new RuntimeException(e);
		}
	}

	/**
	 * 保存退回、取回的下一条信息
	 * 
	 * @param od07
	 * @param activityImpl
	 */
	public void saveNext(Od07 od07, HistoricActivityInstance activityImpl,
			String type) {
		try {
			// Marks the current row as retrieved with state "2", or as returned to the previous
			// step with state "1", and stamps bod075. A failure here is only printed and the
			// method goes on.
			if (type != null && "getback".equals(type)) {

				od07.set("bod073", "取回"); // 执行动作
				od07.set("dsd002", "取回");// 执行方式
				od07.set("bod069", "取回");// 活动名称
				od07.set("bod263", "2"); // 任务状态
			} else {
				od07.set("bod073", "退回"); // 执行动作
				od07.set("dsd002", "退回上一环节");// 执行方式
				od07.set("bod069", "退回上一环节");// 活动名称
				od07.set("bod263", "1"); // 任务状态
			}
			od07.set("bod075", DateUtil.getSystemCurrentTime()); // 完成时间
			od07.update();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ActivitiHelper activitihelper = new ActivitiHelper();
		try {
			// Looks up the task now active in the process after the transition, using the bod002
			// value the caller put into the attributes.
			String taskId = activitihelper.getTaskidByProcinstid(od07
					.getStr("bod002"));
			Zb07 zb07 = Zb07.dao.query_azb067(activityImpl.getActivityId());
			Oa22 oa22 = new Oa22();
			oa22.set("azb065", zb07.get("azb065"));
			List<Oa22> l = null;
			CPI.getAttrs(oa22).put("bod001", od07.get("bod001"));
			l = Oa22.dao.querymenbers(oa22);
			String assignee = "";
			// Members of the target activity for this business become the assignee list, so u1 and
			// u2 give "#u1#,#u2#" and no members give "". A missing Zb07 row throws
			// NullPointerException, which is rethrown wrapped.
			if (l != null && l.size() > 0) {
				for (int i = 0; i < l.size(); i++) {
					if (i > 0) {
						assignee += ",";
					}
					assignee += "#" + l.get(i).getStr("bsc010") + "#";
				}
			}
			// The new pending row (state "0") points back to the returned row through bod066.
			Od07 dto = new Od07();
			dto.set("bod067", taskId);
			dto.set("bod066", od07.getStr("bod065"));
			dto.set("bod069", activityImpl.getActivityName());
			dto.set("bod084", assignee);
			dto.set("bod074", DateUtil.getSystemCurrentTime());
			dto.set("bod001", od07.get("bod001"));
			dto.set("bod263", "0"); // 任务状态
			dto.set("bod065", "seq_bod065.nextval");
			dto.save();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	/**
	 * 上一环节是否退回
	 */
	public void getBack_back() {
		Od07 o = getModel(Od07.class);
		o.set("bod085", getUserId());
		// getTaskBack looks up rows using the client model plus the current user as bod085. A null
		// result is rendered as an empty string instead of a row.
		o = Od07.dao.getTaskBack(o);
		if (o == null) {
			renderJson("");
		} else {
			renderJson(o);
		}
	}

	/**
	 * 取回按钮是否显示
	 * 
	 * @throws Exception
	 */
	public void getBack() throws Exception {
		ActivitiHelper activitihelper = new ActivitiHelper();
		Od07 o = getModel(Od07.class);
		o.set("bod085", getUserId());
		HistoricActivityInstance historicActivity = activitihelper
				.getPreHistoricActivity(o.getStr("bod067")); // 获取上节点
		// getUserId is on the left, so a null assignee simply yields false. A null historic
		// activity would throw.
		if (getUserId().equals(historicActivity.getAssignee())) { // 判断是否有权取回(开始节点无办理人)
			renderJson(true);
		} else {
			renderJson(false);
		}
	}

	/**
	 * 判断退回取回按钮是否显示
	 */
	public void hideButton() {
		String taskid = getPara("taskid");
		ActivitiHelper activitihelper = new ActivitiHelper();
		try {
			// Renders true when the task is the first task. On an exception it only prints the
			// trace and renders nothing.
			if (activitihelper.isFirstTaskById(taskid)) {
				renderJson(true);
			} else {
				renderJson(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 判断上环节是否是退回
	 */
	public void doBack() {

	}

	/*
	 * 获取文件存放路径
	 */
	private String getFilePath(String path) {
		// Appends the empty pathF, creates the directory with its parents when missing and returns
		// "", so uploads land directly in path.
		String pathF = "";
		path += pathF;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return pathF;
	}

	/*
	 * 获取文件名称
	 */
	private String getLangFileName(String fileName) {
		// The extension keeps its leading dot, and the rest of the original name is dropped.
		String ext = fileName.substring(fileName.lastIndexOf("."));
		long timestamp = System.currentTimeMillis();
		return timestamp + ext;
	}

	/**
	 * 业务查询
	 */
	public void business() {
		String userid = getUserId();
		List<Od01> list = Od01.dao.business(userid);
		renderJson(list);
	}

	/**
	 * 待办件查询
	 */
	public void marking() {
		String userid = getUserId();
		List<Od01> list = Od01.dao.marking(userid);
		renderJson(list);
	}

	/**
	 * 待办业务
	 */
	public void dbInit() {
		String userid = getUserId();
		String bod010 = getPara("bod010");
		String bod012 = getPara("bod012");
		Page<Od01> list = Od01.dao.dbInit(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, userid, "dbInit1", bod010, bod012);
		renderJson(list);
	}

	/**
	 * 已办业务
	 */
	public void ybInit() {
		String userid = getUserId();
		String bod010 = getPara("bod010");
		String bod012 = getPara("bod012");
		Page<Od01> list = Od01.dao.ybInit(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, userid, bod010, bod012);
		renderJson(list);
	}

	/**
	 * 已办件查询 退回
	 */
	public void ybBack() {
		String userid = getUserId();
		String aac004 = getPara("aab004");
		String bod012 = getPara("bod012");
		// Reuses dbInit in "ybBack" mode, passing the aab004 parameter where dbInit passes bod010.
		Page<Od01> list = Od01.dao.dbInit(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, userid, "ybBack", aac004, bod012);
		renderJson(list);
	}

	/**
	 * 查流程操作按钮
	 */
	public void loadBtn() {
		Zb07 z = getModel(Zb07.class);
		List<Sd04> list = Sd04.dao.query_sd04(z);
		renderJson(list);
	}

	/**
	 * 启动流程后获取下一活动节点
	 */
	public void query_nextact() {
		Sd04 s = getModel(Sd04.class);
		List<Zb07> list = Zb07.dao.query_nextact(s);
		renderJson(list);
	}

	/**
	 * 分配任务查询页面
	 */
	public void query_od02() {
		Od05 o = getModel(Od05.class);
		getUserOrgId();
		String orgid = "";
		Page<Od05> page = null;
		// The org filter is passed as an empty string.
		page = Od05.dao.query_od05(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, o, orgid);
		renderJson(page);
	}

	/*
	 * 查询od07
	 */
	public void query_od07() {
		Od07 o = getModel(Od07.class);
		Page<Od07> page = Od07.dao.query_od07(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, o);
		renderJson(page);
	}

	public void query_od12() {
		Od12 o = getModel(Od12.class);
		Page<Od12> page = Od12.dao.query_od12(getParaToInt("pageSize"),
				getParaToInt("pageIndex") + 1, o);
		// Renders through renderJson_code, unlike the other paged queries, which use renderJson.
		renderJson_code(page);
	}

	/**
	 * 启动流程
	 * 
	 * @param bod001
	 *            主键
	 * @param aga001
	 *            流程ID
	 * @param condition
	 *            连线名称
	 * @param assignee
	 *            启动人
	 */
	public void startProcDef(String bod001, String aga001,
							 String condition, String assignee, String bod008, String bod014,
							 String bod010) {
		Zb02 dto1 = new Zb02();
		Zb02 zb02 = null;
		dto1.set("aga001", aga001);
		try {
			// If the lookup throws, the exception is only printed and zb02 stays null, so the
			// getStr call below throws NullPointerException.
			zb02 = Zb02.dao.edit_zb02(dto1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String azb003 = zb02.getStr("azb003");
		ActivitiHelper activitihelper = new ActivitiHelper();
		Map<String, Object> variableMap = new HashMap<String, Object>();
		variableMap.put("business_assignee", assignee);
		ProcessInstance processInstance = null;
		try {
			// azb003 from Zb02 is passed to startProcDef as the process definition to start, with
			// bod001 as the business key and business_assignee set to the starter.
			processInstance = activitihelper.startProcDef(variableMap, azb003,
					assignee, null, bod001);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String procInstId = processInstance.getId();
		Od01 od01 = new Od01();
		od01.set("bod001", bod001);
		od01.set("aga003", zb02.get("azb004")); // 业务名称
		od01.set("bod012", DateUtil.getSystemCurrentTime()); // 受理时间
		od01.set("bod031", DateUtil.getSystemCurrentTime());
		od01.set("bod002", procInstId); // 流程ID
		od01.set("bod008", bod008); // 关联人
		od01.set("bod014", bod014);// 联系人
		od01.set("bod010", bod010); // 主办单位
		// Several time fields take the same current time, and bod005 repeats bod001.
		od01.set("bod037", "30");
		od01.set("aae036", DateUtil.getSystemCurrentTime()); // 办结时间
		od01.set("aga001", zb02.get("aga001"));
		od01.set("bod005", bod001);
		try {
			od01.set("aae011", assignee); // 操作人员ID
			// If no Sc05 row exists for the assignee, the NullPointerException is caught and
			// printed, aae017 stays unset and the save goes ahead.
			od01.set("aae017", Sc05.dao.findById(assignee).get("bsc001")); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		od01.superSave();
		// At this point the only task is the starting one, which is recorded as already done by
		// the starter.
		String taskId = activitihelper.getTaskidByProcinstid(procInstId); // 获得任务ID
		Zb07 z1 = Zb07.dao.getAzb065(taskId);
		Od07 od07 = new Od07();
		od07.set("bod001", bod001); // 业务ID
		od07.set("bod263", "0"); // 任务状态
		od07.set("bod084", "#" + assignee + "#"); // 业务处理人
		od07.set("bod085", assignee); // 签收人
		od07.set("bod080", "0"); // 审批意见
		od07.set("bod081", ""); // 审批意见说明
		od07.set("bod074", DateUtil.getSystemCurrentTime()); // 接入时间
		od07.set("bod075", DateUtil.getSystemCurrentTime()); // 返回时间
		od07.set("bod073", "同意"); // 执行动作
		od07.set("bod069", "发起");// 活动名称
		od07.set("cae001", "1");// 记录状态
		od07.set("bod067", taskId);
		// When the task has a Zb07 row, the first Sd04 matching that row and the chosen condition
		// supplies dsd002.
		if (z1 != null) {
			od07.set("dsd014", z1.getStr("dsd014"));// 定义活动的组
			od07.set("dsd004", condition);
			CPI.getAttrs(z1).put("dsd004", condition);
			List<Sd04> sd04s = Sd04.dao.find_one_sd04(z1);
			if (sd04s.size() > 0) {
				Sd04 sd04 = sd04s.get(0);
				od07.set("dsd002", sd04.getStr("dsd002"));// 执行方式
			}
		}
		od07.set("bod065", "seq_bod065.nextval");
		od07.save();
		try {
			// Completing the start task with the condition selects the outgoing flow. Then the new
			// current task's members are gathered.
			activitihelper.taskComplete(taskId, assignee, condition, null,
					bod001, null); // 完成发起任务
			String taskid = activitihelper
					.getTaskidByProcinstid(procInstId); // 完成发起任务后获取办理人需要
			Zb07 z = Zb07.dao.getAzb065(taskid);
			if (z != null) {
				Oa22 o1 = new Oa22();
				o1.set("azb065", z.get("azb065"));
				o1.put("bod001", bod001);
				List<Oa22> l = Oa22.dao.querymenbers(o1);
				// Members u1 and u2 give "#u1#,#u2#". With no members, assignee stays the
				// starter's raw id without the "#" wrapping.
				if (l != null && l.size() > 0) {
					assignee = "";
					for (int i = 0; i < l.size(); i++) {
						if (i > 0) {
							assignee += ",";
						}
						assignee += "#" + l.get(i).getStr("bsc010") + "#";
					}
				}
			}
			Od07 dto = new Od07();
			dto.set("bod067",
					activitihelper.getTaskidByProcinstid(procInstId));// 当前环节id
			dto.set("bod074", DateUtil.getSystemCurrentTime());
			dto.set("bod069", z == null ? null : z.get("azb069")); // 节点名称
			dto.set("bod084", assignee);
			dto.set("bod001", bod001); // 业务ID
			dto.set("bod263", "0"); // 任务状态待办
			// Links the pending row to the start row by reading bod065 back from the start row
			// after its save.
			dto.set("bod066", od07.get("bod065")); // 上一环节ID
			dto.set("bod065", "seq_bod065.nextval"); // 主键
			dto.save();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 启动流程（不完成发起任务）
	 * 
	 * @param bod001
	 *            主键
	 * @param aga001
	 *            流程ID
	 * @param assignee
	 *            启动人
	 */
	public void startProcDefSec(String bod001, String aga001, String assignee,
			String bod008, String bod014, String bod010, String name_) {
		// Follows startProcDef up to saving the start row, but leaves the starting task open. The
		// row takes its activity name from name_ and gets no signer, completion time, action or
		// condition.
		Zb02 dto1 = new Zb02();
		Zb02 zb02 = null;
		dto1.set("aga001", aga001);
		try {
			zb02 = Zb02.dao.edit_zb02(dto1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String azb003 = zb02.getStr("azb003");
		ActivitiHelper activitihelper = new ActivitiHelper();
		Map<String, Object> variableMap = new HashMap<String, Object>();
		variableMap.put("business_assignee", assignee);
		ProcessInstance processInstance = null;
		try {
			processInstance = activitihelper.startProcDef(variableMap, azb003,
					assignee, null, bod001);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String procInstId = processInstance.getId();
		Od01 od01 = new Od01();
		od01.set("bod001", bod001);
		od01.set("aga003", zb02.get("azb004")); // 业务名称
		od01.set("bod012", DateUtil.getSystemCurrentTime()); // 受理时间
		od01.set("bod031", DateUtil.getSystemCurrentTime());
		od01.set("bod002", procInstId); // 流程ID
		od01.set("bod008", bod008); // 关联人
		od01.set("bod014", bod014);// 联系人
		od01.set("bod010", bod010); // 主办单位
		od01.set("bod037", "30");
		od01.set("aae036", DateUtil.getSystemCurrentTime()); // 办结时间
		od01.set("aga001", zb02.get("aga001"));
		od01.set("bod005", bod001);
		try {
			od01.set("aae011", assignee); // 操作人员ID
			od01.set("aae017", Sc05.dao.findById(assignee).get("bsc001")); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		od01.superSave();
		String taskId = activitihelper.getTaskidByProcinstid(procInstId); // 获得任务ID
		Zb07 z1 = Zb07.dao.getAzb065(taskId);
		Od07 od07 = new Od07();
		od07.set("bod001", bod001); // 业务ID
		od07.set("bod263", "0"); // 任务状态
		od07.set("bod084", "#" + assignee + "#"); // 业务处理人
		od07.set("bod080", "0"); // 审批意见
		od07.set("bod081", ""); // 审批意见说明
		od07.set("bod074", DateUtil.getSystemCurrentTime()); // 接入时间
		od07.set("bod069", name_);// 活动名称
		od07.set("cae001", "1");// 记录状态
		od07.set("bod067", taskId);
		if (z1 != null) {
			od07.set("dsd014", z1.getStr("dsd014"));// 定义活动的组
			List<Sd04> sd04s = Sd04.dao.find_one_sd04(z1);
			if (sd04s.size() > 0) {
				Sd04 sd04 = sd04s.get(0);
				od07.set("dsd002", sd04.getStr("dsd002"));// 执行方式
			}
		}
		od07.set("bod065", "seq_bod065.nextval");
		od07.save();
	}

	/**
	 * 完成任务
	 */
	public void completeTask() {
		String boa160 = getPara("smstz");
		String taskname = getPara("taskname");
		String taskid = getPara("taskid");
		String activityId = getPara("activityId");
		String assigne = getPara("bod071");
		String bod001 = getPara("bod001");
		String dsd004 = getPara("dsd004");
		String proc_inst_id_ = getPara("proc_inst_id_");
		String userid = getUserId();
		// A logged-in user is required before any row or task is touched.
		if(userid==null||"".equals(userid)){
			throw new RuntimeException("用户id为空");
		}
		Od07 o = getModel(Od07.class);
		String bod065 = o.getStr("bod065");
		// bod065 from the submitted model identifies the current Od07 row that is closed below.
		// The condition dsd004 picks the matching Sd04 to supply dsd002, and failures in this
		// block are only printed.
		Zb07 z = Zb07.dao.getAzb065(taskid);
		try {
			if (z != null) {
				o.set("dsd014", z.getStr("dsd014"));
				o.set("dsd004", dsd004);
				CPI.getAttrs(z).put("dsd004", dsd004);
				List<Sd04> sd04s = Sd04.dao.find_one_sd04(z);
				if (sd04s.size() > 0) {
					Sd04 sd04 = sd04s.get(0);
					o.set("dsd002", sd04.getStr("dsd002"));// 执行方式
				}
			}
			o.set("bod075", DateUtil.getSystemCurrentTime());
			o.set("bod085", userid);
			o.set("cae001", "1");
			o.update();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ActivitiHelper activitihelper = new ActivitiHelper();
		Map<String, Object> variableMap = new HashMap<String, Object>();
		try {
			variableMap.put("business_assignee", userid);
			variableMap.put("business_key", bod001);
			variableMap.put("condition", dsd004);
			// For the first task, the business row's bod031 is stamped before the engine completes
			// it.
			if (activitihelper.isFirstTaskById(taskid)) {
				Od01 od01 = new Od01();
				od01.set("bod001", bod001);
				od01.set("bod031", DateUtil.getSystemCurrentTime());
				od01.update();
			}

			// 完成任务
			activitihelper.taskComplete(taskid, userid, variableMap);

			// A non-empty activityId means another step follows. The comma list in bod071, such as
			// "u1,u2", becomes "#u1#,#u2#" for the new pending row, and a null bod071 throws at
			// split.
			if (activityId != null && !"".equals(activityId)) {
				String taskId = activitihelper.getTaskidByProcinstid(proc_inst_id_);// 获得任务ID
				String[] s = assigne.split(",");
				assigne = "";
				for (int i = 0; i < s.length; i++) {
					if (i > 0) {
						assigne += ",";
					}
					assigne += "#" + s[i] + "#";
				}
				Od07 dto = new Od07();
				dto.set("bod067", taskId);
				dto.set("bod066", bod065);// 上一环节ID
				dto.set("bod069", taskname); // 活动名称
				dto.set("bod084", assigne);
				dto.set("bod074", DateUtil.getSystemCurrentTime());
				dto.set("bod001", bod001); // 业务ID
				dto.set("bod263", "0"); // 任务状态
				if("1".equals(boa160)){
				}
				dto.set("bod065", "seq_bod065.nextval"); // 主键
				dto.save();
			} else {
				// With no next activity, the business is finished: Od01 gets bod037 "50" and
				// bod041, and an Od12 row with bod162 "6" is added.
				Od01 od01 = new Od01();
				od01.set("bod001", bod001);
				od01.set("bod041", DateUtil.getSystemCurrentTime());
				od01.set("bod037", "50");// 办理状态
				od01.update();
				Od12 od12 = new Od12();
				od12.set("bod001", bod001);
				od12.set("bod041", DateUtil.getSystemCurrentTime());
				od12.set("bod162", "6");// 终结
				od12.set("aae011", userid);
				od12.set("aae101", userid);
				od12.set("bod099", "seq_bod099.nextval");
				od12.save();
			}
			// The Zb07 row is found through the closed Od07 row. Its first Sd04 matching the
			// condition may name a dsd005 URL, which is invoked in-process with dsd004, bod001 and
			// bod065 as request attributes. A null zb07 throws here.
			Zb07 zb07 = Zb07.dao.findByOd07(o.getStr("bod065"));
			CPI.getAttrs(zb07).put("dsd004", dsd004);
			List<Sd04> sd04s = Sd04.dao.find_one_sd04(zb07);
			if (sd04s.size() > 0) {
				Sd04 sd04 = sd04s.get(0);
				if (sd04.get("dsd005") != null) {
					String[] urlPara = new String[1];
					String dataUrl = sd04.getStr("dsd005");
					Action action = JFinal.me().getAction(dataUrl, urlPara);
					@SuppressWarnings("rawtypes")
					Controller controller = action
							.getControllerClass().newInstance();
					HttpServletRequest req = getRequest();
					req.setAttribute("dsd004", dsd004);
					req.setAttribute("bod001", bod001);
					req.setAttribute("bod065", o.getStr("bod065"));
					controller.setHttpServletRequest(req);
					controller.setHttpServletResponse(getResponse());
					controller.setUrlPara(urlPara[0]); // 必须调用
					action.getMethod().invoke(controller); // 调用
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// true is only rendered after the engine step, the row writes and any callback have all
		// succeeded.
		renderJson(true);
	}
	/**
	 * 测试流程
	 */
	public void startPortest(){
		// Starts a process with fixed sample values and the current user as starter. Any exception
		// from startProcDef propagates before the render.
		boolean flag = true;
		 startProcDef("wxm_test0075", "001", null, getUserId(),"王小明测试流程2015年11月20日15时01分45秒", "联系人", "主办单位");
		renderJson(flag);
	}
}
