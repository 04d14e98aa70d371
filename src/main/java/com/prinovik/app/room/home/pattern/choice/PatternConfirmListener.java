/*
 * Sends the pattern switch when the user confirms the CommonDialog built in
 * PatternAdapter.confirmSwitch. It passes only the pattern's roomPattern code to the room's
 * pattern manager.
 */
package com.prinovik.app.room.home.pattern.choice;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.RoomBasicMgr;
import com.prinovik.app.widgets.dialog.DialogConfirmListener;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.RankItem.RoomPattern;

final class PatternConfirmListener
        implements DialogConfirmListener {

    final RoomPattern pattern;

    @Override
    public final void onConfirm() {
        IRoomService obj = ServiceContainer.get(IRoomService.class);
        RoomBasicMgr roomBasicMgr = obj.getRoomBasicMgr();
        roomBasicMgr.getPatternMgr().switchPattern(pattern.roomPattern);
    }

    PatternConfirmListener(RoomPattern pattern) {
        this.pattern = pattern;
    }
}
