/*
 * Dagger module supplying RoleManager through the no-argument getInstance, which loads no login.
 */
package com.seldarix.operator.di.module;

import com.seldarix.operator.data.prefs.RoleManager;

import dagger.Module;
import dagger.Provides;

@Module
public class DataManagerModule {

    @Provides
    RoleManager provideUserInfo(){
        return RoleManager.getInstance();
    }

}
