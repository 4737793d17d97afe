-- Seed rows: one organisation, the administrator (login admin, password 888888, stored as its MD5),
-- the account the request log replay logs in with (replay, 888888),
-- a menu entry (sc88) for every screen, and the code rows the screens' drop-downs need.
INSERT INTO sc01 (bsc001, aab003, aab300, bsc002, bsc110, aae100, aae036) VALUES ('1', '01', '总部', '总部', NULL, '1', NOW());
INSERT INTO sc05 (bsc010, bsc011, bsc012, bsc013, bsc001, aae017, aae100, aae036, sys001) VALUES
('1', 'admin', 'admin', '21218cca77804d2ba1922c33e0151105', '1', '1', '1', NOW(), '1'),
('2', 'replay', '请求重放', '21218cca77804d2ba1922c33e0151105', '1', '1', '1', NOW(), '1');
INSERT INTO sc88 (bsc016, bsc017, bsc018, bsc019, bsc020, bsc021, bsc024, bsc055) VALUES
('sys', NULL, '系统菜单', NULL, 0, '1', '1', '1'),
('sys01', NULL, '系统管理', 'sys', 100, '1', '1', '1'),
('sys0101', '/sysmanager/sc01', '机构管理', 'sys01', 101, '0', '1', '1'),
('sys0102', '/sysmanager/sc04', '部门管理', 'sys01', 102, '0', '1', '1'),
('sys0103', '/sysmanager/sc05', '用户管理', 'sys01', 103, '0', '1', '1'),
('sys0104', '/sysmanager/sc06', '角色管理', 'sys01', 104, '0', '1', '1'),
('sys0105', '/sysmanager/sc88', '功能管理', 'sys01', 105, '0', '1', '1'),
('sys0106', '/sysmanager/sc85', '菜单维护', 'sys01', 106, '0', '1', '1'),
('sys0107', '/sysmanager/sc10', '登录日志', 'sys01', 107, '0', '1', '1'),
('sys0108', '/sysmanager/sc11', '在线用户', 'sys01', 108, '0', '1', '1'),
('sys0109', '/sysmanager/sc12', '操作日志', 'sys01', 109, '0', '1', '1'),
('sys0110', '/sysmanager/request', '请求日志', 'sys01', 110, '0', '1', '1'),
('sys02', NULL, '代码参数', 'sys', 200, '1', '1', '1'),
('sys0201', '/sysmanager/aa01', '参数管理', 'sys02', 201, '0', '1', '1'),
('sys0202', '/sysmanager/aa10', '代码管理', 'sys02', 202, '0', '1', '1'),
('sys0203', '/sysmanager/aa12', '层级代码', 'sys02', 203, '0', '1', '1'),
('sys0204', '/sysmanager/ae01', '报表属性', 'sys02', 204, '0', '1', '1'),
('sys0205', '/sysmanager/ae10', '文书模板', 'sys02', 205, '0', '1', '1'),
('sys0206', '/sysmanager/dictionary', '数据字典', 'sys02', 206, '0', '1', '1'),
('sys0207', '/sysmanager/export', '导出Excel', 'sys02', 207, '0', '1', '1'),
('sys03', NULL, '表设计', 'sys', 300, '1', '1', '1'),
('sys0301', '/sysmanager/resourcetable', '表结构设计', 'sys03', 301, '0', '1', '1'),
('sys0302', '/sysmanager/pkrule', '主键规则', 'sys03', 302, '0', '1', '1'),
('sys0303', '/sysmanager/atom', '数据元', 'sys03', 303, '0', '1', '1'),
('sys0304', '/sysmanager/db_config', '数据源', 'sys03', 304, '0', '1', '1'),
('sys0305', '/sysmanager/dbmigrate/migrate.jsp', '数据迁移', 'sys03', 305, '0', '1', '1'),
('sys0306', '/sysmanager/tabletrace', '变更记录', 'sys03', 306, '0', '1', '1'),
('sys04', NULL, '开发工具', 'sys', 400, '1', '1', '1'),
('sys0401', '/sysmanager/autoCreate', '代码生成', 'sys04', 401, '0', '1', '1'),
('sys0402', '/sysmanager/package_info', '包信息', 'sys04', 402, '0', '1', '1'),
('sys0403', '/sysmanager/class_info', '类信息', 'sys04', 403, '0', '1', '1'),
('sys0404', '/sysmanager/method_info', '方法信息', 'sys04', 404, '0', '1', '1'),
('sys0405', '/sysmanager/coderunner', '代码运行', 'sys04', 405, '0', '1', '1'),
('sys0406', '/sysmanager/job', '定时任务', 'sys04', 406, '0', '1', '1'),
('sys0407', '/sysmanager/job_log', '任务日志', 'sys04', 407, '0', '1', '1'),
('sys05', NULL, '工作流', 'sys', 500, '1', '1', '1'),
('sys0501', '/sysactiviti/ga01', '流程分类', 'sys05', 501, '0', '1', '1'),
('sys0502', '/sysactiviti/zb02', '流程管理', 'sys05', 502, '0', '1', '1'),
('sys0503', '/sysactiviti/oa22', '节点办理人', 'sys05', 503, '0', '1', '1'),
('sys0504', '/sysactiviti/task/taskview', '我的任务', 'sys05', 504, '0', '1', '1'),
('sys0505', '/sysactiviti/act_ru_execution', '流程监控', 'sys05', 505, '0', '1', '1'),
('sys0506', '/sysactiviti/assignment', '任务管理', 'sys05', 506, '0', '1', '1'),
('sys0507', '/sysactiviti/ae57', '资质证书', 'sys05', 507, '0', '1', '1'),
('sys06', NULL, '示例', 'sys', 600, '1', '1', '1'),
('sys0601', '/demo/aa10', '增删改查示例', 'sys06', 601, '0', '1', '1'),
('sys0602', '/demo', '图表示例', 'sys06', 602, '0', '1', '1'),
('sys0603', '/demo/fileDemo', '文件上传', 'sys06', 603, '0', '1', '1'),
('sys0604', '/demo/nestedhead', '嵌套表头', 'sys06', 604, '0', '1', '1'),
('sys0605', '/demo/treewithgrid', '树与表格', 'sys06', 605, '0', '1', '1'),
('sys0606', '/demo/twogrid', '两个表格', 'sys06', 606, '0', '1', '1'),
('sys0607', '/sysmanager/demo', '测试台', 'sys06', 607, '0', '1', '1');
INSERT INTO aa10 (aaa100, aaa101, aaa102, aaa103, aaa104, aaa107, baa001) VALUES
('AAE140', '模块', 'sys', '系统管理', '1', 'sys', 1),
('AAE100', '有效标志', '1', '有效', '1', 'sys', 2),
('AAE100', '有效标志', '0', '无效', '1', 'sys', 3),
('SYS001', '系统类别', '1', '业务系统', '1', 'sys', 4),
('BSC021', '功能类型', '0', '菜单', '1', 'sys', 5),
('BSC021', '功能类型', '1', '目录', '1', 'sys', 6),
('BSC021', '功能类型', '2', '按钮', '1', 'sys', 7),
('AAC004', '性别', '1', '男', '1', 'sys', 8),
('AAC004', '性别', '2', '女', '1', 'sys', 9);
INSERT INTO aa01 (aaa200, aae140, aaa001, aaa002, aaa003, cce001, aae100) VALUES ('1', 'sys', 'PAGE_SIZE', '每页行数', '20', '1', '1');
INSERT INTO aa12 (aaa020, aaa021) VALUES ('33', '浙江省'), ('3301', '杭州市'), ('330102', '上城区'), ('3302', '宁波市');
INSERT INTO ae10 (bae101, bae102, bae103, bae104, bae105, bae107, aae036) VALUES ('1', 'YHXX', '用户信息表', '示例',
 'select bsc011, bsc012, aae100 from sc05 where bsc010 = ''$$$$''',
 '<table border="1"><tr><td>帐号</td><td>${bsc011}</td></tr><tr><td>姓名</td><td>${bsc012}</td></tr><tr><td>状态</td><td>${aae100}</td></tr></table>', NOW());
INSERT INTO dictionary (dictionary_id, ddcode, ddname, ddtype, sy_status) VALUES ('1', 'XB', '性别', 'LIST', '1');
INSERT INTO dictionaryitem (dictionaryitem_id, dictionary_id, itemcode, itemname) VALUES ('1', '1', '1', '男'), ('2', '1', '2', '女');
INSERT INTO sc53 (bsc010, bsc001, aab300) VALUES ('1', '1', '总部');
INSERT INTO sc12 (bsc033, bsc027, bsc010, bsc012, bsc034, bsc035) VALUES (1, NOW(), '1', 'admin', '初始化', '系统初始化数据');
-- Demo rows: the CRUD list (xl1/xl2 are aa10 codes), the players of the grid demos and their tree, and their details.
INSERT INTO demo (id, name, xl1, xl2, sl, time, demo_id, demo_pid, demo_player, demo_type, demo_age, demo_team, demo_number) VALUES
('1', '示例一', 'AAE100', '1', '3', '2016-06-15 10:00:00', 1, '0', '球队', '1', NULL, NULL, NULL),
('2', '示例二', 'AAE100', '0', '5', '2016-06-16 10:00:00', 2, '1', '张三', '0', '25', '红队', '7'),
('3', '示例三', 'SYS001', '1', '2', '2016-06-17 10:00:00', 3, '1', '李四', '0', '28', '蓝队', '9');
INSERT INTO demo_sub (demo_sub_id, demo_id, col1, col2, col3) VALUES
('1', '2', '进球', '3', '2016'), ('2', '2', '助攻', '5', '2016'), ('3', '3', '进球', '1', '2016');
-- The example scheduled job, enabled: every minute it stamps job row 'test' and writes a job_log row.
INSERT INTO job (job_id, job001, job002, job003, job005, job006) VALUES
('1', 'test', '示例任务', '0 * * * * ?', '1', 'com.calnorio.apps.sysmanager.service.KeepMove');
-- The table design registers its own tables (made with resourcetable/importTable under dbType=mysql):
-- a module, the design tables with their columns and primary keys, and a key rule for each.
INSERT INTO resourcetable (iscreate, tablename, tabletype, resourcetable_id) VALUES ('1', '系统设计表', '0', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_ATOM_ID', 'ATOM', 'ATOM', '', '1', '7', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_ATOMCOLUMN_ID', 'ATOMCOLUMN', 'ATOMCOLUMN', '', '1', '8', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_PKMANAGER_ID', 'PKMANAGER', 'PKMANAGER', '', '1', '6', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_PKRULE_ID', 'PKRULE', 'PKRULE', '', '1', '5', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_RESOURCETABLE_ID', 'RESOURCETABLE', 'RESOURCETABLE', '', '1', '6155bb5d-777e-4855-b460-dbf7834afbee', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_TABLECOLUMN_ID', 'TABLECOLUMN', 'TABLECOLUMN', '', '1', '1', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_TABLEINDEX_ID', 'TABLEINDEX', 'TABLEINDEX', '', '1', '2', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_TABLEKEY_ID', 'TABLEKEY', 'TABLEKEY', '', '1', '3', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO resourcetable (iscreate, pkcode, tablecode, tablename, tablenote, tabletype, resourcetable_id, sy_parent) VALUES ('1', 'PK_TABLETRACE_ID', 'TABLETRACE', 'TABLETRACE', '', '1', '4', '267cc64b-4ce0-4f2e-b0e0-5c0973c6eeaa');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CHILDCONFIG', '1', '1', 'CHILDCONFIG', '', '1', 'TEXT', '1', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CLASSIFY', '1', '1', '100', 'CLASSIFY', '', '1', 'VARCHAR', '2', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNCODE', '1', '1', '100', 'COLUMNCODE', '', '1', 'VARCHAR', '3', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNNAME', '1', '1', '100', 'COLUMNNAME', '', '1', 'VARCHAR', '10', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNNOTE', '1', '1', 'COLUMNNOTE', '', '1', 'TEXT', '11', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNTYPE', '1', '1', '100', 'COLUMNTYPE', '', '1', 'VARCHAR', '19', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('DEFAULTVALUE', '1', '1', '100', 'DEFAULTVALUE', '', '1', 'VARCHAR', '4', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('DICCONFIG', '1', '1', 'DICCONFIG', '', '1', 'TEXT', '5', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('DICQUERYFIELD', '1', '1', '100', 'DICQUERYFIELD', '', '1', 'VARCHAR', '6', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISCREATE', '1', '1', '100', 'ISCREATE', '', '1', 'VARCHAR', '7', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISNULL', '1', '1', '100', 'ISNULL', '', '1', 'VARCHAR', '8', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISUNIQUE', '1', '1', '100', 'ISUNIQUE', '', '1', 'VARCHAR', '20', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('LENGTH', '1', '1', '100', 'LENGTH', '', '1', 'VARCHAR', '9', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('OLDCODE', '1', '1', '100', 'OLDCODE', '', '1', 'VARCHAR', '12', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('OLDUNIQUE', '1', '1', '100', 'OLDUNIQUE', '', '1', 'VARCHAR', '13', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('QUERYCONFIG', '1', '1', 'QUERYCONFIG', '', '1', 'TEXT', '14', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('REMARK', '1', '1', 'REMARK', '', '1', 'TEXT', '15', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLECODE', '1', '1', '100', 'RESOURCETABLECODE', '', '1', 'VARCHAR', '17', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '1', '100', 'RESOURCETABLE_ID', '', '1', 'VARCHAR', '16', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '1', 'VARCHAR', '24', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '1', 'VARCHAR', '25', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '1', 'DATETIME', '26', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '1', 'VARCHAR', '27', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '1', 'VARCHAR', '28', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '1', 'VARCHAR', '29', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '1', 'VARCHAR', '30', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '1', 'VARCHAR', '31', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '1', 'DATETIME', '32', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '1', 'VARCHAR', '33', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '1', 'VARCHAR', '34', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '1', 'DECIMAL', '35', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '1', 'VARCHAR', '36', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '1', 'VARCHAR', '37', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECOLUMN_ID', '1', '0', '64', 'TABLECOLUMN_ID', '', '1', 'VARCHAR', '23', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TREETYPE', '1', '1', '100', 'TREETYPE', '', '1', 'VARCHAR', '18', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('UNIQUECODE', '1', '1', '100', 'UNIQUECODE', '', '1', 'VARCHAR', '21', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('VIEWCONFIG', '1', '1', 'VIEWCONFIG', '', '1', 'TEXT', '22', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CLASSIFY', '1', '1', '100', 'CLASSIFY', '', '2', 'VARCHAR', '38', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('FIELDCODE', '1', '1', '100', 'FIELDCODE', '', '2', 'VARCHAR', '39', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('FIELDNAME', '1', '1', '100', 'FIELDNAME', '', '2', 'VARCHAR', '40', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('INDEXNAME', '1', '1', '100', 'INDEXNAME', '', '2', 'VARCHAR', '42', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISCREATE', '1', '1', '100', 'ISCREATE', '', '2', 'VARCHAR', '41', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISUNIQUE', '1', '1', '100', 'ISUNIQUE', '', '2', 'VARCHAR', '46', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('REMARK', '1', '1', 'REMARK', '', '2', 'TEXT', '43', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '1', '100', 'RESOURCETABLE_ID', '', '2', 'VARCHAR', '44', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '2', 'VARCHAR', '48', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '2', 'VARCHAR', '49', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '2', 'DATETIME', '50', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '2', 'VARCHAR', '51', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '2', 'VARCHAR', '52', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '2', 'DECIMAL', '53', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '2', 'VARCHAR', '54', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '2', 'VARCHAR', '55', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECODE', '1', '1', '100', 'TABLECODE', '', '2', 'VARCHAR', '45', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLEINDEX_ID', '1', '0', '64', 'TABLEINDEX_ID', '', '2', 'VARCHAR', '47', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CHECKED', '1', '1', '100', 'CHECKED', '', '3', 'VARCHAR', '56', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CLASSIFY', '1', '1', '100', 'CLASSIFY', '', '3', 'VARCHAR', '57', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNCODE', '1', '1', '100', 'COLUMNCODE', '', '3', 'VARCHAR', '59', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISCREATE', '1', '1', '100', 'ISCREATE', '', '3', 'VARCHAR', '60', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISRESTRAINT', '1', '1', '100', 'ISRESTRAINT', '', '3', 'VARCHAR', '61', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('KEYCODE', '1', '1', '100', 'KEYCODE', '', '3', 'VARCHAR', '58', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('KEYTYPE', '1', '1', '100', 'KEYTYPE', '', '3', 'VARCHAR', '67', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('LINECOLUMNCODE', '1', '1', '100', 'LINECOLUMNCODE', '', '3', 'VARCHAR', '62', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('LINETYLE', '1', '1', '100', 'LINETYLE', '', '3', 'VARCHAR', '63', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('LINKTABLE', '1', '1', '100', 'LINKTABLE', '', '3', 'VARCHAR', '64', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '1', '100', 'RESOURCETABLE_ID', '', '3', 'VARCHAR', '65', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '3', 'VARCHAR', '69', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '3', 'VARCHAR', '70', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '3', 'DATETIME', '71', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '3', 'VARCHAR', '72', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '3', 'VARCHAR', '73', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '3', 'VARCHAR', '74', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '3', 'VARCHAR', '75', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '3', 'VARCHAR', '76', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '3', 'DATETIME', '77', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '3', 'VARCHAR', '78', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '3', 'VARCHAR', '79', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '3', 'DECIMAL', '80', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '3', 'VARCHAR', '81', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '3', 'VARCHAR', '82', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECODE', '1', '1', '100', 'TABLECODE', '', '3', 'VARCHAR', '66', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLEKEY_ID', '1', '0', '64', 'TABLEKEY_ID', '', '3', 'VARCHAR', '68', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CZRCODE', '1', '1', '100', 'CZRCODE', '', '4', 'VARCHAR', '83', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CZRNAME', '1', '1', '100', 'CZRNAME', '', '4', 'VARCHAR', '84', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CZSJ', '1', '1', 'CZSJ', '', '4', 'DATETIME', '85', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('OPER', '1', '1', '100', 'OPER', '', '4', 'VARCHAR', '86', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '1', '100', 'RESOURCETABLE_ID', '', '4', 'VARCHAR', '87', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SFYY', '1', '1', '100', 'SFYY', '', '4', 'VARCHAR', '88', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '4', 'VARCHAR', '93', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '4', 'VARCHAR', '94', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '4', 'DATETIME', '95', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '4', 'VARCHAR', '96', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '4', 'VARCHAR', '97', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '4', 'VARCHAR', '98', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FORMUPLOADFILES', '1', '1', '100', 'SY_FORMUPLOADFILES', '', '4', 'VARCHAR', '99', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '4', 'VARCHAR', '100', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '4', 'VARCHAR', '101', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '4', 'DATETIME', '102', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '4', 'VARCHAR', '103', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '4', 'VARCHAR', '104', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '4', 'DECIMAL', '105', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PYJZ', '1', '1', '100', 'SY_PYJZ', '', '4', 'VARCHAR', '106', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PYQC', '1', '1', '100', 'SY_PYQC', '', '4', 'VARCHAR', '107', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '4', 'VARCHAR', '108', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '4', 'VARCHAR', '109', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECODE', '1', '1', '100', 'TABLECODE', '', '4', 'VARCHAR', '89', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLENAME', '1', '1', '100', 'TABLENAME', '', '4', 'VARCHAR', '90', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLETRACE_ID', '1', '0', '64', 'TABLETRACE_ID', '', '4', 'VARCHAR', '92', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('XGNR', '1', '1', 'XGNR', '', '4', 'TEXT', '91', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('CACHESIZE', '1', '1', '20', 'CACHESIZE', '', '5', 'DECIMAL', '119', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKCURVALUE', '1', '1', '100', 'PKCURVALUE', '', '5', 'VARCHAR', '112', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKGENERATETYPE', '1', '1', '100', 'PKGENERATETYPE', '', '5', 'VARCHAR', '111', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKGENERATOR', '1', '1', '100', 'PKGENERATOR', '', '5', 'VARCHAR', '118', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKMAXVALUE', '1', '1', '100', 'PKMAXVALUE', '', '5', 'VARCHAR', '114', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKPREFIX', '1', '1', '100', 'PKPREFIX', '', '5', 'VARCHAR', '116', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKRULENAME', '1', '1', '100', 'PKRULENAME', '', '5', 'VARCHAR', '115', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKRULE_ID', '1', '0', '64', 'PKRULE_ID', '', '5', 'VARCHAR', '110', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKSTEPVALUE', '1', '1', '100', 'PKSTEPVALUE', '', '5', 'VARCHAR', '113', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKSUFFIX', '1', '1', '100', 'PKSUFFIX', '', '5', 'VARCHAR', '117', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '5', 'VARCHAR', '120', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '5', 'VARCHAR', '121', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '5', 'VARCHAR', '122', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '5', 'DATETIME', '123', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '5', 'VARCHAR', '124', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '5', 'VARCHAR', '125', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '5', 'DECIMAL', '126', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '5', 'VARCHAR', '127', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '5', 'VARCHAR', '128', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKCODE', '1', '1', '100', 'PKCODE', '', '6', 'VARCHAR', '133', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKCOLUMNCODE', '1', '1', '100', 'PKCOLUMNCODE', '', '6', 'VARCHAR', '134', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKMANAGER_ID', '1', '0', '64', 'PKMANAGER_ID', '', '6', 'VARCHAR', '129', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKRULE_ID', '1', '1', '100', 'PKRULE_ID', '', '6', 'VARCHAR', '135', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '1', '100', 'RESOURCETABLE_ID', '', '6', 'VARCHAR', '131', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '6', 'VARCHAR', '136', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '6', 'VARCHAR', '137', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '6', 'VARCHAR', '138', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '6', 'DATETIME', '139', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '6', 'VARCHAR', '140', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '6', 'VARCHAR', '141', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '6', 'DECIMAL', '142', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '6', 'VARCHAR', '143', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '6', 'VARCHAR', '144', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECODE', '1', '1', '100', 'TABLECODE', '', '6', 'VARCHAR', '132', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLEKEY_ID', '1', '1', '100', 'TABLEKEY_ID', '', '6', 'VARCHAR', '130', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ICONCLS', '1', '1', '100', 'ICONCLS', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '962df07a-5b1e-42ff-a7c2-cfdd5a61713a', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('IMPLWF', '1', '1', '100', 'IMPLWF', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '6c1a621f-832b-4bc0-b37c-83b542d2839e', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISCREATE', '1', '1', '100', 'ISCREATE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '2d61fa72-6373-4c59-b8e6-dcc907acdf52', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('MOREROOT', '1', '1', '100', 'MOREROOT', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'bc88bea5-9216-4a9f-ad34-e654e91c18de', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('NODEINFO', '1', '1', '100', 'NODEINFO', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '712cab69-e0e4-46e9-9d5c-00ec40b40f5d', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('NODEINFOTYPE', '1', '1', '100', 'NODEINFOTYPE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'fb48d072-f658-4f73-b069-1baa1321b869', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('OLDTABLECODE', '1', '1', '100', 'OLDTABLECODE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '3a20afd3-edfa-49bc-8ee5-59f058d11646', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('PKCODE', '1', '1', '100', 'PKCODE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'ef6def09-0238-4f46-929b-7286e622027f', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('RESOURCETABLE_ID', '1', '0', '64', 'RESOURCETABLE_ID', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'f9501dc2-7b32-4fb2-b399-d2ef5ccf28da', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '1a4ce51b-aaf6-4323-bbb8-4b7d87404b02', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '7901d39c-74c9-4904-a8c6-457751f0d217', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'DATETIME', '25381969-ce16-46e5-a4c5-1c77f57e08d9', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '9c04572a-6067-465a-ae4b-bcd1a15d6a39', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'a04907c0-72ef-425d-8096-f588dafade50', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_DISABLED', '1', '1', '100', 'SY_DISABLED', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '46aa3d47-5381-495a-a413-ddd09912244f', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_FLAG', '1', '1', '100', 'SY_FLAG', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '2ae60195-969f-4202-bd42-d9b643ae43f1', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_LAYER', '1', '1', '20', 'SY_LAYER', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'DECIMAL', '5cd8c3de-0980-4fb5-92d5-aa03d9ef66e7', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORG', '1', '1', '100', 'SY_MODIFYORG', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '5b801b26-1972-4857-8dc8-3aa08196dd52', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYORGNAME', '1', '1', '100', 'SY_MODIFYORGNAME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '9b836510-5c5e-4bf3-9163-8b96b2b14999', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYTIME', '1', '1', 'SY_MODIFYTIME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'DATETIME', 'cdd0653e-61a1-4446-9ef2-2df71cbb8ca6', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSER', '1', '1', '100', 'SY_MODIFYUSER', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '0bd72d4d-b728-41eb-80a9-4548a2213e2a', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_MODIFYUSERNAME', '1', '1', '100', 'SY_MODIFYUSERNAME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '20e0fe0d-84d4-4394-97bc-dab5bc53e924', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_NODETYPE', '1', '1', '100', 'SY_NODETYPE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'e6f2ed36-bfb1-4507-ad3f-a45b27592800', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'DECIMAL', '24f8aa00-fea1-43a5-95f1-bf3aa3bf0a72', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PARENT', '1', '1', '100', 'SY_PARENT', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '26531be6-93a4-4b2f-b240-ef5bf73fc7f2', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PARENTPATH', '1', '1', '100', 'SY_PARENTPATH', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'a651049c-bb88-4da5-99a9-e046b69d5f80', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PATH', '1', '1', '100', 'SY_PATH', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '2a1c59c9-cf16-47e7-9973-a7db41e69ca8', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '11271ae0-a5eb-4245-8ac2-ef2a975986cd', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'b7ebabc3-da57-4948-9a74-a8a12ec8c8c3', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_TREEORDERINDEX', '1', '1', '100', 'SY_TREEORDERINDEX', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'b46d94e3-c836-47cc-8951-4a00359e8375', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLECODE', '1', '1', '100', 'TABLECODE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '05fc3eb6-13e4-4d3d-9541-2b19d2dda0bb', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLENAME', '1', '1', '100', 'TABLENAME', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'ed494a86-3531-42db-9fe2-2efddc13f7fa', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLENOTE', '1', '1', 'TABLENOTE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'TEXT', 'da11956f-2159-4080-8776-b826d71a39b9', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('TABLETYPE', '1', '1', '100', 'TABLETYPE', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', '27a8b797-10cc-4017-99b6-0855cbb3cff9', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('USEFUNC', '1', '1', '100', 'USEFUNC', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'VARCHAR', 'b6fa5f0c-d969-45c8-a895-24a6db753c32', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('VIEWSQL', '1', '1', 'VIEWSQL', '', '6155bb5d-777e-4855-b460-dbf7834afbee', 'TEXT', '3cb02993-3ec9-487d-a51a-c29bc5d6716e', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOMCODE', '1', '1', '100', 'ATOMCODE', '', '7', 'VARCHAR', '145', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOMCONTEXT', '1', '1', '100', 'ATOMCONTEXT', '', '7', 'VARCHAR', '146', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOMNAME', '1', '1', '100', 'ATOMNAME', '', '7', 'VARCHAR', '150', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOM_ID', '1', '0', '64', 'ATOM_ID', '', '7', 'VARCHAR', '152', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('NODEINFO', '1', '1', '100', 'NODEINFO', '', '7', 'VARCHAR', '147', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('NODEINFOTYPE', '1', '1', '100', 'NODEINFOTYPE', '', '7', 'VARCHAR', '148', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SYCJ', '1', '1', '100', 'SYCJ', '', '7', 'VARCHAR', '149', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SYS_PARENTPATH', '1', '1', '100', 'SYS_PARENTPATH', '', '7', 'VARCHAR', '166', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '7', 'VARCHAR', '153', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '7', 'VARCHAR', '154', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '7', 'DATETIME', '155', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '7', 'VARCHAR', '156', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '7', 'VARCHAR', '157', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_DISABLED', '1', '1', '100', 'SY_DISABLED', '', '7', 'VARCHAR', '158', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_LAYER', '1', '1', '20', 'SY_LAYER', '', '7', 'DECIMAL', '159', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_NODETYPE', '1', '1', '100', 'SY_NODETYPE', '', '7', 'VARCHAR', '160', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '7', 'DECIMAL', '161', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PARENT', '1', '1', '100', 'SY_PARENT', '', '7', 'VARCHAR', '162', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_PATH', '1', '1', '100', 'SY_PATH', '', '7', 'VARCHAR', '163', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '7', 'VARCHAR', '164', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '7', 'VARCHAR', '167', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_TREEORDERINDEX', '1', '1', '100', 'SY_TREEORDERINDEX', '', '7', 'VARCHAR', '165', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('XYX', '1', '1', '100', 'XYX', '', '7', 'VARCHAR', '151', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOMCOLUMN_ID', '1', '0', '64', 'ATOMCOLUMN_ID', '', '8', 'VARCHAR', '175', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ATOM_ID', '1', '1', '100', 'ATOM_ID', '', '8', 'VARCHAR', '168', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNCODE', '1', '1', '100', 'COLUMNCODE', '', '8', 'VARCHAR', '169', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNCONTEXT', '1', '1', '100', 'COLUMNCONTEXT', '', '8', 'VARCHAR', '170', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNNAME', '1', '1', '100', 'COLUMNNAME', '', '8', 'VARCHAR', '173', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('COLUMNTYPE', '1', '1', '100', 'COLUMNTYPE', '', '8', 'VARCHAR', '174', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('ISNULL', '1', '1', '100', 'ISNULL', '', '8', 'VARCHAR', '171', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('LENGTH', '1', '1', '100', 'LENGTH', '', '8', 'VARCHAR', '172', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORG', '1', '1', '100', 'SY_CREATEORG', '', '8', 'VARCHAR', '176', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEORGNAME', '1', '1', '100', 'SY_CREATEORGNAME', '', '8', 'VARCHAR', '177', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATETIME', '1', '1', 'SY_CREATETIME', '', '8', 'DATETIME', '178', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSER', '1', '1', '100', 'SY_CREATEUSER', '', '8', 'VARCHAR', '179', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_CREATEUSERNAME', '1', '1', '100', 'SY_CREATEUSERNAME', '', '8', 'VARCHAR', '180', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_ORDERINDEX', '1', '1', '20', 'SY_ORDERINDEX', '', '8', 'DECIMAL', '181', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_STATUS', '1', '1', '100', 'SY_STATUS', '', '8', 'VARCHAR', '182', '1');
INSERT INTO tablecolumn (columncode, iscreate, isnull, length, columnname, remark, resourcetable_id, columntype, tablecolumn_id, sy_status) VALUES ('SY_SYS', '1', '1', '100', 'SY_SYS', '', '8', 'VARCHAR', '183', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_TABLECOLUMN_ID', 'TABLECOLUMN_ID', '1', '1', '0', '49c3ae88-5137-40ed-a9bb-752656e568cf', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_TABLEINDEX_ID', 'TABLEINDEX_ID', '1', '2', '0', '7eeb0a6c-3218-4caf-89fb-dc135bbcc0bf', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_TABLEKEY_ID', 'TABLEKEY_ID', '1', '3', '0', '1', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_TABLETRACE_ID', 'TABLETRACE_ID', '1', '4', '0', '2', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_PKRULE_ID', 'PKRULE_ID', '1', '5', '0', '3', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_PKMANAGER_ID', 'PKMANAGER_ID', '1', '6', '0', '4', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_RESOURCETABLE_ID', 'RESOURCETABLE_ID', '1', '6155bb5d-777e-4855-b460-dbf7834afbee', '0', '3a2c1277-fb62-4cd6-af77-1d16ac890203', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_ATOM_ID', 'ATOM_ID', '1', '7', '0', '5', '1');
INSERT INTO tablekey (keycode, columncode, iscreate, resourcetable_id, keytype, tablekey_id, sy_status) VALUES ('PK_ATOMCOLUMN_ID', 'ATOMCOLUMN_ID', '1', '8', '0', '6', '1');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('2', '0', '1', '1', '999999999999999999999999999', 'ATOM');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('3', '0', '1', '1', '999999999999999999999999999', 'ATOMCOLUMN');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('1', '0', '101', '1', '999999999999999999999999999', 'PKMANAGER');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('d4824fa6', '0', '101', '1', '999999999999999999999999999', 'PKRULE');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('25631697-b9f4-4df8-ad24-e0b1c58a6830', '0', '101', '1', '999999999999999999999999999', 'RESOURCETABLE');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('7a494d16-b0a4-4897-98b2-0b7cac716ecc', '0', '201', '1', '999999999999999999999999999', 'TABLECOLUMN');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('a511a938-e948-4442-bd2b-3ca6890cf126', '0', '1', '1', '999999999999999999999999999', 'TABLEINDEX');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('5adf6d69-a5a3-4d37-89fb-e27b3f7c8937', '0', '101', '1', '999999999999999999999999999', 'TABLEKEY');
INSERT INTO pkrule (pkrule_id, pkgeneratetype, pkcurvalue, pkstepvalue, pkmaxvalue, pkrulename) VALUES ('af324551-c953-42fe-8f44-e1e5ebd2a51b', '0', '1', '1', '999999999999999999999999999', 'TABLETRACE');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('1', '5', '7', 'ATOM', 'PK_ATOM_ID', 'ATOM_ID', '2');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('2', '6', '8', 'ATOMCOLUMN', 'PK_ATOMCOLUMN_ID', 'ATOMCOLUMN_ID', '3');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('9796f655', '4', '6', 'PKMANAGER', 'PK_PKMANAGER_ID', 'PKMANAGER_ID', '1');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('bdba8f4e-2fd0-47bf-8fb1-dd24b7c18478', '3', '5', 'PKRULE', 'PK_PKRULE_ID', 'PKRULE_ID', 'd4824fa6');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('476edc79-e3cc-4194-9b3b-415ce101964f', '3a2c1277-fb62-4cd6-af77-1d16ac890203', '6155bb5d-777e-4855-b460-dbf7834afbee', 'RESOURCETABLE', 'PK_RESOURCETABLE_ID', 'RESOURCETABLE_ID', '25631697-b9f4-4df8-ad24-e0b1c58a6830');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('8401bb5b-3903-4251-b9e3-1075ead4071e', '49c3ae88-5137-40ed-a9bb-752656e568cf', '1', 'TABLECOLUMN', 'PK_TABLECOLUMN_ID', 'TABLECOLUMN_ID', '7a494d16-b0a4-4897-98b2-0b7cac716ecc');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('b4bd26f1-7f5b-469d-af5f-11a83513c54d', '7eeb0a6c-3218-4caf-89fb-dc135bbcc0bf', '2', 'TABLEINDEX', 'PK_TABLEINDEX_ID', 'TABLEINDEX_ID', 'a511a938-e948-4442-bd2b-3ca6890cf126');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('86454c59-99e6-4ac5-9c96-8c8fd1557fe1', '1', '3', 'TABLEKEY', 'PK_TABLEKEY_ID', 'TABLEKEY_ID', '5adf6d69-a5a3-4d37-89fb-e27b3f7c8937');
INSERT INTO pkmanager (pkmanager_id, tablekey_id, resourcetable_id, tablecode, pkcode, pkcolumncode, pkrule_id) VALUES ('8e6576fe-8d5d-405f-81f5-4df59501ea5e', '2', '4', 'TABLETRACE', 'PK_TABLETRACE_ID', 'TABLETRACE_ID', 'af324551-c953-42fe-8f44-e1e5ebd2a51b');
