/*
 * Runs a room page built around two intimate seats, the owner's and the partner's, in place of the
 * regular chair list, which stays hidden. bindIntimateView reads both chairs from
 * IntimateChairPresenter and passes each to bindIntimateItem. That method first refreshes the
 * speaking, ban and alpha state through updateChairItem, then sets the names, avatar, animation
 * and effects. The current user is found by comparing ids with the RoomService2 session. The
 * background loads from the room image id when it is positive.
 */
package com.prinovik.app.room.home.pattern;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.intimate.IntimateService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.ChairBean;
import com.kerry.DensityUtil;
import com.kerry.util.ViewUtil;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomPresenter;
import com.prinovik.app.room.home.chair.intimatechair.IntimateChairPresenter;
import com.prinovik.app.room.home.chair.intimatechair.RoomIntimateView;
import com.prinovik.app.room.home.chair.intimatechair.bgadapter.RoomIntimateItemView;
import com.prinovik.app.room.home.chair.userchair.ChairItemView;
import com.prinovik.app.room.home.chair.userchair.RoomChairViewPresenter;
import com.prinovik.app.room.home.operation.OperationPresenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.GiftProtoMessages.AdminEntry;
import proto.nano.IntimateProto;
import proto.nano.RoomProto.ChairInfo;

import java.util.Arrays;

public class RoomIntimatePattern extends BasePattern {
    /**
     * Log tag used only by the seat log in updateChairItem; the other logs here pass their own
     * tags.
     */
    private String TAG = "RoomViewIntimatePattern";

    /**
     * Regular chair views are always hidden; seats are shown through the intimate views instead.
     */
    @Override
    public void bindChair(ChairItemView view, ChairBean bean, int i) {
        view.hide();
    }

    @Override
    public void bindOperation(OperationPresenter presenter) {
        super.bindOperation(presenter);
    }


    @Override
    public void initChair(RoomChairViewPresenter presenter) {
        // The list is hidden before refreshing, so refreshed chairs stay out of view.
        presenter.setChairListVisible(false);
        presenter.refreshChairs();
    }

    @Override
    public void onChairClick(RoomChairViewPresenter presenter, int idx) {

    }

    @Override
    public void onChairDetached(RoomChairViewPresenter presenter) {

    }


    /**
     * The mode is set to 0 on every bind. The owner seat is rebound only when hideAnim is true,
     * while the partner seat is rebound whenever the presenter has one.
     */
    @Override
    public void bindIntimateView(boolean hideAnim, RoomIntimateView view, IntimateChairPresenter presentner) {
        presentner.setMode(0);
        // 房主麦位
        ChairBean ownerChair = presentner.getOwnerChair();
        if (ownerChair != null && hideAnim) {
            bindIntimateItem(
                    true,
                    view.mOwnerHeader,
                    ownerChair,
                    presentner);
        }

        // 伴侣麦位
        ChairBean iniintmateChairBean = presentner.getIntimateChair();
        if (iniintmateChairBean != null) {
            bindIntimateItem(
                    false,
                    view.mIntimateHeader,
                    iniintmateChairBean,
                    presentner);
        }
    }

    /**
     * Returns early on a null item view, but chairBean and its chair must not be null. An empty
     * owner seat passes an empty name to the presenter, while an empty partner seat passes a fixed
     * placeholder name.
     */
    private void bindIntimateItem(boolean isOwner, RoomIntimateItemView item, ChairBean chairBean, IntimateChairPresenter presenter) {
        if (item == null) {
            return;
        }
        updateChairItem(chairBean.getChair(), item);
        ChairInfo chair = chairBean.getChair();
        AdminEntry p = chair.player;

        if (item.nameText != null) {
            item.nameText.setText((p == null ? "" : p.name));
        }

        if (isOwner) {
            presenter.setOwnerName((p == null ? "" : p.name));
        } else {
            presenter.setIntimateName((p == null ? "挚友专属" : p.name));
        }
        Logger.debug("setIntimateDatas", " chair state isClsoe :%b", chair.status == 1);

        // 麦位已关闭
        if (chair.status == 1) {
            ImageLoader.load(item.getContext(), R.drawable.lock, item.avatarView);
        } else {

            // An occupied open seat hides the empty tip. The animation plays only when
            // IntimateService has a config for the chair's intimate type with a non-empty
            // animation URL; otherwise the animation view is hidden. The player's icon is then
            // loaded into the avatar.
            if (p != null) {
                if (item.emptyTipView != null) {
                    item.emptyTipView.setVisibility(View.GONE);
                }
                if (item.intimateAnimView != null) {
                    item.intimateAnimView.setVisibility(View.VISIBLE);
                }

                IntimateService intimateService = ServiceContainer.get(IntimateService.class);
                IntimateProto.IntimateConfig intimateAv = intimateService.getIntimateByType(chairBean.getIntimateType());
                if (intimateAv != null && !intimateAv.animationSourceUrl.isEmpty()) {
                    loadIntimateAnimation(item.intimateAnimView, intimateAv.animationSourceUrl);
                } else {
                    item.intimateAnimView.setVisibility(View.GONE);
                }

                ImageLoader.load(item.getContext(), p.icon, item.avatarView, false);
            } else {
                // An open, empty seat shows the room_intimate_chair drawable.
                ImageLoader.load(item.getContext(), R.drawable.room_intimate_chair, item.avatarView);
            }
        }
        // Effects play only for the current user while the presenter reports them active, or for
        // another user whose onlineState is above 80, and then only if findEffect matches one of
        // the player's effects; otherwise effects are stopped or hidden. For example, another user
        // at onlineState 80 gets full alpha from updateChairItem but has effects hidden here.
        if (p != null) {
            if ((isCurrentUser(p.id) && presenter.isSelfActive())
                    || (!isCurrentUser(p.id) && p.onlineState > 80)) {
                if (p.effect.length > 0 && findEffect(Arrays.asList(p.effect)) != null) {
                    if (item.effectBgView != null) {
                        item.effectBgView.setVisibility(View.VISIBLE);
                    }
                    if (item.effectView != null) {
                        item.effectView.setVisibility(View.VISIBLE);
                    }
                    item.playEffects(Arrays.asList(p.effect), false);
                } else {
                    item.stopEffects();
                    return;
                }
            } else {
                item.hideEffects();
                return;
            }
        }
    }

    /**
     * For a seated player, the avatar is fully opaque when enabled and at 0.1 alpha otherwise.
     * Enabled means the session's own info is active for the current user, or an onlineState of at
     * least 80 for anyone else. Alpha is derived from the chair alone.
     */
    public void updateChairItem(ChairInfo chair, RoomIntimateItemView item) {
        AdminEntry p = chair.player;
        if (p != null) {
            if (item.banSpeakView != null) {
                item.banSpeakView.setVisibility(
                        p.chairBanSpeak ? View.VISIBLE : View.GONE);
            }
            //当前用户信息或其他用户信息
            boolean enabled = isCurrentUser(p.id) ? ServiceContainer.get(
                    RoomService2.class).getRoomSession().getMyInfo().isActive() :
                    (p.onlineState >= 80);
            if (item.avatarView != null) {
                ViewUtil.setAlpha(item.avatarView, enabled ? 1.0f : 0.1f);
            }

            Logger.warn(TAG, "itemId = " + chair.id + ", name = " + p.name + ", onlineState = " + p.onlineState + ", playerId = " + p.id);
            item.banSpeakView.setVisibility(
                    p.chairBanSpeak ? View.VISIBLE : View.GONE);
            // A ban forces speaking off. Otherwise soundOnoff is shown only when chairSpeakOnoff
            // or accompanyOnoff is set; for example, soundOnoff true with both flags false still
            // shows not speaking.
            if (p.chairBanSpeak) {
                item.setIsSpeaking(false);
            } else {
                boolean setOnOff = p.soundOnoff;
                if (p.chairSpeakOnoff) {
                    item.setIsSpeaking(setOnOff);
                } else if (p.accompanyOnoff) {
                    item.setIsSpeaking(setOnOff);
                } else {
                    item.setIsSpeaking(false);
                }
            }

            // A player id of 0 or below also stops the speak wave.
            if (p.id <= 0) {
                if (item.speakWaveView != null) {
                    item.speakWaveView.stop();
                }
            }
        } else {
            // An empty seat resets all of its state: not speaking, no ban icon, full alpha, empty
            // tip shown, animation hidden, wave stopped and effects hidden.
            Logger.warn(this, "player is null.");
            item.setIsSpeaking(false);

            if (item.banSpeakView != null) {
                item.banSpeakView.setVisibility(View.GONE);
            }
            if (item.avatarView != null) {
                ViewUtil.setAlpha(item.avatarView, 1.0f);
            }

            if (item.emptyTipView != null) {
                item.emptyTipView.setVisibility(View.VISIBLE);
            }
            if (item.intimateAnimView != null) {
                item.intimateAnimView.setVisibility(View.GONE);
            }
            if (item.speakWaveView != null) {
                item.speakWaveView.stop();
            }

            item.hideEffects();
        }
    }

    /**
     * Fetches RoomService2 on each call and compares the id with the session's own id.
     */
    private boolean isCurrentUser(long userId) {
        RoomService2 roomService = ServiceContainer.get(RoomService2.class);
        return (roomService.getRoomSession().getMyInfo().getId() == userId);
    }

    @Override
    public void applyRoomBackground(ImageView imageView, RoomPresenter roomPresenter) {

        // 亲密房间
        long roomBgImage = roomPresenter.getRoomBgImage();

        // The URL is built and logged even when the id is 0 or below, but it is loaded only for a
        // positive id.
        String roomBgUrl = ImageUrls.getImageUrl(roomBgImage);
        Logger.info("intimateBg", "intimateRoomBg:%s", roomBgUrl);
        if (roomBgImage > 0L) {
            imageView.clearColorFilter();
            // Glide center-crops the image, skips the disk cache and shows room_load_bg_default on
            // error. An id of 0 or below falls back to BasePattern.
            Glide.with(DensityUtil.getContext())
                    .load(roomBgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.room_load_bg_default)
                    .into(imageView);
        } else {
            super.applyRoomBackground(imageView, roomPresenter);
        }
    }

    @Override
    public void setIntimateEffect(IntimateChairPresenter presenter, boolean visible) {
        // The visibility is always passed to the presenter. Effects start only when turning
        // visible with an owner chair that has a seated player; turning them off does nothing more
        // here.
        presenter.setEffectVisible(visible);
        // 设置房主麦位的特效
        ChairBean chairBean = presenter.getOwnerChair();
        if (chairBean != null && chairBean.getChair() != null) {
            if (visible) {
                if (chairBean.getChair().player != null) {
                    presenter.playEffects(Arrays.asList(chairBean.getChair().player.effect), false);
                }
            }
        }
    }

    @Override
    public void release() {

    }

}
