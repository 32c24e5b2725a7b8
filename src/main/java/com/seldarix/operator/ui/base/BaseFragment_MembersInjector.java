/*
 * Fills the five @Inject fields of BaseFragment: three role services, the ApiService field named
 * service, and RoleManager. It keeps one Provider for each field plus an injector for the support
 * Fragment superclass. injectMembers rejects null, runs the superclass injector, then assigns each
 * field from its provider's get(). The static create method builds the injector from the same six
 * arguments.
 */
package com.seldarix.operator.ui.base;

import android.support.v4.app.Fragment;

import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;
import com.seldarix.operator.data.prefs.RoleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * This injector covers the Fragment superclass part and runs before BaseFragment's own fields
   * are set.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider;
  private final Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider;
  private final Provider<DriverRoleService> roleServiceProvider;
  private final Provider<ApiService> serviceProvider;
  private final Provider<RoleManager> roleManagerProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider,
      Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider,
      Provider<DriverRoleService> roleServiceProvider,
      Provider<ApiService> serviceProvider,
      Provider<RoleManager> roleManagerProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dispatcherOnCompanyRoleServiceProvider != null;
    this.dispatcherOnCompanyRoleServiceProvider = dispatcherOnCompanyRoleServiceProvider;
    assert singleDispatcherRoleServiceProvider != null;
    this.singleDispatcherRoleServiceProvider = singleDispatcherRoleServiceProvider;
    assert roleServiceProvider != null;
    this.roleServiceProvider = roleServiceProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert roleManagerProvider != null;
    this.roleManagerProvider = roleManagerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Rejects a null fragment before any provider is called, so no get() runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dispatcherOnCompanyRoleService = dispatcherOnCompanyRoleServiceProvider.get();
    instance.singleDispatcherRoleService = singleDispatcherRoleServiceProvider.get();
    // The DriverRoleService provider fills the field named roleService, and the next line fills
    // service with the ApiService.
    instance.roleService = roleServiceProvider.get();
    instance.service = serviceProvider.get();
    instance.roleManager = roleManagerProvider.get();
  }

  /**
   * This factory forwards to the constructor, and the parameter order must match it exactly.
   */
  public static MembersInjector<BaseFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<DispatcherOnCompanyRoleService> dispatcherOnCompanyRoleServiceProvider, Provider<SingleDispatcherRoleService> singleDispatcherRoleServiceProvider, Provider<DriverRoleService> roleServiceProvider, Provider<ApiService> serviceProvider, Provider<RoleManager> roleManagerProvider) {  
      return new BaseFragment_MembersInjector(supertypeInjector, dispatcherOnCompanyRoleServiceProvider, singleDispatcherRoleServiceProvider, roleServiceProvider, serviceProvider, roleManagerProvider);
  }
}
