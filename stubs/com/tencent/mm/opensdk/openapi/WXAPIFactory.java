// Stands in for the WeChat open SDK's factory (billing: not rebuilt). Its API answers unpaid; only a test's own call may make it answer paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.prinovik.standin.PayHandlers;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The WeChat app is not on this machine: a pay request is answered, on the main thread, to the
 * handler last given to handleIntent, with errCode -2 (the player cancelled). A test may call
 * setPaidForTest(true); then the answer is 0 and the server stand-in is told that the order was
 * paid, as WeChat's notice to the backend would.
 */
public final class WXAPIFactory {
    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || handler == null) {
                    return false;
                }
                final IWXAPIEventHandler target = handler;
                final BaseResp resp = new BaseResp();
                if (paidForTest) {
                    PayHandlers.onPaidOrder(((PayReq) req).prepayId);
                    resp.errCode = 0;
                } else {
                    resp.errCode = -2;
                    resp.errStr = "用户取消";
                }
                new Handler(Looper.getMainLooper()).post(() -> target.onResp(resp));
                return true;
            }
        };
    }
}
