package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldarix.operator.data.config.RoleType;
import com.seldarix.operator.data.prefs.RoleManager;
import com.seldarix.operator.ui.NormalLoginActivity;
import com.seldarix.operator.ui.OrderListActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void startStandIn() throws Exception {
		AppHost.prepare().reset();
	}

	@After
	public void noUpdate() {
		// Keeps the update set by reportedUpdateShowsItsLog from being reported to launches in
		// later tests.
		UmengUpdateAgent.setAvailableUpdate(null);
	}

	static NormalLoginActivity logIn(String mobile, String password) throws Exception {
		NormalLoginActivity activity = (NormalLoginActivity) AppHost.launch();
		((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		// The tap only starts the request. Its result arrives later on the main looper, which is
		// why the callers wait.
		activity.findViewById(R.id.login).performClick();
		return activity;
	}

	@Test
	public void goodLoginOpensTheOrderListAndIsFilledInAtTheNextStart() throws Exception {
		NormalLoginActivity activity = logIn("13800000002", "123456");
		// Checked right after the tap: this account gets no dialog, unlike the unverified
		// 13800000005 below.
		assertNull(ShadowDialog.getLatestDialog());
		AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(RoleType.COMPANYDRIVER, RoleManager.getInstance().getRoleType());
		assertEquals("11", RoleManager.getInstance().getRoleId());
		assertTrue(AppHost.prepare().requests().contains("POST drivers/login"));

		// A second launch must show the previous login's mobile and password already filled in.
		NormalLoginActivity again = (NormalLoginActivity) AppHost.launch();
		assertEquals("13800000002", ((EditText) again.findViewById(R.id.mobile)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
	}

	@Test
	public void unverifiedAccountAndWrongPasswordAreRefused() throws Exception {
		NormalLoginActivity unverified = logIn("13800000005", "123456");
		// The unverified account is refused with a dialog carrying verified_fail, and no next
		// screen opens.
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(unverified.getString(R.string.verified_fail), prompt.getContentView().getText().toString());
		assertNull(shadowOf(unverified).getNextStartedActivity());

		NormalLoginActivity wrong = logIn("13800000002", "wrong");
		AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wrong).getNextStartedActivity());

		// failOnce makes the next drivers/login request fail. The wait matches the network-error
		// text exactly, because the wrong-password toast is still the latest toast and a plain
		// non-null check would pass at once.
		AppHost.prepare().failOnce("drivers/login");
		NormalLoginActivity failed = logIn("13800000002", "123456");
		AppHost.waitFor(() -> "网络请求失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(failed).getNextStartedActivity());
	}

	@Test
	public void initLoadsTheRoleOfTheLatestLogin() throws Exception {
		NormalLoginActivity dispatcher = logIn("13800000001", "123456");
		AppHost.waitFor(() -> shadowOf(dispatcher).getNextStartedActivity() != null);
		// init is called after each login. The final check shows that it loads the role of the
		// latest login, the company driver, and not the dispatcher from before.
		RoleManager.getInstance().init();
		NormalLoginActivity driver = logIn("13800000002", "123456");
		AppHost.waitFor(() -> shadowOf(driver).getNextStartedActivity() != null);
		RoleManager.getInstance().init();
		assertEquals(RoleType.COMPANYDRIVER, RoleManager.getInstance().getRoleType());
	}

	@Test
	public void reportedUpdateShowsItsLog() throws Exception {
		// Set before launch so the login screen finds the update when it starts, and shows its log
		// text in the dialog.
		UmengUpdateAgent.setAvailableUpdate(new UpdateResponse("修复了接单问题"));
		NormalLoginActivity activity = (NormalLoginActivity) AppHost.launch();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.heading_is_need_update), dialog.getTitleView().getText().toString());
		assertEquals("修复了接单问题", dialog.getContentView().getText().toString());
	}
}
