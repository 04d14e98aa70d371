package com.prinovik.app.user.ui;

import proto.nano.ZoneProto;

/**
 * The me page as its presenter sees it.
 */
public interface UserInfoView {
    void showMoney(ZoneProto.MoneyResponse response);

    /**
     * Shows the session's profile (name, id, age, sex, levels, organisation row) and the version.
     */
    void bindUserInfo();

    void setExtraText(String text);
}
