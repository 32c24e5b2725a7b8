/*
 * Checks that Robolectric starts the app as App, that launching through AppHost opens the login
 * screen with its title, hints and buttons, and that XGPushConfig gives a token for that activity.
 */
package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.seldarix.operator.ui.NormalLoginActivity;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		// RuntimeEnvironment.getApplication is the application Robolectric built, so this fails if
		// it is of another class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		AppHost.prepare();
		NormalLoginActivity activity = (NormalLoginActivity) AppHost.launch();
		assertEquals("登录", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
		assertEquals("手机号码", ((EditText) activity.findViewById(R.id.mobile)).getHint().toString());
		assertEquals("密码", ((EditText) activity.findViewById(R.id.password)).getHint().toString());
		assertEquals("登录", ((Button) activity.findViewById(R.id.login)).getText());
		assertEquals("注册成为司机", ((Button) activity.findViewById(R.id.registerPersonalDriver)).getText());
		assertNotNull(XGPushConfig.getToken(activity));
	}
}
