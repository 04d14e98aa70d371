/*
 * Shows a MakeFriendFragment inside a bottom-anchored dialog and closes the dialog when a
 * BroadcastDialogShowEvent is posted. setView adds the fragment to the frame container through the
 * child fragment manager. onStart registers on the event bus and sizes the window, and onDestroy
 * unregisters. show catches any exception from the base show and logs it instead of letting it
 * propagate.
 */
package com.prinovik.app.hall.friend;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinovik.app.modules.hall.R;
import com.prinovik.app.utils.ScreenUtils;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.EventBusUtil;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.BaseViewDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastFriendDialog extends BaseViewDialog {

    Context context;

    @Override
    public int getContentViewId() {
        return R.layout.hall_dialog_broadcast_fragment;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void findView() {

    }

    @Override
    public void initBefore() {

    }

    @Override
    public void setView() {
        // The child fragment manager ties the fragment to this dialog's own lifecycle, and
        // R.id.frame must exist in the dialog layout.
        MakeFriendFragment fragment = new MakeFriendFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onStart() {
        super.onStart();

        EventBusUtil.register(this);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            final View decor = dialogWindow.getDecorView();
            decor.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 60% of the screen height, truncated: a 2000 px screen gives 1200 px.
            lp.height = (int) (ScreenUtils.getScreenHeight() * 0.6);

            lp.gravity = Gravity.BOTTOM;

            lp.windowAnimations = R.style.visitingAnim;        //添加动画

            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.drawable.room_bottom_dialog_bg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Showing after the host has saved its state can throw, for example
            // IllegalStateException; here that is only logged and the dialog stays hidden.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("im_log", "BroadCastFriendDialog has exception in show :" + e.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Runs on the main thread, so dismiss touches the dialog from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.BroadcastDialogShowEvent event) {
        dismiss();
    }
}
