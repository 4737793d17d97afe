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
('sys0305', '/sysmanager/dbmigrate', '数据迁移', 'sys03', 305, '0', '1', '1'),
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
('sys0504', '/sysactiviti/task', '我的任务', 'sys05', 504, '0', '1', '1'),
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
('BSC021', '功能类型', '2', '按钮', '1', 'sys', 7);
INSERT INTO aa01 (aaa200, aae140, aaa001, aaa002, aaa003, cce001, aae100) VALUES ('1', 'sys', 'PAGE_SIZE', '每页行数', '20', '1', '1');
INSERT INTO aa12 (aaa020, aaa021) VALUES ('33', '浙江省'), ('3301', '杭州市'), ('330102', '上城区'), ('3302', '宁波市');
INSERT INTO ae10 (bae101, bae102, bae103, bae104, bae105, bae107, aae036) VALUES ('1', 'YHXX', '用户信息表', '示例',
 'select bsc011, bsc012, aae100 from sc05 where bsc010 = ''$$$$''',
 '<table border="1"><tr><td>帐号</td><td>${bsc011}</td></tr><tr><td>姓名</td><td>${bsc012}</td></tr><tr><td>状态</td><td>${aae100}</td></tr></table>', NOW());
INSERT INTO dictionary (dictionary_id, ddcode, ddname, ddtype, sy_status) VALUES ('1', 'XB', '性别', 'LIST', '1');
INSERT INTO dictionaryitem (dictionaryitem_id, dictionary_id, itemcode, itemname) VALUES ('1', '1', '1', '男'), ('2', '1', '2', '女');
INSERT INTO sc53 (bsc010, bsc001, aab300) VALUES ('1', '1', '总部');
INSERT INTO sc12 (bsc033, bsc027, bsc010, bsc012, bsc034, bsc035) VALUES (1, NOW(), '1', 'admin', '初始化', '系统初始化数据');
