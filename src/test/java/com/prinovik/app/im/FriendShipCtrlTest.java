/*
 * Tests of the IFriendShipCtrl that ImService provides, run against StandInServer after a phone
 * login. The test instance itself subscribes on EventCenter and collects blacklist pages,
 * friend-id changes and service errors into one list in arrival order, which the tests index into.
 * The @Before logs in, registers, fetches the controller and drains the looper, so the
 * controller's start-up friend load has finished before any assertion runs.
 */
package com.prinovik.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.standin.StandInServer;
import com.vallebex.paopao.service.im.ImService;
import com.vallebex.paopao.service.im.event.ImMessages;
import com.vallebex.paopao.service.im.friendship.IFriendShipCtrl;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import proto.nano.FriendExt;

@RunWith(RobolectricTestRunner.class)
public class FriendShipCtrlTest {
    /**
     * Every kind of subscribed event goes into this single list, so an index such as 0 or the last
     * position depends on the order of arrival.
     */
    private final List<Object> events = new ArrayList<>();
    private IFriendShipCtrl ctrl;

    @Subscribe
    public void onBlackList(ImMessages.BlackListEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onIdsChanged(ImMessages.FriendIdsChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onError(UserEvent.ServiceException event) {
        events.add(event);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        EventCenter.register(this);
        // The second idle lets the friend list requested at start-up arrive before isFriend is
        // asserted.
        ctrl = ServiceContainer.get(ImService.class).getFriendShipCtrl();
        idle();
    }

    @Test
    public void startLoadsFriendsAndFollowStateIsKeptAtTheServer() {
        assertTrue(ctrl.isFriend(10004));
        assertFalse(ctrl.isFriend(10002));

        // After a modifyFriendShip call with type 1, the player is asserted to be followed.
        ctrl.modifyFriendShip(10002, 1);
        idle();
        assertTrue(ctrl.isFollowed(10002));

        // A new session of the controller reads the follow back from the server.
        ImService again = new ImService();
        again.onStart();
        idle();
        assertTrue(again.getFriendShipCtrl().isFriend(10002));
    }

    @Test
    public void aOneWayFollowIsFollowedButNoFriend() {
        // 星河 does not follow 小鹿 back.
        ctrl.operateFriends(new long[]{10003}, 1);
        idle();

        assertTrue(ctrl.isFollowed(10003));
        assertFalse(ctrl.isFriend(10003));
    }

    @Test
    public void blockedPlayerJoinsTheBlacklist() {
        // A call with type 3 is asserted below to put 10005 on the blacklist, both in the listed
        // page and in the session's map.
        ctrl.modifyFriendShip(10005, 3);
        idle();
        // the last of 小鹿's twelve, three a page
        ctrl.querySocialList(-1, 4);
        idle();

        // The cast assumes that the last recorded event is the blacklist page. 10005 sits at index
        // 2, the end of that three-entry page.
        ImMessages.BlackListEvent page = (ImMessages.BlackListEvent) events.get(events.size() - 1);
        assertEquals(3, page.list.size());
        assertEquals(10005, page.list.get(2).getId());
        assertTrue(ServiceContainer.get(ImService.class).getIImSession().getBlackList().containsKey(10005L));
    }

    @Test
    public void friendshipPushChangesTheFriendIds() {
        FriendExt.Friend friend = new FriendExt.Friend();
        friend.id = 10004;
        friend.type = 1;
        // A Friend record for 10004 with type 1, pushed under command 200103, makes 10004 stop
        // being a friend. It must post exactly one FriendIdsChangedEvent, with added set to false.
        StandInServer.getInstance().push(200103, friend);
        idle();

        assertFalse(ctrl.isFriend(10004));
        assertEquals(1, events.size());
        assertFalse(((ImMessages.FriendIdsChangedEvent) events.get(0)).added);
    }

    @Test
    public void followOfAnUnknownPlayerPostsTheServerError() {
        // 99999 is not a user known to the server, so the first recorded event is the server's
        // error, carried as a ServiceException.
        ctrl.modifyFriendShip(99999, 1);
        idle();

        assertEquals("用户不存在", ((UserEvent.ServiceException) events.get(0)).getMessage());
    }
}
