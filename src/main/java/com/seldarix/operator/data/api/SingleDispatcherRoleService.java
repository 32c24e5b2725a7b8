/*
 * Single-dispatcher endpoint for taking an order. Its path and fields match the company
 * dispatcher's receiveOrder.
 */
package com.seldarix.operator.data.api;

import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.config.NetUrl;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * 认领订单
 */

public interface SingleDispatcherRoleService {


    @FormUrlEncoded
    @POST(NetUrl.receiveOrder)
    Observable<BaseModel> receiveOrder(@Field("order_id") String orderId, @Field("cooperator_id") String companyId,
                                       @Field("driver_id") String driverId);



}
