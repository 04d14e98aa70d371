/*
 * Loads the pattern chooser's data and closes it after a successful switch, working with the room
 * service and with EventBus events delivered on the main thread. onCreateView starts the pattern
 * request, whose answer arrives as RoomPatternEvent and is forwarded to the view.
 * ChangeRoomPatternSuccessEvent closes the view.
 */
package com.prinovik.app.room.home.pattern.choice;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.RoomBasicMgr;
import com.vallebex.paopao.service.room.chat.RoomEventProto.ChangeRoomPatternSuccessEvent;
import com.vallebex.paopao.service.room.chat.RoomEventProto.RoomPatternEvent;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.GameInfoProto.GameInfo;
import proto.nano.RankItem.RoomPattern;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PatternChoicePresenter extends BasePresenter<PatternChoiceView> {

    @Override
    public void onCreateView() {
        super.onCreateView();
        IRoomService obj = ServiceContainer.get(IRoomService.class);
        RoomBasicMgr roomBasicMgr = obj.getRoomBasicMgr();
        roomBasicMgr.getPatternMgr().requestPatterns();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomPattern(RoomPatternEvent roomPattern) {
        // getView can be null once the view is gone, so events arriving then are dropped.
        PatternChoiceView view = getView();
        if (view != null) {
            List<RoomPattern> roomPatternList = roomPattern.getRoomPatternList();
            List<GameInfo> gameInfoList = roomPattern.getGameInfoList();
            view.showPatterns(roomPatternList, gameInfoList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onChangeRoomPatternSuccess(ChangeRoomPatternSuccessEvent event) {
        PatternChoiceView view = getView();
        if (view != null) {
            // Any successful pattern change closes the chooser, whichever pattern was chosen.
            view.dismissDialog();
        }
    }
}
