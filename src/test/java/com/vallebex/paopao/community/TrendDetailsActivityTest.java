/*
 * Robolectric tests for the trend details screen, opened either by a trend id or by a serialized
 * trend in the intent. Each test logs in, drops the activities that login starts, and opens the
 * screen through open(). open() keeps the controller, so that close() can take a still-living
 * activity through pause, stop and destroy. Shown content is checked by reading TextView texts out
 * of the screen's LinearLayout rows.
 */
package com.vallebex.paopao.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.community.ui.trend.details.TrendDetailsActivity;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import proto.nano.TrendProto;

@RunWith(RobolectricTestRunner.class)
public class TrendDetailsActivityTest {
    /**
     * Set by open(); it stays null when a test never opens the screen, and close() allows for
     * that.
     */
    private ActivityController<TrendDetailsActivity> controller;

    @Before
    public void login() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        idle();
        // Pops every started activity, so a later getNextStartedActivity check sees only what the
        // screen itself starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the hall that the login opens
        }
    }

    @After
    public void close() {
        // Skips teardown when the activity has already been destroyed, so it is not destroyed
        // twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TrendDetailsActivity open(Intent intent) {
        // setClass replaces any component the intent had, so callers supply only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), TrendDetailsActivity.class);
        controller = Robolectric.buildActivity(TrendDetailsActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Only LinearLayout children are searched, in child order; a TextView inside any other kind of
     * ViewGroup is not collected.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++) {
                texts.addAll(texts(((LinearLayout) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aTrendLoadedByIdShowsWithLikersAndCommentsAndTakesAReply() {
        TrendDetailsActivity screen = open(new Intent().putExtra("trendId", 30001L));
        idle();
        assertEquals("周末一起开黑吗？", ((TextView) screen.findViewById(R.id.trend_content_tv)).getText().toString());
        assertEquals("阿远", ((TextView) screen.findViewById(R.id.trend_scroll_name_tv)).getText().toString());
        assertEquals(List.of("#游戏", "#开黑"), texts(screen.findViewById(R.id.trend_tag_view)));
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.trend_nine_grid)).getChildCount());
        assertEquals(List.of("... 6人赞过"), texts(screen.findViewById(R.id.trend_like_view)));
        assertEquals(List.of("评论 2", "小鹿：来！", "星河 回复 小鹿：算我一个"), texts(screen.findViewById(R.id.trend_comment_view)));

        LinearLayout comments = screen.findViewById(R.id.trend_comment_view);
        // Clicking the third comment row addresses the reply to that row's author, which shows in
        // the hint, and reveals the send button.
        comments.getChildAt(2).performClick();
        EditText reply = screen.findViewById(R.id.trend_reply_et);
        assertEquals("回复 星河", reply.getHint().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trend_send_tv).getVisibility());
        reply.setText("好呀");
        screen.findViewById(R.id.trend_send_tv).performClick();
        idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After sending, the count in both the comment header and the operate row goes from 2 to
        // 3, and the new reply is appended last.
        assertEquals(List.of("评论 3", "小鹿：来！", "星河 回复 小鹿：算我一个", "小鹿 回复 星河：好呀"),
                texts(screen.findViewById(R.id.trend_comment_view)));
        assertTrue(texts(screen.findViewById(R.id.trend_operate_view)).contains("评论 3"));

        // Clicking the like row starts no activity; since login() drained the earlier ones, a null
        // here covers the screen alone.
        screen.findViewById(R.id.trend_like_view).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTrendGivenAsBytesKeepsItsPicturesAndAReplyOverTheLimitGoesBack() {
        TrendProto.Trend given = new TrendProto.Trend();
        given.id = 30002;
        // The bytes carry only the id, so the text checked next is not taken from the given bytes.
        TrendDetailsActivity screen = open(new Intent().putExtra("trendDetails", TrendProto.Trend.toByteArray(given)));
        idle();
        assertEquals("今天的晚霞", ((TextView) screen.findViewById(R.id.trend_content_tv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.trend_nine_grid).getVisibility());

        EditText reply = screen.findViewById(R.id.trend_reply_et);
        // Text of 120 characters is kept; setting 121 leaves the previous 120 in place.
        String within = "好".repeat(120);
        reply.setText(within);
        reply.setText(within + "啊");
        assertEquals(within, reply.getText().toString());
    }

    @Test
    public void aTrendTheServerDoesNotHaveClosesTheScreen() {
        // For an id the server does not have, the screen shows a toast and finishes itself.
        TrendDetailsActivity screen = open(new Intent().putExtra("trendId", 99999L));
        idle();
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
