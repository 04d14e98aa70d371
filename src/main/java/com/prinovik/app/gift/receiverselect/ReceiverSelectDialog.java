/*
 * A bottom-left popup where the user picks who receives a gift, listing room players as checkboxes
 * with an optional select-all box. setData and setReceiverCount must be called before the dialog
 * is first shown, because onCreate builds the views from the player list, the gift's allSend flag
 * and the count. Each tap flips the selected flag on the shared PlayerBean objects and posts a
 * selection event through EventCenter. The dialog also listens for events that set the select-all
 * box, registering in onCreate and unregistering when detached.
 */
package com.prinovik.app.gift.receiverselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallebex.paopao.service.gift.GiftDataManager;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.service.GiftSelectionEvents;
import com.prinovik.app.gift.view.MyCheckbox;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.RepeatClickFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiverSelectDialog extends Dialog {

    public Context context;

    private MyCheckbox allCheckBox;
    private TextView singleChooseView;

    private NameListAdapter playerAdapter;

    /**
     * After setData this is the caller's own list, so selection flags changed here land on the
     * same beans the caller holds.
     */
    private List<PlayerBean> players = new ArrayList<>();

    /**
     * True lets several players be picked and shows the select-all box; false limits the pick to
     * one player. Stays true when setData gets no gift.
     */
    private boolean allSend = true;

    private GiftsBean gift;

    private GiftDataManager giftDataManager;
    private RepeatClickFilter clickGuard;
    private int receiverCount;


    public ReceiverSelectDialog(Context context, int theme) {
        super(context, theme);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.giftDataManager = ServiceContainer.get(GiftService.class).getGiftDataManager();
        clickGuard = new RepeatClickFilter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        EventCenter.register(this);
    }

    public void setData(List<PlayerBean> players, GiftsBean gift) {
        this.players = players;
        this.gift = gift;
        if (gift != null) {
            allSend = gift.getGiftConfigItem().allSend;
        }
    }

    public void setReceiverCount(int count) {
        this.receiverCount = count;
    }

    private void adjustWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Caps the height at 80% of the screen once the window reaches that height: on a 2000 px
        // tall screen a 1700 px window is set to 1600 px, while a 1200 px one keeps its height.
        if (window.getDecorView().getHeight() >= (int) (dm.heightPixels * 0.8)) {
            params.height = (int) (dm.heightPixels * 0.8);
        }
        params.x = 10;
        // With bottom gravity y is measured up from the bottom edge, so the popup sits 64 dp above
        // the bottom and 10 px in from the left.
        params.y = DensityUtil.dpToPx(context, 64.0F);
        window.setAttributes(params);
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.gift_name_pop_custom, null);
        setContentView(view);

        adjustWindow();

        setCanceledOnTouchOutside(true);

        ListView listView = (ListView) view.findViewById(R.id.name_listview);
        allCheckBox = (MyCheckbox) view.findViewById(R.id.all_checkbox);
        singleChooseView = (TextView) view.findViewById(R.id.single_choose);

        playerAdapter = new NameListAdapter();
        playerAdapter.setData(players);
        listView.setAdapter(playerAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long l) {
                // A tap the filter reports as a repeat within 500 ms is dropped, so a quick double
                // tap does not select and then deselect the same player.
                if (clickGuard.isRepeatClick(clickedView, 500)) {
                    // 重复点击，不处理
                    return;
                }
                toggleItem(position);
            }
        });

        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 赠送全麦才可以
                if (!allSend) {
                    return;
                }

                // Every player takes the box's current checked state, and SelectAllEvent carries
                // the whole list to listeners.
                boolean allChecked = allCheckBox.isChecked();
                for (PlayerBean bean : players) {
                    bean.setSelected(allChecked);
                }
                playerAdapter.setData(players);
                EventCenter.post(new GiftSelectionEvents.SelectAllEvent(players));
            }
        });

        // Starts with select-all checked when every listed player is already a receiver, for
        // example 4 players and a receiver count of 4.
        if (players.size() == receiverCount) {
            setAllChecked(true);
        }

        if (allSend) {
            allCheckBox.setVisibility(View.VISIBLE);
            singleChooseView.setVisibility(View.GONE);
        } else {
            allCheckBox.setVisibility(View.GONE);
            singleChooseView.setVisibility(View.VISIBLE);
        }
    }

    private void toggleItem(int position) {
        if (position >= players.size()) {
            return;
        }

        PlayerBean bean = players.get(position);
        bean.setSelected(!bean.isSelected());
        // In multi mode deselecting any one player also unchecks select-all, while checking it
        // again comes only through AllCheckStatusEvent.
        if (allSend) {
            if (bean.isSelected()) {
                EventCenter.post(new GiftSelectionEvents.PlayerSelectedEvent(bean));
            } else {
                EventCenter.post(new GiftSelectionEvents.PlayerDeselectedEvent(bean));
                allCheckBox.setChecked(false);
            }
        } else {
            // 赠送单麦时
            ListIterator<PlayerBean> iterator = players.listIterator();
            // Clears every other player by id so that at most one stays selected; tapping the
            // selected player again leaves none and posts SingleDeselectedEvent.
            while (iterator.hasNext()) {
                PlayerBean temp = iterator.next();
                if (bean.getId() != temp.getId()) {
                    temp.setSelected(false);
                }
            }

            if (bean.isSelected()) {
                EventCenter.post(new GiftSelectionEvents.SingleSelectedEvent(bean));
            } else {
                EventCenter.post(new GiftSelectionEvents.SingleDeselectedEvent(bean));
            }
        }

        playerAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it touches the checkbox, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAllCheckBoxStatus(GiftSelectionEvents.AllCheckStatusEvent action) {
        Logger.log("GiftReceiverSelectDialog", "onChangeAllCheckBoxStatus");
        if (action != null) setAllChecked(action.isChecked());
    }

    private void setAllChecked(boolean checked) {
        allCheckBox.setChecked(checked);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the register call in onCreate so the dialog stops getting events once it
        // leaves the window.
        EventCenter.unregister(this);
    }
}
