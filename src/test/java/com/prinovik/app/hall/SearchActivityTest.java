/*
 * Robolectric tests of SearchActivity2 for a logged-in account. search() sets the input text and
 * fires IME_ACTION_SEARCH on it, as the keyboard's search key would, then idles so results arrive.
 * Results fill separate room and player lists. History is kept in SharedData under
 * SEARCH_HOT_HISTORY_WORD10001 as a comma-joined string in search order, and is also shown as
 * tags.
 */
package com.prinovik.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kerry.data.SharedData;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.hall.search.SearchActivity2;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.widgets.flowlayout.TagFlowLayout;
import com.vallebex.paopao.service.user.LoginManager;
import com.vallebex.paopao.service.user.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity2 activity;

    @Before
    public void openSearch() {
        ServiceContainer.get(UserService.class).getLoginManager()
                .loginWithPassword(LoginManager.TYPE_PHONE, "86", "13800000001", "abc123");
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String word) {
        EditText input = activity.findViewById(R.id.etSearch);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotWordTagSearchesRoomsAndPlayersAndKeepsHistory() {
        TagFlowLayout hot = activity.findViewById(R.id.flHotWord);
        assertEquals(5, hot.getChildCount());
        assertEquals("K歌", ((TextView) hot.getChildAt(0)).getText().toString());

        hot.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.clResult).getVisibility());
        RecyclerView rooms = activity.findViewById(R.id.rvRoom);
        assertEquals(1, rooms.getAdapter().getItemCount());
        // Moves the looper clock forward two seconds, so tasks scheduled by the first search
        // within that time run before the second search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        search("星");
        RecyclerView players = activity.findViewById(R.id.rvPlayer);
        assertEquals(2, players.getAdapter().getItemCount());
        TagFlowLayout history = activity.findViewById(R.id.flHisSearch);
        assertEquals(2, history.getChildCount());
        // Worked order: the tag search stored "K歌" first and the typed search added "星", giving
        // "K歌,星".
        assertEquals("K歌,星", SharedData.getInstance().getString("SEARCH_HOT_HISTORY_WORD10001"));

        // Clearing the history asks first; 确定 clears it and closes the dialog.
        activity.findViewById(R.id.ivDeleteHis).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        clickText(confirm.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoSearchHis).getVisibility());
    }

    /**
     * Returns what performClick returned, which is true only when a click listener ran. A matching
     * label with no listener therefore lets the search go on to later views. contentEquals
     * compares the CharSequence without converting it to a String.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void searchWithoutMatchShowsNoResult() {
        search("不存在的房间");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoResult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clResult).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        // An empty keyword saves no history entry (the key stays null) and leaves the hot words
        // and the no-history label visible.
        search("");

        assertNull(SharedData.getInstance().getString("SEARCH_HOT_HISTORY_WORD10001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHotWord).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoSearchHis).getVisibility());

        // the server refuses a blank keyword too; its message is shown
        ServiceContainer.get(com.prinovik.serviceapi.hall.HallService.class).getHotSearchMgr().searchRoomAndPlayer(" ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
