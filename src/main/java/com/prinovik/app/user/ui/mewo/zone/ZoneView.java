/*
 * Collects the calls through which a presenter pushes server answers, event results and popup
 * requests into the profile tab. The presenter passes only beans, proto messages or plain ids and
 * holds no UI itself.
 */
package com.prinovik.app.user.ui.mewo.zone;

import com.vallebex.paopao.service.effect.bean.EffectBean;
import com.vallebex.paopao.service.gift.data.GiftWallBean;
import com.vallebex.paopao.service.user.UserBean2;

import java.util.ArrayList;
import java.util.List;

import proto.nano.AlbumProto;
import proto.nano.IntimateProto;
import proto.nano.ZoneProto;
import upload.api.UploadApi;

/**
 * The zone's profile tab as its presenter sees it.
 */
public interface ZoneView {
    void onUserInfo(UserBean2 userBean);

    void onWealthChanged();

    void onAlbum(AlbumProto.AlbumInfo infoList);

    /**
     * From ZonePresenter2, useEffect is never null; it is an empty bean when no effect is in use.
     */
    void onEffects(List<EffectBean> effectList, EffectBean useEffect);

    void onEffectOperated(int action, int rspDesc);

    void onGiftRecords(ZoneProto.GiftRecord[] records);

    void onGiftWall(ArrayList<GiftWallBean> giftList);

    void onIntroRefresh();

    /**
     * slotLevel passes through unchanged from the intimate list event.
     */
    void onIntimates(List<IntimateProto.IntimateFriend> list, int slotLevel);

    void onIntimateDismissed();

    void onTransferGiftResult(boolean isSuccess, String msg);

    void dismissBestFriendDialog();

    /**
     * x and y come unchanged from the intimate card's more-menu event.
     */
    void showDeleteFriendPopup(long friendId, String friendName, int x, int y);

    void showDismissFriendConfirm(long friendId, String friendName);

    void refreshIntimateTitle();

    void refreshIntimates();

    void onIntimateTitleChanged(long pid, String relationName);

    void showRechargeDialog();

    void refreshEditDialog();

    void onIntimateChanged();

    void dismissUploadDialog();

    /**
     * Gets the uploaded photo's server id and url.
     */
    void onUploadSuccess(UploadApi.Result res);

    void onUploadFail(String message);
}
