// Stand-in for UMeng social's UMAuthListener; the SDK is not served, so this is a small
// replacement written from its caller (LoginActivity).
package com.umeng.socialize;

import com.umeng.socialize.c.d;

import java.util.Map;

/**
 * 授权/取用户信息的回调，都在主线程调用。action：1 删除授权，2 取用户信息。
 */
public interface UMAuthListener {
    void onStart(d platform);

    void onComplete(d platform, int action, Map<String, String> data);

    void onError(d platform, int action, Throwable t);

    void onCancel(d platform, int action);
}
