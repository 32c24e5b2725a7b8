/*
 * Endpoint paths for the Retrofit services. Because they are compile-time constants, they can
 * serve as annotation values.
 */
package com.seldarix.operator.data.config;

public interface NetUrl {

    /**
     * Ends with "/" and the paths have no leading "/", so "orders/details" resolves to
     * .../android/v1/orders/details. A leading "/" would replace the /android/v1/ part of the
     * path.
     */
    public static final String baseUrl = "https://driver.fleet.example/android/v1/";
    public static final boolean isDebug = false;

    //手机号码验证
    public static final String verifyPhone = "drivers/phone_verify";

    /**
     * 上传图片
     */

    public static final String uploadImage = "drivers/file_upload";

    /**
     * 完善资料
     */
    public static final String registerDriver = "drivers/registration";

    /**
     * 登录
     */
    public static final String login = "drivers/login";

    /**
     * 检查有无新订单
     */
    public static final String isHasNewOrder = "orders/get_new";


    /**
     * 接单
     */
    public static final String receiveOrder = "orders/receive";

    /**
     * 分合作社获取司机
     */
    public static final String driversAll = "drivers/all";
    /**
     * 获取停招的车辆
     */
    public static final String carsAll = "cars/all";

    /**
     * 订单待服务
     */
    public static final String waitServiceOrder = "orders/waiting_service";

    /**
     * 订单服务中
     */
    public static final String inServiceOrder = "orders/in_service";

    /**
     * 订单已结束
     */
    public static final String doneServiceOrder = "orders/service_done";


    /**
     * 订单详情
     */
    public static final String orderDetail = "orders/details";

    /**
     * 开始服务
     */
    public static final String startService = "orders/start_service";

    /**
     * 结束服务
     */
    public static final String endService = "orders/end_service";

}
