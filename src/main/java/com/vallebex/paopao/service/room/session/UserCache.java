/*
 * Keeps two views of the room's players: an ordered online list and a map of profiles by id.
 * updatePlayerList feeds both, replacing older entries and re-sorting; the field setters then
 * change every copy found for an id, so list and map agree whether they hold one object or two.
 * Every method runs under the instance lock, and getOnlinePlayers returns a copy so callers can
 * iterate without it.
 */
package com.vallebex.paopao.service.room.session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.nano.RankItem;
import proto.nano.RoomProto;

/**
 * The room's players: those online in the room, in the order the room's user list shows them,
 * and the players' info asked for (online or not).
 */
public class UserCache {
    private final List<RoomProto.RoomPlayer> online = new ArrayList<>();
    /**
     * Keyed by player id, so each id has one entry and a later put replaces the earlier one.
     */
    private final Map<Long, RoomProto.RoomPlayer> infos = new HashMap<>();

    public synchronized RoomProto.RoomPlayer getPlayerInfo(long playerId) {
        return infos.get(playerId);
    }

    public synchronized void putPlayerInfo(RoomProto.RoomPlayer player) {
        infos.put(player.id, player);
    }

    public synchronized void removePlayerInfo(long playerId) {
        infos.remove(playerId);
    }

    public synchronized RoomProto.RoomPlayer getOnlinePlayer(long playerId) {
        for (RoomProto.RoomPlayer player : online) {
            if (player.id == playerId) {
                return player;
            }
        }
        return null;
    }

    public synchronized void addOnlinePlayer(RoomProto.RoomPlayer player) {
        online.add(player);
    }

    public synchronized void removeOnlinePlayer(long playerId) {
        // Removes every entry with the id, including duplicates that addOnlinePlayer allows; an
        // unknown id changes nothing.
        online.removeIf(player -> player.id == playerId);
    }

    public synchronized List<RoomProto.RoomPlayer> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /**
     * The owner and admins first (higher role first), then by wealth level; others keep their
     * order.
     */
    public synchronized void sortOnlinePlayers() {
        // Descending adminType, then descending wealthLevel; List.sort is stable, so full ties
        // keep their order. For example, roles 40 and 15 come first, then role-0 players with
        // wealth 9 before wealth 5.
        online.sort((a, b) -> a.adminType != b.adminType ? Integer.compare(b.adminType, a.adminType)
                : Integer.compare(b.wealthLevel, a.wealthLevel));
    }

    /**
     * A page of the room's players from the server: each takes the place of its older copy.
     */
    public synchronized void updatePlayerList(RoomProto.GetRoomPlayerListRes res) {
        for (RoomProto.RoomPlayer player : res.value) {
            // Dropping the older copy first lets the page's player take a new place before the
            // sort instead of appearing twice.
            RoomProto.RoomPlayer known = getOnlinePlayer(player.id);
            if (known != null) {
                online.remove(known);
            }
            online.add(player);
            infos.put(player.id, player);
        }
        sortOnlinePlayers();
    }

    public synchronized void setEffects(long playerId, List<RankItem.EffectEntry> effects) {
        for (RoomProto.RoomPlayer player : copies(playerId)) {
            player.effect = effects.toArray(new RankItem.EffectEntry[0]);
        }
    }

    public synchronized void setAdminType(long playerId, int adminType) {
        for (RoomProto.RoomPlayer player : copies(playerId)) {
            player.adminType = adminType;
        }
    }

    public synchronized void setCharmLevel(long playerId, int level) {
        for (RoomProto.RoomPlayer player : copies(playerId)) {
            player.charmLevel = level;
        }
    }

    public synchronized void setWealthLevel(long playerId, int level) {
        for (RoomProto.RoomPlayer player : copies(playerId)) {
            player.wealthLevel = level;
        }
    }

    public synchronized void setPresenter(long playerId, boolean presenter) {
        for (RoomProto.RoomPlayer player : copies(playerId)) {
            player.isPresenter = presenter;
        }
    }

    synchronized void clear() {
        online.clear();
        infos.clear();
    }

    private List<RoomProto.RoomPlayer> copies(long playerId) {
        // Gathers the online entry and the map entry, dropping nulls; when both are the same
        // object it is set twice with the same value.
        List<RoomProto.RoomPlayer> out = new ArrayList<>(Arrays.asList(getOnlinePlayer(playerId), infos.get(playerId)));
        out.removeIf(player -> player == null);
        return out;
    }
}
