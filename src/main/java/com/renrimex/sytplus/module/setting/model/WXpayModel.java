/*
 * Holds the fields of a payment order response read by Gson: an order id, the prepay and signing
 * fields, an order info string and rsa_private. Every field is kept as a string.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

/*
“payId”-支付订单号,
“prepayid”,
“appid”,
“partnerid”,
“noncestr”,
“package”,
“timestamp”,
“sign”,
“orderInfo”,
“rsa_private”
 */
public class WXpayModel extends CanCopyModel {
    @SerializedName("payId")
    public String payId;

    @SerializedName("prepayid")
     public String prepayid;

    @SerializedName("appid")
    public String appId;

    @SerializedName("partnerid")
    public String partnerid;

    @SerializedName("noncestr")
    public String nonceStr;

    /**
     * package is a reserved word in Java, so the field is named packageX and mapped back to the
     * JSON key through SerializedName.
     */
    @SerializedName("package")
    public String packageX;

    /**
     * Kept as a string even though it holds a timestamp, so it passes through unchanged.
     */
    @SerializedName("timestamp")
     public String timeStamp;

    @SerializedName("sign")
    public String sign;

    @SerializedName("orderInfo")
     public String orderInfo;

    @SerializedName("rsa_private")
    public String rsa_private;
}
