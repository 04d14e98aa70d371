// Stands in for the Alipay SDK's PayTask (billing: not rebuilt). It answers unpaid; only a test's own call may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.prinovik.standin.PayHandlers;

import java.util.HashMap;
import java.util.Map;

/**
 * The Alipay app is not on this machine: payV2 answers as if the player left the pay page
 * (resultStatus 6001). A test may call setPaidForTest(true); then payV2 answers 9000 and tells the
 * server stand-in that the order was paid, as Alipay's notice to the backend would.
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            PayHandlers.onPaidOrder(orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
