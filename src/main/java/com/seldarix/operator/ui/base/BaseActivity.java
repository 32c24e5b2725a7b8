/*
 * Base for the app's activities. onCreate builds a vertical LinearLayout root, optionally inflates
 * a toolbar into it, and inflates the subclass's layout below the toolbar. It then injects the API
 * services and RoleManager from the shared app component, sets the root as the content view, binds
 * ButterKnife, and finally runs the initUIViews and processLogic hooks. Subclasses must supply a
 * toolbar title and a layout resource. The lifecycle methods report resume and pause to
 * MobclickAgent, and on destroy they unbind the views and unregister from EventBus.
 */
package com.seldarix.operator.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.seldarix.operator.App;
import com.seldarix.operator.R;
import com.seldarix.operator.data.api.ApiService;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.DriverRoleService;
import com.seldarix.operator.data.api.SingleDispatcherRoleService;
import com.seldarix.operator.data.prefs.RoleManager;
import com.seldarix.operator.di.compoent.AppComponent;
import com.seldarix.operator.ui.NormalLoginActivity;
import com.seldarix.operator.ui.OrderListActivity;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * 1.初始化ActionBar
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected String tag;
	protected Context mContext;
	protected View mBack;
	protected Resources mRes;
	protected LinearLayout mRootView;

	@Inject
	protected ApiService apiService;
	@Inject
	protected DispatcherOnCompanyRoleService dispatcherOnCompanyRoleService;
	@Inject
	protected SingleDispatcherRoleService singleDispatcherRoleService;
	@Inject
	protected DriverRoleService driverRoleService;
	@Inject
	protected RoleManager roleManager;
	private AppComponent mAppComponent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLocalClassName returns the class name relative to the package, for example
		// ui.OrderListActivity.
		tag = getLocalClassName();
		initWholeVariable();
		// mContext must be set before this runs, because the root layout and toolbar are built
		// with it. The toolbar is added before the content, so it sits above the content in the
		// vertical root.
		initCustomerActionBar();
		initContentView();
		// Injection runs before initUIViews and processLogic, so subclasses can use the services
		// inside those hooks.
		initComponent();
		setContentView(mRootView);
		// Binding happens only after setContentView, so that the views ButterKnife looks up are
		// already in the window.
		ButterKnife.bind(this);
		initUIViews();
		processLogic();
	}

	private void initComponent() {
		//得到Application对象，获取唯一的appComponent
		mAppComponent = App.getInstance().getAppComponent();
		mAppComponent.inject(this);
	}

	protected void processLogic() {

	}

	protected void initUIViews() {

	}

	private void initContentView() {
		// A return value of -1 means there is no content layout, so the root holds only the
		// toolbar, if there is one.
		if (setContentLayoutRes() != -1) {
			View.inflate(mContext, setContentLayoutRes(), mRootView);
		}
	}

	private void initWholeVariable() {
		mContext = this;
		mRes = mContext.getResources();
	}

	private void initCustomerActionBar() {
		mRootView = new LinearLayout(mContext);
		mRootView.setOrientation(LinearLayout.VERTICAL);
		if (isHasAppBar()) {
			// Because a parent is given, View.inflate attaches the toolbar layout to mRootView and
			// returns mRootView. The findViewById below then searches the whole root.
			View barView = View.inflate(mContext, R.layout.app_actionbar, mRootView);
			Toolbar mToolbar = (Toolbar) barView.findViewById(R.id.toolbar);
			mToolbar.setTitle(setToolBarTitle());
			setSupportActionBar(mToolbar);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The up arrow is shown on every screen with a toolbar except the login screen and the
			// order list screen.
			if (getSupportActionBar() != null &&
				!(this instanceof NormalLoginActivity) && !(this instanceof OrderListActivity)) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowHomeEnabled(true);
			}
		}
	}

	protected String setAppBarContent() {
		return "";
	}

	protected abstract String setToolBarTitle();

	protected abstract int setContentLayoutRes();

	protected boolean isHasAppBar() {
		return true;
	}

	public void navigationActivity(Class targetActivity, Bundle options) {
		Intent intent = new Intent(this, targetActivity);
		// When options is null, the activity starts without any extras.
		if (options != null)
			intent.putExtras(options);
		startActivity(intent);
	}

	public void navigationActivityWithIsLogin(Class targetActivity, Bundle options) {
	}

	public void navigationActivity(Class targetActivity) {
		navigationActivity(targetActivity, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	protected boolean isTopInTheActivityTask() {
		return true;
	}
}
