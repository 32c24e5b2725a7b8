/*
 * Login screen. On start, processLogic registers for push, prefills the mobile and password saved
 * by the last successful login and starts an update check. Tapping login sends both fields through
 * apiService.login on an IO thread and handles the reply on the main thread. An account whose
 * verified flag is "0" gets a dialog and goes no further. Otherwise the credentials are saved,
 * RoleManager records the role, and OrderListActivity opens.
 */
package com.seldarix.operator.ui;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.LoginModel;
import com.seldarix.operator.data.config.HawkUtils;
import com.seldarix.operator.data.prefs.RoleManager;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.utils.TS;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NormalLoginActivity extends BaseActivity {

    /**
     * Butter Knife assigns these fields directly from the generated binder, so they cannot be
     * private.
     */
    @Bind(R.id.mobile)
    MaterialEditText mobile;

    @Bind(R.id.password)
    MaterialEditText password;

    /**
     * Both ids route here; any other id falls through and does nothing.
     */
    @OnClick({R.id.login, R.id.registerPersonalDriver})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;

            case R.id.registerPersonalDriver:
                navigationActivity(VerifyDriverPhoneActivity.class);
                break;
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(getApplicationContext());


        // The password is prefilled only when a saved mobile exists, since both are written
        // together after a successful login.
        String lastLoginMobile = Hawk.get(HawkUtils.PREF_LOCAL_SESSION);

        if(lastLoginMobile != null ){
            mobile.setText(lastLoginMobile);
            password.setText((String) Hawk.get(HawkUtils.PREF_LOCAL_SESSION_PWD));
        }

        // Umeng update check
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // With auto popup off, this listener shows its own dialog instead.
        UmengUpdateAgent.setUpdateListener(updateListener);
        UmengUpdateAgent.update(NormalLoginActivity.this);


    }

    private UmengUpdateListener updateListener = new UmengUpdateListener() {
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            // Any status other than 0 is ignored.
            switch (updateStatus) {
                case 0: // has update
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.heading_is_need_update)
                            .content(updateInfo.updateLog)
                            .positiveText(R.string.button_confirm)
                            .negativeText(R.string.button_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The download starts only from the positive button; the
                                    // negative button just closes the dialog.
                                    UmengUpdateAgent.startDownload(mContext, updateInfo);
                                }
                            })
                            .show();


                    break;

            }
        }
    };


    private void login() {
        XGPushConfig.getToken(this);

        // Reads both fields' current text at tap time.
        Observable<LoginModel> loginModelObservable = apiService.login(mobile.getText().toString(), password.getText().toString());

        // subscribeOn moves the request onto an IO thread, and observeOn brings results back to
        // the main thread so onSuccess can show dialogs and start activities.
        loginModelObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<LoginModel>(mContext) {
                    @Override
                    protected void onSuccess(LoginModel loginModel) {

                        // Returning here comes before anything is stored, so an unverified account
                        // saves neither credentials nor role.
                        if (loginModel.data.verified.equals("0")) {
                            new MaterialDialog.Builder(mContext)
                                    .title(R.string.prompt)
                                    .content(R.string.verified_fail)
                                    .positiveText(R.string.button_confirm)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return;
                        }

                        //save login mobile and password
                        Hawk.put(HawkUtils.PREF_LOCAL_SESSION, mobile.getText().toString());

                        Hawk.put(HawkUtils.PREF_LOCAL_SESSION_PWD, password.getText().toString());


                        // Called for its side effect of storing the role and login data; it must
                        // come before navigation so the next screen can read them.
                        RoleManager.getInstance(loginModel);

                        navigationActivity(OrderListActivity.class);
                    }

                    @Override
                    protected void onJsonParseException() {
                        TS.SL("密码或账号错误!");
                    }

                });
    }

    @Override
    protected String setToolBarTitle() {
        // The title reads "Login".
        return "登录";
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_normal_login;
    }
}
