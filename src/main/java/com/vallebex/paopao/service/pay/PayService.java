package com.vallebex.paopao.service.pay;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.BaseService;
import com.vallebex.paopao.service.money.MoneyService;

/**
 * The pay service: its manager opens the recharge.
 */
public class PayService extends BaseService implements IPaymentService, MoneyService {
    private final PayManager payManager = new PayManager();

    public PayManager getPayManager() {
        return payManager;
    }

    @Override
    public void toMyMoneyPage() {
        ARouter.getInstance().build("/pay/MyMoneyActivity").navigation();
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
