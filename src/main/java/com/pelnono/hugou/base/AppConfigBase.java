package com.pelnono.hugou.base;

/**
 * 公共配置参数
 */
public class AppConfigBase {

    /**
     * Not final, so it can be reassigned at runtime. It ends with a slash, so relative paths
     * joined onto it should not start with one.
     */
    public static String IP = server(host(), "server.webPort", 2019);
    public static String IMApiIP=server(host(), "server.imApiPort", 2020);

    /**
     * A bare host with no scheme, unlike the HTTP bases. It is used together with TCP_PORT.
     */
    public static String TCP_IP = host();
    public static int TCP_PORT = Integer.getInteger("server.tcpPort", 5202);

    public static String UPLODAD_IP = server(System.getProperty("server.fileHost", host()), "server.filePort", 81);

    /******************IM定位*******************/

    public static final int IM_PEERTYPE = 2;//单聊类型
    public static final int IM_GROUPTYPE = 5;//群组
    public static final int IM_SYSTEMTYPE = 3;//系统消息
    public static final int IM_RECOMMEND = 352;//名片
    public static final int IM_MESSAGE_LAST_TYPE = 18;
    //已读状态
    public static final int IM_MSG_READ_STATE_UNREAD = 0;//未读
    public static final int IM_MSG_READ_STATE_READ = 1;//已读
    public static final int IM_ACK_CODE_SUCCESS = 0;//成功
    public static final int IM_ACK_CODE_IN_OTHER_BALACK = 1;//在对方黑名单中
    public static final int IM_SEND_READ_CONTENT_TYPE_RECIEVER = 1;    // 收件人 发出消息 未读
    public static final int IM_SEND_READ_CONTENT_TYPE_MAIN = 2;        // 主人 发出消息 设为已读
    public static final int IM_SEND_READ_CONTENT_TYPE_ALL = 3;         // 主人 全部消息 设为已读

    /**
     * Same value as the HTTP 401 Unauthorized status.
     */
    public static final int TOKEN_TIMEOUT_CODE = 401;//登录超时

    /*******************聊天列表************************/
    public static final String DEFAULT_AVATAR_USER = "http://www.app.example/resource/default_avatar_user.png";
    public static final String DEFAULT_AVATAR_GROUP = "http://www.app.example/resource/default_avatar_group.png";
    //聊天相关类型
    public static final int CHAT_NORMAL_ID = 1;//正常编号
    /**
     * Both -1 and 0 mark a temporary state. Only 0 is kept out of the hint.
     */
    public static final int CHAT_DEFAULT_ID = -1;//默认临时状态
    public static final int CHAT_NO_USE_ID = 0;//默认临时状态,不作为提示

    public static final int CHAT_WHITE_STRANGE = -1;//陌生人
    public static final int CHAT_TYPE_SYSTEM = 0;//系统消息类型
    public static final int CHAT_TYPE_RECEIVED = 1;//接收类型
    public static final int CHAT_TYPE_SEND = 2;//发送类型

    /**
     * Each state is defined by its value, not by declaration order. UPLOADING is 5 and RECALLED is
     * 4, so do not renumber values that may already be stored.
     */
    public static final int CHAT_ITEM_SENDING = 1;//发送中
    public static final int CHAT_ITEM_SEND_SUCCESS = 2;//发送成功
    public static final int CHAT_ITEM_SEND_ERROR = 3;//发送失败
    public static final int CHAT_ITEM_UPLOADING = 5;//上传中
    public static final int CHAT_ITEM_RECALLED = 4;//消息被撤回
    public static final int CHAT_ITEM_DELETED = 6;//消息被删除
    public static final int CHAT_CONTENT_MAX_LENGTH = 500;//消息内容最大长度

    /**
     * 可见权限
     * 0=我的好友，1=好友的好友，2=仅商家相关，3=同学校可见，4=仅群组可见，5=陌生人可见，6=仅自己可见，7=谁都不可见，8=除某人外可见
     * 101=简历可见 999=系统消息
     */
    public static final int VISIT_ROLE_TYPE_NOTHING = -1;//空状态
    public static final int VISIT_ROLE_TYPE_MYFRIEND = 0;//好友可见
    public static final int VISIT_ROLE_TYPE_FRIENDOFFRIEND = 1;//好友的好友可见
    public static final int VISIT_ROLE_TYPE_BUSINESS = 2;//商家相关
    public static final int VISIT_ROLE_TYPE_SCHOOL = 3;//同学校可见
    public static final int VISIT_ROLE_TYPE_GROUPS = 4;//群组可见
    public static final int VISIT_ROLE_TYPE_STRANGER = 5;//陌生人可见
    public static final int VISIT_ROLE_TYPE_ONLYONESELF = 6;//仅自己可见
    public static final int VISIT_ROLE_TYPE_NOSEE = 7;//谁都不看
    public static final int VISIT_ROLE_TYPE_EXCLUDEFRIEND = 8;//除外人

    /**
     * 群名最大长度
     */
    public static final int GROUP_NAME_MAX_LEN = 14;

    /**
     * 群名限制最大群成员数量
     */
    public static final int GROUP_NAME_MAX_USER_LEN = 5;


    //系统消息
    public static final int VISIT_ROLE_TYPE_ALL = 99;//一般消息
    public static final int VISIT_ROLE_TYPE_SYSTEM = 999;//系统消息
    public static final int VISIT_ROLE_TYPE_RESUME = 101;//简历消息

    public static String WEB_SCHEDULE="";
    public static String GOUDRIVE_IP = server(host(), "server.webPort", 7008);

    /**
     * The servers are found through the settings that ServerEnv reads: the system properties
     * server.host (default this machine), server.fileHost, and server.webPort / server.imApiPort /
     * server.tcpPort / server.filePort (default the port the old build used).
     */
    private static String host() {
        return System.getProperty("server.host", "127.0.0.1");
    }

    private static String server(String host, String portSetting, int port) {
        return "http://" + host + ":" + Integer.getInteger(portSetting, port) + "/";
    }

}
