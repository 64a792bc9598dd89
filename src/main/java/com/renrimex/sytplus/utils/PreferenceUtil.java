/*
 * Provides a lazily created shared instance that keeps the login Token in memory and in the
 * "userInfo" ObjectCache under the key "mToken".
 */
package com.renrimex.sytplus.utils;

import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.service.entity.user.Token;

public class PreferenceUtil {

    private ObjectCache cache_token;
    private Token mToken;

    /*使用单例模式，只实例化一个对象*/
    private static PreferenceUtil preferenceUtil;
    public static PreferenceUtil getInstance(){
        if(preferenceUtil == null){
            preferenceUtil = new PreferenceUtil();
        }
        return preferenceUtil;
    }

    public PreferenceUtil(){
        cache_token = ObjectCache.getInstance("userInfo");
    }
    public void setToken(Token token){
        mToken = token;
        cache_token.setObject("mToken",token);
    }


    public Token getToken(){
        // The cache is read only while the in-memory copy is null, so if the cache returns null
        // the read is tried again on the next call.
        if(mToken == null){
            mToken = cache_token.getObject("mToken",Token.class);
        }
        return mToken;
    }
}
