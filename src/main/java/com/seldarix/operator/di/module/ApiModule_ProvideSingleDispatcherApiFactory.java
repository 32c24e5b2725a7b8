/*
 * Dagger factory for SingleDispatcherRoleService. Each get fetches a Retrofit from the provider
 * and has ApiModule.provideSingleDispatcherApi build the service on it, so that service shares its
 * adapter with whatever the provider returns.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.api.SingleDispatcherRoleService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class ApiModule_ProvideSingleDispatcherApiFactory implements Factory<SingleDispatcherRoleService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSingleDispatcherApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SingleDispatcherRoleService get() {
    return module.provideSingleDispatcherApi(retrofitProvider.get());
  }

  public static Factory<SingleDispatcherRoleService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSingleDispatcherApiFactory(module, retrofitProvider);
  }
}
