/*
 * Keeps the IM session's friend-id set, follow map and black list in step with the server, and
 * turns friend-related server pushes and request results into events posted on EventCenter.
 * start() registers this object for eight push command ids and then requests the friend-id set.
 * Pushes arrive in onPush, which checks both the command id and the message class before
 * dispatching. Each request method builds a FriendExt request and runs it through an anonymous
 * FriendFunction subclass; its response or error callback updates the shared session cache, posts
 * events, or calls the caller's callback. The session given to the constructor is the state shared
 * by all of these paths.
 */
package com.vallebex.paopao.service.im.friendship;

import com.google.protobuf.nano.MessageNano;
import com.vallebex.paopao.service.im.IImSession;
import com.vallebex.paopao.service.im.ImService;
import com.vallebex.paopao.service.im.bean.FriendItem;
import com.vallebex.paopao.service.im.bean.GreetContentListBean;
import com.vallebex.paopao.service.im.callback.GreetReplyCallback;
import com.vallebex.paopao.service.im.callback.ResultCallback;
import com.vallebex.paopao.service.im.event.ImMessages;
import com.vallebex.paopao.service.im.imElem.BroadcastGreet;
import com.vallebex.paopao.service.report.ReportEvent;
import com.vallebex.paopao.service.report.ReportService;
import com.vallebex.paopao.service.user.event.UserEvent;
import com.prinovik.api.function.FriendFunction;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.connect.PushManager;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.StringUtils;
import proto.nano.FriendExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FriendShipCtrl implements IFriendShipCtrl, PushListener {
    /**
     * Log tag used only by the start() log line; every other log call passes its own tag string.
     */
    public static final String TAG = "b";
    /**
     * Session cache that holds the friend ids, follow map, black list and broadcast greets. It is
     * not final because cacheFriends fetches a session from ImService when this is null.
     */
    private IImSession cache;

    public FriendShipCtrl(IImSession cache) {
        this.cache = cache;
    }

    @Override
    public void start() {
        Logger.i(TAG, "FriendShipCtrl start()");
        // Push handlers are registered before the friend-id request starts. The id set only fills
        // when that response is handled, so isFriend and isFollowed can return false until then.
        registerPushHandlers();
        loadFriendIds();
    }

    private void registerPushHandlers() {
        // Each registration pairs a command id with the message class it is delivered as. onPush
        // checks both again, so a known id carrying a different class matches no branch and does
        // nothing.
        PushManager.getInstance().register(this, 200104, FriendExt.Friend.class);
        PushManager.getInstance().register(this, 200105, FriendExt.FriendEnterRoomPush.class);
        PushManager.getInstance().register(this, 200103, FriendExt.Friend.class);
        PushManager.getInstance().register(this, 200200, FriendExt.FriendListPush.class);
        PushManager.getInstance().register(this, 200201, FriendExt.BroadcastGreetPush.class);
        PushManager.getInstance().register(this, 200202, FriendExt.FansListTimeoutPush.class);
        PushManager.getInstance().register(this, 200203, FriendExt.SearchFriendRes.class);
        PushManager.getInstance().register(this, 200204, FriendExt.FriendNoticePush.class);
    }

    @Override
    public void onPush(int pushCmdId, MessageNano rsp, Map<String, String> tips) {
        // A branch runs only when the command id and the runtime class both match; anything else
        // falls through without effect.
        if (pushCmdId == 200104 && (rsp instanceof FriendExt.Friend)) {
            Logger.i("im_log", "im friend online push : cmdId = " + pushCmdId + "  message = " + rsp);
            handleFriendOnline((FriendExt.Friend) rsp);
        } else if (pushCmdId == 200105 && (rsp instanceof FriendExt.FriendEnterRoomPush)) {
            Logger.i("im_log", "im friend enter room push  cmdId = " + pushCmdId + "  message = " + rsp);
            handleEnterRoom((FriendExt.FriendEnterRoomPush) rsp);
        } else if (pushCmdId == 200103 && (rsp instanceof FriendExt.Friend)) {
            Logger.i("im_log", "im friend oper friendship to me push cmdId = " + pushCmdId + "  message = " + rsp);
            handleFriendshipChange((FriendExt.Friend) rsp);
        } else if (pushCmdId == 200200 && (rsp instanceof FriendExt.FriendListPush)) {
            Logger.i("im_log", "im friend oper friendship to me push cmdId = " + pushCmdId + "  message = " + rsp);
            FriendExt.FriendListPush listPush = (FriendExt.FriendListPush) rsp;
            // The pushed list and its expire time are handed on unchanged in a
            // FriendListPushEvent; the session cache is not touched.
            postFriendList(listPush.list, listPush.expireTime);
        } else if (pushCmdId == 200201 && (rsp instanceof FriendExt.BroadcastGreetPush)) {
            Logger.i("im_log", "im friend oper friendship to me push cmdId = " + pushCmdId + "  message = " + rsp);
            // The push's content and room id are copied into a BroadcastGreet and stored in the
            // session; no event is posted from this branch.
            BroadcastGreet enterRoomMsg = new BroadcastGreet();
            FriendExt.BroadcastGreetPush greetPush = (FriendExt.BroadcastGreetPush) rsp;
            enterRoomMsg.setContent(greetPush.content);
            enterRoomMsg.setRoomId(greetPush.roomId);
            this.cache.addBroadcastGreet(enterRoomMsg);
        } else if (pushCmdId == 200202 && (rsp instanceof FriendExt.FansListTimeoutPush)) {
            Logger.i("im_log", "im FansList timeout push cmdId = " + pushCmdId);
            EventCenter.post(new ImMessages.FansListTimeoutEvent((FriendExt.FansListTimeoutPush) rsp));
        } else if (pushCmdId == 200203 && (rsp instanceof FriendExt.SearchFriendRes)) {
            Logger.i("im_log", "im SearchFriend timeout push cmdId = " + pushCmdId);
            FriendExt.SearchFriendRes fansList = (FriendExt.SearchFriendRes) rsp;
            // Arrays.asList wraps the pushed array as a fixed-size list view, so subscribers
            // cannot add or remove items. The search type comes from the push itself, not from any
            // earlier searchFriend call.
            EventCenter.post(new ImMessages.SearchFriendResultEvent(Arrays.asList(fansList.list), fansList.searchType));
        } else if (pushCmdId == 200204 && (rsp instanceof FriendExt.FriendNoticePush)) {
        }
    }

    /**
     * Copies the pushed array into a new growable ArrayList for the event. An empty array still
     * posts an event carrying an empty list.
     */
    private void postFriendList(FriendExt.FriendListItem[] friends, int expireTime) {
        List<FriendExt.FriendListItem> mFriendList = new ArrayList();
        mFriendList.clear();
        for (int i = 0; i < friends.length; i++) {
            mFriendList.add(friends[i]);
        }
        postEvent(new ImMessages.FriendListPushEvent(mFriendList, expireTime));
    }

    /**
     * A null push is ignored. Otherwise the whole proto is posted as a FriendOnlineEvent; the
     * friend-id set is not changed here.
     */
    public void handleFriendOnline(FriendExt.Friend rsp) {
        if (rsp != null) {
            Logger.d("im_log_Friendship", "friend in mFriendList " + " %d - %b", new Object[]{Long.valueOf(rsp.id), Boolean.valueOf(rsp.online)});
            postEvent(new ImMessages.FriendOnlineEvent(rsp));
        }
    }

    /**
     * Posts the raw proto itself as the event, so subscribers must listen for the
     * FriendExt.FriendEnterRoomPush type.
     */
    public void handleEnterRoom(FriendExt.FriendEnterRoomPush rsp) {
        EventCenter.post(rsp);
    }

    /**
     * Only type 2 adds; every other type value removes. Example: id 42 with type 2 adds 42 and
     * posts FriendIdsChangedEvent(true), or posts nothing if 42 was already present. The same id
     * with type 1 removes it and posts false only if it was there.
     */
    public void handleFriendshipChange(FriendExt.Friend rsp) {
        Logger.d("im_log_Friendship", " friendShipChange  %d - %d ", new Object[]{Long.valueOf(rsp.id), Integer.valueOf(rsp.type)});
        if (rsp.type == 2) {
            addFriendId(rsp.id);
        } else {
            removeFriendId(rsp.id);
        }
    }

    /**
     * The change event fires only when add reports that the set changed, so a duplicate push or
     * response produces no repeat event.
     */
    private void addFriendId(long id) {
        if (this.cache.getFriendIds().add(id)) {
            postEvent(new ImMessages.FriendIdsChangedEvent(true));
        }
    }

    /**
     * Mirrors addFriendId: removing an id that is absent posts nothing.
     */
    private void removeFriendId(long id) {
        if (this.cache.getFriendIds().remove(id)) {
            postEvent(new ImMessages.FriendIdsChangedEvent(false));
        }
    }

    @Override
    public boolean isFriend(long id) {
        // Answers from the session set alone, with no server call.
        return this.cache.getFriendIds().contains(id);
    }

    @Override
    public boolean isFollowed(long id) {
        // True when the id is in the friend-id set or is a key of the follow map. The follow map
        // is filled by cacheFriends, after operateFriends succeeds.
        if (this.cache.getFriendIds().contains(id)) {
            return true;
        }
        if (this.cache.getFollowMap().containsKey(Long.valueOf(id))) {
            return true;
        }
        return false;
    }

    @Override
    public void sendGreetReply(int id, String content, final GreetReplyCallback callback) {
        FriendExt.GreetReplyReq req = new FriendExt.GreetReplyReq();
        req.id = id;
        req.content = content;
        // Each request follows the same pattern: onResponse casts the untyped response to the
        // expected class and delegates to handleResponse, which calls the base onResponse before
        // doing its own work.
        new FriendFunction.GreetReply(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.GreetReplyRes) response, fromCache);
            }

            public void handleResponse(FriendExt.GreetReplyRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                if (callback != null) {
                    callback.onSuccess(rsp.id);
                }
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
                if (callback != null) {
                    callback.onError(error.getCode(), error.getMessage());
                }
            }
        }.execute();
    }

    @Override
    public void requestGreetInfo() {
        FriendExt.GreetInfoReq req = new FriendExt.GreetInfoReq();
        new FriendFunction.GreetInfo(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.GreetInfoRes) response, fromCache);
            }

            public void handleResponse(FriendExt.GreetInfoRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
            }
        }.execute();
    }

    @Override
    public void queryGreetContentList() {
        FriendExt.GreetContentListReq req = new FriendExt.GreetContentListReq();
        new FriendFunction.GreetContentList(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.GreetContentListRes) response, fromCache);
            }

            public void handleResponse(FriendExt.GreetContentListRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // Copies the custom size, list and system content into a bean and posts it as a
                // GreetContentListEvent.
                GreetContentListBean bean = new GreetContentListBean();
                bean.setCustomSize(rsp.customSize);
                bean.setList(rsp.list);
                bean.setSystemContent(rsp.systemContent);
                FriendShipCtrl.this.postEvent(new ImMessages.GreetContentListEvent(bean));
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
            }
        }.execute();
    }

    @Override
    public void requestFriendInfo(int playerId, final ResultCallback callback) {
        FriendExt.FriendInfoReq req = new FriendExt.FriendInfoReq();
        req.id = playerId;
        new FriendFunction.FriendInfo(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.FriendInfoRes) response, fromCache);
            }

            public void handleResponse(FriendExt.FriendInfoRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
                if (callback != null) {
                    callback.onError(error.getCode(), error.getMessage());
                }
            }
        }.execute();
    }

    @Override
    public void sendGreetText(String content, final ResultCallback callback) {
        FriendExt.GreetTextReq req = new FriendExt.GreetTextReq();
        req.content = content;
        new FriendFunction.GreetText(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.GreetTextRes) response, fromCache);
            }

            public void handleResponse(FriendExt.GreetTextRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
                if (callback != null) {
                    callback.onError(error.getCode(), error.getMessage());
                }
            }
        }.execute();
    }

    @Override
    public void requestPlayerStatus(long playerId, final ResultCallback callback) {
        FriendExt.PlayerStatusReq req = new FriendExt.PlayerStatusReq();
        req.playerId = playerId;
        new FriendFunction.PlayerStatus(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.PlayerStatusRes) response, fromCache);
            }

            public void handleResponse(FriendExt.PlayerStatusRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
                if (callback != null) {
                    callback.onError(error.getCode(), error.getMessage());
                }
            }
        }.execute();
    }

    @Override
    public void modifyFriendShip(final long id, final int oper) {
        modifyFriendShipWithReport(id, oper, "", "");
    }

    @Override
    public void modifyFriendShipWithReport(final long id, final int oper, String reportFrom, final String reportTo) {
        FriendExt.ModifyFriendShipReq req = new FriendExt.ModifyFriendShipReq();
        req.id = id;
        req.oper = oper;
        new FriendFunction.ModifyFriendShip(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.ModifyFriendShipRes) response, fromCache);
            }

            public void handleResponse(FriendExt.ModifyFriendShipRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                FriendExt.Friend friend = rsp.friend;
                // Without a friend in the response, the callback logs and returns, leaving the
                // cache untouched and posting no events.
                if (rsp.friend == null) {
                    Logger.e("im_log_Friendship", "modifyFriendShip rsp friend is null!");
                    return;
                }
                Logger.d("im_log_Friendship", "modifyFriendShip operType = %d, id = %d, name = %s", new Object[]{Integer.valueOf(oper), Long.valueOf(friend.id), friend.name});
                // The branches follow the server's operType, not the requested oper, which is only
                // logged. Example: operType 1 with type 2 for id 7 adds 7 to the friend ids and
                // posts BecomeFriendEvent, FollowEvent, FollowStateEvent(true) and
                // FriendShipChangeEvent(true). It then drops 7 from the black list if present.
                if (friend.operType == 1) {
                    if (friend.type == 2) {
                        Logger.d("im_log_Friendship", "followed be friend, put friend in mFriendList %d - %s", new Object[]{Long.valueOf(friend.id), friend.name});
                        FriendShipCtrl.this.addFriendId(friend.id);
                        FriendShipCtrl.this.postEvent(new ImMessages.BecomeFriendEvent(friend.id, friend.name));
                    }
                    FriendShipCtrl.this.postEvent(new ImMessages.FollowEvent());
                    FriendShipCtrl.this.postEvent(new ImMessages.FollowStateEvent(true, friend.id, friend.name));
                    FriendShipCtrl.this.postEvent(new ImMessages.FriendShipChangeEvent(true, friend));
                    // Under operType 1, an existing black-list entry is removed;
                    // BlackListChangeEvent(4) is posted only when there was one.
                    removeFromBlackList(friend);
                    if (StringUtils.isNotEmpty(reportFrom) && StringUtils.isNotEmpty(reportTo)) {
                        ServiceContainer.get(ReportService.class).reportEntry(new ReportEvent(reportFrom).put("k1", 0).put("k3", reportTo));
                    }
                } else if (friend.operType == 2) {
                    // Under operType 2, the id leaves the friend-id set; the follow map and black
                    // list are not changed.
                    FriendShipCtrl.this.removeFriendId(friend.id);
                    FriendShipCtrl.this.postEvent(new ImMessages.FriendShipChangeEvent(false, friend));
                    if (StringUtils.isNotEmpty(reportFrom) && StringUtils.isNotEmpty(reportTo)) {
                        ServiceContainer.get(ReportService.class).reportEntry(new ReportEvent(reportFrom).put("k1", 0).put("k3", reportTo));
                    }
                } else if (friend.operType == 4) {
                    // Under operType 4, the entry is removed if present, but
                    // BlockStateEvent(false) is posted either way.
                    removeFromBlackList(friend);
                    Logger.d("im_log_Friendship", "un_blocked , remove in mBlackList %d - %s", new Object[]{Long.valueOf(friend.id), friend.name});
                    FriendShipCtrl.this.postEvent(new ImMessages.BlockStateEvent(false));
                } else if (friend.operType == 3) {
                    // Under operType 3, the id leaves the friend set and is stored in the black
                    // list keyed by id, replacing any earlier entry. Three events follow.
                    FriendShipCtrl.this.removeFriendId(friend.id);
                    FriendShipCtrl.this.cache.getBlackList().put(Long.valueOf(friend.id), new FriendItem(friend));
                    Logger.d("im_log_Friendship", "blocked , put in mBlackList %d - %s", new Object[]{Long.valueOf(friend.id), friend.name});
                    FriendShipCtrl.this.postEvent(new ImMessages.BlackListChangeEvent(3));
                    FriendShipCtrl.this.postEvent(new ImMessages.BlockStateEvent(true));
                    FriendShipCtrl.this.postEvent(new ImMessages.FriendShipChangeEvent(false, friend));
                }
            }

            private void removeFromBlackList(FriendExt.Friend rsp) {
                // Map.remove returns the previous value, so a non-null result means an entry
                // really existed and the list changed.
                if (FriendShipCtrl.this.cache.getBlackList().remove(Long.valueOf(rsp.id)) != null) {
                    Logger.d("im_log_Friendship", "remove friend in mBlackList %d - %s", new Object[]{Long.valueOf(rsp.id), rsp.name});
                    FriendShipCtrl.this.postEvent(new ImMessages.BlackListChangeEvent(4));
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.d("im_log_Friendship", "oper failed  - %s", error.toString());
                // The failure reaches the UI as a UserEvent.ServiceException through
                // postRequestError, and is reported with its code when both report strings are
                // set.
                FriendShipCtrl.this.postRequestError(error);
                if (StringUtils.isNotEmpty(reportFrom) && StringUtils.isNotEmpty(reportTo)) {
                    ServiceContainer.get(ReportService.class).reportEntry(new ReportEvent(reportFrom).put("k1", error.getCode()).put("k3", reportTo));
                }
            }
        }.execute();
    }

    private void postEvent(Object event) {
        EventCenter.post(event);
    }

    @Override
    public void querySocialList(int type, final int pageNo) {
        Logger.d("im_log_Friendship", " querySocialList type %d", new Object[]{Integer.valueOf(type)});
        // The request is final because the callback reads req.type to decide which kind of list
        // the response is.
        final FriendExt.SocialListReq req = new FriendExt.SocialListReq();
        req.type = type;
        req.pageNo = pageNo;
        new FriendFunction.QuerySocialList(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.SocialListRes) response, fromCache);
            }

            public void handleResponse(FriendExt.SocialListRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // A null response stops after the base handling, with no event.
                if (rsp == null) {
                    return;
                }
                Logger.i("im_log", "querySocialList() onResponse,type = " + req.type);
                // Only the three listed type values post an event; any other type value posts
                // nothing.
                int listType = req.type;
                // -1: black list, 1: focus list, 2: friend list
                if (listType == -1) {
                    // Each branch builds a fresh FriendItem list for that page and posts it
                    // without writing to the session cache. An empty response still posts an event
                    // with an empty list.
                    List<FriendItem> mBlackList = new ArrayList<>();
                    Logger.d("im_log_Friendship", "mBlackList response.size = %d", new Object[]{Integer.valueOf(rsp.list.length)});
                    for (int i = 0; i < rsp.list.length; i++) {
                        mBlackList.add(new FriendItem(rsp.list[i]));
                    }
                    FriendShipCtrl.this.postEvent(new ImMessages.BlackListEvent(pageNo, mBlackList));
                } else if (listType == 1) {
                    List<FriendItem> mFocusList = new ArrayList<>();
                    for (int i = 0; i < rsp.list.length; i++) {
                        mFocusList.add(new FriendItem(rsp.list[i]));
                    }
                    Logger.d("im_log_Friendship", "mFocusList response.size = %d", new Object[]{Integer.valueOf(rsp.list.length)});
                    FriendShipCtrl.this.postEvent(new ImMessages.FocusListEvent(pageNo, mFocusList));
                } else if (listType == 2) {
                    List<FriendItem> mFriendList = new ArrayList<>();
                    for (int i = 0; i < rsp.list.length; i++) {
                        mFriendList.add(new FriendItem(rsp.list[i]));
                    }
                    Logger.d("im_log_Friendship", "mFriendList response.size = %d", new Object[]{Integer.valueOf(rsp.list.length)});
                    FriendShipCtrl.this.postEvent(new ImMessages.FriendListEvent(pageNo, mFriendList));
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.d("im_log_Friendship", "queryFriendList failed  %s", error.toString());
                FriendShipCtrl.this.postRequestError(error);
            }
        }.execute();
    }

    /**
     * Logs the code and message, but the posted ServiceException carries only the message.
     */
    private void postRequestError(DataException error) {
        Logger.w("im_log_Friendship", " %d - %s ", new Object[]{Integer.valueOf(error.getCode()), error.getMessage()});
        postEvent(new UserEvent.ServiceException(error.getMessage()));
    }

    @Override
    public void operateFriends(long[] users, int oper) {
        FriendExt.OperateFriendsReq req = new FriendExt.OperateFriendsReq();
        req.oper = oper;
        req.playerId = users;
        new FriendFunction.OperateFriends(req) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                handleResponse((FriendExt.OperateFriendsRes) response, fromCache);
            }

            public void handleResponse(FriendExt.OperateFriendsRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // On success, every friend in the response is cached in the follow map first; then
                // a result event with code 1 and an empty message is posted.
                FriendShipCtrl.this.cacheFriends(rsp);
                EventCenter.post(new ImMessages.OperateFriendsResultEvent(1, ""));
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> errorData) {
                super.onError(error, errorData);
                // An error code of -1 selects one user-facing message and any other code selects
                // the other; both are posted with result -1.
                if (error.getCode() == -1) {
                    EventCenter.post(new ImMessages.OperateFriendsResultEvent(-1, "网络异常，请稍后重试"));
                } else {
                    EventCenter.post(new ImMessages.OperateFriendsResultEvent(-1, "数据错误，请刷新"));
                }
            }
        }.execute();
    }

    @Override
    public void searchFriend(final int searchType, int option, String keyword) {
        FriendExt.SearchFriendReq req = new FriendExt.SearchFriendReq();
        req.searchType = searchType;
        req.option = option;
        req.keyword = keyword;
        Logger.i("im_log_Friendship", "requestSearchFriend");
        new FriendFunction.SearchFriend(req) {
            @Override
            public void onResponse(Object response, boolean isFromCache) {
                handleResponse((FriendExt.SearchFriendRes) response, isFromCache);
            }

            public void handleResponse(FriendExt.SearchFriendRes rsp, boolean isFromCache) {
                super.onResponse(rsp, isFromCache);
                Logger.i("im_log_Friendship", "requestSearchFriend response");
                EventCenter.post(new ImMessages.SearchFriendResultEvent(Arrays.asList(rsp.list), searchType));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.d("im_log_Friendship", "requestSearchFriend error，%s", error.toString());
                // Errors with code 30022 post no failure event, though they are still logged and
                // passed to the base class.
                if (error.getCode() != 30022) {
                    EventCenter.post(new ImMessages.SearchFriendFailEvent());
                }
            }
        }.execute();
    }

    @Override
    public void requestFansList(long pageNo) {
        FriendExt.FansListReq req = new FriendExt.FansListReq();
        req.pageNo = pageNo;
        Logger.i("im_log_Friendship", "requestFansList");
        new FriendFunction.FansList(req) {
            @Override
            public void onResponse(Object response, boolean isFromCache) {
                handleResponse((FriendExt.FansListRes) response, isFromCache);
            }

            public void handleResponse(FriendExt.FansListRes rsp, boolean isFromCache) {
                super.onResponse(rsp, isFromCache);
                Logger.i("im_log_Friendship", "requestFansList response");
                EventCenter.post(new ImMessages.FansListEvent(rsp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.d("im_log_Friendship", "requestFansList error，%s", error.toString());
                // Same rule as searchFriend: code 30022 suppresses FansListFailEvent.
                if (error.getCode() != 30022) {
                    EventCenter.post(new ImMessages.FansListFailEvent());
                }
            }
        }.execute();
    }

    @Override
    public void loadFriendIds() {
        FriendExt.FriendIdsReq request = new FriendExt.FriendIdsReq();
        new FriendFunction.FriendIds(request) {
            @Override
            public void onResponse(Object response, boolean isFromCache) {
                handleResponse((FriendExt.FriendIdsRes) response, isFromCache);
            }

            public void handleResponse(FriendExt.FriendIdsRes response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                for (int i = 0; i < response.friendIds.length; i++) {
                    FriendShipCtrl.this.cache.getFriendIds().add(response.friendIds[i]);
                }
                EventCenter.post(new ImMessages.FriendIdsEvent(response));
            }

            @Override
            public void onError(DataException error, boolean isFromCache) {
                // On failure the friend-id set is left as it was, and no event is posted.
                super.onError(error, isFromCache);
            }
        }.execute();
    }

    /**
     * Fetches the session from ImService if none is held. Example: a response with friends 3 and 5
     * puts both into the follow map, replacing any earlier entries, and posts two
     * FollowStateEvent(true) and one FriendMapChangeEvent(1). A null or empty array changes
     * nothing and posts nothing.
     */
    private void cacheFriends(FriendExt.OperateFriendsRes rsp) {
        if (this.cache == null) {
            this.cache = ServiceContainer.get(ImService.class).getIImSession();
        }
        Map<Long, FriendItem> friendsMap = this.cache.getFollowMap();
        FriendExt.Friend[] friends = rsp.friend;
        if (friends != null && friends.length > 0) {
            for (int i = 0; i < friends.length; i++) {
                FriendExt.Friend member = friends[i];
                friendsMap.put(Long.valueOf(member.id), new FriendItem(member));
                EventCenter.post(new ImMessages.FollowStateEvent(true, member.id, member.name));
            }
            EventCenter.post(new ImMessages.FriendMapChangeEvent(1));
        }
    }
}
