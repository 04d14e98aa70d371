package com.vallebex.paopao.service.user.bean;

import com.vallebex.paopao.service.user.UserBean2;

import proto.nano.RankItem;
import proto.nano.ZoneProto;

/**
 * A player with what the zone's header adds: the room, the viewer's follow, effects, signature and
 * tags.
 */
public class UserBean extends UserBean2 {
    public String roomName = "";
    public String roomIcon = "";
    public boolean isFollowed;
    public RankItem.EffectEntry[] effects = new RankItem.EffectEntry[0];
    public String signature = "";
    public String tagInfo = "";
    public String wish = "";
    /** The server's flag bits of the player (bit 38: certified). */
    public long flag;
    /** The player's clan, null when none. */
    public ClanInfo clanInfo;

    public static class ClanInfo implements java.io.Serializable {
        public long id;
        public int level;
        public String iconWord = "";
    }

    public static UserBean from(ZoneProto.PlayerInfo p) {
        UserBean bean = new UserBean();
        bean.fill(p);
        bean.roomName = p.roomName;
        bean.roomIcon = p.roomIcon;
        bean.isFollowed = p.isFollowed;
        bean.signature = p.signature;
        bean.tagInfo = p.tagInfo;
        bean.wish = p.wish;
        return bean;
    }
}
