/*
 * An event-driven room screen: onCreate registers it on EventCenter and onDestroy unregisters it,
 * and every subscriber runs on the main thread. Room state is read on demand from the RoomService2
 * session in ServiceContainer rather than kept here. applyPattern builds the background, the
 * chairs and, for an intimate pattern, the two seats; it runs once in onCreate and again on each
 * confirmed pattern change. The chat list is seeded from the session's talk list, then replaced or
 * extended by chat events.
 */
package com.prinovik.app.room;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.api.RoomGiftEvents;
import com.prinovik.app.room.home.toolbar.RoomToolBarEvents;
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.room.home.chair.intimatechair.IntimateChairPresenter;
import com.prinovik.app.room.home.chair.intimatechair.RoomIntimateView;
import com.prinovik.app.room.home.chair.userchair.RoomChairViewPresenter;
import com.prinovik.app.room.home.pattern.BasePattern;
import com.prinovik.app.room.home.pattern.PatternFactory;
import com.prinovik.app.room.home.pattern.RoomIntimatePattern;
import com.prinovik.app.room.home.pattern.choice.PatternChoiceDialog;
import com.prinovik.app.room.home.talk.RoomTalkAdapter;
import com.vallebex.paopao.service.im.event.ImMessages;
import com.vallebex.paopao.service.room.RoomService;
import com.prinovik.app.gift.ui.GiftPanelDialog;
import com.prinovik.app.room.api.event.GiftPanelEvents;
import com.prinovik.app.room.api.event.RoomRankEvents;
import com.prinovik.app.room.rank.RoomRankDialog;
import com.prinovik.app.room.setting.RoomSettingEntries;
import com.prinovik.app.user.event.UserEvent;
import com.prinovik.app.user.ui.visitingcard.VisitDialog;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.chat.event.PlayerEnterEvent;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;

import com.prinovik.app.widgets.UserJoinChannelAnimationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import proto.nano.GiftProtoMessages;

/**
 * 房间: the room screen, opened when entering a room succeeds: the chairs drawn by the room's
 * pattern over its background. Back leaves the screen (the player stays in the room); leaving
 * the room closes it. The chat list shows the room's talk list and new lines; a line typed below
 * it is sent to the room. A tapped player (or a player asked for) gets the user card.
 */
@Route(path = "/room/RoomActivity")
public class RoomActivity extends SupportActivity {
    private static final String TAG = "RoomActivity";

    /**
     * Made once per screen and handed to each pattern so it can read the room's theme and
     * background image; pattern changes reuse it.
     */
    private final RoomPresenter roomPresenter = new RoomPresenter();
    /**
     * The pattern, chair presenter and intimate seats below are replaced together by applyPattern.
     */
    private BasePattern pattern;
    private RoomChairViewPresenter chairPresenter;
    /**
     * Null whenever the current pattern is not intimate, which is how onChairs tells whether there
     * are seats to rebind.
     */
    private RoomIntimateView intimateView;
    private IntimateChairPresenter intimatePresenter;
    /**
     * Created with the screen, so the chat rows survive pattern changes.
     */
    private final RoomTalkAdapter talkAdapter = new RoomTalkAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_activity);
        // Registered first, so the subscribers below receive room events from this point on.
        EventCenter.register(this);
        RoomInfo info = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo();
        // The first child of the content frame is the layout that setContentView just inflated;
        // the settings entries are added to it.
        RoomSettingEntries.addTo(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Runs after setContentView because applyPattern looks up the background, chairs and
        // intimate container views.
        applyPattern(info.getRoomPattern());
        View choosePattern = findViewById(R.id.room_pattern_choose);
        // No first-commit line opens the template chooser: the owner gets this control for it.
        choosePattern.setVisibility(ServiceContainer.get(RoomService2.class).getRoomSession().getMasterInfo().isRoomOwner()
                ? View.VISIBLE : View.GONE);
        // The chooser does not redraw anything itself; a successful change comes back as
        // ChangeRoomPatternSuccessEvent and is handled by onPatternChanged.
        choosePattern.setOnClickListener(v -> new PatternChoiceDialog().show(getSupportFragmentManager(), "pattern"));
        RecyclerView talkList = findViewById(R.id.room_talk_rv);
        talkList.setLayoutManager(new LinearLayoutManager(this));
        talkList.setAdapter(talkAdapter);
        // Starts from the talk list the session already holds; onTalkList then replaces it and
        // onNewTalk appends to it.
        talkAdapter.setMessages(ServiceContainer.get(RoomService2.class).getRoomSession().getTalkInfo().getMessages());
        findViewById(R.id.room_chat_send).setOnClickListener(v -> sendChat());
        // When the screen is recreated, the fragment manager restores the fragment it already
        // holds, so adding it only when savedInstanceState is null keeps one copy.
        if (info.getRoomPattern() == 81 && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.talrelin.miya.game.ui.gamefragment.GameFragment()).commit();
        }
    }

    /**
     * Draws the chairs (and an intimate room's two seats) and the background of the pattern.
     */
    private void applyPattern(int roomPattern) {
        // Null on the first call from onCreate; on a later pattern change, the old chair presenter
        // is destroyed before a new one takes its views.
        if (chairPresenter != null) {
            chairPresenter.onDestroy();
        }
        ViewGroup intimateContainer = findViewById(R.id.room_intimate_container);
        // Clearing the container and nulling intimateView means a switch to a non-intimate pattern
        // leaves no seats behind. The old intimatePresenter reference stays, but onChairs only
        // uses it while intimateView is set.
        intimateContainer.removeAllViews();
        intimateView = null;
        // This pattern object decides the background, the chair layout and whether intimate seats
        // are added.
        pattern = PatternFactory.getPattern(roomPattern);
        pattern.applyRoomBackground((ImageView) findViewById(R.id.room_bg_iv), roomPresenter);
        ViewGroup chairs = findViewById(R.id.room_chairs);
        // Set visible on every apply, whatever the previous pattern left.
        chairs.setVisibility(View.VISIBLE);
        chairPresenter = new RoomChairViewPresenter(chairs, pattern);
        chairPresenter.onCreate();
        if (pattern instanceof RoomIntimatePattern) {
            intimateView = new RoomIntimateView(this);
            intimateContainer.addView(intimateView);
            intimatePresenter = new IntimateChairPresenter(intimateView);
            // Binds the new seats at once; onChairs binds them again on each chair list.
            pattern.bindIntimateView(true, intimateView, intimatePresenter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatternChanged(RoomEventProto.ChangeRoomPatternSuccessEvent event) {
        // The server-confirmed pattern rebuilds the whole layout through applyPattern, just as on
        // first draw.
        applyPattern(event.getRoomPattern());
    }

    /**
     * Sends the typed line to the room.
     */
    private void sendChat() {
        EditText input = findViewById(R.id.room_chat_input);
        // Surrounding spaces are trimmed, so input that is only spaces counts as empty: nothing is
        // sent and the field keeps its text.
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // The sender comes from the player's own profile. Their name is set on both the message
        // and its TalkBean, and the icon on the bean only.
        MasterProfile me = ServiceContainer.get(UserService.class).getUserSession().getMasterProfile();
        TalkMessage message = new TalkMessage(me.getId());
        TalkBean bean = new TalkBean();
        bean.setName(me.getName());
        bean.setIcon(me.getIcon());
        message.setName(me.getName());
        message.setContent(content);
        message.setData(bean);
        ((RoomService) ServiceContainer.get(RoomService2.class)).getChatApi().sendChat(message);
        // Cleared as soon as the message is handed to the chat API, without waiting for any
        // answer.
        input.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkList(RoomEventProto.ChatListEvent event) {
        // Replaces every row with the list the event carries.
        talkAdapter.setMessages(event.getMessages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewTalk(RoomEventProto.NewTalkMessageEvent event) {
        // Adds just the one new line to the rows already shown.
        talkAdapter.add(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        EventCenter.unregister(this);
        // Whichever chair presenter the last applyPattern created.
        chairPresenter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeave(RoomEventProto.RoomLeaveEvent event) {
        // Unlike the two back handlers below, this one follows leaving the room itself.
        finish();
    }

    /**
     * The toolbar's back: the screen closes, the player stays in the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolBarBack(RoomToolBarEvents.BackEvent event) {
        finish();
    }

    /**
     * Back inside the room (RoomActivityUtils): the screen closes, the player stays in the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoomMessage(ImMessages.ExitRoomMessage message) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairs(RoomEventProto.ChairListEvent event) {
        // Rebinds only while the current pattern has intimate seats, so they follow each new chair
        // list.
        if (intimateView != null) {
            pattern.bindIntimateView(true, intimateView, intimatePresenter);
        }
    }

    /**
     * A player entered the room: the entrance banner shows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEnter(PlayerEnterEvent event) {
        ((UserJoinChannelAnimationView) findViewById(R.id.room_join_banner)).show(ServiceContainer.get(RoomService2.class)
                .getRoomBasicMgr().getAdminMgr().getAdminEntry(event.getBroadcast().player.id));
    }

    /**
     * A player on a chair was tapped: their user card opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerClick(RoomEvents.PlayerClickEvent event) {
        new VisitDialog(this, event.getPlayer().id, true, false).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(UserEvent.ShowUserInfoEvent event) {
        // The user id and whether the request came from a room are passed straight from the event.
        new VisitDialog(this, event.getUserId(), event.isFromRoom(), false).show();
    }

    /**
     * An admin holds a player onto the first free chair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoldMic(RoomEventProto.HoldMicEvent event) {
        // One lookup serves both the chair control and the session.
        RoomService2 room = ServiceContainer.get(RoomService2.class);
        // The target chair is whatever the session's chair list reports as empty when the event
        // arrives.
        room.getRoomBasicMgr().getChairCtrl().sitChair(event.getPlayerId(), room.getRoomSession().getChairsInfo().findEmptyChair());
    }

    /**
     * The gift panel (the user card's gift button asks for it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftPanel(GiftPanelEvents.ShowGiftPanelEvent event) {
        new GiftPanelDialog().show(getSupportFragmentManager(), "GiftPanelDialog");
    }

    /**
     * The user card's gift button names the receiver the gift panel starts with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGiftReceiver(RoomGiftEvents.SelectGiftReceiverEvent event) {
        // Works on the room info's own player list, in place. Afterwards that list holds exactly
        // one entry: a new PlayerBean carrying only the event player's id and name.
        List<PlayerBean> picked = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo().getPlayers();
        picked.clear();
        PlayerBean receiver = new PlayerBean();
        receiver.setId(event.getPlayer().getId());
        receiver.setName(event.getPlayer().getName());
        picked.add(receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRank(RoomRankEvents.ShowRankEvent event) {
        new RoomRankDialog().show(getSupportFragmentManager(), "RoomRankDialog");
    }
}
