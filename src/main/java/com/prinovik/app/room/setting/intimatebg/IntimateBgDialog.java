/*
 * Dialog fragment for choosing an intimate background: its list comes from IntimateBgPresenter's
 * session data, a row click asks the presenter to apply that image, the preview link opens a
 * preview screen, the no-background view clears the background, and the close view dismisses.
 * findView must run before setView and setListener, which use the views it finds.
 */
package com.prinovik.app.room.setting.intimatebg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinovik.app.modules.room.R;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.util.DensityUtil;

import proto.nano.RoomSettingProto;

/**
 * 房间背景
 */
public class IntimateBgDialog extends MVPBaseDialogFragment<IntimateBgPresenter> {
    private RecyclerView recyclerView;

    private IntimateBgAdapter adapter;

    private TextView noBgView;

    private View closeView;

    /**
     * Told on dismissal; null means nobody is told.
     */
    private DismissListener dismissListener;

    @Override
    protected IntimateBgPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the base class finishes dismissing.
        if (dismissListener != null) {
            dismissListener.onClosed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dlg = getDialog();
        // With no dialog there is no window to style.
        if (dlg == null) {
            return;
        }

        Window win = dlg.getWindow();
        // Removes decor padding, sets width to 90% of the screen (972px on a 1080px screen),
        // applies the visitingAnim animation style and a transparent background, so only the
        // content layout is seen.
        if (win != null && getContext() != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.9f);
            lp.windowAnimations = R.style.visitingAnim;

            win.setAttributes(lp);

            int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
            Drawable drawable = new ColorDrawable(color);
            win.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void initBefore() {

    }

    /**
     * createPresenter goes through this protected method so a subclass can supply another
     * presenter.
     */
    protected IntimateBgPresenter newPresenter() {
        return new IntimateBgPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_setting_intimate_bg_dialog;
    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView)findViewById(R.id.room_rv_intimate_bg);
        noBgView = (TextView) findViewById(R.id.tv_no_user_bg);
        closeView = findViewById(R.id.v_close);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setView() {
        // The adapter copies the presenter's list and image id once, so later session changes need
        // a new adapter to appear.
        adapter = new IntimateBgAdapter(getPresenter().getItems(), getPresenter().getUsingImageId());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new IntimateBgAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(RoomSettingProto.IntimateImage bg) {
                getPresenter().setBackground(bg);
            }

            @Override
            public void onPreviewClick(RoomSettingProto.IntimateImage bg) {
                // greenChannel makes ARouter skip its interceptors; the route path alone selects
                // the screen.
                ARouter.getInstance()
                        .build("/room/setting/preview/RoomIntimatePreViewActivity")
                        .greenChannel()
                        .navigation();
            }
        });
    }

    @Override
    public void setListener() {
        noBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the background through the presenter, which acts only when the target
                // chair has a seated player.
                getPresenter().clearChairBackground();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface DismissListener {
        void onClosed();
    }

}
