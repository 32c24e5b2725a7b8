/*
 * Sets up process-wide state on start: a static handle to this application, Hawk storage, and the
 * Dagger component that other code reaches through getAppComponent.
 */
package com.seldarix.operator;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.seldarix.operator.di.compoent.AppComponent;
import com.seldarix.operator.di.compoent.DaggerAppComponent;

public class App extends Application {

	private static App instance;

	private AppComponent mAppComponent;

	/**
	 * Returns null until onCreate has run; TS uses it to get a Context for toasts.
	 */
	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Hawk.init(this).build();
		mAppComponent = DaggerAppComponent.create();
		mAppComponent.inject(this);
	}

	public AppComponent getAppComponent() {
		return mAppComponent;
	}
}
