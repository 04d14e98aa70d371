/*
 * Forwards keyboard show and hide events, received on the main thread once this presenter is
 * registered with the event bus, to the attached KeyboardView, doing nothing when no view is
 * attached.
 */
package com.talrelin.miya.game.presenter;

import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.talrelin.miya.game.ui.view.KeyboardView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class KeyboardPresenter extends BasePresenter<KeyboardView>
{
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onKeyBoardShow(RoomEventProto.KeyboardEvent event)
    {
        // A show event with a height of 0 or less takes the hide branch, so such an event closes
        // the keyboard instead of opening it.
        if (event.isShow && event.height > 0)
        {
            KeyboardView keyboardView = getView();
            if (keyboardView != null)
            {
                keyboardView.showKeyboard(event.height);
                return;
            }
        }
        else
        {
            KeyboardView keyboardView = getView();
            if (keyboardView != null)
            {
                keyboardView.hideKeyboard();
            }
        }
    }
}
