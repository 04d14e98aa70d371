package com.prinovik.app.mall.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.BaseService;

/**
 * The mall: the goods that sell gifts. No goods list has come from the server, so no gift has
 * goods yet; buying opens the mall.
 */
public class MallService extends BaseService {
    public static class Goods {
        public int id;
        public long price;
    }

    /**
     * The goods that sell the gift; null when there are none.
     */
    public Goods getGoodsByGiftId(int giftId) {
        return null;
    }

    public void buyGoods(int goodsId, int count) {
        ARouter.getInstance().build("/user/ui/mall/UserMallActivity").withInt("goodsId", goodsId).navigation();
    }
}
