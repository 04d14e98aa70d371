/*
 * Keeps a room's player cache in step with server broadcasts and user-info events, and turns
 * player arrivals into chat messages handed to the chat presenter given to the constructor.
 * Subscribed handlers write to the cache, the current user's info, the admin list and the owner
 * info, all reached through the room service, and then post events through EventDispatcher for
 * listeners. setRoomService must be called before any handler or getPlayer runs, because nearly
 * every method dereferences roomService without a null check. Requests for player info, player
 * lists and follow targets complete asynchronously, and their callbacks fill the cache or post
 * loaded or failed events.
 */
package com.vallebex.paopao.service.room.presence;

import com.vallebex.paopao.service.effect.event.PlayerEffectChangeEvent;
import com.vallebex.paopao.service.intimate.IntimateService;
import com.vallebex.paopao.service.room.RoomService3;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.room.chat.BaseChatPresenter;
import com.vallebex.paopao.service.room.chat.RoomCallback;
import com.vallebex.paopao.service.room.chat.RoomChatPresenter;
import com.vallebex.paopao.service.room.chat.RoomEventProto.AdminChangeEvent;
import com.vallebex.paopao.service.room.chat.event.FollowRoomEvent;
import com.vallebex.paopao.service.room.chat.event.PlayerEnterEvent;
import com.vallebex.paopao.service.room.chat.event.PlayerInfoLoadedEvent;
import com.vallebex.paopao.service.room.chat.event.PlayerLeaveEvent;
import com.vallebex.paopao.service.room.chat.event.PresenterChangeEvent;
import com.vallebex.paopao.service.room.chat.event.UserIconChangeEvent;
import com.vallebex.paopao.service.room.chat.event.UserListLoadFailedEvent;
import com.vallebex.paopao.service.room.chat.event.UserListLoadedEvent;
import com.vallebex.paopao.service.room.chat.event.UserNameChangeEvent;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.user.event.UserInfoEvents;
import com.prinovik.net.function.RoomFunction;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.data.request.DataRequest;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import org.greenrobot.eventbus.Subscribe;
import proto.nano.IntimateProto;
import proto.nano.RoomProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves both as a chat presenter through the base class and as the RoomCallback that the room
 * service drives for entering, leaving, loading users and following.
 */
public class RoomUserHandler extends BaseChatPresenter implements RoomCallback
{
    /**
     * Tag used for the enter and leave debug log lines.
     */
    private String logTag;
    /**
     * Stays null until setRoomService is called; it is the shared source of every cache, admin
     * list and profile this class reads or writes.
     */
    private RoomService3 roomService;
    /**
     * Every chat message built here goes out through this presenter's notifyNewMessage.
     */
    private RoomChatPresenter talkSender;

    public RoomUserHandler(RoomChatPresenter talkSender)
    {
        this.logTag = "RoomService_userListLog";
        this.talkSender = talkSender;
    }

    @Override
    public void onEnterRoom(RoomProto.EnterRoomRes response)
    {
        // Runs the base handling first, then logs and runs the local ready step.
        super.onEnterRoom(response);
        Logger.info("RoomService_enterRoomLog", "onEnterRoom");
        onRoomReady();
    }

    @Override
    public void onRoomLeave()
    {
        super.onRoomLeave();
    }

    @Override
    public RoomProto.RoomPlayer getPlayer(long playerId)
    {
        // A cache miss returns null and starts a fetch, so callers get the player later through
        // PlayerInfoLoadedEvent; each call for an uncached id sends its own request.
        RoomProto.RoomPlayer player = this.roomService.getUserCache().getPlayerInfo(playerId);
        if (player == null)
            requestPlayerInfo(playerId);
        return player;
    }

    @Override
    public void setRoomService(RoomService3 roomService)
    {
        this.roomService = roomService;
    }

    @Subscribe
    public void changePlayerEffect(PlayerEffectChangeEvent event)
    {
        // Null or empty effect lists are ignored, so this path never clears a player's effects.
        if ((event == null) || (event.getEffects() == null) || (event.getEffects().size() <= 0))
            return;
        this.roomService.getUserCache().setEffects(event.getPlayerId().longValue(), event.getEffects());
    }

    @Subscribe
    public void onPlayerEnter(RoomProto.PlayerEnterBroadcast broadcast)
    {
        Logger.debug(this.logTag, " onPlayerEnter uid: %d ", Long.valueOf(broadcast.player.id));
        // The viewer count is applied before the duplicate check, so a repeated broadcast still
        // refreshes it.
        this.roomService.getRoomBaseInfo().setViewerNum(broadcast.viewerNum);
        RoomProto.RoomPlayer player = broadcast.player;
        // Player info is stored whether or not the player is already online, so a repeat broadcast
        // still refreshes cached details.
        this.roomService.getUserCache().putPlayerInfo(broadcast.player);
        // A player already in the online list stops here: no second list entry, no chat message
        // and no PlayerEnterEvent.
        if (this.roomService.getUserCache().getOnlinePlayer(player.id) != null)
            return;
        this.roomService.getUserCache().addOnlinePlayer(player);
        // Only admin types 15 or 50, or a wealth level above zero, trigger a re-sort; other
        // players keep the place addOnlinePlayer gave them.
        if ((player.adminType == 15) || (player.adminType == 50) || (player.wealthLevel > 0))
            this.roomService.getUserCache().sortOnlinePlayers();
        // Ids of zero or below still get a list entry and a PlayerEnterEvent, but no chat
        // messages.
        if (player.id > 0L)
            addPlayer(broadcast);
        EventDispatcher.post(new PlayerEnterEvent(broadcast));
    }

    @Subscribe
    public void onPlayerLeave(RoomProto.PlayerLeaveBroadcast broadcast)
    {
        Logger.debug(this.logTag, " onPlayerLeave uid: %d ", Long.valueOf(broadcast.playerId));
        this.roomService.getRoomBaseInfo().setViewerNum(broadcast.viewerNum);
        // Removing the info entry as well means a later getPlayer for this id goes back to the
        // network.
        this.roomService.getUserCache().removeOnlinePlayer(broadcast.playerId);
        this.roomService.getUserCache().removePlayerInfo(broadcast.playerId);
        // The event carries no player id, so subscribers must read the updated cache themselves.
        EventDispatcher.post(new PlayerLeaveEvent());
    }

    @Subscribe
    public void adminChangeEvent(RoomProto.AdminChangeBroadcast broadcast)
    {
        // The admin type is written into each copy the room keeps (cache record, own profile if it
        // is the current user, online entry, info entry, admin list), so all stay consistent
        // whether or not some are the same object.
        this.roomService.getUserCache().setAdminType(broadcast.playerId, broadcast.adminType);
        if (broadcast.playerId == this.roomService.getMyInfo().getId())
            this.roomService.getMyInfo().setAdminType(broadcast.adminType);
        RoomProto.RoomPlayer player = this.roomService.getUserCache().getOnlinePlayer(broadcast.playerId);
        if (player != null)
            player.adminType = broadcast.adminType;
        player = this.roomService.getUserCache().getPlayerInfo(broadcast.playerId);
        if (player != null)
            player.adminType = broadcast.adminType;
        this.roomService.getAdminList().setAdminType(broadcast.playerId, broadcast.adminType);
        // Posted only after every copy is updated, so listeners read the new type.
        EventDispatcher.post(new AdminChangeEvent(broadcast.adminType, broadcast.playerId));
    }

    @Subscribe
    public void onUserInRoomNameChange(UserNameChangeEvent event)
    {
        long playerId = event.getUser().id;
        RoomProto.RoomPlayer player = this.roomService.getUserCache().getOnlinePlayer(playerId);
        // Players missing from either map are skipped; only the entries present receive the new
        // name.
        if (player != null)
            player.name = event.getUser().name;
        player = this.roomService.getUserCache().getPlayerInfo(playerId);
        if (player != null)
            player.name = event.getUser().name;
    }

    @Subscribe
    public void onUserInRoomIconChange(UserIconChangeEvent event)
    {
        long playerId = event.getInfo().playerId;
        RoomProto.RoomPlayer player = this.roomService.getUserCache().getOnlinePlayer(playerId);
        // Same pattern as the name change: online and info entries are each updated if present.
        if (player != null)
            player.icon = event.getInfo().icon;
        player = this.roomService.getUserCache().getPlayerInfo(playerId);
        if (player != null)
            player.icon = event.getInfo().icon;
    }

    @Subscribe
    public void OnCharmLevelChange(UserInfoEvents.CharmLevelChangeEvent event)
    {
        this.roomService.getUserCache().setCharmLevel(event.getUser().id, event.getUser().charmLevel);
        // The owner profile is kept separately, so it is updated only when the changed user is the
        // room owner.
        if (this.roomService.getRoomBaseInfo().getOwnerId() == event.getUser().id)
            this.roomService.getOwnerInfo().setCharmLevel(event.getUser().charmLevel);
    }

    @Subscribe
    public void OnWealthLevelChange(UserInfoEvents.WealthLevelChangeEvent event)
    {
        this.roomService.getUserCache().setWealthLevel(event.getUser().id, event.getUser().wealthLevel);
        // As with charm level, the owner profile needs its own update.
        if (this.roomService.getRoomBaseInfo().getOwnerId() == event.getUser().id)
            this.roomService.getOwnerInfo().setWealthLevel(event.getUser().wealthLevel);
    }

    @Subscribe
    public void broadcastPresenterChange(RoomProto.PresenterChangeBroadcast broadcast)
    {
        // Only opt 1 marks a presenter; any other value, such as 0, clears the flag.
        roomService.getUserCache().setPresenter(broadcast.playerId, broadcast.opt == 1);
        if (broadcast.playerId == roomService.getMyInfo().getId())
            roomService.getMyInfo().setPresenter(broadcast.opt == 1);
        RoomProto.RoomPlayer admin = roomService.getAdminList().getAdmin(broadcast.playerId);
        // Only players on the admin list produce a PresenterChangeEvent, and it carries their
        // position in that list so a single row can refresh; others change silently.
        if (admin != null)
        {
            admin.isPresenter = broadcast.opt == 1;
            int pos = roomService.getAdminList().indexOf(admin.id);
            if (pos >= 0)
                EventDispatcher.post(new PresenterChangeEvent(pos));
        }
    }

    public void requestPlayerInfo(long playerId)
    {
        RoomProto.GetPlayerInfoReq request = new RoomProto.GetPlayerInfoReq();
        request.playerId = playerId;
        new RoomFunction.GetPlayerInfo(request)
        {
            @Override
            public void onResponse(RoomProto.GetPlayerInfoRes resp, boolean fromNative)
            {
                super.onResponse(resp, fromNative);
                // A response without a player is dropped, so no PlayerInfoLoadedEvent follows and
                // the next getPlayer for that id asks again.
                if (resp.player != null)
                {
                    RoomUserHandler.this.roomService.getUserCache().putPlayerInfo(resp.player);
                    EventDispatcher.post(new PlayerInfoLoadedEvent(resp.player));
                }
            }

            @Override
            public void onError(DataException error, boolean fromNative)
            {
                // Failures go only to the base handler; no event is posted, so waiting listeners
                // hear nothing.
                super.onError(error, fromNative);
            }
        }
        .execute();
    }

    private void onRoomReady()
    {
    }

    public void addPlayer(RoomProto.PlayerEnterBroadcast broadcast)
    {
        // Messages go out in order: the enter message, a follow message only when followId is
        // positive, then the intimate-friend notice.
        RoomProto.RoomPlayer player = broadcast.player;
        Logger.log("addPlayer, player = " + player);
        sendEnterMessage(player, broadcast.enterMsg);
        if (broadcast.followId > 0L)
            sendFollowMessage(player, broadcast.followId, broadcast.followName, broadcast.followMsg, broadcast.modName, broadcast.followType);
        sendIntimateNotice(broadcast.player);
    }

    // Posts a notice when the entering player is an intimate friend of the current user.
    private void sendIntimateNotice(RoomProto.RoomPlayer player)
    {
        List<String> names = new ArrayList<>();
        // Scans the current user's intimate friends for the entering player's id.
        List<IntimateProto.IntimateFriend> friends = ServiceContainer.get(IntimateService.class).getIntiFriendList();
        int size = friends.size();
        names.clear();
        for (int k = 0; k < size; k++)
        {
            IntimateProto.IntimateFriend friend = friends.get(k);
            // The current user never matches, so entering your own room posts no notice.
            if (player != null && player.id != roomService.getMyInfo().getId() && friend.friendId == player.id)
            {
                names.add(player.name);
                // The loop stops at the first match, so names holds at most one entry.
                break;
            }
        }
        // With no match, or a null player, names stays empty and nothing is sent.
        if (names.size() > 0)
            sendTextMessage(player.id, joinNames(names), 100);
    }

    public void sendTextMessage(long playerId, String content, int flags)
    {
        // Ids of zero or below produce no message.
        if (playerId <= 0L)
            return;
        TalkMessage message = new TalkMessage(playerId);
        message.setContent(content);
        TalkBean talkBean = new TalkBean();
        // The flags value travels in the bean's value field; the message type is 1, plain text.
        talkBean.setValue(flags);
        message.setData(talkBean);
        message.setType(1);
        talkSender.notifyNewMessage(message);
    }

    public void sendFollowMessage(RoomProto.RoomPlayer player, long followId, String followName, String followMsg, String modeName, int followType)
    {
        // Builds a type 20 message with empty content that carries the player's display fields
        // plus the follow target's id, type, name, message and mode name.
        TalkMessage message = new TalkMessage(player.id);
        message.setContent("");
        TalkBean talkBean = new TalkBean();
        talkBean.setName(player.name);
        talkBean.setIcon(player.icon);
        talkBean.setWealthLevel(player.wealthLevel);
        talkBean.setCharmLevel(player.charmLevel);
        talkBean.setFollowId(followId);
        talkBean.setFollowType(followType);
        talkBean.setFollowName(followName);
        talkBean.setFollowMsg(followMsg);
        talkBean.setModeName(modeName);
        message.setData(talkBean);
        // Both flag words are copied from the player so the chat row can show the same badges as
        // other rows.
        message.setFlags(player.flags);
        message.setFlags2(player.flags2);
        message.setType(20);
        talkSender.notifyNewMessage(message);
    }

    public void sendEnterMessage(RoomProto.RoomPlayer player, String enterMsg)
    {
        TalkMessage message = new TalkMessage(player.id);
        message.setId2(player.id2);
        message.setContent("");
        // The intimacy type decides how the enter row is styled; 0 means no intimate relation.
        message.setIntoType(getIntimacyType(player.id));
        TalkBean talkBean = new TalkBean();
        talkBean.setName(player.name);
        talkBean.setIcon(player.icon);
        talkBean.setWealthLevel(player.wealthLevel);
        talkBean.setCharmLevel(player.charmLevel);
        talkBean.setCreateAt(player.createAt);
        talkBean.setEnterMsg(enterMsg);
        message.setData(talkBean);
        // Type 10 marks an enter message; the bean holds name, icon, levels, creation time and the
        // custom enter text.
        message.setType(10);
        message.setFlags(player.flags);
        // Effects are attached only when the player has at least one, and they are set before the
        // message is sent.
        if ((player.effect != null) && (player.effect.length > 0))
            talkBean.setEffects(Arrays.asList(player.effect));

        talkSender.notifyNewMessage(message);
    }

    // The current user always gets type 0; others get their intimate friend type, if any.
    private int getIntimacyType(long playerId)
    {
        // The current user is checked first, so entering your own room never counts as an intimate
        // friend.
        if (playerId == this.roomService.getMyInfo().getId())
            return 0;
        IntimateProto.IntimateFriend friend = ServiceContainer.get(IntimateService.class).getIntimateFriend(playerId);
        return friend != null ? friend.type : 0;
    }

    private String joinNames(List<String> nameList)
    {
        // Joins with a bare comma: ["a","b"] gives "a,b", an empty list gives "" and null gives
        // null.
        if (nameList == null)
            return null;
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String name : nameList)
        {
            if (first)
                first = false;
            else
                builder.append(",");
            builder.append(name);
        }
        return builder.toString();
    }

    public void fetchUserList(final int pageNo, final int pageSize)
    {
        // The request is built and run on the work handler, not on the caller's thread.
        getWorkHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                RoomProto.GetRoomPlayerListReq request = new RoomProto.GetRoomPlayerListReq();
                request.pageNo = pageNo;
                request.pageSize = pageSize;
                new RoomFunction.GetRoomPlayerList(request)
                {
                    @Override
                    public void onResponse(RoomProto.GetRoomPlayerListRes resp, boolean fromNative)
                    {
                        super.onResponse(resp, fromNative);
                        // The cache is updated before the event is posted, so listeners that read
                        // the cache see the new page.
                        roomService.getUserCache().updatePlayerList(resp);
                        EventDispatcher.post(new UserListLoadedEvent(Arrays.asList(resp.value)));
                    }

                    @Override
                    public void onError(DataException error, boolean fromNative)
                    {
                        super.onError(error, fromNative);
                        // A failure posts -1 as its code, whatever error came back.
                        EventDispatcher.post(new UserListLoadFailedEvent(-1));
                    }
                }
                .execute();
            }
        });
    }

    @Override
    public void loadUserList(int skip, int limit)
    {
        // The arguments pass to fetchUserList unchanged, as page number and page size.
        fetchUserList(skip, limit);
    }

    private void sendFollowNotify(final long followId, final String followName, final int followType, final String roomId, final int followSource, final String followMsg)
    {
        // Asks the server which room the followed player is currently in.
        RoomProto.GetPlayerRoomReq request = new RoomProto.GetPlayerRoomReq();
        request.playerId = followId;
        new RoomFunction.GetPlayerRoom(request)
        {
            @Override
            public void onResponse(RoomProto.GetPlayerRoomRes resp, boolean fromNative)
            {
                super.onResponse(resp, fromNative);
                // On success the event carries true and the room the server returned, next to the
                // caller's roomId.
                EventDispatcher.post(new FollowRoomEvent(true, followType, followId, resp.roomId, followName, roomId, followSource, followMsg));
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> dataRequest)
            {
                super.onError(error, dataRequest);
                // On failure the event carries false and room id 0, so listeners can tell that no
                // room was found.
                EventDispatcher.post(new FollowRoomEvent(false, followType, followId, 0L, followName, roomId, followSource, followMsg));
            }
        }
        .execute();
    }

    @Override
    public void notifyFollow(long followId, String followName, int followType, String roomId, String followMsg)
    {
        // Follows started here always use source 3.
        sendFollowNotify(followId, followName, followType, roomId, 3, followMsg);
    }

    @Override
    public void requestRoomInfo()
    {
        // Sends an empty room-info request; both outcomes are handled only by the base callbacks.
        RoomProto.GetRoomInfoReq request = new RoomProto.GetRoomInfoReq();
        new RoomFunction.GetRoomInfo(request)
        {
            @Override
            public void onResponse(RoomProto.GetRoomInfoRes resp, boolean fromNative)
            {
                super.onResponse(resp, fromNative);
            }

            @Override
            public void onError(DataException error, DataRequest<?, ?> dataRequest)
            {
                super.onError(error, dataRequest);
            }
        }
        .execute();
    }

    public void sendRoomOwnerNotice()
    {
        RoomService3 roomservice = roomService;
        // Returns quietly when no room service has been set yet.
        if (roomservice == null)
            return;
        RoomInfo roomInfo = roomservice.getRoomInfo();
        // An owner id of 0 means there is no owner to announce, so nothing is sent.
        if ((roomInfo != null) && (roomInfo.getOwnerId() != 0))
        {
            List<String> names = new ArrayList<>();
            names.add(roomInfo.getOwnerName());
            // The notice holds only the owner's name, is attributed to the current user's id with
            // flags 100, and is dropped by sendTextMessage if that id is not positive.
            sendTextMessage(roomService.getMyInfo().getId(), joinNames(names), 100);
        }
    }
}
