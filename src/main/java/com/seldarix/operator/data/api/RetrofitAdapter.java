package com.seldarix.operator.data.api;

import com.seldarix.operator.data.config.NetUrl;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class RetrofitAdapter {

    /**
     * System property that points the app at another server, such as the API stand-in on this
     * machine; without it the app calls NetUrl.baseUrl.
     */
    public static final String BASE_URL_PROPERTY = "operator.baseUrl";

    private static Retrofit retrofit = null;

    public static Retrofit getInstance(){
        if(retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, NetUrl.baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
