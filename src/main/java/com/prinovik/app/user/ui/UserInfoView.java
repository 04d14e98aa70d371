package com.prinovik.app.user.ui;

import proto.nano.ZoneProto;

/**
 * The me page as its presenter sees it.
 */
public interface UserInfoView {
    void showMoney(ZoneProto.MoneyResponse response);

    void setExtraText(String text);
}
