/*
 * Drives the zone screen through a MyZoneView: each query method sends one ZoneFunction request
 * and hands the answer to the view, reading the player id from the view when the call is made.
 * onCreate starts the covers, profile, visitor count and trend steps, while querySkills,
 * changeFollow and refreshBaseInfo run only when called. Answers that touch the screen first
 * re-read the view and drop the result if it has detached. The static isSelf and setBlacklisted
 * are shared with ZonePresenter2 and the blacklist listeners, and setBlacklisted marks the
 * UserBean2 it is given.
 */
package com.prinovik.app.user.ui.mewo.zone;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.prinovik.api.function.ZoneFunction;
import com.prinovik.app.me.bean.ImageBean;
import com.prinovik.app.order.OrderService;
import com.vallebex.paopao.community.CommunityService;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.bean.UserBean;
import com.vallebex.paopao.service.user.event.UserEvent;

import java.util.ArrayList;

import proto.nano.AlbumProto;
import proto.nano.ZoneProto;

/**
 * The zone screen's presenter: loads the player's profile (a visit of another player's zone),
 * covers, visitor count and skills from the server when the screen opens and on each refresh,
 * and changes the follow.
 */
public class ZonePresenter extends MvpPresenter {

    /**
     * Returns null once the screen has detached, which every callback that touches the view
     * checks.
     */
    private MyZoneView zoneView() {
        return (MyZoneView) getView();
    }

    /**
     * The zone's owner comes from the view, so it is 0 when no view is attached, and any request
     * built then asks about player 0.
     */
    private long playerId() {
        MyZoneView view = zoneView();
        return view != null ? view.getUid() : 0L;
    }

    /**
     * None of these steps reads another's result, so reordering them changes only which request is
     * sent first.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        refreshCovers();
        refreshUserInfo(playerId());
        refreshVisitorInfo();
        refreshTrendInfo();
    }

    /**
     * Both switches are read from their services on each call, so the answer follows any later
     * change.
     */
    public boolean isOrderEnabled() {
        return ServiceContainer.get(OrderService.class).isOrderOpen();
    }

    public boolean isCommunityEnabled() {
        return ServiceContainer.get(CommunityService.class).isCommunityOpen();
    }

    /**
     * The app's switches, which say which parts of the zone are open.
     */
    public void refreshBaseInfo() {
        // The refreshed result is not read here; isOrderEnabled and isCommunityEnabled read the
        // services directly.
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
    }

    /**
     * The covers of the banner: the player's photos that passed review.
     */
    public void refreshCovers() {
        AlbumProto.AlbumReq req = new AlbumProto.AlbumReq();
        req.playerId = playerId();
        new ZoneFunction<AlbumProto.AlbumReq, AlbumProto.AlbumInfo>("zone.Album", req, new AlbumProto.AlbumInfo()) {
            @Override
            public void onResponse(AlbumProto.AlbumInfo rsp, boolean fromCache) {
                MyZoneView view = zoneView();
                if (view == null) {
                    return;
                }
                ArrayList<ImageBean> covers = new ArrayList<>();
                for (AlbumProto.Photo pic : rsp.pics) {
                    // Only photos with audit status 0 become covers; photos with statuses 0, 1, 0
                    // give two banner images, and a list with none gives an empty banner.
                    if (pic.auditStatus == 0) {
                        covers.add(ZonePresenter2.toImage(pic));
                    }
                }
                view.showBannerImages(covers);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                // Failures are posted as a ServiceException event instead of being shown here, so
                // whoever listens for that event decides how to report them.
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * The player's profile; opening another player's zone counts as a visit there.
     */
    public void refreshUserInfo(long playerId) {
        ZoneProto.PlayerInfoReq req = new ZoneProto.PlayerInfoReq();
        req.playerId = playerId;
        // visit is sent true on every call, including refreshes and one's own zone; this method
        // does not check isSelf.
        req.visit = true;
        new ZoneFunction<ZoneProto.PlayerInfoReq, ZoneProto.PlayerInfoRes>("zone.PlayerInfo", req, new ZoneProto.PlayerInfoRes()) {
            @Override
            public void onResponse(ZoneProto.PlayerInfoRes rsp, boolean fromCache) {
                MyZoneView view = zoneView();
                // onRefreshFinish runs on every path that still has a view, including an empty
                // profile here and the error path below, so the refresh indicator ends whenever a
                // view is attached.
                if (view == null || rsp.player == null) {
                    if (view != null) {
                        view.onRefreshFinish();
                    }
                    return;
                }
                UserBean bean = UserBean.from(rsp.player);
                view.showUserInfo(bean);
                // The follow button is first set from this profile answer; a later changeFollow
                // answer overrides it.
                view.setFollowState(bean.isFollowed);
                view.onRefreshFinish();
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
                MyZoneView view = zoneView();
                if (view != null) {
                    view.onRefreshFinish();
                }
            }
        }.execute();
    }

    public void refreshVisitorInfo() {
        // The id is captured when the request is made and passed back with the answer, so the view
        // gets the id the count was asked for.
        final long playerId = playerId();
        ZoneProto.VisitorNumReq req = new ZoneProto.VisitorNumReq();
        req.playerId = playerId;
        new ZoneFunction<ZoneProto.VisitorNumReq, ZoneProto.VisitorNum>("zone.VisitorNum", req, new ZoneProto.VisitorNum()) {
            @Override
            public void onResponse(ZoneProto.VisitorNum rsp, boolean fromCache) {
                MyZoneView view = zoneView();
                if (view != null) {
                    view.showTrends(rsp, playerId);
                }
            }
        }.execute();
    }

    /**
     * The player's skills on offer (only while the paid companions are open).
     */
    public void querySkills() {
        ZoneProto.PlayerInfoReq req = new ZoneProto.PlayerInfoReq();
        req.playerId = playerId();
        // Reuses the profile request type, filling only playerId, but sends it to the order
        // function.
        new ZoneFunction<ZoneProto.PlayerInfoReq, ZoneProto.SkillResponse>("order.PlayerSkills", req, new ZoneProto.SkillResponse()) {
            @Override
            public void onResponse(ZoneProto.SkillResponse rsp, boolean fromCache) {
                MyZoneView view = zoneView();
                if (view != null) {
                    view.showSkillInfo(rsp);
                }
            }
        }.execute();
    }

    /**
     * The trends tab follows the community switch, which the base info carries.
     */
    public void refreshTrendInfo() {
        // Sends no request; it only ends the loading state when a view is attached.
        MyZoneView view = zoneView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * state 2 (followed) unfollows, any other follows; the answer sets the follow button and the
     * fans count.
     */
    public void changeFollow(long id, int state) {
        ZoneProto.FollowReq req = new ZoneProto.FollowReq();
        req.playerId = id;
        // State 2 sends follow=false, and 0 or 1 sends follow=true. The server's followed flag and
        // fans count, not the requested state, then set the view.
        req.follow = state != 2;
        new ZoneFunction<ZoneProto.FollowReq, ZoneProto.FollowRes>("zone.Follow", req, new ZoneProto.FollowRes()) {
            @Override
            public void onResponse(ZoneProto.FollowRes rsp, boolean fromCache) {
                MyZoneView view = zoneView();
                if (view != null) {
                    view.setFollowState(rsp.followed);
                    view.setFansNum(rsp.fansNum);
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    static boolean isSelf(long playerId) {
        // Compares with the logged-in player's profile id on each call, so a change of account is
        // seen at once.
        return playerId == ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }

    /**
     * Puts the player on the logged-in player's blacklist, or takes them off, at the server.
     */
    static void setBlacklisted(final com.vallebex.paopao.service.user.UserBean2 user, final boolean add) {
        // The blacklist call reuses the follow request, with follow carrying add or remove.
        ZoneProto.FollowReq req = new ZoneProto.FollowReq();
        req.playerId = user.id;
        req.follow = add;
        new ZoneFunction<ZoneProto.FollowReq, ZoneProto.FollowRes>("zone.Blacklist", req, new ZoneProto.FollowRes()) {
            @Override
            public void onResponse(ZoneProto.FollowRes rsp, boolean fromCache) {
                // On success only, friendType becomes -1 for a blacklisted player or 0 after
                // removal; OperateMenuDialog reads -1 to choose its blacklist label.
                user.friendType = add ? -1 : 0;
                ToastUtil.show(add ? "已拉黑" : "已移出黑名单");
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }
}
