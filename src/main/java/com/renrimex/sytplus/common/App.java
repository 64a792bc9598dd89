package com.renrimex.sytplus.common;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;

import cn.jpush.android.api.JPushInterface;

/**
 * The application (manifest application class). Besides the instance it holds a few app-wide
 * flags that screens use to talk to each other.
 */
public class App extends BaseApplication {
    /** 微信开放平台的 AppID（占位值） */
    public static final String WX_APPID = "YOUR_WECHAT_APP_ID";

    /** Set when the server reported the token as bad and the forced logout has begun. */
    public static boolean isBadToken = false;
    /**
     * Cleared by the print screen when the order screen below it should close on resume (see
     * OrderActivity.onResume); the screens that open a new order set it back to true.
     */
    public static boolean copyOrder = true;
    /** Set with copyOrder cleared when "再开一单" asks for a fresh warehouse screen of the same type. */
    public static boolean createAgain = false;

    /** When true, HomeActivity switches to the warehouse tab on its next resume. */
    public boolean showWarehouse = false;
    /** True while a WeChat payment is under way; the member screen then checks the result on resume. */
    public boolean WXPay = false;

    /** Sequence number handed to JPush with each alias request. */
    private int aliasSequence = 0;

    public static App getinst() {
        return (App) getApp();
    }

    /**
     * 设置推送别名: hands the logged-in account's id to JPush as this device's alias, so pushes
     * addressed to the account reach it. Does nothing without an account.
     */
    public void setAlias() {
        Account account = LoginManager.getInstance().getAccount();
        if (account == null) {
            return;
        }
        JPushInterface.setAlias(this, ++aliasSequence, String.valueOf(account.id));
    }
}
