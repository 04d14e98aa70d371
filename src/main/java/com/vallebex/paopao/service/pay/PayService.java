package com.vallebex.paopao.service.pay;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.BaseService;
import com.vallebex.paopao.service.money.MoneyService;

/**
 * The pay service: opens the recharge and gold pages. No first-commit screen holds them, so both
 * routes end as lost routes.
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
        public void openRecharge(Activity activity) {
            ARouter.getInstance().build("/pay/RechargeActivity").navigation(activity);
        }
    }
}
