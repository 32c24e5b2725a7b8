/*
 * Dagger factory for DriverRoleService. Each get pulls a Retrofit from retrofitProvider and passes
 * it to ApiModule.provideDriverApi, so the service is built on whichever adapter the component
 * supplies.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.api.DriverRoleService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class ApiModule_ProvideDriverApiFactory implements Factory<DriverRoleService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDriverApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverRoleService get() {
    return module.provideDriverApi(retrofitProvider.get());
  }

  public static Factory<DriverRoleService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDriverApiFactory(module, retrofitProvider);
  }
}
