package com.vallebex.paopao.service.pay;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.BaseService;

/**
 * The pay service: its manager opens the recharge.
 */
public class PayService extends BaseService implements IPaymentService {
    private final PayManager payManager = new PayManager();

    public PayManager getPayManager() {
        return payManager;
    }

    public static class PayManager {
        /**
         * Opens the recharge page. The app has no such page yet, so the route ends as a lost one.
         */
        public void openRecharge(Context context) {
            ARouter.getInstance().build("/pay/RechargeActivity").navigation(context);
        }
    }
}
