/*
 * Dagger factory for RoleManager. Each get returns what DataManagerModule.provideUserInfo gives,
 * so whether one RoleManager is shared depends on the module.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.prefs.RoleManager;

import dagger.internal.Factory;

public final class DataManagerModule_ProvideUserInfoFactory implements Factory<RoleManager> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideUserInfoFactory(DataManagerModule module) {
    this.module = module;
  }

  @Override
  public RoleManager get() {
    return module.provideUserInfo();
  }

  public static Factory<RoleManager> create(DataManagerModule module) {
    return new DataManagerModule_ProvideUserInfoFactory(module);
  }
}
