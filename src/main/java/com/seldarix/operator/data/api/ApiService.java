/*
 * Retrofit interface for phone check, photo upload, registration, login, the three order lists and
 * order detail. Every return type extends BaseModel, so each Observable fits NetSubscriber's code
 * check. GET methods put their @Query values in the URL. FormUrlEncoded POSTs send @Field or
 * @FieldMap pairs as a form body. The multipart upload sends each map entry as one part named by
 * its key.
 */
package com.seldarix.operator.data.api;

import com.squareup.okhttp.RequestBody;
import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.bean.CompleteInfoModel;
import com.seldarix.operator.data.bean.LoginModel;
import com.seldarix.operator.data.bean.OrderDetailModel;
import com.seldarix.operator.data.bean.OrderListModel;
import com.seldarix.operator.data.bean.VerifyPhoneModel;
import com.seldarix.operator.data.config.NetUrl;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Query;

import rx.Observable;

/**
 * Paths come from NetUrl constants and resolve against the base URL of the Retrofit instance that
 * creates this service. The three order lists take the same role, role_id and page query values.
 */
public interface ApiService {

    /**
     * 手机号码验证
     */
    @GET(NetUrl.verifyPhone)
    Observable<VerifyPhoneModel> verifyPhone(@Query("mobile") String mPhone);

    /**
     * 上传图片
     */
    @Multipart
    @POST(NetUrl.uploadImage)
    Observable<CompleteInfoModel> uploadHeadPhoto(@PartMap Map<String,RequestBody> body);


    /**
     * 完善登记信息
     */
    @FormUrlEncoded
    @POST(NetUrl.registerDriver)
    Observable<BaseModel> registerDriver(@FieldMap Map<String,String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(NetUrl.login)
    Observable<LoginModel> login(@Field("mobile") String mPhone,@Field("password") String password);




    /**
     * 待服务
     */
    @GET(NetUrl.waitServiceOrder)
    Observable<OrderListModel> waitServiceOrder(@Query("role") String roleType,@Query("role_id") String roleId,@Query("page") String page);

    /**
     * 服务中
     */
    @GET(NetUrl.inServiceOrder)
    Observable<OrderListModel> inServiceOrder(@Query("role") String roleType,@Query("role_id") String roleId,@Query("page") String page);

    /**
     * 已结束
     */
    @GET(NetUrl.doneServiceOrder)
    Observable<OrderListModel> doneServiceOrder(@Query("role") String roleType,@Query("role_id") String roleId,@Query("page") String page);



    /**
     * 订单详情
     */
    @GET(NetUrl.orderDetail)
    Observable<OrderDetailModel> orderDetail(@Query("order_id") String orderId);


}
