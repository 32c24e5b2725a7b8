/*
 * Dagger factory for the Retrofit adapter. Each call to get asks ApiModule.provideApiAdapter
 * again, so whether one Retrofit is shared depends on the module or the component.
 */
package com.seldarix.operator.di.module;

import dagger.internal.Factory;

import retrofit.Retrofit;

public final class ApiModule_ProvideApiAdapterFactory implements Factory<Retrofit> {
  private final ApiModule module;

  public ApiModule_ProvideApiAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return module.provideApiAdapter();
  }

  public static Factory<Retrofit> create(ApiModule module) {
    return new ApiModule_ProvideApiAdapterFactory(module);
  }
}
