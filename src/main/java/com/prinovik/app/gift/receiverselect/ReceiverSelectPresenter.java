/*
 * Keeps the gift receiver lists for a view: seated players other than the current user, and the
 * subset chosen as receivers. reset rebuilds both from the room's chairs, marks as selected the
 * players found in the room's user list, then asks the view to redraw. A sticky
 * RewardToPlayerEvent either narrows both lists to one player or, when it carries none, falls back
 * to reset, then updates the view's header, reward and selection states. addPlayer and
 * addSelectedPlayer skip ids already present, matching players by id.
 */
package com.prinovik.app.gift.receiverselect;

import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.bean.ChairBean;
import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.vallebex.paopao.service.room.info.ChairsInfo;
import com.vallebex.paopao.service.room.info.UserListInfo;
import com.vallebex.paopao.service.room.session.RoomOwner;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.gift.service.GiftSelectionEvents;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReceiverSelectPresenter extends BasePresenter<ReceiverSelectView> {

    /**
     * Both lists are handed out live by their getters, so callers see later changes and find them
     * empty after clearAll.
     */
    private ArrayList<PlayerBean> allPlayers = new ArrayList<>();
    private ArrayList<PlayerBean> selectedPlayers = new ArrayList<>();

    private int currentGiftId;
    /**
     * Emptied by clearAll; getCurrentGift looks the current gift id up here and gets null when
     * there is no entry.
     */
    private HashMap<Integer, GiftsBean> giftsById = new HashMap<>();

    public final List<PlayerBean> getAllPlayers() {
        return this.allPlayers;
    }

    public final List<PlayerBean> getSelectedPlayers() {
        return this.selectedPlayers;
    }

    public final GiftsBean getCurrentGift() {
        return this.giftsById.get(this.currentGiftId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAll();
    }

    public final void clearAll() {
        this.allPlayers.clear();
        this.selectedPlayers.clear();
        this.giftsById.clear();
    }

    /**
     * Unlike clearAll this keeps giftsById and reloads the players at once.
     */
    public final void reset() {
        this.allPlayers.clear();
        this.selectedPlayers.clear();
        loadRoomPlayers();
    }

    private final void loadRoomPlayers() {
        IRoomService roomService = (IRoomService) ServiceContainer.get(IRoomService.class);
        RoomSession roomSession = roomService.getRoomSession();
        RoomOwner roomOwner = roomSession.getRoomOwner();

        ChairsInfo chairsInfo = roomSession.getChairsInfo();
        for (ChairBean it : chairsInfo.getChairs()) {
            RoomProto.ChairInfo chair = it.getChair();
            GiftProtoMessages.AdminEntry player = chair.player;
            // A chair with no player, or a player id of zero or less, is an empty seat and adds
            // nobody.
            if (player == null || player.id <= 0) {
                continue;
            }

            int chairId = chair.id;
            PlayerBean playerBean = buildPlayerBean(chairId, player, roomOwner);
            // False defers the redraw to the single refreshView call at the end.
            addPlayer(playerBean, false);
        }

        // refresh checked status
        IRoomService roomService1 = (IRoomService) ServiceContainer.get(IRoomService.class);
        RoomSession roomSession1 = roomService1.getRoomSession();
        UserListInfo userListInfo = roomSession1.getUserListInfo();
        List<PlayerBean> userPlayers = userListInfo.getPlayers();
        // Each seated player whose id is in the room's user list becomes a receiver: with 3 seated
        // players and a user list holding 2 of their ids, 2 are added and flagged selected.
        if (!(userPlayers == null || userPlayers.size() == 0)) {
            for (PlayerBean playerBean : allPlayers) {
                for (PlayerBean bean : userPlayers) {
                    long id = bean.getId();
                    if (id == playerBean.getId()) {
                        addSelectedPlayer(playerBean, false);
                        playerBean.setSelected(true);
                    }
                }
            }
        }

        refreshView();
    }

    public final void refreshView() {
        ReceiverSelectView view = getView();
        if (view != null) view.refreshList();
    }

    /**
     * The room owner flag comes from RoomOwner for this id. addPlayer sets the chair id again from
     * the seat that holds the player.
     */
    private final PlayerBean buildPlayerBean(int chairId, GiftProtoMessages.AdminEntry player, RoomOwner roomOwner) {
        PlayerBean bean = new PlayerBean();
        bean.setChairId(chairId);
        bean.setId(player.id);
        bean.setName(player.name);
        bean.setCharmLevel(player.charmLevel);
        bean.setWealthLevel(player.wealthLevel);
        bean.setIcon(player.icon);
        bean.setRoomOwner(roomOwner.isRoomOwner(player.id));
        return bean;
    }

    private final void addPlayer(PlayerBean playerBean, boolean refresh) {
        long id = playerBean.getId();
        UserService userService = (UserService) ServiceContainer.get(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        // The current user is left out of the list.
        if (id == masterProfile.getId()) {
            return;
        }

        // A duplicate id adds no second entry; the existing bean only takes over the incoming
        // selected flag.
        for (PlayerBean it : allPlayers) {
            if (it.getId() == playerBean.getId()) {
                it.setSelected(playerBean.isSelected());
                return;
            }
        }
        assignChairId(playerBean);
        allPlayers.add(playerBean);
        if (refresh) {
            ReceiverSelectView view = getView();
            if (view != null) view.refreshList();
        }
    }

    /**
     * Uses the id of the seat holding this player. If no seat holds them, the chair id is left
     * unchanged.
     */
    private final void assignChairId(PlayerBean playerBean) {
        IRoomService roomService = (IRoomService) ServiceContainer.get(IRoomService.class);
        RoomSession roomSession = roomService.getRoomSession();
        ChairsInfo chairsInfo = roomSession.getChairsInfo();
        for (Object chairItem : chairsInfo.getChairs()) {
            RoomProto.ChairInfo chair = ((ChairBean) chairItem).getChair();
            GiftProtoMessages.AdminEntry player = chair.player;
            if (player == null) continue;
            if (playerBean.getId() == player.id) {
                playerBean.setChairId(chair.id);
                break;
            }
        }
    }

    public final void addSelectedPlayer(PlayerBean player, boolean refresh) {
        // Returns unchanged when a player with the same id is already selected, so repeated calls
        // add nothing.
        for (PlayerBean playerBean : selectedPlayers) {
            if (playerBean.getId() == player.getId()) {
                return;
            }
        }
        assignChairId(player);
        selectedPlayers.add(player);
        if (refresh) {
            ReceiverSelectView view = getView();
            if (view != null) view.refreshList();
        }
    }

    public final void removeSelectedPlayer(PlayerBean bean, boolean refresh) {
        Iterator<PlayerBean> iterator = selectedPlayers.iterator();
        // Removes through the iterator, which avoids a ConcurrentModificationException, and drops
        // every entry with the id, not only the first.
        while (iterator.hasNext()) {
            PlayerBean playerBean = iterator.next();
            if (playerBean.getId() == bean.getId()) {
                iterator.remove();
            }
        }
        if (refresh) {
            ReceiverSelectView view = getView();
            if (view != null) view.refreshList();
        }
    }

    /**
     * Sticky, so the latest RewardToPlayerEvent posted before registration is still delivered on
     * registering, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onRewardToPlayer(GiftSelectionEvents.RewardToPlayerEvent action) {

        if (action.getPlayerBean() != null) {
            // Starts from empty lists so the chosen player ends up the only receiver.
            clearAll();
            PlayerBean playerBean = action.getPlayerBean();
            playerBean.setSelected(true);
            PlayerBean player = action.getPlayerBean();
            addPlayer(player, true);
            PlayerBean selected = action.getPlayerBean();
            // When the chosen player is the current user, addPlayer skipped them, the list stays
            // empty, nobody is selected and rewarding is disabled below.
            if (!allPlayers.isEmpty()) {
                addSelectedPlayer(selected, true);
            }
            // Leaves the selected flag true only on the bean with the target's id.
            for (PlayerBean bean : allPlayers) {
                long id = bean.getId();
                PlayerBean target = action.getPlayerBean();
                bean.setSelected(id == target.getId());
            }
            ReceiverSelectView view = getView();
            if (view != null) {
                view.updateHeader();
                view.setRewardEnabled(!allPlayers.isEmpty());
            }
        } else {
            reset();
            ReceiverSelectView view = getView();
            if (view != null) {
                view.updateHeader();
                view.setRewardEnabled(false);
            }
        }
        // Selection counts as active only when the event named a player.
        ReceiverSelectView view = getView();
        if (view != null) {
            view.setSelectionActive((action.getPlayerBean() != null));
        }
    }

}
