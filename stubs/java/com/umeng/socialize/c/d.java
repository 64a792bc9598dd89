// Stand-in for UMeng social's SHARE_MEDIA platform enum (obfuscated com.umeng.socialize.c.d);
// the SDK is not served, so this is a small replacement written from its caller.
package com.umeng.socialize.c;

/**
 * 第三方平台。调用方只用到微信。
 */
public enum d {
    WEIXIN
}
