/*
 * A bottom-anchored, full-width dialog for sending gifts. The send bar's presenter owns the
 * ReceiverSelectPresenter; this dialog attaches to it as its view and mirrors its players in a
 * horizontal strip. Tabs come from the gift service's classes once the view is posted, or on a
 * later GiftRefreshEvent if there were none; a tab swaps in a GiftDisplayFragment and gives the
 * send bar the class id. Strip taps flip a player's selected flag and post selection events that
 * the send presenter turns into its receiver list.
 */
package com.prinovik.app.gift.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.receiverselect.ReceiverSelectAdapter;
import com.prinovik.app.gift.receiverselect.ReceiverSelectPresenter;
import com.prinovik.app.gift.receiverselect.ReceiverSelectView;
import com.prinovik.app.gift.service.GiftSelectionEvents;
import com.prinovik.app.gift.ui.display.GiftDisplayFragment;
import com.prinovik.app.gift.ui.send.GiftSendPresenter;
import com.prinovik.app.gift.ui.send.GiftSendView;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.GiftServiceEvents;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.PlayerBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.nano.GiftPanelProto;

/**
 * The room's gift panel, at the bottom of the room screen: the players on the chairs to pick as
 * receivers, one tab a gift class with its pages of gifts (GiftDisplayFragment), the gold
 * balance (GiftPropertyView) and the send bar (GiftSendView).
 */
public class GiftPanelDialog extends DialogFragment implements ReceiverSelectView {
    private LinearLayout tabs;
    private GiftSendView sendView;
    private ReceiverSelectAdapter receiverAdapter;
    private ReceiverSelectPresenter receivers;
    /**
     * Set by setSelectionActive; while true, toggle ignores taps.
     */
    private boolean locked;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is used directly, so the fragment must be shown as a dialog, not embedded in
        // a layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.gift_panel_dialog, container, false);
        tabs = root.findViewById(R.id.gift_class_tabs);
        sendView = root.findViewById(R.id.gift_send_view);
        // The strip and the send bar share this one presenter, so both see the same players and
        // picks.
        receivers = ((GiftSendPresenter) sendView.getPresenter()).getReceiverPresenter();
        receivers.attachView(this);
        RecyclerView receiverList = root.findViewById(R.id.gift_receiver_rv);
        receiverList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        receiverAdapter = new ReceiverSelectAdapter(getContext());
        // Items are cast to PlayerBean, so the adapter must only be given players, as refreshList
        // does.
        receiverAdapter.setOnItemClickListener((item, position, view) -> toggle((PlayerBean) item));
        receiverList.setAdapter(receiverAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and dropped in onDestroyView, so onGiftConfig only runs while the view
        // exists.
        EventCenter.register(this);
        // Once on the window, the send bar hears the gift its page picks first.
        view.post(this::buildTabs);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        EventCenter.unregister(this);
        super.onDestroyView();
    }

    /**
     * One tab a gift class of the config; the first is shown. Without a config yet, the tabs come
     * when it is loaded.
     */
    private void buildTabs() {
        // Both the posted call and each GiftRefreshEvent land here; tabs are built only once, by
        // the first call that finds classes.
        if (tabs.getChildCount() > 0) {
            return;
        }
        GiftPanelProto.GiftClass[] classes = ServiceContainer.get(GiftService.class).getGiftDataManager().getClasses();
        for (final GiftPanelProto.GiftClass giftClass : classes) {
            TextView tab = new TextView(getContext());
            tab.setText(giftClass.name);
            tab.setTextColor(0xFFFFFFFF);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(v -> showClass(giftClass));
            tabs.addView(tab);
        }
        if (classes.length > 0) {
            // With no classes nothing is shown and tabs stays empty, so the next GiftRefreshEvent
            // tries again.
            showClass(classes[0]);
        }
    }

    private void showClass(GiftPanelProto.GiftClass giftClass) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // A tab is matched by its text, not its position: each tab whose text equals the class
            // name is marked selected.
            tab.setSelected(giftClass.name.contentEquals(tab.getText()));
            tab.setTextColor(tab.isSelected() ? 0xFFFF9947 : 0xFFFFFFFF);
        }
        // The send bar gets the class first; commitNow then puts the new page in place before
        // showClass returns.
        sendView.setCurrentClassify(giftClass.id);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.gift_page_container, GiftDisplayFragment.newInstance(giftClass.id, giftClass.name))
                .commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftConfig(GiftServiceEvents.GiftRefreshEvent event) {
        buildTabs();
    }

    /**
     * A tap on a player of the strip picks or drops them, as the receiver list does: a gift for
     * one player only keeps the one picked.
     */
    private void toggle(PlayerBean bean) {
        if (locked) {
            return;
        }
        // Read before the flip: null means no gift is picked yet, which is handled like a gift for
        // many.
        GiftsBean gift = ((GiftSendPresenter) sendView.getPresenter()).getSelection();
        bean.setSelected(!bean.isSelected());
        // No gift, or allSend: each tap adds or drops just this player.
        if (gift == null || gift.getGiftConfigItem().allSend) {
            EventCenter.post(bean.isSelected() ? new GiftSelectionEvents.PlayerSelectedEvent(bean)
                    : new GiftSelectionEvents.PlayerDeselectedEvent(bean));
        } else {
            // One-receiver gift: every other player's flag goes false, and the single event makes
            // the presenter hold only this one. Example: A and B picked, tap C; A and B go false,
            // C true, picks become [C].
            for (PlayerBean other : receivers.getAllPlayers()) {
                if (other.getId() != bean.getId()) {
                    other.setSelected(false);
                }
            }
            EventCenter.post(bean.isSelected() ? new GiftSelectionEvents.SingleSelectedEvent(bean)
                    : new GiftSelectionEvents.SingleDeselectedEvent(bean));
        }
    }

    @Override
    public void refreshList() {
        // Null until onCreateView has run.
        if (receiverAdapter != null) {
            receiverAdapter.setData(receivers.getAllPlayers());
        }
    }

    @Override
    public void updateHeader() {
        // The strip has no separate header; it is redrawn from the player list.
        refreshList();
    }

    /**
     * While the panel is for one player only, the strip can't change the pick.
     */
    @Override
    public void setSelectionActive(boolean enabled) {
        // A true argument locks the strip.
        locked = enabled;
    }

    @Override
    public void setRewardEnabled(boolean enabled) {
        // The strip shows no reward state of its own; it just redraws.
        refreshList();
    }
}
