/*
 * Relays bus events to the attached MakeFriendView, running each handler on the main thread, as
 * ThreadMode.MAIN declares. Every handler first checks that a view is still attached and otherwise
 * drops the event. Most handlers map one event to one view call. The send-failure handler routes
 * on its type, and two different headline events share showTopLineMessage.
 */
package com.prinovik.app.hall.friend;

import com.prinovik.serviceapi.hall.event.HallEvents;
import com.vallebex.paopao.service.app.AppEvents;
import com.dalvenix.core.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeFriendPresenter extends BasePresenter<MakeFriendView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppEvents.AppStateEvent event) {
        if (getView() != null) {
            getView().onOffStatusChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topLineCallbackBack(HallEvents.TopLineCallbackEvent event) {
        if (getView() != null) {
            getView().showTopLineMessage(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopLineConfig(HallEvents.TopLineConfigEvent event) {
        if (getView() != null) {
            getView().updateTopLineDialog(event.getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBroadcastFriendFail(HallEvents.BroadcastFriendFailEvent event) {
        if (getView() == null) {
            return;
        }
        // Type 1 clears the jump-sending flag; any other type clears the normal broadcast flag,
        // reopening sends in the view.
        if (event.getType() == 1) {
            getView().resetJumpFlag();
        } else {
            getView().resetSpeakFlag();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailSendTopLineCallback(HallEvents.TopLineFailEvent event) {
        if (getView() != null) {
            getView().dismissTopLineDialog(event.getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDownJump(HallEvents.CountDownJumpStartEvent event) {
        if (getView() != null) {
            getView().showJumpCountDown(event.getSeconds());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownJumpFinish(HallEvents.CountDownJumpFinishEvent event) {
        if (getView() != null) {
            getView().onJumpCountDownFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakJump(HallEvents.SpeakJumpEvent event) {
        if (getView() != null) {
            getView().handleSpeakJump(event.getType(), event.getSeconds());
        }
    }

    /**
     * Passes the type and seconds through unchanged; the view starts a countdown only when the
     * type is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeak(HallEvents.SpeakEvent event) {
        if (getView() != null) {
            getView().handleSpeak(event.getType(), event.getSeconds());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDown(HallEvents.CountDownStartEvent event) {
        if (getView() != null) {
            getView().showCountDown(event.getSeconds());
        }
    }

    /**
     * The end of the countdown restores the send button's label, clickability and background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownFinish(HallEvents.CountDownFinishEvent event) {
        if (getView() != null) {
            getView().resetSendButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChargeDialog(HallEvents.ChargeDialogEvent event) {
        if (getView() != null) {
            getView().showChargeDialog();
        }
    }

    /**
     * Shares showTopLineMessage with the top-line callback, so a non-null message is toasted and
     * the top line is queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestBaseHeadLine(HallEvents.BaseHeadLineEvent event) {
        if (getView() != null) {
            getView().showTopLineMessage(event.getMessage());
        }
    }

}
