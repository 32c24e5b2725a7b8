/*
 * Dagger factory for ApiService. Each get takes a Retrofit from retrofitProvider and hands it to
 * ApiModule.provideUserApi, which builds the service from that adapter.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class ApiModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return module.provideUserApi(retrofitProvider.get());
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiFactory(module, retrofitProvider);
  }
}
