/*
 * Feeds the profile tab's ZoneView: most queries go through the private call helper, which sends a
 * ZoneFunction request and passes the typed answer to a lambda only while a view is attached,
 * posting failures as ServiceException events. The playerId field remembers the last player asked
 * about through playerReq or queryIntimates. isShowWealth, the intimate-list filter and the album
 * reload after an upload all read it, so one of those queries should come first. Best-friend
 * events arrive through main-thread EventBus subscribers and go to the view as popups,
 * confirmations or refreshes.
 */
package com.prinovik.app.user.ui.mewo.zone;

import android.content.Intent;
import android.net.Uri;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.prinovik.api.function.ZoneFunction;
import com.prinovik.app.me.bean.ImageBean;
import com.vallebex.paopao.service.effect.EffectService;
import com.vallebex.paopao.service.effect.bean.EffectBean;
import com.vallebex.paopao.service.gift.data.GiftWallBean;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.intimate.IntimateEvents;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.bean.UserBean;
import com.vallebex.paopao.service.user.event.UserEvent;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.nano.AlbumProto;
import proto.nano.RankItem;
import proto.nano.ZoneProto;
import upload.api.UploadApi;

/**
 * The profile tab's presenter: loads the player's profile, photos, best friends, gifts and effects
 * from the server, uploads photos, and turns the best-friend card's events into the tab's
 * popups and confirmations.
 */
public class ZonePresenter2 extends BasePresenter<ZoneView> {
    /**
     * 0 until a query sets it and never reset, so it keeps the last player asked about.
     */
    private long playerId;
    /**
     * Starts as an empty bean and is replaced on each effects answer, so getUsingEffect never
     * returns null.
     */
    private EffectBean usingEffect = new EffectBean();

    /**
     * Copies only id, url and audit status; ZonePresenter also uses this for its banner covers.
     */
    static ImageBean toImage(AlbumProto.Photo pic) {
        ImageBean bean = new ImageBean();
        bean.id = pic.id;
        bean.imageUrl = pic.url;
        bean.auditStatus = pic.auditStatus;
        return bean;
    }

    public boolean isSelf(long playerId) {
        return ZonePresenter.isSelf(playerId);
    }

    /**
     * Whether the player's wealth card is shown: only in one's own zone.
     */
    public boolean isShowWealth() {
        // Reads the remembered player, so before any query it compares player 0 with the logged-in
        // id.
        return isSelf(playerId);
    }

    /**
     * A response that arrives after the view detached is dropped, and errors never reach the view
     * directly.
     */
    private <Q extends com.google.protobuf.nano.MessageNano, R> void call(String func, Q req, R rsp, final Answer<R> answer) {
        new ZoneFunction<Q, R>(func, req, rsp) {
            @Override
            public void onResponse(R r, boolean fromCache) {
                ZoneView view = getView();
                if (view != null) {
                    answer.on(view, r);
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * Lets each query turn its typed response into one ZoneView call without repeating the null
     * check.
     */
    private interface Answer<R> {
        void on(ZoneView view, R rsp);
    }

    /**
     * Has a side effect: it records playerId for every query built from it.
     */
    private ZoneProto.PlayerInfoReq playerReq(long playerId) {
        this.playerId = playerId;
        ZoneProto.PlayerInfoReq req = new ZoneProto.PlayerInfoReq();
        req.playerId = playerId;
        return req;
    }

    public void queryUserInfo(long playerId) {
        call("zone.PlayerInfo", playerReq(playerId), new ZoneProto.PlayerInfoRes(),
                (view, rsp) -> view.onUserInfo(UserBean.from(rsp.player)));
    }

    public void queryIntimates(long playerId) {
        // Set first so that onIntimates accepts the lists for this player.
        this.playerId = playerId;
        ServiceContainer.get(IIntimateService.class).queryIntimates(playerId, false);
    }

    public void queryAlbum(long playerId) {
        AlbumProto.AlbumReq req = new AlbumProto.AlbumReq();
        req.playerId = playerId;
        // Unlike the other queries, this one does not update playerId.
        call("zone.Album", req, new AlbumProto.AlbumInfo(), ZoneView::onAlbum);
    }

    /**
     * The player's effects: those of the profile whose configuration the effect service holds.
     */
    public void queryEffects(long playerId) {
        // Asks the same profile function as queryUserInfo and keeps only the effects.
        call("zone.PlayerInfo", playerReq(playerId), new ZoneProto.PlayerInfoRes(), (view, rsp) -> {
            List<EffectBean> list = new ArrayList<>();
            usingEffect = new EffectBean();
            for (RankItem.EffectEntry entry : UserBean.from(rsp.player).effects) {
                RankItem.Effect effect = ServiceContainer.get(EffectService.class).getEffectByType(entry.id, 3);
                // Entries for which the effect service returns null are left out of the list.
                if (effect != null) {
                    EffectBean bean = new EffectBean();
                    bean.id = entry.id;
                    bean.url = effect.url;
                    bean.isUse = entry.isUse;
                    list.add(bean);
                    // If several entries are marked in use, the last one wins; if none is,
                    // usingEffect stays the empty bean made above.
                    if (entry.isUse) {
                        usingEffect = bean;
                    }
                }
            }
            view.onEffects(list, usingEffect);
        });
    }

    public EffectBean getUsingEffect() {
        return usingEffect;
    }

    public void queryGiftRecords(long playerId) {
        call("zone.GiftRecords", playerReq(playerId), new ZoneProto.GiftRecordRes(),
                (view, rsp) -> view.onGiftRecords(rsp.records));
    }

    /**
     * The player's own money, shown by the wealth card.
     */
    public void queryWealth() {
        // Only sends the request; onMyInfo below reacts to any MyInfoEvent, including ones this
        // call did not cause.
        ServiceContainer.get(UserService.class).getUserBasicMgr().getUserInfoCtrl().queryMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfo(UserEvent.MyInfoEvent event) {
        ZoneView view = getView();
        if (view != null) {
            view.onWealthChanged();
        }
    }

    public void queryGiftWall(long playerId) {
        call("zone.GiftWall", playerReq(playerId), new ZoneProto.GiftWallRes(), (view, rsp) -> {
            ArrayList<GiftWallBean> list = new ArrayList<>();
            // Copies each gift field by field; an empty gifts array gives an empty wall.
            for (ZoneProto.GiftItem item : rsp.gifts) {
                GiftWallBean bean = new GiftWallBean();
                bean.giftId = item.giftId;
                bean.name = item.name;
                bean.icon = item.icon;
                bean.price = item.price;
                bean.count = item.count;
                list.add(bean);
            }
            view.onGiftWall(list);
        });
    }

    /**
     * Uploads the picture the picker returned; the server keeps it in review.
     */
    public void uploadPhoto(Intent data) {
        // Only the first picked item is sent, and an empty result just closes the upload dialog.
        List<Uri> picked = Matisse.obtainResult(data);
        if (picked.isEmpty()) {
            ZoneView view = getView();
            if (view != null) {
                view.dismissUploadDialog();
            }
            return;
        }
        AlbumProto.UploadPhotoReq req = new AlbumProto.UploadPhotoReq();
        // The picked item's Uri string is sent as the url.
        req.url = picked.get(0).toString();
        new ZoneFunction<AlbumProto.UploadPhotoReq, AlbumProto.UploadPhotoRes>("zone.UploadPhoto", req, new AlbumProto.UploadPhotoRes()) {
            @Override
            public void onResponse(AlbumProto.UploadPhotoRes rsp, boolean fromCache) {
                ZoneView view = getView();
                if (view != null) {
                    view.dismissUploadDialog();
                    view.onUploadSuccess(new UploadApi.Result(rsp.photo.id, rsp.photo.url));
                }
                // Reloads the album of the remembered playerId even when no view is attached; call
                // then drops that reload's answer.
                queryAlbum(playerId);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ZoneView view = getView();
                if (view != null) {
                    view.dismissUploadDialog();
                    view.onUploadFail(error.getMessage());
                }
            }
        }.execute();
    }

    /**
     * Adds to the caller's list in place.
     */
    public void addPhoto(ArrayList<ImageBean> photos, AlbumProto.Photo pic) {
        photos.add(toImage(pic));
    }

    /**
     * The upload tile (id -1) at the end of the photos.
     */
    public void addUploadEntry(ArrayList<ImageBean> photos) {
        ImageBean entry = new ImageBean();
        entry.id = -1L;
        photos.add(entry);
    }

    public List<String> getRelationTitles() {
        // Both title lists return the immutable empty list, so callers must copy before adding, as
        // IntimateEditDialog's setters do.
        return Collections.emptyList();
    }

    public List<String> getCustomTitles() {
        return Collections.emptyList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimates(IntimateEvents.IntimateListEvent event) {
        ZoneView view = getView();
        // Intimate events can concern any player, so history lists and lists for another player
        // are ignored, and only the player set by the last query is shown.
        if (view != null && !event.history && event.playerId == playerId) {
            view.onIntimates(event.friends, event.slotLevel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFriend(IntimateEvents.DeleteFriendEvent event) {
        ZoneView view = getView();
        if (view != null) {
            view.showDismissFriendConfirm(event.friendId, event.friendName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMoreMenu(IntimateEvents.ShowMoreMenuEvent event) {
        ZoneView view = getView();
        if (view != null) {
            // The friend's id and name and the popup position x, y pass through from the event
            // unchanged.
            view.showDeleteFriendPopup(event.friendId, event.friendName, event.x, event.y);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissed(IntimateEvents.IntimateDismissedEvent event) {
        ZoneView view = getView();
        if (view != null) {
            view.onIntimateDismissed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateChanged(IntimateEvents.IntimateChangedEvent event) {
        ZoneView view = getView();
        if (view != null) {
            view.onIntimateChanged();
        }
    }
}
