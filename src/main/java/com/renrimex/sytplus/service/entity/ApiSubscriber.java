/*
 * A base Rx subscriber that sorts API responses by their code and routes them to the abstract
 * callback or callbackError, often showing a toast. Code 0 goes to callback, and its message is
 * toasted unless it is one of three routine texts. Codes 1 and 3 log the user out with a message.
 * Codes 6 and 111 go to callback silently. Any other code toasts its message unless it is
 * "success", then calls callbackError. Stream errors that are not ApiException are turned into
 * user-facing text, and every error is logged.
 */
package com.renrimex.sytplus.service.entity;

import com.google.gson.JsonSyntaxException;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T data) {
        if ((data != null) & (((ResponseDataBody) data).getCode() == 0)) {
            String msg = ((ResponseDataBody) data).getMessage();
            // The message must be non-null here. A code-0 response reporting one of these routine
            // texts reaches callback without a toast.
            if (!(msg.equals("success") || msg.equals("登录成功") || msg.equals("暂无更多数据"))) {
                ToastUtil.show(msg);
            }
            callback(data);
        } else if (((ResponseDataBody) data).getCode() == 1) {
            LoginManager.getInstance().logoutRemove("您的账号在其他手机登录");
        } else if (((ResponseDataBody) data).getCode() == 3) {
            LoginManager.getInstance().logoutRemove("会员已到期!");
        }else if (((ResponseDataBody) data).getCode() == 6) {
            callback(data);
        }else if (((ResponseDataBody) data).getCode() == 111) {
            callback(data);
        }else {
            String msg = ((ResponseDataBody) data).getMessage();
            if (!msg.equals("success")) {
                ToastUtil.show(msg);
            }
            callbackError(((ResponseDataBody) data).getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // An ApiException gets no toast and no callbackError here. It is only logged below.
        if (!(e instanceof ApiException)) {
            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                callbackError("网络异常，请检查网络");
                ToastUtil.show("网络异常，请检查网络");
            } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                callbackError("网络不畅，请稍后再试");
                ToastUtil.show("网络不畅，请稍后再试！");
            } else if (e instanceof JsonSyntaxException) {
                callbackError("数据解析异常");
                ToastUtil.show("数据解析异常");
            } else {
                callbackError("请求失败！请重试");
                ToastUtil.show("请求失败！请重试");
            }
        }
        // The NETWORKURL tag matches the one RetrofitHelper gives its logging interceptor, so
        // request logs and failures can be filtered together.
        LogUtil.e("NETWORKURL",e.toString());
        e.printStackTrace();
    }



    protected abstract void callback(T data);

    protected abstract void callbackError(String msg);

}
