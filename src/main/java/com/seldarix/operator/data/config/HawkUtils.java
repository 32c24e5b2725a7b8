/*
 * String keys for stored app values. Apart from XG_NOTIFIC_CLICK_RESULT, each key's value is its
 * own field name, misspellings such as TITILE and DEPATURE included. Values already stored are
 * found only under that exact text, so editing a value here orphans them. Only the first two keys
 * are final; the rest are plain static fields, so any assignment to one changes the key that all
 * later reads and writes use.
 */
package com.seldarix.operator.data.config;

public class HawkUtils {

    /**
     * This key and the next are final, so they are compile-time constants.
     */
    public static final String PREF_OVERALL_CONFIG = "PREF_CONFIG";
    public static final String PREF_TRANSFORM_ORDER = "PREF_TRANSFORM_ORDER";
    /**
     * This key and the ones after it are mutable statics, so their values are read at runtime
     * rather than inlined.
     */
    public static String PREF_LOGIN = "PREF_LOGIN";
    public static String PREF_NICKNAME = "PREF_NICKNAME";
    public static String PREF_LOCATION = "PREF_LOCATION";
    public static String PREF_DEPARTURE_ID = "PREF_DEPARTURE_ID";
    public static String PREF_DESTINATION_INFO = "PREF_DESTINATION_INFO";
    public static String PREF_DEPARTURE_INFO = "PREF_DEPARTURE_INFO";
    public static String PREF_CURRENT_ADDRESS = "PREF_CURRENT_ADDRESS";
    /**
     * Key for the stored distance between the two cities.
     */
    public static String PREF_SZ_HK_DISTANCE = "PREF_SZ_HK_DISTANCE";//深圳和香港的距离
    public static String PREF_USER_PHONE = "PREF_USER_PHONE";
    public static String PREF_SEARCH_CONDITION = "PREF_SEARCH_CONDITION";
    public static String PREF_NEAR_ORDERS = "PREF_NEAR_ORDERS";
    public static String PREF_ORDER_ID = "PREF_ORDER_ID";
    public static String PREF_AVATAR = "PREF_AVATAR";

    /**
     * 单乘还是多乘
     */
    public static String PREF_ORDER_TYPE = "PREF_ORDER_TYPE";

    /**
     * 更改的地址
     */
    public static String PREF_CHANGE_ADDRESS = "PREF_CHANGE_ADDRESS";
    /**
     * 路线
     */
    public static String PREF_ROUTE = "PREF_ROUTE";

    /**
     * 订单状态
     */
    public static String PREF_ORDER_STATUS = "PREF_ORDER_STATUS";


    /**
     * 搜索的地点
     */

    public static String PREF_SEARCH_ADDRESS = "PREF_SEARCH_ADDRESS";


    /**
     * Paired with the title key below.
     */
    public static String PREF_WEB_URL = "PREF_WEB_URL";
    public static String PREF_WEB_TITLE = "PREF_WEB_TITLE";

    /**
     * 是否为第一次启动App
     */
    public static String PREF_IS_FIRST_START_APP = "PREF_IS_FIRST_START_APP";
    /**
     * 是否进入创建订单的流程
     */
    public static String PREF_ENTRY_CREATE_ORDER = "PREF_ENTRY_CREATE_ORDER";

    /**
     * 哪一步进入的创建订单
     */
    public static String PREF_ENTRY_CREATE_ORDER_TYPE = "PREF_ENTRY_CREATE_ORDER_TYPE";

    /**
     * 信鸽的通知有被点击事件
     */
    public static String XG_NOTIFIC_CLICK_RESULT = "tag.tpush.NOTIFIC";

    /**
     * 创建订单的参数
     */
    public static String PREF_ORDER_PARAMS = "PREF_ORDER_PARAMS";

    /**
     * 创建订单的出发时间
     */
    public static String PREF_ORDER_TIME = "PREF_ORDER_TIME";
    /**
     * 创建订单的订单名称
     */
    public static String PREF_ORDER_TITILE = "PREF_ORDER_TITILE";
    /**
     * 创建订单的出发地点
     */
    public static String PREF_ORDER_DEPATURE_PLACE = "PREF_ORDER_DEPATURE_PLACE";
    /**
     * 创建订单的目的地点
     */
    public static String PREF_ORDER_DESTATION_PLACE = "PREF_ORDER_DESTATION_PLACE";
    /**
     * 创建订单的剩余座位
     */
    public static String PREF_ORDER_LEFT_SEAT = "PREF_ORDER_LEFT_SEAT";
    /**
     * 单乘，节假日 票价
     */
    public static String PREF_AMOUNT_HOLIDAY = "PREF_AMOUNT_HOLIDAY";

    /**
     * Stored alongside the holiday fare key above.
     */
    public static String PREF_AMOUNT_OUTWORKING = "PREF_AMOUNT_OUTWORKING";

    public static String PREF_AMOUNT_ISLAND = "PREF_AMOUNT_ISLAND";

    /**
     * 第三方登录session
     */
    public static String PREF_LOCAL_SESSION = "PREF_LOCAL_SESSION";
    /**
     * Paired with PREF_LOCAL_SESSION above.
     */
    public static String PREF_LOCAL_SESSION_PWD = "PREF_LOCAL_SESSION_PWD";


}
