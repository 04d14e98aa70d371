/*
 * The IM service owns one session holding the player's friend ids, followed players, blacklist and
 * broadcast greetings, and passes that same session to its friendship controller. Starting the
 * service starts the controller. getIImSession and getFriendShipCtrl return the same two objects
 * for the service's whole life. The session hands out its HashSet, HashMap and ArrayList directly,
 * so callers and the controller change them in place.
 */
package com.vallebex.paopao.service.im;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.vallebex.paopao.service.im.bean.FriendItem;
import com.vallebex.paopao.service.im.friendship.FriendShipCtrl;
import com.vallebex.paopao.service.im.friendship.IFriendShipCtrl;
import com.vallebex.paopao.service.im.imElem.BroadcastGreet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM service: its session and the friendship controller that works on it, started with the
 * service.
 */
public class ImService extends BaseService implements IImService {
    /**
     * Must be declared before friendShipCtrl: fields initialize in order, and the controller's
     * constructor would otherwise receive null.
     */
    private final Session session = new Session();
    private final FriendShipCtrl friendShipCtrl = new FriendShipCtrl(session);

    @Override
    public void onStart(IService... args) {
        // The controller is created with the service but only starts here.
        friendShipCtrl.start();
    }

    public IImSession getIImSession() {
        return session;
    }

    public IFriendShipCtrl getFriendShipCtrl() {
        return friendShipCtrl;
    }

    /**
     * Callers outside the package see it only through IImSession.
     */
    static final class Session implements IImSession {
        private final Set<Long> friendIds = new HashSet<>();
        private final Map<Long, FriendItem> followMap = new HashMap<>();
        private final Map<Long, FriendItem> blackList = new HashMap<>();
        private final List<BroadcastGreet> greets = new ArrayList<>();

        @Override
        public Set<Long> getFriendIds() {
            return friendIds;
        }

        @Override
        public Map<Long, FriendItem> getFollowMap() {
            return followMap;
        }

        @Override
        public Map<Long, FriendItem> getBlackList() {
            return blackList;
        }

        @Override
        public void addBroadcastGreet(BroadcastGreet greet) {
            greets.add(greet);
        }
    }
}
