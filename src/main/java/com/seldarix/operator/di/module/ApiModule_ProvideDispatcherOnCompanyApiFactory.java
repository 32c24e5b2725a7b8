/*
 * Dagger factory for DispatcherOnCompanyRoleService. On each get it takes a Retrofit from the
 * provider and has ApiModule build the service from it.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class ApiModule_ProvideDispatcherOnCompanyApiFactory implements Factory<DispatcherOnCompanyRoleService> {
  private final ApiModule module;
  /**
   * Held as a Provider rather than as a Retrofit, so the adapter is fetched only when a service is
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDispatcherOnCompanyApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispatcherOnCompanyRoleService get() {
    return module.provideDispatcherOnCompanyApi(retrofitProvider.get());
  }

  public static Factory<DispatcherOnCompanyRoleService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDispatcherOnCompanyApiFactory(module, retrofitProvider);
  }
}
