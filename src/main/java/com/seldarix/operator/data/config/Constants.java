/*
 * Shared app constants.
 */
package com.seldarix.operator.data.config;

public interface Constants {
    public static final String baseUrl = "www.baidu.com";

    /**
     * 统计组往腾讯bugly的ID
     */

    public static final String crashReportAppID = "BUGLY_APP_ID";


    public static final String APP_ID = "WECHAT_APP_ID";
    /**
     * NetSubscriber.onNext treats only this reply code as success.
     */
    public static final int SUCCESS_CODE = 0;

    public static final String UPLOAD_PHOTO_LOCAL_PREF = "ylt100";


    /**
     * 2 × 60 = 120 seconds.
     */
    public static final int acceptOrderCountDown = 2 * 60;//秒

}
