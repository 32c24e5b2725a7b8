/*
 * Two form POSTs that send only order_id to start or end an order's service. Replies carry just
 * code and msg.
 */
package com.seldarix.operator.data.api;

import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.config.NetUrl;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * 开始/结束服务
 */

public interface DriverRoleService {


    @FormUrlEncoded
    @POST(NetUrl.startService)
    Observable<BaseModel> startService(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST(NetUrl.endService)
    Observable<BaseModel> endService(@Field("order_id") String orderId);




}
