package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.R;
import com.prinovik.app.user.ui.setting.blacklist.PersonBlackListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    private static PersonBlackListActivity open(String phone, String password) {
        Screens.login(phone, password);
        return Screens.route("/user/ui/setting/PersonBlackListActivity", PersonBlackListActivity.class);
    }

    private static RecyclerView list(PersonBlackListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_black_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    private static void cancel(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCancel).performClick();
        Screens.idle();
    }

    @Test
    public void pagesLoadAndCancelTakesThePlayerOffAtTheServer() {
        PersonBlackListActivity screen = open("13800000001", "abc123");
        RecyclerView list = list(screen);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 5000);
        Screens.idle();
        list = list(screen);
        assertEquals(12, list.getAdapter().getItemCount());

        cancel(list, 1);
        list = list(screen);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("夏目", name(list, 0));
        assertEquals("南风", name(list, 1));

        screen.getPresenter().requestBlackList(1);
        Screens.idle();
        list = list(screen);
        assertEquals("南风", name(list, 1));
    }

    @Test
    public void removingTheLastPlayerShowsTheEmptyTip() {
        PersonBlackListActivity screen = open("13800000002", "qwe456");
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());

        cancel(list, 0);
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }
}
