/*
 * Runs the standard room page. Chairs are bound and shown, and the room theme supplies the
 * background. onChairClick reads the ChairBean for the index and then does one of three things,
 * based on login, role, chair status and rank mode: it posts a bus event, opens an operation panel
 * through the presenter, or seats the user directly. applyDefaultBackground lets subclasses that
 * override applyRoomBackground still reach the BasePattern background.
 */
package com.prinovik.app.room.home.pattern;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.report.ReportService2;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.bean.ChairBean;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomPresenter;
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.room.home.chair.userchair.ChairItemView;
import com.prinovik.app.room.home.chair.userchair.RoomChairViewPresenter;
import com.prinovik.app.room.home.operation.OperationPresenter;
import com.dalvenix.core.CoreBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtil;

import proto.nano.GiftProtoMessages.AdminEntry;
import proto.nano.RoomProto.RoomTheme;

public class NormalPattern extends BasePattern {

    @Override
    public void bindOperation(OperationPresenter presenter) {
        super.bindOperation(presenter);
    }

    /**
     * Unlike AdminPattern, each chair view is bound with its data and position.
     */
    @Override
    public void bindChair(ChairItemView view, ChairBean item, int position) {
        view.bind(item, position);
    }


    @Override
    public void initChair(RoomChairViewPresenter presenter) {
        // The list is reset before the chairs refresh, where the hidden-chair patterns call
        // setChairListVisible(false) instead.
        presenter.resetChairList();
        presenter.refreshChairs();
    }


    @Override
    public void onChairClick(RoomChairViewPresenter presenter, int idx) {
        ChairBean chairInfo = presenter.getChairInfo(idx);
        // A missing bean or chair ends the click silently. Login is checked only after that, so an
        // index with no chair never triggers goLogin.
        if (chairInfo == null || chairInfo.getChair() == null) {
            return;
        }
        if (!presenter.isLogin()) {
            presenter.goLogin();
            return;
        }

        AdminEntry player = chairInfo.getChair().player;
        if (player != null) {
            // 点击麦上人
            if (!presenter.isMe(player.id) && !presenter.isMeAdmin() && !presenter.isMeRoomOwner()) {
                CoreBus.post(new RoomEvents.PlayerClickEvent(player));
                ReportService2.INSTANCE.reportChairUserClick();
            } else {
                presenter.showPlayerOperation(idx, player.id);
            }
        } else {
            // 点击空麦
            if (chairInfo.getChair().status == 1) {
                boolean closeChair = false;
                if (presenter.isMeAdmin() || presenter.isMeRoomOwner()) {
                    // closeChair is true only when statusSpeak is 0; for example, statusSpeak 0
                    // passes true and statusSpeak 2 passes false. The last argument is 1 when the
                    // viewer is seated and 0 otherwise.
                    closeChair = chairInfo.getChair().statusSpeak == 0;
                    presenter.showEmptyChairOperation(
                            true,
                            closeChair,
                            idx,
                            presenter.isOnChair() ?
                                    1 : 0);
                } else if (presenter.isRoomChairRankMode()) {

                    CoreBus.post(new RoomEventProto.ChairRankEvent(idx));
                } else if (presenter.isOnlyRank()) {
                    ToastUtil.show("房管已禁止排麦");
                }
            } else {
                if (!presenter.isMeAdmin() && !presenter.isMeRoomOwner()) {
                    // Index 0 is kept from non-admins, who get a toast instead. For example, idx 3
                    // with rank mode off and the user already seated calls changeChair(3).
                    if (idx != 0) {
                        if (presenter.isRoomChairRankMode()) {

                            CoreBus.post(new RoomEventProto.ChairRankEvent(idx));
                        } else {
                            if (presenter.isOnChair()) {

                                presenter.changeChair(idx);
                            } else {

                                presenter.sitChair(idx, presenter.getMyUserId());
                            }
                        }
                    } else {
                        ToastUtil.show("您不是管理员，不能上此麦");
                    }
                } else {
                    // Admins and owners on an empty chair outside the status-1 branch get the same
                    // panel, with false as the first argument.
                    presenter.showEmptyChairOperation(
                            false,
                            chairInfo.getChair().statusSpeak == 0,
                            idx,
                            presenter.isOnChair() ? 1 : 0
                    );
                }
            }
        }
    }


    @Override
    public void applyRoomBackground(ImageView roomBgView, RoomPresenter roomPresenter) {
        // 普通房间背景
        RoomTheme roomTheme = roomPresenter.getRoomThemeNormalPattern();
        // A theme with a non-empty bgUrl clears any colour filter and loads the full URL, passing
        // room_load_bg_default to the loader. A null theme or an empty URL falls back to the base
        // background.
        if (roomTheme != null && !TextUtils.isEmpty(roomTheme.bgUrl)) {

            Logger.info("intimateBg", "roomTheme:%s", roomTheme.bgUrl);
            roomBgView.clearColorFilter();
            ImageLoader.getInstance().load((View) roomBgView,
                    ImageUrls.getFullUrl(roomTheme.bgUrl),
                    R.drawable.room_load_bg_default);
        } else {
            applyDefaultBackground(roomBgView, roomPresenter);
        }
    }

    /**
     * final, so subclasses such as DefaultBgPattern can reach the base background through this
     * method but cannot override it.
     */
    protected final void applyDefaultBackground(ImageView roomBgView, RoomPresenter roomPresenter) {
        super.applyRoomBackground(roomBgView, roomPresenter);
    }

    @Override
    public void release() {

    }

}
