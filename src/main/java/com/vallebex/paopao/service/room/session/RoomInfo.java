package com.vallebex.paopao.service.room.session;

import java.util.ArrayList;
import java.util.List;

import com.vallebex.paopao.service.room.bean.PlayerBean;

import proto.nano.RankItem;
import proto.nano.RoomProto;

/**
 * The room entered: ids, name, owner, pattern, lock, follow state and the numbers the toolbar
 * shows.
 */
public class RoomInfo implements RoomOwner {
    private long roomId;
    private long id2;
    private String name = "";
    private long ownerId;
    private String ownerName = "";
    private int roomPattern;
    private boolean locked;
    private boolean collected;
    private String roomImage = "";
    private String welcome = "";
    private int onlineNum;
    private long heat;
    private int rankMode;
    private RoomProto.RoomTheme theme;
    private long intimateImageId;
    private boolean reentered;
    private List<RankItem.RoomPattern> patterns = new ArrayList<>();
    private int roomMode;
    private final List<PlayerBean> players = new ArrayList<>();

    void update(RoomProto.EnterRoomRes res) {
        roomId = res.roomId;
        id2 = res.id2;
        name = res.name;
        ownerId = res.ownerId;
        ownerName = res.ownerName;
        roomPattern = res.roomPattern;
        locked = res.locked;
        collected = res.collected;
        welcome = res.welcome;
        onlineNum = res.onlineNum;
        heat = res.heat;
        rankMode = res.rankMode;
        roomImage = "";
        theme = res.theme;
        intimateImageId = res.intimateImageId;
        players.clear();
    }

    public long getRoomId() {
        return roomId;
    }

    public long getId2() {
        return id2;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    @Override
    public boolean isRoomOwner(long playerId) {
        return playerId != 0 && playerId == ownerId;
    }

    /**
     * The players picked as the gift panel's receivers when it opens (empty: none picked).
     */
    public List<PlayerBean> getPlayers() {
        return players;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getRoomPattern() {
        return roomPattern;
    }

    public void setRoomPattern(int roomPattern) {
        this.roomPattern = roomPattern;
    }

    /**
     * Whether the room has a password.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getRoomName() {
        return name;
    }

    /**
     * The room's picture, as the zone's room entry shows it.
     */
    public String getRoomIcon() {
        return roomImage;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getWelcomeNotice() {
        return welcome;
    }

    /**
     * The number of players in the room, as the enter and leave pushes tell it.
     */
    public void setViewerNum(int viewerNum) {
        onlineNum = viewerNum;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getHeat() {
        return heat;
    }

    /**
     * 1: players queue for the chairs (mic order) instead of sitting down.
     */
    public int getRankMode() {
        return rankMode;
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    public RoomProto.RoomTheme getTheme() {
        return theme;
    }

    /**
     * The hour rank is shown while in a room.
     */
    public boolean isRankVisible() {
        return roomId != 0;
    }

    /**
     * The voice pattern (1 entertainment, 2 high quality).
     */
    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public long getIntimateImageId() {
        return intimateImageId;
    }

    /**
     * Whether the player entered this room again (after the connection came back).
     */
    public boolean isReentered() {
        return reentered;
    }

    void setReentered(boolean reentered) {
        this.reentered = reentered;
    }

    public void setPatterns(List<RankItem.RoomPattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }

    /**
     * The room's template among those listed last, or null.
     */
    public RankItem.RoomPattern getCurrentRoomPattern() {
        for (RankItem.RoomPattern pattern : patterns) {
            if (pattern.roomPattern == roomPattern) {
                return pattern;
            }
        }
        return null;
    }

    public void setIntimateImageId(long intimateImageId) {
        this.intimateImageId = intimateImageId;
    }
}
