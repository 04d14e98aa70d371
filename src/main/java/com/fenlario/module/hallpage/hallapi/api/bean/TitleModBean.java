package com.fenlario.module.hallpage.hallapi.api.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import proto.nano.HallPageProto;

/**
 * One module (card) of a hall page: its title row and the items the card shows.
 */
public class TitleModBean {
    private final HallPageProto.HallMod mod;
    private final List<HallPageProto.BcFriend> broadcastList;

    public TitleModBean(HallPageProto.HallMod mod) {
        this.mod = mod;
        this.broadcastList = new ArrayList<>(Arrays.asList(mod.friends));
    }

    public int getId() {
        return mod.id;
    }

    public int getType() {
        return mod.type;
    }

    public String getTitle() {
        return mod.title;
    }

    public boolean isShowTitle() {
        return mod.showTitle;
    }

    public boolean isShowMore() {
        return mod.showMore;
    }

    public String getMoreIcon() {
        return mod.moreIcon;
    }

    /**
     * Rows the broadcast cards show at once; 0 when the server set none.
     */
    public int getLineCount() {
        return mod.lineCount;
    }

    /**
     * The make-friend broadcasts of the card; a list the cards may change (the head friend is
     * replaced there when a new one is pushed).
     */
    public List<HallPageProto.BcFriend> getBroadcastList() {
        return broadcastList;
    }

    public List<HallPageProto.RoomCardInfo> getRoomList() {
        return Arrays.asList(mod.rooms);
    }

    public List<HallPageProto.NearbyUserInfo> getUserList() {
        return Arrays.asList(mod.users);
    }

    public List<HallPageProto.RankBean2> getRankList() {
        return Arrays.asList(mod.ranks);
    }

    /**
     * The items of a list or grid card: its rooms, or else its users, or else its rank lists.
     */
    public List<?> getCardList() {
        if (mod.rooms.length > 0) {
            return getRoomList();
        }
        if (mod.users.length > 0) {
            return getUserList();
        }
        return getRankList();
    }
}
