// Stand-in for the Alipay SDK's PayTask; the SDK is not served, so this is a small billing
// stand-in written from its callers (MemberCenterActivity, MemberCenterNewActivity). There is no
// Alipay here, so a payment is never completed: the answer is always unpaid, never "9000".
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。结果的键：resultStatus、result、memo。
 * 订单信息为空时 resultStatus 为 "4000"（订单支付失败），否则为 "6001"（支付未完成），不会是 "9000"。
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息为空");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        result.put("result", "");
        return result;
    }
}
