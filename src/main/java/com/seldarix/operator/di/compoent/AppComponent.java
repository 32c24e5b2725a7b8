/*
 * Dagger component built from ApiModule and DataManagerModule that injects BaseActivity,
 * BaseFragment and App instances.
 */
package com.seldarix.operator.di.compoent;

import com.seldarix.operator.App;
import com.seldarix.operator.di.module.ApiModule;
import com.seldarix.operator.di.module.DataManagerModule;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.ui.base.BaseFragment;

import dagger.Component;

@Component(modules = {ApiModule.class, DataManagerModule.class})
public interface AppComponent {

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(App app);

}
