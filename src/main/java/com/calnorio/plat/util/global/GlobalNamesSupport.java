/*
 * Holds the platform's shared settings as public static fields with built-in defaults: file names,
 * connection and naming settings, page paths, feature switches, and maps and lists that serve as
 * process-wide caches and login records. None of the fields is final, so any code can overwrite a
 * value at run time, and every later reader sees the new value. Fields without an initializer, and
 * those set to null, stay null until other code assigns them. The one method reads a key from
 * INIT_CONFIG as reached through GlobalNames.
 */
package com.calnorio.plat.util.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * <p>平台静态常量类支持共享属性</p>
 */
public class GlobalNamesSupport {

    public static String SERVICE_FRAME = "0";
    public static String SERVER_TYPE = "1";
    // web版本号
    public static String SERVICE_VERSION = "1";
    public static String SERVICE_ENCODING = "UTF-8";
    public static String DEFAULT_ENCODING = "UTF-8";
    // ActionMapping方式
    public static String SERVICE_ACTION_MAPING = "1";
    public static String SERVICE_ZONE = "";
    // ZoneMapping方式
    public static HashMap ZONE_MAP = null;
    public static boolean MONITOR_ENABLE = false;
    public static boolean SYNCTRIGGER_ENABLE = false;

    // 动态参数配置
    public static HashMap<?, ?> Para_CONFIG = new HashMap<>();
    public static String FILE_INIT_URL = "/init.properties";
    public static HashMap<?, ?> INIT_CONFIG = new HashMap<>();
    public static String FILE_SQL_URL = "/TZ_SQL.properties";
    public static String PATH_CONFIG_URL = "";
    public static String FILE_CONFIG_URL = "TZSW_PLATConfig.xml";
    public static String PATH_CONFIG_INDEX = "";

    // 参数配置的xml文件
    public static String FILE_FACADE_URL = "TZSW_FacadeConfig.xml";
    public static String FILE_MAPPINGS_URL = "TZSW_mappings.xml";
    public static String FILE_NAMEMAP_URL = "TZSW_namemappings.xml";

    /**
     * Looks the key up in GlobalNames.INIT_CONFIG and casts the value to String. A missing key
     * gives null, and a stored value of any other type throws ClassCastException.
     */
    public static String get_INITCONFIG(String key) {
        return (String) GlobalNames.INIT_CONFIG.get(key);
    }

    // 数据库连接类型
    public static String DATABASE_CONNECT_TYPE = "2";
    // 配置文件——数据库连接
    public static String DATABASE_DRIVERNAME = "oracle.jdbc.driver.OracleDriver";
    /**
     * The URL uses the Oracle thin-driver form host:port:SID, matching the driver class above, and
     * is paired with the user and password fields that follow.
     */
    public static String DATABASE_URL = "jdbc:oracle:thin:@203.0.113.10:1521:jjy";
    public static String DATABASE_USER = "zj_user";
    public static String DATABASE_PASSWORD = "<db-password>";
    // 数据源名称
    public static String DATA_SOURCE = "jdbc/SIMISdatasource";
    public static String DATA_SOURCE_TX = "jdbc/SIMIStxdatasource";
    public static String DATA_SOURCE_LOG = "jdbc/SIMISlogservice";
    public static String USER_TRANSACTION = "javax.transaction.UserTransaction";
    // 应用服务器标记
    public static String NAME_INITIAL_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    /**
     * Provider URL in the t3 scheme that goes with the WebLogic initial context factory above. The
     * JMS fields after it name the connection factory, queue and login.
     */
    public static String NAME_URL_PROVIDER = "t3://127.0.0.1:7001";
    public static String JMS_CONTECTION_FACTROY = "weblogic.jms.ConnectionFactory";
    public static String JMS_QUEUE_NAME = "LogMessageQueue";
    public static String JMS_USER_NAME = "weblogic";
    public static String JMS_PASSWORD = "<jms-password>";

    // 调试消息处理级别
    public static int DEBUG_LOG = 99999;

    public static boolean DEBUG_OUTPUT_FLAG = true; // 调试消息
    public static boolean DEBUG_PERFERMANCE_FLAG = true; // 是否进行性能统计
    public static boolean INFO_OUTPUT_FLAG = true; // 调试消息
    public static boolean PARAM_FLAG = true; // 是否加载参数
    // 日志表名称和序列名称
    public static String LOG_INFO_TABLE_NAME = "loginfo";
    public static String LOG_WARN_TABLE_NAME = "logwarn";
    public static String LOG_ERROR_TABLE_NAME = "logerror";
    public static String LOG_MESSAGE_SEQNAME = "SEQ_LOGMESSAGE";
    public static String LOG_TRANS_SEQNAME = "SEQ_LOGTRANSACTION";
    public static String XML_STRING = "xmlString";
    // 业务操作类保存
    public static List<String[]> FACADE_LIST = new ArrayList<>();
    /**
     * Null until assigned, so it must be set before any lookup.
     */
    public static HashMap<Object, Object> FACADE_CACHE = null;
    // ActionMapping映射数据访问类
    public static String MAPPING_DAO = "com.calnorio.plat.actionmapping.dao.ActionmappingDAOImpl";
    // 角色配置
    public static Vector ROLE_PUBLIC_ALL = new Vector();
    // 事务类型
    public static String TRANS_TYPE_VARCHAR = "00"; // varchar
    public static String TRANS_TYPE_BLOB = "01"; // blob

    public static String ACTION_MAPPINGS = "ACTION_MAPPINGS";
    public static String TRANSACTION_DEF_CACHE = "TRANS_DEF_CACHE";
    public static String TRANSFORMER = "com.calnorio.plat.transformer.XmlTransformerImpl";

    public static boolean ENCRYPT_FLAG = true;

    public static String FUNCTION_CACHE = "FUNCTION_CACHE";
    public static String CURRENT_CERT_FILE_PATH = "certs"; // 证书存放路径

    public static String SERVER_KEY = "ServerKey.key";

    // 服务端证书
    public static String SERVER_CERT = "ServerCert.der";

    // 不使用证书的功能
    public static String NORMAL_FUNCTION = "00";
    /**
     * Read together with NORMAL_FUNCTION above, these codes put a 1 first when a client
     * certificate is used and a 1 second when a server certificate is used, so BOTH is "11".
     */
    public static String CLIENT_CERT_FUNCTION = "10";
    public static String SERVER_CERT_FUNCTION = "01";
    public static String BOTH_CERT_FUNCTION = "11";


    /**
     * LOGON_PAGE below has the same value as LOGON_ACTION, so the logon page is reached through
     * the action path.
     */
    public static String WEB_APP = "/plat";
    public static String WEB_PATH = "";
    public static String LOGON_ACTION = "/logonAction.do";
    public static String LOGON_PAGE = "/logonAction.do";
    public static String LOGOFF_PAGE = "/Main.htm";
    public static String LOGOFF_ACTION = "/logoffAction.do";
    // Tree菜单加载页面
    public static String MENU_ACTION = "/menuAction.do";
    public static String MENU_PAGE = "/Left.jsp";

    public static String TOP_PAGE = "/Top.jsp";
    public static String INDEX_PAGE = "/Index.jsp"; // 首页信息
    public static String MAIN_PAGE = "/Main.jsp";

    public static String MAIN_PAGEWB = "/WbMain.jsp";

    public static int PAGE_SIZE = 10;

    // 控制批量执行（增，删，改）提交次数
    public static int UPDATE_SIZE = 500;

    // 缓存用户Org
    public static String USER_ORG = null;
    // 数据库SQL
    public static HashMap<Object, Object> SQL_MAP = new HashMap<>();
    /**
     * Oracle SQL that reads the database server's current date as yyyy-mm-dd text from the dual
     * table, in a column named now.
     */
    public static String SQL_SYSDATE = "select to_char(sysdate,'yyyy-mm-dd') now from dual";
    public static String QUERY_INFO = "queryinfo";

    public static String ORDER_BY = "order by";
    public static String PAGE_QUERY_ACTION = "pageQueryAction";
    public static String QUERY_DATA = "querydata";
    public static String SIMPLE_QUERY_DATA = "SIMPLE_QUERY_DATA";
    public static String HQL_MAP = "hqlmap";

    public static String FUNCTION_LIST = "function_list";
    public static String EXTERNAL = "external_list";
    public static String NAVIGATION = "navigation";
    public static String MENU_BUTTON = "2";

    public static boolean SKIN_ENABLE = false;
    public static boolean NEWQUERY_ENABLE = false;
    public static boolean INFORM_ENABLE = false;
    public static boolean ClICK_ENABLE = false;
    public static boolean RMI_LOAD = true;
    public static boolean PLATFORM_ENABLE = false;
    public static boolean PLATFORM_EJECT = false;
    public static boolean NEWUI_ENABLE = false;
    public static boolean DETAIL_ENABLE = false;
    public static boolean IS_STVERSION = false;
    public static boolean IS_Load_DB = false; //是否加载本地数据库

    public static long RMI_LOAD_TIME = 0;
    /**
     * These start as null because they have no initializer, as do the client and server path and
     * login fields below.
     */
    public static String SUPERIOR_IP;
    public static String ADM_AREA;

    public static boolean CARD_READER = false;
    public static boolean SENDMESSAGE_ENABLE = false;

    // Client——路径配置
    public static String CLIENT_DATA_PATH;
    public static String CLIENT_CONFIG_PATH;
    public static String CLIENT_LOG_PATH;
    public static String CLIENT_BAD_PATH;
    public static String CLIENT_CTL_PATH;
    // Server——路径配置
    public static String SERVER_DATA_PATH;
    public static String SERVER_CONFIG_PATH;
    public static String SERVER_LOG_PATH;
    public static String SERVER_BAD_PATH;
    public static String SERVER_CTL_PATH;

    public static String CLIENT_USER_NAME;
    public static String CLIENT_PASSWORD;
    public static String CLIENT_SID;
    public static String SERVER_USER_NAME;
    public static String SERVER_PASSWORD;
    public static String SERVER_SID;

    // 本机IP
    public static String LOCAL_IP;
    // 本机所属区域
    public static String LOCAL_AREA;

    // 数据所在区域
    public static String REGION;
    public static boolean SHOW_SSJD_SUPER = false;
    public static boolean SSJD_ONLY_LEAF = false;
    public static boolean WORK_ONLY_LEAF = false;
    //日志管理(是否显示)
    public static boolean OPERATE_LOG_ENABLE = false;
    //日志恢复(是否显示)
    public static boolean OPERATE_BACK_ENABLE = false;

    //是否显示老版本系统网址按钮
    public static boolean IS_SHOW_OLDSYSBNT = false;
    public static String OLDSYS_URL = "";

    //到数据库加载机构树
    public static boolean IS_LOAD_JGTREE = true;
    /**
     * Null until loaded. MySsjdTree below is a name string, not the tree, and SsjdTreeJson also
     * starts as null.
     */
    public static List SsjdTree = null;
    public static String MySsjdTree = "MySsjdTree";
    //tree的json数据
    public static String SsjdTreeJson = null;
    public static String Par_Select;

    //用户登录错误及会话记录
    public static HashMap<Object, Object> USER_ERRORNUM_MAP = new HashMap<>();
    /**
     * These maps and USER_ERRORNUM_MAP above are unsynchronized HashMaps shared by all requests,
     * so code that updates them from concurrent requests must guard them itself.
     */
    public static HashMap<Object, Object> USER_ERRORTIME_MAP = new HashMap<>();
    public static HashMap<Object, Object> USER_SESSIONID_MAP = new HashMap<>();
    public static HashMap<Object, Object> USER_SESSION_MAP = new HashMap<>();

}
