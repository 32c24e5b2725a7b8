/*
 * Retrofit endpoints for the company dispatcher role: poll for new orders, assign an order, and
 * list a cooperator's drivers and cars.
 */
package com.seldarix.operator.data.api;

import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.bean.CarsModel;
import com.seldarix.operator.data.bean.DriversModel;
import com.seldarix.operator.data.bean.PollingModel;
import com.seldarix.operator.data.config.NetUrl;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * 认领订单
 */

public interface DispatcherOnCompanyRoleService {


    /**
     * Retrofit matches query values by name, not argument order, so this role_id, role order needs
     * no reordering.
     */
    @GET(NetUrl.isHasNewOrder)
    Observable<PollingModel> pollingNewOrder(@Query("role_id") String roleId, @Query("role") String roleType);


    /**
     * Posts the same path and form fields as SingleDispatcherRoleService.receiveOrder.
     */
    @FormUrlEncoded
    @POST(NetUrl.receiveOrder)
    Observable<BaseModel> receiveOrder(@Field("order_id") String orderId, @Field("cooperator_id") String companyId,
                                       @Field("driver_id") String driverId);

    /**
     * The cars endpoint below is filtered by the same cooperator_id key.
     */
    @GET(NetUrl.driversAll)
    Observable<DriversModel> driversAll(@Query("cooperator_id") String cooperator_id);

    @GET(NetUrl.carsAll)
    Observable<CarsModel> carsAll(@Query("cooperator_id") String cooperator_id);

}
