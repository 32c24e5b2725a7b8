/*
 * Dagger module that turns one Retrofit instance into the app's API service interfaces. Each
 * service provider calls retrofit.create on its interface, and the Retrofit itself comes from
 * RetrofitAdapter.getInstance().
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.RetrofitAdapter;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;

import dagger.Module;
import dagger.Provides;

import retrofit.Retrofit;

@Module
public class ApiModule {
    @Provides
    ApiService provideUserApi(Retrofit retrofit){
        return retrofit.create(ApiService.class);
    }

    @Provides
    DispatcherOnCompanyRoleService provideDispatcherOnCompanyApi(Retrofit retrofit){
        return retrofit.create(DispatcherOnCompanyRoleService.class);
    }

    @Provides
    SingleDispatcherRoleService provideSingleDispatcherApi(Retrofit retrofit){
        return retrofit.create(SingleDispatcherRoleService.class);
    }

    @Provides
    DriverRoleService provideDriverApi(Retrofit retrofit){
        return retrofit.create(DriverRoleService.class);
    }


    /**
     * This provider is unscoped, so it runs for every service request; whether one Retrofit is
     * shared depends on RetrofitAdapter.getInstance.
     */
    @Provides
    Retrofit provideApiAdapter(){
        return RetrofitAdapter.getInstance() ;
    }



}
