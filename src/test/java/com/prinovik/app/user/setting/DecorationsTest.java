/*
 * Tests applying profile cards on the decorations screen. Before each test a player logs in and
 * the screen opens by route. The test then selects the tab at index 2, and the header text is
 * checked before and after to prove the switch to the card page happened. cards() finds the
 * MaterialCardFragment and lays out its grid at 480 by 800 so view holders exist. Each test clicks
 * a card and checks the header, the selection marks, and any toast or dialog.
 */
package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prinovik.app.R;
import com.prinovik.app.user.ui.decorate.DecoratorActivity;
import com.prinovik.app.user.ui.decorate.effect.MaterialCardFragment;
import com.prinovik.app.user.ui.visitingcard.VisitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {
    private DecoratorActivity screen;

    @Before
    public void openMaterialCards() {
        Screens.login("13800000001", "abc123");
        screen = Screens.route("/user/ui/setting/DecoratorActivity", DecoratorActivity.class);
        assertEquals("星光麦位框", header());
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Screens.idle();
        assertEquals("星河资料卡", header());
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Reads the name the top header shows, which the tests compare with the item currently in use.
     */
    private String header() {
        View container = screen.findViewById(R.id.topDecorateContainer);
        return ((TextView) container.findViewById(R.id.textView12)).getText().toString();
    }

    /**
     * Lays the grid out on every call, so holders exist again after a click changes the data.
     * Throws an AssertionError if no card page is attached.
     */
    private RecyclerView cards() {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MaterialCardFragment) {
                RecyclerView grid = fragment.getView().findViewById(R.id.layoutRecycler);
                grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 480, 800);
                return grid;
            }
        }
        throw new AssertionError("no material card page");
    }

    private View card(int position) {
        // Returns null for positions that are not laid out, so it relies on cards() having laid
        // out the grid first.
        return cards().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void applyingACardPutsItOnAtTheServer() {
        // Three cards are listed, and the first one, the card in use, carries the selected mark.
        assertEquals(3, cards().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.ivSelected).getVisibility());

        // Applying card 1 changes the header, shows the static avatar decoration, and moves the
        // selected mark from card 0 to card 1.
        card(1).performClick();
        Screens.idle();

        assertEquals("晚霞资料卡", header());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.topDecorateContainer)
                .findViewById(R.id.avatarDecorationStatic).getVisibility());
        assertEquals(View.GONE, card(0).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.ivSelected).getVisibility());

        // The preview shows the own user card.
        card(1).findViewById(R.id.tvPreview).performClick();
        Screens.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VisitDialog);
    }

    @Test
    public void applyingAnExpiredCardOnlyToasts() {
        // Card 2 is labelled as expired. Clicking it only toasts, so the header and the selected
        // mark stay on card 0.
        View expired = card(2);
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.tvRemain)).getText().toString());

        expired.performClick();
        Screens.idle();

        assertEquals("该装扮已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("星河资料卡", header());
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.ivSelected).getVisibility());
    }
}
