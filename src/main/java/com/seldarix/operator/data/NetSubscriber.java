/*
 * Base RxJava subscriber for network calls: onStart may open a blocking progress dialog, and
 * onNext or onError closes it before handling the result. The reply's BaseModel code picks the
 * route: Constants.SUCCESS_CODE goes to the subclass's onSuccess, and any other code goes to
 * onFail, which toasts the server's msg. Failures become toasts chosen by exception type.
 */
package com.seldarix.operator.data;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.config.Constants;
import com.seldarix.operator.utils.TS;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class NetSubscriber<T> extends Subscriber<T> {
    protected abstract void onSuccess(T t);

    private Context mContext;
    private ProgressDialog dialog;

    public NetSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCompleted() {


    }

    @Override
    public void onError(Throwable e) {

        if (dialog != null) {
            dialog.dismiss();
        }

        if (e instanceof UnknownHostException) {
            TS.SL("网络连接异常");
        } else if (e instanceof JsonParseException) {
            onJsonParseException();
        } else if (e instanceof JsonSyntaxException) {
            onJsonParseException();
        } else if (e instanceof SocketTimeoutException) {
            TS.SL("网络连接超时,请稍后重试");
        } else {
            TS.SL("网络请求失败,请稍后重试");
        }
    }

    /**
     * Both Gson parse-failure branches end here; override it to replace the default toast.
     */
    protected void onJsonParseException() {
        TS.SL("数据解析异常");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowProgress()) {
            dialog = ProgressDialog.show(mContext, "", "正在加载中....", true);
        }
    }

    @Override
    public void onNext(T t) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The cast is unchecked, so T must be a BaseModel subclass or this throws
        // ClassCastException.
        int code = ((BaseModel) t).code;
        if(code==Constants.SUCCESS_CODE){
            onSuccess(t);
        }else{
            onFail(t);
        }
    }

    protected void onFail(T t) {
        TS.SS(((BaseModel) t).msg);
    }

    /**
     * Defaults to false, so no dialog is created and the dismiss calls see null. Override it to
     * return true to show one.
     */
    public boolean isShowProgress() {
        return false;
    }
}
