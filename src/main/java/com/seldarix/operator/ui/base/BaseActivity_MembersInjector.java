/*
 * Fills the five @Inject fields of BaseActivity. It keeps one Provider for each field plus an
 * injector for the AppCompatActivity superclass. injectMembers first lets the superclass injector
 * run, then sets each service field and RoleManager from its provider's get() call. The static
 * create method only forwards its arguments to the constructor, so building one through create or
 * through new gives the same object.
 */
package com.seldarix.operator.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;
import com.seldarix.operator.data.prefs.RoleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * This injector handles the AppCompatActivity part of the object and runs before BaseActivity's
   * own fields are set.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider;
  private final Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider;
  private final Provider<DriverRoleService> driverRoleServiceProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<RoleManager> roleManagerProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider,
      Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider,
      Provider<DriverRoleService> driverRoleServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RoleManager> roleManagerProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is
    // stored as is and fails later with a NullPointerException when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dispatcherOnCompanyRoleServiceProvider != null;
    this.dispatcherOnCompanyRoleServiceProvider = dispatcherOnCompanyRoleServiceProvider;
    assert singleDispatcherRoleServiceProvider != null;
    this.singleDispatcherRoleServiceProvider = singleDispatcherRoleServiceProvider;
    assert driverRoleServiceProvider != null;
    this.driverRoleServiceProvider = driverRoleServiceProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert roleManagerProvider != null;
    this.roleManagerProvider = roleManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The explicit check fails at once with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, then the five BaseActivity fields in a fixed
    // order.
    supertypeInjector.injectMembers(instance);
    // Each get() call asks its provider for a value. Whether two activities receive the same
    // service object depends on that provider's scope.
    instance.dispatcherOnCompanyRoleService = dispatcherOnCompanyRoleServiceProvider.get();
    instance.singleDispatcherRoleService = singleDispatcherRoleServiceProvider.get();
    instance.driverRoleService = driverRoleServiceProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.roleManager = roleManagerProvider.get();
  }

  /**
   * This factory takes the same six arguments in the same order as the constructor.
   */
  public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> supertypeInjector, Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider, Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider, Provider<DriverRoleService> driverRoleServiceProvider, Provider<ApiService> apiServiceProvider, Provider<RoleManager> roleManagerProvider) {  
      return new BaseActivity_MembersInjector(supertypeInjector, dispatcherOnCompanyRoleServiceProvider, singleDispatcherRoleServiceProvider, driverRoleServiceProvider, apiServiceProvider, roleManagerProvider);
  }
}
