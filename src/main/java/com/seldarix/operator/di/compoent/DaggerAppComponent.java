/*
 * Dagger's implementation of AppComponent. Builder supplies any module left unset. The constructor
 * wires every provider once through initialize. Each inject call hands its target to a members
 * injector created there. A single Retrofit provider feeds all four API service providers, while
 * the RoleManager provider stands on its own.
 */
package com.seldarix.operator.di.compoent;

import com.seldarix.operator.App;
import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;
import com.seldarix.operator.data.prefs.RoleManager;
import com.seldarix.operator.di.module.ApiModule;
import com.seldarix.operator.di.module.ApiModule_ProvideApiAdapterFactory;
import com.seldarix.operator.di.module.ApiModule_ProvideDispatcherOnCompanyApiFactory;
import com.seldarix.operator.di.module.ApiModule_ProvideDriverApiFactory;
import com.seldarix.operator.di.module.ApiModule_ProvideSingleDispatcherApiFactory;
import com.seldarix.operator.di.module.ApiModule_ProvideUserApiFactory;
import com.seldarix.operator.di.module.DataManagerModule;
import com.seldarix.operator.di.module.DataManagerModule_ProvideUserInfoFactory;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.ui.base.BaseActivity_MembersInjector;
import com.seldarix.operator.ui.base.BaseFragment;
import com.seldarix.operator.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built once in initialize and reused on every inject call.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Feeds the Retrofit to each service factory; it is not wrapped in a caching provider, so each
   * get goes back to ApiModule.provideApiAdapter.
   */
  private Provider<Retrofit> provideApiAdapterProvider;

  private Provider<DispatcherOnCompanyRoleService> provideDispatcherOnCompanyApiProvider;

  private Provider<SingleDispatcherRoleService> provideSingleDispatcherApiProvider;

  private Provider<DriverRoleService> provideDriverApiProvider;

  private Provider<ApiService> provideUserApiProvider;

  /**
   * Yields whatever RoleManager.getInstance() returns, by way of DataManagerModule.
   */
  private Provider<RoleManager> provideUserInfoProvider;

  private DaggerAppComponent(Builder builder) {  
    // This check runs only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build(), so both modules come from their no-argument constructors.
   */
  public static AppComponent create() {  
    return builder().build();
  }

  /**
   * The order matters: the Retrofit provider must exist before the service factories take it, and
   * all providers before the injectors that read them.
   */
  private void initialize(final Builder builder) {  

    this.provideApiAdapterProvider = ApiModule_ProvideApiAdapterFactory.create(builder.apiModule);

    this.provideDispatcherOnCompanyApiProvider = ApiModule_ProvideDispatcherOnCompanyApiFactory.create(builder.apiModule, provideApiAdapterProvider);

    this.provideSingleDispatcherApiProvider = ApiModule_ProvideSingleDispatcherApiFactory.create(builder.apiModule, provideApiAdapterProvider);

    this.provideDriverApiProvider = ApiModule_ProvideDriverApiFactory.create(builder.apiModule, provideApiAdapterProvider);

    this.provideUserApiProvider = ApiModule_ProvideUserApiFactory.create(builder.apiModule, provideApiAdapterProvider);

    this.provideUserInfoProvider = DataManagerModule_ProvideUserInfoFactory.create(builder.dataManagerModule);

    // noOp stands in for the supertype injector, so nothing above BaseActivity gets injected.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideDispatcherOnCompanyApiProvider,
            provideSingleDispatcherApiProvider,
            provideDriverApiProvider,
            provideUserApiProvider,
            provideUserInfoProvider);

    // Receives the same five providers as the activity injector, so fragments get equal
    // dependencies.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideDispatcherOnCompanyApiProvider,
            provideSingleDispatcherApiProvider,
            provideDriverApiProvider,
            provideUserApiProvider,
            provideUserInfoProvider);
  }

  @Override
  public void inject(BaseActivity activity) {  
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {  
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(App app) {  
    // App has no members to inject, so this call does nothing.
    MembersInjectors.<App>noOp().injectMembers(app);
  }

  public static final class Builder {
    private ApiModule apiModule;

    private DataManagerModule dataManagerModule;

    private Builder() {  
    }

    public AppComponent build() {  
      // Unset modules fall back to fresh instances, so build never has a null module.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dataManagerModule == null) {
        this.dataManagerModule = new DataManagerModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument fails at once instead of quietly falling back to the default at build.
     */
    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder dataManagerModule(DataManagerModule dataManagerModule) {  
      if (dataManagerModule == null) {
        throw new NullPointerException("dataManagerModule");
      }
      this.dataManagerModule = dataManagerModule;
      return this;
    }
  }
}
