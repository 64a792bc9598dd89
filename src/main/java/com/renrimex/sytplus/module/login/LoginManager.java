/*
 * Singleton that holds login state and runs the account requests. The logged-in Account, the
 * token, push flags and any string values all live in one ObjectCache named "account"; the Account
 * is also kept in memory once loaded. Each request goes through the Retrofit service with
 * DefaultTransformer, and its subscription is added to the static RunningRequests. The login paths
 * store the returned token through getUserInfo, which fetches and caches the Account and posts a
 * LoginEvent of type ACCOUNT. A reply code of 6 instead fetches a picture code and posts a type-4
 * event. logout and logoutRemove clear the session and return the app to LoginActivity.
 */
package com.renrimex.sytplus.module.login;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.module.login.event.LoginEvent;
import com.renrimex.sytplus.module.login.event.LoginEventArg;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.service.entity.user.Token;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.utils.StringUtil;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class LoginManager extends BaseModuleManager {

    /**
     * Type values for LoginEventArg: the picture-code event is posted with the literal 4, equal to
     * SHOWCODE, and getUserInfo posts ACCOUNT.
     */
    public static final int SHOWCODE = 4;
    public static final int ACCOUNT =  5;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * Permission1 to Permission29 are the numbers checkPermission compares against the entries of
     * account.privileges.
     */
    public static final int  Permission1 = 1;
    public static final int  Permission2 = 2;
    public static final int  Permission3= 3;
    public static final int  Permission4 = 4;
    public static final int  Permission5 = 5;
    public static final int  Permission6= 6;
    public static final int  Permission7 = 7;
    public static final int  Permission8 = 8;
    public static final int  Permission9= 9;
    public static final int  Permission10 = 10;
    public static final int  Permission11 = 11;
    public static final int  Permission12= 12;
    public static final int  Permission13 = 13;
    public static final int  Permission14= 14;
    public static final int  Permission15= 15;
    public static final int  Permission16 = 16;
    public static final int  Permission17 = 17;
    public static final int  Permission18= 18;
    public static final int  Permission19= 19;
    public static final int  Permission20= 20;
    public static final int  Permission21= 21;
    public static final int  Permission22= 22;
    public static final int  Permission23= 23;
    public static final int  Permission24= 24;
    public static final int  Permission25= 25;
    public static final int  Permission26= 26;
    public static final int  Permission27= 27;
    public static final int  Permission28= 28;
    public static final int  Permission29= 29;
//此方法为if判断是否含有某某权限
public boolean checkPermission( int  Permission){
            Account account = getAccount();
            if (account!=null){
                if (account.type==0){
                    return true;
                }else if (!StringUtil.isEmpty(account.privileges)){
                    String str= account.privileges.substring(1,account.privileges.length()-1);
                    String[]  data= str.split(",");
                    for (  String i:  data) {
                        if(i.equals(""+Permission)){
                            return true;
                        }
                    }
                    return false;
                }else {
                    return false;
                }
            }else {
                return false;
            }
    }

    /**
     * One cache serves every key, so a setLogin or setPush key of "account" or "token" would share
     * its slot with the stored account or token.
     */
    private ObjectCache cache = ObjectCache.getInstance("account");

    //存任意的值
    public void setLogin(String type, String jsonString) {
        cache.setObject(type, jsonString);
    }

    //取任意的值
    public String getLogin(String type) {
        return cache.getObject(type, String.class);
    }

    //存用户数据
    public void setAccount(Account account) {
        // The in-memory field and the cache are updated together, so getAccount and the stored
        // copy agree; logout passes null here.
        this.account = account;
        cache.setObject("account", account);
    }

    public boolean isLogin() {
        // Login state is simply whether getAccount finds an Account, in memory or in the cache.
        return getAccount() != null;
    }

    private Account account;


    public Account getAccount() {
        // Lazy load: the cache is read only while the field is null, so a cached account survives
        // a process restart.
        if (account == null) {
            account = cache.getObject("account", Account.class);
        }
        return account;
    }

    public static LoginManager getInstance() {
        // The shared RunningRequests is created here on first use, so every request method reached
        // through getInstance has a list to add its subscription to.
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(LoginManager.class);
    }

    public void setPush(String Pushtype, Boolean jsonString) {
        cache.setObject(Pushtype, jsonString);
    }

    public Boolean getPush(String Pushtype) {
        return cache.getObject(Pushtype, Boolean.class);
    }

    public void setToken(String token) {
        cache.setObject("token", token);
    }

    public String getToken() {
        return cache.getObject("token", String.class);
    }

    /**
     * Static, so subscriptions from all calls collect in one place, however many times getInstance
     * is called.
     */
    public static RunningRequests subscription;
    /**
     * Bound to the main looper, so the bad-token dialog is always built on the UI thread,
     * whichever thread calls logoutRemove.
     */
    private Handler badTokenHandler = new Handler(Looper.getMainLooper());

    private Dialog badTokenDialog = null;

    /**
     * Clearing pending callbacks before posting means calls that arrive within 2500 ms of each
     * other collapse into one dialog, showing the latest errorMsg. The null check on
     * badTokenDialog also stops a second dialog while one is open. Any button logs out and resets
     * the field; the dialog cannot be dismissed by cancelling.
     */
    public void logoutRemove(final String errorMsg) {
        App.isBadToken = true;
        badTokenHandler.removeCallbacksAndMessages(null);
        badTokenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == badTokenDialog) {
                    badTokenDialog = DialogUtil.alert(errorMsg, new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int button) {
                            logout();
                            badTokenDialog = null;
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                    badTokenDialog.setCancelable(false);
                }
            }
        }, 2500);
    }

    public void logout() {
        // Does nothing when no account is loaded, so repeated calls are harmless.
        if (isLogin()) {
            setAccount(null);
            setToken(null);
            SytActivityManager.startNew(LoginActivity.class);
            // The 200 ms delay lets LoginActivity start before finishAllWithoutLogin closes the
            // other screens.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SytActivityManager.finishAllWithoutLogin();
                }
            }, 200);
        }

    }

    @Override
    public EventBus getEventBus() {
        // postEvent uses this bus, so LoginEvents are delivered on the synchronous bus named
        // "account".
        return EventBus.getSyncEventBus("account");
    }

    /**
     * Code 6 triggers a 140 by 60 picture-code request whose reply is posted as a type-4
     * LoginEvent. callback still gets false with the server message straight away, without waiting
     * for the picture. Any other code passes the token to getUserInfo. callback then gets true
     * with a fixed message once getUserInfo answers, whether or not that request succeeded.
     */
    public void login(String phone, String password, String code, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .login(phone, password, code)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        if (responseDataBody.getCode() == 6) {
                            getVerifyPicCode("140", "60", new Action2<String, ResponseDataBody<Token>>() {
                                @Override
                                public void run(String errorMsg, ResponseDataBody<Token> responseDataBody) {
                                    if (responseDataBody != null) {
                                        postEvent(new LoginEvent(LoginManager.this, new LoginEventArg(4, responseDataBody.getData())));
                                    }
                                }
                            });
                            if (callback != null)
                                callback.run(false, responseDataBody.getMessage());
                        } else {
                            Token response = responseDataBody.getData();
                            getUserInfo(response.token, new Action2<Boolean, String>() {
                                @Override
                                public void run(Boolean aBoolean, String s) {
                                    if (callback != null)
                                        callback.run(true, "登录成功！");
                                }
                            });
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    /**
     * Same flow as login, keyed by deviceId and password instead of phone, password and code.
     */
    public void guestLogin(String deviceId, String password, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .guestLogin(deviceId, password)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        if (responseDataBody.getCode() == 6) {
                            getVerifyPicCode("140", "60", new Action2<String, ResponseDataBody<Token>>() {
                                @Override
                                public void run(String errorMsg, ResponseDataBody<Token> responseDataBody) {
                                    if (responseDataBody != null) {
                                        LoginManager.this.postEvent(new LoginEvent(LoginManager.this, new LoginEventArg(4, responseDataBody.getData())));
                                    }
                                }
                            });
                            if (callback != null)
                                callback.run(false, responseDataBody.getMessage());
                        } else {
                            Token response = responseDataBody.getData();
                            getUserInfo(response.token, new Action2<Boolean, String>() {
                                @Override
                                public void run(Boolean aBoolean, String s) {
                                    if (callback != null)
                                        callback.run(true, "登录成功！");
                                }
                            });
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    /**
     * Unlike login, callback for code 6 gets false with the text "6", and only after the
     * picture-code request has answered.
     */
    public void wxLogin(String code, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .wxLogin(code)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        if (responseDataBody.getCode() == 6) {
                            getVerifyPicCode("140", "60", new Action2<String, ResponseDataBody<Token>>() {
                                @Override
                                public void run(String errorMsg, ResponseDataBody<Token> responseDataBody) {
                                    if (responseDataBody != null) {
                                        LoginManager.this.postEvent(new LoginEvent(LoginManager.this, new LoginEventArg(4, responseDataBody.getData())));
                                    }
                                    if (callback != null)
                                        callback.run(false, "6");
                                }
                            });
                        } else {
                            Token response = responseDataBody.getData();
                            getUserInfo(response.token, new Action2<Boolean, String>() {
                                @Override
                                public void run(Boolean aBoolean, String s) {
                                    if (callback != null)
                                        callback.run(true, "登录成功！");
                                }
                            });
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    /**
     * No code-6 branch here: the token goes straight to getUserInfo, whose success flag and
     * message are passed on to callback.
     */
    public void register(String phone, String password, String code, String inviteCode, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRegister(phone, password, code, inviteCode)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        Token response = responseDataBody.getData();
                        getUserInfo(response.token, new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean aBoolean, String s) {
                                if (aBoolean) {
                                    if (callback != null)
                                        callback.run(true, s);
                                } else {
                                    if (callback != null)
                                        callback.run(false, s);
                                }
                            }
                        });


                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }


    /**
     * On success callback gets the server's own message rather than a fixed text.
     */
    public void getChangePwd(String oldPwd, String newPwd, String code, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getChangePwd(oldPwd, newPwd, code)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Object>>() {
                    @Override
                    protected void callback(ResponseDataBody<Object> responseDataBody) {
                        if (callback != null)
                            callback.run(true, responseDataBody.getMessage());
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    public void getUserInfo(String token, final Action2<Boolean, String> callback) {
        // The token is stored before the request and stays stored even when the request fails.
        setToken(token);
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUserInfo()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Account>>() {
                    @Override
                    protected void callback(ResponseDataBody<Account> responseDataBody) {
                        Account response = responseDataBody.getData();
                        // The fetched account replaces the cached one, so isLogin becomes true
                        // from here on.
                        setAccount(response);
                        // The ACCOUNT event is posted only when a callback was given, so a call
                        // with a null callback updates the cache silently.
                        if (callback != null) {
                            postEvent(new LoginEvent(LoginManager.this, new LoginEventArg(ACCOUNT, null)));
                            callback.run(true, responseDataBody.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    /**
     * Success reports an empty message; only failures carry text.
     */
    public void getVerifyCode(String phone, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        if (callback != null)
                            callback.run(true, "");
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }

    public void addWxNum(String phone, String code, String token, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addWxNum(phone, code, token)
                .subscribeOn(Schedulers.io())
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        // Only code 0 counts as success and leads on to getUserInfo; any other
                        // code reports the server message as a failure.
                        if (responseDataBody.getCode() == 0) {
                            Token response = responseDataBody.getData();
                            getUserInfo(response.token, new Action2<Boolean, String>() {
                                @Override
                                public void run(Boolean aBoolean, String s) {
                                    if (aBoolean) {
                                        if (callback != null)
                                            callback.run(true, s);
                                    } else {
                                        if (callback != null)
                                            callback.run(false, s);
                                    }
                                }
                            });
                        } else {
                            if (callback != null)
                                callback.run(false, responseDataBody.getMessage());
                        }

                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }


    /**
     * Exactly one argument of callback is non-null: the body on success, the error message on
     * failure.
     */
    public void getVerifyPicCode(String width, String height, final Action2<String, ResponseDataBody<Token>> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getVerifyPicCode(width, height, "4")
                .subscribeOn(Schedulers.io())
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {
                    @Override
                    protected void callback(ResponseDataBody<Token> responseDataBody) {
                        if (callback != null)
                            callback.run(null, responseDataBody);
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(msg, null);
                    }
                });
        subscription.add(apiSubscription);
    }

    public void logoutUser(String phone, String code, String imagecode, String Token, final Action2<Boolean, String> callback) {
        Subscription apiSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .logoutUser(phone, code, imagecode, Token)
                .subscribeOn(Schedulers.io())
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        // The token is cleared only when a callback was given; the cached account
                        // is left as it is.
                        if (callback != null) {
                            setToken(null);
                            callback.run(true, null);
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null)
                            callback.run(false, msg);
                    }
                });
        subscription.add(apiSubscription);
    }


}
