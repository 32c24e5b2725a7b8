/*
 * Base for the app's fragments. In onCreate it injects the four services and RoleManager from the
 * shared app component. In onCreateView it asks the subclass for its view through setFragmentView
 * and binds ButterKnife to that view. Android calls onCreate before onCreateView, so the injected
 * fields are already set when a subclass builds its view.
 */
package com.seldarix.operator.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.seldarix.operator.App;
import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;
import com.seldarix.operator.data.prefs.RoleManager;
import com.seldarix.operator.di.compoent.AppComponent;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

	@Inject
	protected DispatcherOnCompanyRoleService dispatcherOnCompanyRoleService;
	@Inject
	protected SingleDispatcherRoleService singleDispatcherRoleService;
	@Inject
	protected DriverRoleService roleService;

	@Inject
	protected ApiService service;

	@Inject
	protected RoleManager roleManager;

	private AppComponent mAppComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponent();
	}

	private void initComponent() {
		// This is the same single AppComponent that BaseActivity uses, taken from the App
		// instance.
		mAppComponent = App.getInstance().getAppComponent();
		mAppComponent.inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view the subclass returns serves both as ButterKnife's search root and as the value
		// of onCreateView. The container is passed along so the subclass can inflate with the
		// right layout params.
		View fragmentView = setFragmentView(inflater, container);
		ButterKnife.bind(this, fragmentView);
		return fragmentView;
	}

	public abstract View setFragmentView(LayoutInflater inflater, ViewGroup container);
}
