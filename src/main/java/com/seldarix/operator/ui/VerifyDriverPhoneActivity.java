/*
 * The screen has one mobile field. Tapping verify checks the field's length, then asks the API to
 * verify the number, and only a successful reply opens RegisterDriverNewActivity. Registration
 * with the default EventBus happens after the views are found, so that a later event can close
 * this screen.
 */
package com.seldarix.operator.ui;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.VerifyPhoneModel;
import com.seldarix.operator.event.FinishActivityEvent;
import com.seldarix.operator.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checks a new driver's mobile before the registration form; closes when registration posts
 * FinishActivityEvent.
 */
public class VerifyDriverPhoneActivity extends BaseActivity implements View.OnClickListener {

	private MaterialEditText mobile;

	@Override
	protected void processLogic() {
		super.processLogic();
		mobile = (MaterialEditText) findViewById(R.id.mobile);
		findViewById(R.id.verify).setOnClickListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View view) {
		boolean valid = mobile.validateWith(new METValidator(mRes.getString(R.string.validation_phone_error1)) {
			@Override
			public boolean isValid(CharSequence text, boolean isEmpty) {
				// Counts characters only: any 11 characters pass, digits or not, and an empty
				// field (length 0) fails with the phone error message.
				return text.length() == 11;
			}
		});
		if (!valid) {
			return;
		}
		// The request runs on an io thread and its reply is delivered on the main thread, where
		// starting an activity is allowed. Only onSuccess is overridden here.
		apiService.verifyPhone(mobile.getText().toString())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new NetSubscriber<VerifyPhoneModel>(mContext) {
					@Override
					protected void onSuccess(VerifyPhoneModel verifyPhoneModel) {
						navigationActivity(RegisterDriverNewActivity.class);
					}
				});
	}

	/**
	 * EventBus calls this method by its onEvent name whenever a FinishActivityEvent is posted.
	 */
	public void onEvent(FinishActivityEvent event) {
		finish();
	}

	@Override
	protected String setToolBarTitle() {
		return "验证手机号";
	}

	@Override
	protected int setContentLayoutRes() {
		return R.layout.activity_verify_driver_phone;
	}
}
