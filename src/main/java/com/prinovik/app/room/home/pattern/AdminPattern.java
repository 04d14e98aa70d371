/*
 * Sets up a room page where the regular chair list is hidden and the operation bar depends on the
 * viewer's role and seat. initChair hides the list and then asks the presenter to refresh, and
 * bindChair hides each chair view that gets bound. bindOperation sets the visibility of three
 * items on the OperationPresenter and, for a seated owner or admin, the operation's active state.
 * Chair clicks, detaching and release do nothing.
 */
package com.prinovik.app.room.home.pattern;

import android.view.View;

import com.vallebex.paopao.service.room.bean.ChairBean;
import com.prinovik.app.room.home.chair.userchair.ChairItemView;
import com.prinovik.app.room.home.chair.userchair.RoomChairViewPresenter;
import com.prinovik.app.room.home.operation.OperationPresenter;

public class AdminPattern extends BasePattern {

    /**
     * Every chair view is hidden whatever its data or position, to match the hidden chair list.
     */
    @Override
    public void bindChair(ChairItemView view, ChairBean item, int position) {

        view.hide();
    }

    @Override
    public void bindOperation(OperationPresenter operationPresenter) {

        // The third item is always hidden. Only an owner or admin who is seated also sees the
        // second item.
        if (operationPresenter.isMeRoomOwner() || operationPresenter.isMeAdmin()) {
            if (operationPresenter.isOnChair()) {
                operationPresenter.setFirstItemVisibility(View.VISIBLE);
                operationPresenter.setSecondItemVisibility(View.VISIBLE);
                operationPresenter.setThirdItemVisibility(View.GONE);
                // A rebind keeps an active operation on, and an inactive one is switched on only
                // when canActivateOperation allows it.
                if (operationPresenter.isOperationActive()) {
                    operationPresenter.setOperationActive(true);
                } else {
                    if (operationPresenter.canActivateOperation()) {
                        operationPresenter.setOperationActive(true);
                    } else {
                        operationPresenter.setOperationActive(false);
                    }
                }
            } else {
                // An owner or admin who is not seated sees only the first item, and the
                // operation's active state is not changed.
                operationPresenter.setFirstItemVisibility(View.VISIBLE);
                operationPresenter.setSecondItemVisibility(View.GONE);
                operationPresenter.setThirdItemVisibility(View.GONE);
            }
        } else {
            // 非房主和管理员
            operationPresenter.setFirstItemVisibility(View.VISIBLE);
            operationPresenter.setSecondItemVisibility(View.GONE);
            operationPresenter.setThirdItemVisibility(View.GONE);
        }

    }

    @Override
    public void initChair(RoomChairViewPresenter presenter) {
        // The list is hidden before refreshChairs runs, so refreshed chair data is bound only into
        // hidden views.
        presenter.setChairListVisible(false);
        presenter.refreshChairs();
    }

    /**
     * Clicks are ignored, and idx is unused, because no chair is shown in this pattern.
     */
    @Override
    public void onChairClick(RoomChairViewPresenter presenter, int idx) {

    }

    @Override
    public void onChairDetached(RoomChairViewPresenter presenter) {

    }

    @Override
    public void release() {

    }
}
