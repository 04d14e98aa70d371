/*
 * Tests separate parts of the zone screen: the recent-visitor list, tag view, wish dialog,
 * best-friend popup and pages, photo upload, grey gift wall and gift records. Before each test a
 * phone account logs in. Zones are opened with ZoneTest.openZone, and ZoneTest.idle drains the
 * main looper after each action. Robolectric only records activity starts, so a test builds each
 * started activity from the captured intent. count and visible search a view tree for views that
 * are actually shown, because several cards on the zone reuse the same layout ids. The tall screen
 * qualifier gives the zone room to lay out its cards lower down.
 */
package com.prinovik.app.user.zone;

import static com.prinovik.app.user.zone.ZoneTest.idle;
import static com.prinovik.app.user.zone.ZoneTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.R;
import com.prinovik.app.user.ui.mewo.bestFriendHistory.BestFriendDetailActivity;
import com.prinovik.app.user.ui.mewo.recentvisitor.RecentVisitorActivity;
import com.prinovik.app.user.ui.mewo.tag.UserTagView;
import com.prinovik.app.user.ui.mewo.view.dialog.WriteWisherDialog;
import com.prinovik.app.user.ui.mewo.zone.MyZoneActivity;
import com.prinovik.app.user.ui.mewo.zone.gift.GrayGiftWallActivity;
import com.prinovik.app.widgets.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserInfoEvents;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ZonePartsTest {
    /**
     * Collects every wish-update event while registered, in arrival order.
     */
    public static class Wishes {
        final List<UserInfoEvents.UpdateWishEvent> got = new ArrayList<>();

        @Subscribe
        public void on(UserInfoEvents.UpdateWishEvent e) {
            got.add(e);
        }
    }

    @Before
    public void login() {
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
    }

    @Test
    public void recentVisitorsListAndRemove() {
        MyZoneActivity zone = ZoneTest.openZone(10001);
        assertEquals(View.VISIBLE, zone.findViewById(R.id.zone_visitor_ll).getVisibility());
        zone.findViewById(R.id.zone_visitor_ll).performClick();
        // The click only queues the start; the visitor page is built from this intent on the next
        // lines.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecentVisitorActivity.class.getName(), started.getComponent().getClassName());
        RecentVisitorActivity visitors = Robolectric.buildActivity(RecentVisitorActivity.class, started).setup().get();
        idle();
        RecyclerView list = visitors.findViewById(R.id.visitor_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("星河", ((TextView) list.getChildAt(0).findViewById(R.id.tv_visitor_name)).getText().toString());
        ((SmartRefreshLayout) visitors.findViewById(R.id.visitor_refresh)).autoLoadMore();
        idle();
        // A load-more that brings back an empty page leaves the two items already loaded.
        assertEquals(2, list.getAdapter().getItemCount()); // the empty next page keeps the first

        list.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second menu entry; the toast and the shorter list below confirm that it
        // removes the visitor.
        shadowOf(menu).clickOnItem(1);
        idle();
        assertEquals(visitors.getString(R.string.user_zone_remove_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("阿远", ((TextView) list.getChildAt(0).findViewById(R.id.tv_visitor_name)).getText().toString());
    }

    @Test
    public void recentVisitorsOfAnotherPlayersZone() {
        ZoneTest.openZone(10002).findViewById(R.id.zone_visitor_ll).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecentVisitorActivity visitors = Robolectric.buildActivity(RecentVisitorActivity.class, started).setup().get();
        idle();
        RecyclerView list = visitors.findViewById(R.id.visitor_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小鹿", ((TextView) list.getChildAt(0).findViewById(R.id.tv_visitor_name)).getText().toString());
    }

    @Test
    public void tagsFromProfileAndTheirChange() {
        MyZoneActivity zone = ZoneTest.openZone(10002);
        // The tag view is built by hand and attached to the zone's content view, so it can be
        // checked on its own.
        UserTagView tags = new UserTagView(zone);
        ((android.view.ViewGroup) zone.findViewById(android.R.id.content)).addView(tags);
        // The tag view is made read-only before the empty tags are shown; read-only mode shows the
        // empty-state text and hides the tag flow.
        tags.setCanModify(false);
        tags.showTagInfo("");
        assertEquals(View.VISIBLE, tags.findViewById(R.id.tvOtherEmpty).getVisibility());
        assertEquals(View.GONE, tags.findViewById(R.id.tagFlowLayout).getVisibility());

        // The change reaches the view only after the idle, so the view picks it up from the
        // profile update instead of from a direct call.
        ServiceContainer.get(UserService.class).getUserBasicMgr().getUserInfoCtrl().modifyTagInfo("游戏,旅行");
        idle();
        TagFlowLayout flow = tags.findViewById(R.id.tagFlowLayout);
        assertEquals(View.VISIBLE, flow.getVisibility());
        assertEquals(View.GONE, tags.findViewById(R.id.tvOtherEmpty).getVisibility());
        // The comma-separated string with two tags gives two children in the flow.
        assertEquals(2, flow.getChildCount());
        assertEquals("游戏,旅行", ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getTagInfo());
    }

    @Test
    public void wishIsCutAtHundredCharactersAndSaved() {
        MyZoneActivity zone = ZoneTest.openZone(10001);
        Wishes wishes = new Wishes();
        EventCenter.register(wishes);
        WriteWisherDialog dialog = new WriteWisherDialog(zone);
        dialog.show();
        idle();
        EditText input = dialog.findViewById(R.id.edt_input);
        StringBuilder longWish = new StringBuilder();
        // 120 characters are typed, 20 more than the input keeps.
        for (int i = 0; i < 120; i++) {
            longWish.append('愿');
        }
        input.setText(longWish);
        // The input keeps the first 100 characters, and the counter then shows none left.
        assertEquals(100, input.getText().length());
        assertEquals("还可输入0字", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.findViewById(R.id.btn_save).performClick();
        idle();
        // The subscriber is removed before the assertions, so a failing assertion cannot leave it
        // registered on the shared bus.
        EventCenter.unregister(wishes);
        assertEquals(1, wishes.got.size());
        assertTrue(wishes.got.get(0).isSuccess());
        // The saved wish is the 100 characters that were kept, not the 120 that were typed.
        assertEquals(100, wishes.got.get(0).getMsg().length());
    }

    @Test
    public void bestFriendDeletedThroughPopupAndConfirm() {
        MyZoneActivity zone = ZoneTest.openZone(10001);
        View root = zone.getWindow().getDecorView();
        assertTrue(shows(root, "阿远"));
        // Returns the first view with this id in tree order, here the best friend's head.
        View head = findById(root, R.id.iv_head);
        head.performClick();
        idle();
        View detail = ShadowDialog.getLatestDialog().findViewById(R.id.view_best_friend_detail);
        assertEquals("阿远", ((TextView) detail.findViewById(R.id.tv_best_friend_name)).getText().toString());
        detail.findViewById(R.id.iv_best_friend_more).performClick();
        idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view is itself the delete action; clicking it opens the confirm
        // dialog.
        popup.getContentView().performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("已与阿远(10002)解除挚友关系", ShadowToast.getTextOfLatestToast());
        // After the confirm the best friend's name is gone from the zone without reopening it.
        assertFalse(shows(root, "阿远"));
    }

    @Test
    public void bestFriendPagesFromZoneCard() {
        MyZoneActivity zone = ZoneTest.openZone(10001);
        // visible is used because the id is shared by several cards, and findViewById could return
        // one that is hidden.
        visible(zone.getWindow().getDecorView(), R.id.iv_intimate_detail).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BestFriendDetailActivity.class.getName(), started.getComponent().getClassName());
        BestFriendDetailActivity page = Robolectric.buildActivity(BestFriendDetailActivity.class, started).setup().get();
        idle();
        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, "阿远"));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertTrue(shows(root, "星河"));
        assertTrue(shows(root, "曾是TA的闺蜜"));
    }

    @Test
    public void photoPickedIsUploadedAndShownInReview() {
        // Storage permissions are granted before the zone opens, because the photo picking path
        // needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MyZoneActivity zone = ZoneTest.openZone(10001);
        RecyclerView photos = (RecyclerView) visible(zone.getWindow().getDecorView(), R.id.rv_data);
        int before = photos.getAdapter().getItemCount();
        int inReview = count(photos, zone.getString(R.string.zone_in_review));
        View tile = null;
        // The loop keeps the last child that has a photo tile; if none has one, tile stays null
        // and the click below fails.
        for (int i = 0; i < photos.getChildCount(); i++) {
            View photo = photos.getChildAt(i).findViewById(R.id.photo_item_layout);
            if (photo != null) {
                tile = photo;
            }
        }
        tile.performClick();
        // The picker is started for a result, so the intent is taken from the zone's result queue,
        // not the application's start queue.
        Intent picker = shadowOf(zone).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked content URI is fed back as an OK result, which starts the upload.
        shadowOf(zone).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://pictures/7")));
        idle();
        assertEquals(before + 1, photos.getAdapter().getItemCount());
        // The new photo appears as one more tile showing the in-review text.
        assertEquals(inReview + 1, count(photos, zone.getString(R.string.zone_in_review)));
        // a zone photo is deleted where the wall reads it
        ServiceContainer.get(UserService.class).getUserBasicMgr().getPhotoManager().deletePhoto(1, "photo/10001-1.png", 0, 0);
        idle();
        // A fresh zone is opened, and after the delete it has as many photos as before the upload.
        photos = (RecyclerView) visible(ZoneTest.openZone(10001).getWindow().getDecorView(), R.id.rv_data);
        assertEquals(before, photos.getAdapter().getItemCount());
    }

    @Test
    public void greyGiftWallShowsTheGiftsTheWallLacks() {
        // The route the zone's gift wall card names.
        ARouter.getInstance().build("/user/zone/gift/GrayGiftWallActivity").withLong("playerid", 10001).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GrayGiftWallActivity wall = Robolectric.buildActivity(GrayGiftWallActivity.class, started).setup().get();
        idle();
        // The wall's list is the first child of the content view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        // The list is measured and laid out at 1080 by 2000 so its children exist for shows and
        // getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // 小鹿 has received 玫瑰 and 跑车; the other seven, 城堡 among them, are missing, with the gift config's price.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(shows(list, "城堡"));
        assertTrue(shows(list, "5000"));
        // Clicking the first cell opens a dialog for that gift.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城堡"));
    }

    @Test
    public void giftSentInARoomJoinsTheReceiversWallAndRecords() {
        ServiceContainer.get(RoomService2.class).enterRoom(20001);
        idle();
        // The count 3 sent here is what the wall and the record show as x3 and ×3.
        ServiceContainer.get(GiftService.class).sendGift(1, 3, java.util.Collections.singletonList(10002L));
        idle();
        // Entering the room and sending may have queued activity starts, so the queue is cleared
        // to make the zone's intent the next one openZone takes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View root = ZoneTest.openZone(10002).getWindow().getDecorView();
        assertTrue(shows(root, "x3"));
        assertTrue(shows(root, "小鹿送给阿远 玫瑰×3"));
    }

    /**
     * The shown text views with the text.
     */
    static int count(View view, String text) {
        // A view adds 1 only if it is a TextView, is shown (it and all its ancestors are visible
        // and attached) and has exactly this text. Groups add the counts of all their descendants,
        // so matches inside a hidden card are not counted.
        int n = view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += count(group.getChildAt(i), text);
            }
        }
        return n;
    }

    static View findById(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * The shown view with the id (the cards share their layout).
     */
    static View visible(View view, int id) {
        // Depth-first search that returns the first match in tree order, or null if there is none.
        // isShown also checks the ancestors, so a visible view inside a hidden card is skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
