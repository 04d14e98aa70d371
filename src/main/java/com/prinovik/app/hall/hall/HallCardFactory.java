/*
 * Turns the module list a hall page loaded into the flat adapter list a DelegateAdapter shows.
 * createAdapters walks the modules in order and asks createCard for each one's card. Codes 1 to 8
 * wrap a new view holder together with the module in a HallPageAdapter, and codes 9 to 15 build a
 * HallCardAdapter that withItems fills with the module's card list. A module whose code matches
 * none of these is logged and left out, title included.
 */
package com.prinovik.app.hall.hall;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.fenlario.module.hallpage.adapter.HallPageAdapter;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallBroadcastDanmuViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallBroadcastInsertViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallBroadcastScrollViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallCompactGridViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallGridCardViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallStaggeredViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallThreeColumnViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.HallTwoColumnViewHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.HiddenGenderRoomCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.MyFootCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RankCardAdapter;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomListCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomListItemOneCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomListItemTwoCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomThreePlayerSmallCard;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.TitleCardAdapter;
import com.dalvenix.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a hall page's sections from its modules: each module gets its title row and then the
 * card its type names (a whole card, or a list/grid of its items laid out in the page).
 */
public final class HallCardFactory {
    /**
     * Module type codes as returned by TitleModBean.getType; createCard matches exactly these
     * fifteen values, and any other value drops the module.
     */
    public static final int TYPE_BROADCAST_DANMU = 1;
    public static final int TYPE_BROADCAST_SCROLL = 2;
    public static final int TYPE_BROADCAST_INSERT = 3;
    public static final int TYPE_COMPACT_GRID = 4;
    public static final int TYPE_NEARBY_GRID = 5;
    public static final int TYPE_STAGGERED = 6;
    public static final int TYPE_THREE_COLUMN = 7;
    public static final int TYPE_TWO_COLUMN = 8;
    public static final int TYPE_MY_FOOT = 9;
    public static final int TYPE_ROOM_LIST = 10;
    public static final int TYPE_NEARBY_LIST = 11;
    public static final int TYPE_ROOM_LIST_TWO = 12;
    public static final int TYPE_ROOM_LIST_NO_GENDER = 13;
    public static final int TYPE_RANK = 14;
    public static final int TYPE_THREE_PLAYER_GRID = 15;

    private HallCardFactory() {
    }

    /**
     * Example: modules of types 1, 99 and 10 give four adapters: a title and a HallPageAdapter for
     * the first, then a title and a RoomListCard for the third, while 99 is only logged. An empty
     * list gives an empty result; mods itself must not be null, since the loop would throw.
     */
    public static List<DelegateAdapter.Adapter> createAdapters(Context context, List<TitleModBean> mods) {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (TitleModBean mod : mods) {
            DelegateAdapter.Adapter card = createCard(context, mod);
            // Checked before the title is made, so an unknown module leaves no title row without a
            // card under it.
            if (card == null) {
                Logger.warn("HallCardFactory", "module %d: unknown card type %d", mod.getId(), mod.getType());
                continue;
            }
            // Each module gets its own title adapter, added just before its card so the title sits
            // above it in the page.
            TitleCardAdapter title = new TitleCardAdapter();
            title.setModBean(mod);
            adapters.add(title);
            adapters.add(card);
        }
        return adapters;
    }

    /**
     * Returns a new adapter on every call, so no card is shared between two modules or two loads
     * of the page.
     */
    private static DelegateAdapter.Adapter createCard(Context context, TitleModBean mod) {
        switch (mod.getType()) {
            case TYPE_BROADCAST_DANMU:
                // The first eight codes keep the whole module: the HallPageAdapter gets it with a
                // fresh view holder that draws it.
                return new HallPageAdapter(new HallBroadcastDanmuViewHolder(), mod);
            case TYPE_BROADCAST_SCROLL:
                return new HallPageAdapter(new HallBroadcastScrollViewHolder(), mod);
            case TYPE_BROADCAST_INSERT:
                return new HallPageAdapter(new HallBroadcastInsertViewHolder(), mod);
            case TYPE_COMPACT_GRID:
                return new HallPageAdapter(new HallCompactGridViewHolder(), mod);
            case TYPE_NEARBY_GRID:
                return new HallPageAdapter(new HallGridCardViewHolder(), mod);
            case TYPE_STAGGERED:
                return new HallPageAdapter(new HallStaggeredViewHolder(), mod);
            case TYPE_THREE_COLUMN:
                return new HallPageAdapter(new HallThreeColumnViewHolder(), mod);
            case TYPE_TWO_COLUMN:
                return new HallPageAdapter(new HallTwoColumnViewHolder(), mod);
            case TYPE_MY_FOOT:
                // The remaining codes use card adapters that list the module's items, built with
                // the context and filled through withItems.
                return withItems(new MyFootCard(context), mod);
            case TYPE_ROOM_LIST:
                return withItems(new RoomListCard(context), mod);
            case TYPE_NEARBY_LIST:
                return withItems(new RoomListItemOneCard(context), mod);
            case TYPE_ROOM_LIST_TWO:
                return withItems(new RoomListItemTwoCard(context), mod);
            case TYPE_ROOM_LIST_NO_GENDER:
                return withItems(new HiddenGenderRoomCard(context), mod);
            case TYPE_RANK:
                return withItems(new RankCardAdapter(context), mod);
            case TYPE_THREE_PLAYER_GRID:
                return withItems(new RoomThreePlayerSmallCard(context), mod);
            // Null here is what createAdapters tests to skip the module.
            default:
                return null;
        }
    }

    /**
     * Gives the adapter the module's card list and returns the same adapter, so each case above
     * stays one expression.
     */
    private static HallCardAdapter withItems(HallCardAdapter adapter, TitleModBean mod) {
        adapter.setData(mod.getCardList());
        return adapter;
    }
}
