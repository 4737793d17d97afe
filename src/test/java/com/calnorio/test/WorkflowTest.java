/*
 * Exercises the workflow module against one process deployed for the whole class. The setup
 * registers a category and a process, saves the two-step editor JSON through the modeler and
 * deploys it. It also adds an approver account and assigns handlers to the fill and approve nodes,
 * keeping the ids in static fields the tests share. Cases are started through the web layer with
 * start(); openTask, openRow and complete find the live Activiti task and its od07 history row
 * through the case's business key. Most tests start their own case, and two call ActivitiHelper
 * and ActivitiService directly in the server's JVM.
 */
package com.calnorio.test;

import static com.calnorio.test.OrgUsersRolesTest.admin;
import static com.calnorio.test.OrgUsersRolesTest.screensOpenFromTheMenu;
import static com.calnorio.test.OrgUsersRolesTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.common.entity.WorkflowEntitySupport;
import com.calnorio.apps.sysactiviti.services.ActivitiService;
import com.calnorio.core.util.ActivitiHelper;
import com.calnorio.test.WebappHarness.Client;

/**
 * Jobs W1-W14 (and L5) on a small process drawn as editor JSON (two-step.json: 填报, a gateway with the
 * exits 同意 → 审批 and 不同意 → end, 审批 → end), saved through the modeler's saveModel and deployed.
 */
public class WorkflowTest {
	/**
	 * Ids set once in drawDeployAndStaff and read by the tests: the category, the registered
	 * process, the deployed definition id, the zb07 ids of the fill and approve nodes, and the
	 * approver's bsc010.
	 */
	static String category, process, definition, fillNode, approveNode, approver;
	/**
	 * The approver account the setup creates signs in with this same hash.
	 */
	static final String MD5_888888 = WebappHarness.ADMIN_PASSWORD_MD5;

	@BeforeClass
	public static void drawDeployAndStaff() throws Exception {
		Client a = admin();
		// Empty key fields make the save calls insert; each new id is read back from the database
		// by its code.
		a.post("/sysactiviti/ga01/save_ga01", "ga01.aga001", "", "ga01.aga002", "WF", "ga01.aga003", "测试类", "ga01.aga031", "测试");
		category = value("select aga001 from ga01 where aga002='WF'");
		a.post("/sysactiviti/zb02/save_zb02", "zb02.azb001", "", "zb02.aga001", category, "zb02.azb003", "twostep", "zb02.azb004", "两步流程", "zb02.azb023", "测试");
		process = value("select azb001 from zb02 where azb003='twostep'");
		// editModel_oa answers, in its data field, the id of the model tied to the process;
		// saveModel then writes the file's JSON into that model.
		String model = JSON.parseObject(a.post("/sysactiviti/zb02/editModel_oa", "zb02.azb001", process)).getString("data");
		String editorJson = new String(Files.readAllBytes(Paths.get("src/test/resources/two-step.json")), StandardCharsets.UTF_8);
		assertTrue(a.post("/sysactiviti/modeler/saveModel", "id", model, "name", "两步流程", "description", "测试", "json_xml", editorJson).contains("\"success\":true"));
		assertTrue(a.post("/sysactiviti/zb02/deployProcess", "azb001", process).contains("部署成功"));
		// Deployment stores the definition id in azb016 and a zb07 row for each node; the fill and
		// approve rows are found by their azb067 keys.
		definition = value("select azb016 from zb02 where azb001='" + process + "'");
		fillNode = value("select azb065 from zb07 where azb066='" + definition + "' and azb067='fill'");
		approveNode = value("select azb065 from zb07 where azb066='" + definition + "' and azb067='approve'");
		a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "wfboss", "sc05.bsc012", "审批人", "sc05.bsc001", "1", "sc05.aae017", "1",
				"sc05.aae100", "1", "bsc014", "none");
		approver = value("select bsc010 from sc05 where bsc011='wfboss'");
		// The part of lcfwr before @ becomes the handler's bsc014, so the fill node gets user 1
		// and the approve node the new approver.
		assertEquals("true", a.post("/sysactiviti/oa22/save_oa58", "oa58.boa525", "", "oa58.azb065", fillNode, "lcfwr", "1@1"));
		assertEquals("true", a.post("/sysactiviti/oa22/save_oa58", "oa58.boa525", "", "oa58.azb065", approveNode, "lcfwr", approver + "@1"));
	}

	/** Starts a case as admin; answers its business key. */
	private static String start(Client a, String name) throws Exception {
		// The newest od07 key before the start bounds the lookup, so only a row written after this
		// start is taken even if an older case had the same name; bod065 is compared as text. When
		// od07 was empty the bound is left out.
		String before = value("select max(bod065) from od07");
		assertTrue(a.post("/sysactiviti/act_ru_execution/start", "aga001", category, "azb003", "twostep", "azb004", "", "bsc001", "1", "name_", name).contains("操作成功"));
		return value("select bod001 from od07 where bod069='" + name + "'" + (before == null ? "" : " and bod065 > '" + before + "'"));
	}

	private static String openTask(String bod001) throws Exception {
		// A case's od01 row links the business key bod001 to the process instance in bod002, and
		// the open task is that instance's row in act_ru_task.
		return value("select t.id_ from act_ru_task t join od01 o on o.bod002 = t.proc_inst_id_ where o.bod001='" + bod001 + "'");
	}

	private static String openRow(String bod001) throws Exception {
		// The history row of the open step is the od07 row whose bod067 is the open task's id.
		return value("select bod065 from od07 where bod067='" + openTask(bod001) + "'");
	}

	private static String complete(Client c, String bod001, String next, String users, String condition) throws Exception {
		// activityId and taskname both name the next node, bod071 its handlers and dsd004 the exit
		// number; the approve step passes empty values because its only exit goes to the end.
		return c.post("/sysactiviti/task/completeTask", "taskid", openTask(bod001), "activityId", next, "taskname", next, "bod071", users, "bod001", bod001,
				"dsd004", condition, "proc_inst_id_", value("select bod002 from od01 where bod001='" + bod001 + "'"), "od07.bod065", openRow(bod001));
	}

	@Test
	public void everyScreenOpensFromTheMenu() throws Exception {
		Client a = admin();
		screensOpenFromTheMenu(a, "/sysactiviti/", "ga01", "zb02", "oa22", "task/taskview", "act_ru_execution", "assignment", "ae57");
	}

	@Test
	public void categoriesRefuseDuplicateCodesButKeepTheirOwn() throws Exception {
		Client a = admin();
		// A second category with code WF is refused, while saving the existing category with its
		// own code counts as an update.
		assertTrue(a.post("/sysactiviti/ga01/save_ga01", "ga01.aga001", "", "ga01.aga002", "WF", "ga01.aga003", "重复").contains("\"success\":false"));
		assertTrue(a.post("/sysactiviti/ga01/save_ga01", "ga01.aga001", category, "ga01.aga002", "WF", "ga01.aga003", "测试类别").contains("更新成功"));
		assertTrue(a.post("/sysactiviti/ga01/edit_ga01", "aga001", category).contains("测试类别"));
		assertTrue(a.post("/sysactiviti/zb02/loadTree").contains("测试类别"));
	}

	@Test
	public void processRegistryListReadDeactivateDelete() throws Exception {
		Client a = admin();
		assertTrue(a.post("/sysactiviti/zb02/query_zb02", "zb02.aga001", category, "pageIndex", "0", "pageSize", "10").contains("\"azb003\":\"twostep\""));
		assertTrue(a.post("/sysactiviti/zb02/edit_zb02", "azb001", process).contains("\"aae011\":\"admin\""));
		a.post("/sysactiviti/zb02/save_zb02", "zb02.azb001", "", "zb02.aga001", category, "zb02.azb003", "spare", "zb02.azb004", "备用");
		String spare = value("select azb001 from zb02 where azb003='spare'");
		// removeBs only sets azb007 to 0 and keeps the row, so delete_zb02 still finds it
		// afterwards.
		a.post("/sysactiviti/zb02/removeBs", "zb02.azb001", spare);
		assertEquals("0", value("select azb007 from zb02 where azb001='" + spare + "'"));
		assertEquals("true", a.post("/sysactiviti/zb02/delete_zb02", "azb001", spare));
	}

	@Test
	public void modelerLoadsAndSavesTheModel() throws Exception {
		Client a = admin();
		// initModel is called with the registered process id and answers both the editor model and
		// its modelId.
		JSONObject loaded = JSON.parseObject(a.post("/sysactiviti/modeler/initModel", "id", process));
		assertEquals("twostep", loaded.getJSONObject("model").getJSONObject("properties").getString("process_id"));
		String model = loaded.getString("modelId");
		assertTrue(a.post("/sysactiviti/modeler/retrieveBeforeSave", "id", model).contains("\"modelId\":\"" + model + "\""));
	}

	@Test
	public void deployFindsTheExitsThroughTheGateway() throws Exception {
		// Deployment set azb007 to 1. sd04 holds one row per exit of a node: the fill node's
		// gateway exits are numbered in dsd004, 1 leading to approve and 2, labelled 不同意, to the
		// end, while approve has a single exit.
		assertEquals("1", value("select azb007 from zb02 where azb001='" + process + "'"));
		assertEquals("approve", value("select dsd007 from sd04 where azb065='" + fillNode + "' and dsd004='1'"));
		assertEquals("end", value("select dsd007 from sd04 where azb065='" + fillNode + "' and dsd004='2'"));
		assertEquals("不同意", value("select dsd002 from sd04 where azb065='" + fillNode + "' and dsd004='2'"));
		assertEquals("1", value("select count(*) from sd04 where azb065='" + approveNode + "'"));
	}

	@Test
	public void diagramsArePictures() throws Exception {
		Client a = admin();
		String bod001 = start(a, "看图");
		for (String path : new String[] { "/sysactiviti/zb02/getProcessDefPic?type=image&azb001=" + process,
				"/sysactiviti/zb02/getProcessPic?type=image&pid=" + value("select bod002 from od01 where bod001='" + bod001 + "'") }) {
			// The pictures are fetched with a bare connection because Client turns bodies into
			// text; the session cookie is copied over by hand.
			HttpURLConnection conn = (HttpURLConnection) new URL(WebappHarness.base() + path).openConnection();
			conn.setRequestProperty("Cookie", a.cookie());
			try (InputStream in = conn.getInputStream()) {
				byte[] head = new byte[4];
				in.read(head);
				// A PNG file starts with one signature byte followed by the letters PNG, so bytes
				// 1 to 3 are compared.
				assertEquals("PNG", new String(head, 1, 3, StandardCharsets.US_ASCII));
			}
		}
		String proc = value("select bod002 from od01 where bod001='" + bod001 + "'");
		// The map pages embed picture links: the instance map links getProcessPic, the definition
		// map with id 0 links getProcessDefPic, and with id 1 it lists node keys such as fill.
		assertTrue(a.get("/sysactiviti/zb02/getProcessMap?proc_inst_id_=" + proc + "&execution_id_=" + proc).contains("getProcessPic"));
		assertTrue(a.get("/sysactiviti/zb02/getProcessDefMap?id=0&azb001=" + process).contains("getProcessDefPic"));
		assertTrue(a.get("/sysactiviti/zb02/getProcessDefMap?id=1&azb001=" + process).contains("fill"));
	}

	@Test
	public void nodeHandlersAreReplacedAndPicked() throws Exception {
		Client a = admin();
		assertTrue(a.post("/sysactiviti/oa22/query_zb07", "zb07.azb066", definition).contains("\"azb067\":\"approve\""));
		assertTrue(a.post("/sysactiviti/oa22/loadTree").contains("测试"));
		String tree = a.post("/sysactiviti/oa22/userTree");
		assertTrue(tree.contains("jsxz$"));
		// the role folder holds the roles, a role is a leaf
		// nodes carry their folder and leaf flags: the organisation holds users, the empty role folder is a leaf
		assertTrue(tree.contains("\"icon\":\"icon-orgx\",\"isleaf\":false") && tree.contains("\"isleaf\":true"));
		// Saving the approve node's handler again replaces the setup's row, so the count stays at
		// 1 and bsc014 still holds the approver.
		a.post("/sysactiviti/oa22/save_oa58", "oa58.boa525", "", "oa58.azb065", approveNode, "lcfwr", approver + "@1");
		assertEquals("1", value("select count(*) from oa22 where azb065='" + approveNode + "'"));
		assertEquals(approver, value("select bsc014 from oa22 where azb065='" + approveNode + "'"));
		// query_members lists the approve node's handlers, here shown by the approver's name 审批人.
		assertTrue(a.post("/sysactiviti/task/query_members", "oa22.azb065", approveNode, "bod001", "x").contains("审批人"));
	}

	@Test
	public void caseGoesFromStartThroughBothStepsToItsEnd() throws Exception {
		Client a = admin();
		String bod001 = start(a, "请假");
		// Two starts must give distinct business keys.
		assertNotEquals(bod001, start(a, "请假二"));
		assertTrue(a.post("/sysactiviti/task/dbInit", "pageIndex", "0", "pageSize", "50").contains(bod001));
		Client boss = new Client();
		boss.login("wfboss", MD5_888888);
		// The approver does not see the case in the dbInit to-do list while it waits at fill.
		assertFalse(boss.post("/sysactiviti/task/dbInit", "pageIndex", "0", "pageSize", "50").contains(bod001));
		assertTrue(a.post("/sysactiviti/task/business").contains("\"type\":\"dbInit\""));

		String buttons = a.post("/sysactiviti/task/loadBtn", "zb07.azb066", definition, "zb07.azb067", "fill");
		assertTrue(buttons.contains("同意") && buttons.contains("不同意"));
		assertTrue(a.post("/sysactiviti/task/query_nextact", "sd04.dsd001", value("select dsd001 from sd04 where azb065='" + fillNode + "' and dsd004='1'")).contains("\"azb067\":\"approve\""));
		// Completing fill with exit 1 sends the case to approve with the approver as handler. The
		// case then appears in the approver's to-do list and in admin's ybInit done list.
		assertEquals("true", complete(a, bod001, "approve", approver, "1"));
		// the exit taken is recorded in the case history
		assertEquals("1", value("select count(*) from od07 where bod001='" + bod001 + "' and dsd002='同意'"));
		assertTrue(boss.post("/sysactiviti/task/dbInit", "pageIndex", "0", "pageSize", "50").contains(bod001));
		assertTrue(a.post("/sysactiviti/task/ybInit", "pageIndex", "0", "pageSize", "50").contains(bod001));

		// The approver completes the last step with no next node, handlers or exit, which ends the
		// case.
		assertEquals("true", complete(boss, bod001, "", "", ""));
		assertEquals("50", value("select bod037 from od01 where bod001='" + bod001 + "'"));
		assertEquals("6", value("select bod162 from od12 where bod001='" + bod001 + "'"));
		String proc = value("select bod002 from od01 where bod001='" + bod001 + "'");
		// Finished tasks are read from history by the process instance.
		assertTrue(a.post("/sysactiviti/task/queryHiTask", "procinstid", proc, "pageIndex", "0", "pageSize", "10").contains("\"task_def_key_\":\"approve\""));
		assertTrue(a.post("/sysactiviti/task/query_od12", "od12.bod001", bod001, "pageIndex", "0", "pageSize", "5").contains(bod001));
	}

	@Test
	public void returnToThePreviousStepAndTakeBackOnlyByItsHandler() throws Exception {
		Client a = admin();
		String bod001 = start(a, "退回");
		// at the first step nothing can be taken back (the start event has no handler)
		assertEquals("false", a.post("/sysactiviti/task/getBack", "od07.bod067", openTask(bod001)));
		complete(a, bod001, "approve", approver, "1");
		String approveTask = openTask(bod001);
		Client boss = new Client();
		boss.login("wfboss", MD5_888888);
		// getBack answers whether the caller may take the task back: true for admin, who handled
		// the step before, and false for the approver.
		assertEquals("true", a.post("/sysactiviti/task/getBack", "od07.bod067", approveTask));
		assertEquals("false", boss.post("/sysactiviti/task/getBack", "od07.bod067", approveTask));
		String proc = value("select bod002 from od01 where bod001='" + bod001 + "'");
		// The approver returns the task; the instance goes back to fill, and the approve task's
		// od07 row gets bod263 1.
		assertTrue(boss.post("/sysactiviti/task/taskReturn", "bod065", openRow(bod001), "bod002", proc, "taskid", approveTask).contains("退回成功"));
		assertEquals("fill", value("select task_def_key_ from act_ru_task where proc_inst_id_='" + proc + "'"));
		assertEquals("1", value("select bod263 from od07 where bod067='" + approveTask + "'"));
		// The returned case shows in admin's ybBack list.
		assertTrue(a.post("/sysactiviti/task/ybBack", "pageIndex", "0", "pageSize", "50").contains(bod001));
		complete(a, bod001, "approve", approver, "1");
		// With type getback, the same call takes the task back instead of returning it, answers
		// 取回成功, and again leaves the case at fill.
		assertTrue(a.post("/sysactiviti/task/taskReturn", "bod065", openRow(bod001), "bod002", proc, "taskid", openTask(bod001), "type", "getback").contains("取回成功"));
		assertEquals("fill", value("select task_def_key_ from act_ru_task where proc_inst_id_='" + proc + "'"));
	}

	@Test
	public void attachmentsUploadListDownloadDelete() throws Exception {
		Client a = admin();
		String bod001 = start(a, "附件");
		String row = openRow(bod001);
		// The fields follow the file part: od04.bod065 ties the attachment to the open step's
		// history row, and bod091 gives it a display name.
		a.upload("/sysactiviti/task/upload", "fileupload", "note.txt", "attached text".getBytes(StandardCharsets.UTF_8), "bod091", "note", "od04.bod065", row);
		assertEquals(200, a.status);
		// bod059 holds the stored name, which the list shows and the download takes.
		String stored = value("select bod059 from od04 where bod065='" + row + "'");
		assertTrue(a.post("/sysactiviti/task/query_od04", "od04.bod065", row, "pageIndex", "0", "pageSize", "5").contains(stored));
		assertEquals("attached text", a.get("/sysactiviti/task/dowload?od04.bod059=" + stored).trim());
		// Deletion is by bod090, the attachment row's own key.
		assertEquals("true", a.post("/sysactiviti/task/delete_od04", "bod090", value("select bod090 from od04 where bod065='" + row + "'")));
		// the display name is optional
		a.upload("/sysactiviti/task/upload", "fileupload", "plain.txt", "plain".getBytes(StandardCharsets.UTF_8), "od04.bod065", row);
		// The first attachment was deleted, so after the second upload exactly one row is left for
		// the step.
		assertEquals("1", value("select count(*) from od04 where bod065='" + row + "'"));
	}

	@Test
	public void monitorSuspendsActivatesAndKillsInstances() throws Exception {
		Client a = admin();
		String proc = value("select bod002 from od01 where bod001='" + start(a, "监控") + "'");
		assertTrue(a.post("/sysactiviti/act_ru_execution/getInfo", "azb016", definition).contains("\"proc_inst_id_\":\"" + proc + "\""));
		// In act_ru_execution, Activiti keeps suspension_state_ at 2 while an instance is
		// suspended and at 1 while it is active.
		a.post("/sysactiviti/act_ru_execution/suspendProcInst", "proc_inst_id_", proc, "suspension_state_", "1");
		assertEquals("2", value("select suspension_state_ from act_ru_execution where id_='" + proc + "'"));
		a.post("/sysactiviti/act_ru_execution/activateProcInst", "proc_inst_id_", proc, "suspension_state_", "2");
		assertEquals("1", value("select suspension_state_ from act_ru_execution where id_='" + proc + "'"));
		assertTrue(a.post("/sysactiviti/act_ru_execution/delProcInst", "proc_inst_id_", proc).contains("\"success\":true"));
		// Killing the instance removes its execution row, so the lookup returns null.
		assertEquals(null, value("select id_ from act_ru_execution where id_='" + proc + "'"));
	}

	@Test
	public void administratorSeesAllTasksAndForcesOneOn() throws Exception {
		Client a = admin();
		String bod001 = start(a, "强制");
		String task = openTask(bod001);
		// The administrator's list holds the task of a case started by admin, and its detail shows
		// the 同意 exit.
		assertTrue(a.post("/sysactiviti/assignment/getAssignmentInfo").contains("\"id_\":\"" + task + "\""));
		assertTrue(a.post("/sysactiviti/assignment/assignmentDetail", "id_", task).contains("\"test\":\"同意\""));
		assertTrue(a.post("/sysactiviti/assignment/findNestTask", "azb067", "fill", "azb066", definition).contains("\"azb067\":\"approve\""));
		assertTrue(a.post("/sysactiviti/assignment/findOd01", "proc_inst_id", value("select bod002 from od01 where bod001='" + bod001 + "'"), "azb067", "fill",
				"azb066", definition).contains(bod001));
		// finish forces the open task on to the next node with the given handler and answers
		// {"ans":"true"}; the case's open task is then at approve.
		assertEquals("{\"ans\":\"true\"}", a.post("/sysactiviti/assignment/finish", "id_", task, "assignee_user_", approver, "name_", "1"));
		assertEquals("approve", value("select task_def_key_ from act_ru_task where id_='" + openTask(bod001) + "'"));
		// the administrator returns a task to its previous node
		bod001 = start(a, "强制退回");
		complete(a, bod001, "approve", approver, "1");
		String proc = value("select bod002 from od01 where bod001='" + bod001 + "'");
		// activityId and bod002 both get the process instance id here, and the task id is sent
		// under both taskId and taskid.
		assertTrue(a.post("/sysactiviti/assignment/taskRuturn", "taskId", openTask(bod001), "taskid", openTask(bod001), "activityId", proc, "bod002", proc).contains("退回成功"));
		assertEquals("fill", value("select task_def_key_ from act_ru_task where proc_inst_id_='" + proc + "'"));
	}

	@Test
	public void qualificationCertificatesAreKeptPerUser() throws Exception {
		Client a = admin();
		// An empty bae610 inserts; the certificate is then listed for the user who saved it but
		// not in the approver's query.
		assertEquals("true", a.post("/sysactiviti/ae57/save_ae57", "ae57.bae610", "", "ae57.bae611", "安全员证", "ae57.bae613", "住建局"));
		String id = value("select bae610 from ae57 where bae611='安全员证'");
		assertTrue(a.post("/sysactiviti/ae57/query_ae57", "pageIndex", "0", "pageSize", "5").contains(id));
		Client boss = new Client();
		boss.login("wfboss", MD5_888888);
		assertFalse(boss.post("/sysactiviti/ae57/query_ae57", "pageIndex", "0", "pageSize", "5").contains(id));
		assertTrue(a.post("/sysactiviti/ae57/ae57List", "ae57.bae613", "住建局").contains(id));
		assertTrue(a.post("/sysactiviti/ae57/edit_ae57", "bae610", id).contains("安全员证"));
		// another user can neither change nor delete it
		assertEquals("false", boss.post("/sysactiviti/ae57/save_ae57", "ae57.bae610", id, "ae57.bae611", "改过"));
		assertEquals("false", boss.post("/sysactiviti/ae57/delete_ae57", "bae610", id));
		assertEquals("安全员证", value("select bae611 from ae57 where bae610='" + id + "'"));
		assertEquals("true", a.post("/sysactiviti/ae57/delete_ae57", "bae610", id));
	}

	@Test
	public void numericExitsDeployAndTheHelperJumpsRejectsAndDeletes() throws Exception {
		Client a = admin();
		a.post("/sysactiviti/zb02/save_zb02", "zb02.azb001", "", "zb02.aga001", category, "zb02.azb003", "numeric", "zb02.azb004", "数字条件", "zb02.azb023", "测试");
		String numeric = value("select azb001 from zb02 where azb003='numeric'");
		String model = JSON.parseObject(a.post("/sysactiviti/zb02/editModel_oa", "zb02.azb001", numeric)).getString("data");
		// The same drawing is reused, with its process id renamed and the second exit's condition
		// turned into a comparison with the number 2 instead of the text '2'.
		String editorJson = new String(Files.readAllBytes(Paths.get("src/test/resources/two-step.json")), StandardCharsets.UTF_8)
				.replace("\"twostep\"", "\"numeric\"").replace("${condition=='2'}", "${condition==2}");
		a.post("/sysactiviti/modeler/saveModel", "id", model, "name", "数字条件", "description", "测试", "json_xml", editorJson);
		// an exit whose condition compares with a number deploys
		assertTrue(a.post("/sysactiviti/zb02/deployProcess", "azb001", numeric).contains("部署成功"));
		String def = value("select azb016 from zb02 where azb001='" + numeric + "'");
		// Exit 2 of the new definition's fill node is still found to lead to the end, through the
		// node's zb07 row.
		assertEquals("end", value("select s.dsd007 from sd04 s join zb07 z on z.azb065 = s.azb065 where z.azb066='" + def + "' and z.azb067='fill' and s.dsd004='2'"));

		ActivitiHelper helper = new ActivitiHelper();
		// Starting from the fill node, the helper finds two outgoing transitions, one per exit of
		// the gateway.
		assertEquals(2, helper.getNextTransitionImplByActivitImpl(helper.findActivitiImpl(null, "fill", def), def).size());
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("business_assignee", "1");
		// The case is started directly on the engine by definition id, with business_assignee set
		// in its start variables.
		String proc = helper.runtimeService.startProcessInstanceById(def, vars).getId();
		String task = helper.taskService.createTaskQuery().processInstanceId(proc).singleResult().getId();
		vars.put("userid", "1");
		// a jump to a step that does not exist, or one that cannot complete, fails and leaves the flows as they were
		try {
			helper.turnTransition(task, "nosuch", vars);
			fail();
		} catch (Exception expected) {
		}
		// While the instance is suspended, even a jump to the real step approve fails; it is
		// activated again before going on.
		helper.runtimeService.suspendProcessInstanceById(proc);
		try {
			helper.turnTransition(task, "approve", vars);
			fail();
		} catch (Exception expected) {
		}
		helper.runtimeService.activateProcessInstanceById(proc);
		// condition 1 takes the gateway's first exit, so completing fill opens approve.
		vars.put("condition", "1");
		helper.taskService.complete(task, vars);
		String approve = helper.taskService.createTaskQuery().processInstanceId(proc).singleResult().getId();
		// rejecting to the gateway (no task there) leaves the case where it is; to the first step, moves it there
		assertNull(helper.rejectTaskCommon(approve, "gw", "网关"));
		assertEquals("approve", value("select act_id_ from act_ru_execution where id_='" + proc + "'"));
		assertNotNull(helper.rejectTaskCommon(approve, "fill", "填报"));
		assertEquals("fill", value("select group_concat(task_def_key_) from act_ru_task where proc_inst_id_='" + proc + "'"));
		// a definition with a running case is deleted together with the case
		helper.delProcdefById(def);
		assertNull(value("select id_ from act_re_procdef where id_='" + def + "'"));
	}

	@Test
	public void serviceStartsACaseAndTasksFillWorkflowBeans() throws Exception {
		// base() makes sure the webapp is up before ActivitiService and ActivitiHelper are used in
		// this JVM.
		WebappHarness.base();
		// The service starts case SVC1 in the category; its open task is expected to be at approve
		// rather than at fill.
		new ActivitiService().startProcDef("SVC1", category, "1", "1", "", "", "1");
		assertEquals("approve", value("select t.task_def_key_ from act_ru_task t join od01 o on o.bod002 = t.proc_inst_id_ where o.bod001='SVC1'"));
		ActivitiHelper helper = new ActivitiHelper();
		Task task = helper.taskService.createTaskQuery().taskId(openTask("SVC1")).singleResult();
		WorkflowEntitySupport bean = new WorkflowEntitySupport();
		// setBeanTaskInfo fills the bean from the task: its node key, its definition id and that
		// definition's version, which is 1 for this single deployment.
		helper.setBeanTaskInfo(bean, task);
		assertEquals("approve", bean.getTask_def_key());
		assertEquals(definition, bean.getProc_def_id_());
		assertEquals("1", bean.getProc_def_version());
	}
}
