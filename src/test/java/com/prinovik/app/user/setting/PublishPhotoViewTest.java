/*
 * Tests PublishPhotoView hosted in a bare Activity and fed three ImageBeans. The test registers
 * itself on EventCenter so that a PhotoDeletedEvent removes the image at the event's position, the
 * step a host performs. The grid shows one cell more than there are photos; the last cell opens
 * the picker. Registration happens before any click, and the finally block unregisters and
 * destroys the host even when an assertion fails.
 */
package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.prinovik.app.R;
import com.prinovik.app.common.publishPhoto.PublishPhotoView;
import com.prinovik.app.me.bean.ImageBean;
import com.prinovik.app.me.personal.ImagePagerActivity;
import com.vallebex.paopao.service.user.basic.PhotoManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid hosted as README's example does: the host removes a photo once the server deleted it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPhotoViewTest {
    /**
     * Assigned in the test and read by the event subscriber, so it must be set before
     * EventCenter.register.
     */
    private PublishPhotoView grid;

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Without this subscriber a server delete would never shrink the grid, because the test relies
     * on the host to remove the cell.
     */
    @Subscribe
    public void onPhotoDeleted(PhotoManager.PhotoDeletedEvent event) {
        grid.removeImage(event.position);
    }

    /**
     * A bean with audit status 1 gets the examine button and no delete button; status 0 gets the
     * delete button.
     */
    private static ImageBean photo(long id, String url, int auditStatus) {
        ImageBean bean = new ImageBean();
        bean.setId(id);
        bean.setImageUrl(url);
        bean.setAuditStatus(auditStatus);
        return bean;
    }

    /**
     * Measures and lays out the grid before each lookup, because findViewHolderForAdapterPosition
     * returns null for cells that have not been laid out.
     */
    private View cell(int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridPicksPreviewsAndDeletesAtTheServer() {
        Screens.login("13800000001", "abc123");
        // The host is built directly rather than through Screens, so it is destroyed in the
        // finally block and not by closeAll.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        grid = new PublishPhotoView(host.get());
        host.get().setContentView(grid);
        List<ImageBean> photos = new ArrayList<>();
        photos.add(photo(7001, "photo/7001.jpg", 0));
        photos.add(photo(7002, "photo/7002.gif", 0));
        photos.add(photo(7003, "photo/7003.jpg", 1));
        grid.setData(photos);
        EventCenter.register(this);
        try {
            // Four cells: three photos at 0 to 2 and the add cell at 3.
            assertEquals(4, grid.getAdapter().getItemCount());
            // Only the .gif URL gets the gif tag.
            assertEquals(View.VISIBLE, cell(1).findViewById(R.id.trend_gif_tag).getVisibility());
            assertEquals(View.VISIBLE, cell(2).findViewById(R.id.photo_examine_btn).getVisibility());
            assertEquals(View.GONE, cell(2).findViewById(R.id.trend_del_photo).getVisibility());

            ShadowActivity shadow = shadowOf(host.get());
            // The add cell starts ACTION_GET_CONTENT for result with request code 801 and allows
            // picking several files.
            cell(3).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(801, pick.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

            // Tapping photo 1 opens ImagePagerActivity at that same position.
            cell(1).performClick();
            Intent preview = shadow.getNextStartedActivity();
            assertEquals(ImagePagerActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(1, preview.getIntExtra(ImagePagerActivity.EXTRA_POSITION, -1));

            // The idle lets the server answer and the delete event reach onPhotoDeleted. That
            // leaves two photos plus the add cell, with the gif first.
            cell(0).findViewById(R.id.trend_del_photo).performClick();
            Screens.idle();
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals("photo/7002.gif", grid.getImgList().get(0).getImageUrl());
        } finally {
            EventCenter.unregister(this);
            host.pause().stop().destroy();
        }
    }
}
