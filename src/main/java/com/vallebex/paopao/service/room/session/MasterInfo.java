/*
 * Keeps the logged-in player's id and role in the current room. update sets id, role and owner
 * flag together, and both update and setAdminType pin an owner's role to 40, so a later role
 * change cannot lower it while roomOwner is true. The dragon ball and presenter flags are plain
 * fields set from outside.
 */
package com.vallebex.paopao.service.room.session;

/**
 * The logged-in player in the room: id and role (adminType 40 owner, 20 super admin, 15 admin).
 */
public class MasterInfo {
    public static final int ROLE_OWNER = 40;
    public static final int ROLE_SUPER_ADMIN = 20;
    public static final int ROLE_ADMIN = 15;

    private long id;
    private int role;
    private boolean roomOwner;
    private boolean showingDragonBall;
    private boolean summonedDragonBall;
    private boolean dragonBallUsed;
    private boolean presenter;

    void update(long id, int role, boolean roomOwner) {
        this.id = id;
        this.role = roomOwner ? ROLE_OWNER : role;
        this.roomOwner = roomOwner;
    }

    public long getId() {
        return id;
    }

    /**
     * Whether the player is in the room.
     */
    public boolean isActive() {
        // Id 0 is the empty state that RoomSession.reset writes through update(0L, 0, false), so
        // any nonzero id means a room was entered.
        return id != 0;
    }

    public boolean isSelf(long playerId) {
        // The zero check keeps a player id of 0 from matching while nobody is in the room.
        return playerId != 0 && playerId == id;
    }

    public int getRole() {
        return role;
    }

    public int getAdminType() {
        return role;
    }

    public void setAdminType(int role) {
        this.role = roomOwner ? ROLE_OWNER : role;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public boolean isOwner() {
        return roomOwner;
    }

    /**
     * Owner or any admin.
     */
    public boolean isAdmin() {
        // Roles 15, 20 and 40 all count: role 20 gives true, role 10 gives false.
        return role >= ROLE_ADMIN;
    }

    public boolean isShowingDragonBall() {
        return showingDragonBall;
    }

    public void setShowingDragonBall(boolean showing) {
        showingDragonBall = showing;
    }

    public void setSummonedDragonBall(boolean summoned) {
        summonedDragonBall = summoned;
    }

    public void setDragonBallUsed(boolean used) {
        dragonBallUsed = used;
    }

    public boolean isPresenter() {
        return presenter;
    }

    public void setPresenter(boolean presenter) {
        this.presenter = presenter;
    }
}
