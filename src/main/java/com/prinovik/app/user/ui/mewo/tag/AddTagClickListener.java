/*
 * Opens the user-tag settings screen. On any click, ARouter builds a route to the
 * /user/ui/setting/SetUserTagActivity path and navigates from the top activity in BaseApp.gStack.
 * The listener keeps no state, so the single INSTANCE can be shared by every view.
 */
package com.prinovik.app.user.ui.mewo.tag;

import android.content.Context;
import android.view.View;

import com.dalvenix.core.app.ActivityStack;
import com.dalvenix.core.app.BaseApp;

final class AddTagClickListener implements View.OnClickListener {
    public static final AddTagClickListener INSTANCE = new AddTagClickListener();

    @Override
    public final void onClick(View it) {
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/user/ui/setting/SetUserTagActivity");
        ActivityStack activityStack = BaseApp.gStack;
        postcard.navigation((Context) activityStack.getTopActivity());
    }
}
