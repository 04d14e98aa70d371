package com.prinovik.app.room.home.pattern;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomPresenter;
import com.prinovik.app.room.home.chair.intimatechair.IntimateChairPresenter;
import com.prinovik.app.room.home.chair.intimatechair.RoomIntimateView;
import com.prinovik.app.room.home.chair.userchair.ChairItemView;
import com.prinovik.app.room.home.chair.userchair.RoomChairViewPresenter;
import com.prinovik.app.room.home.operation.OperationPresenter;
import com.vallebex.paopao.service.room.bean.ChairBean;

import java.util.List;

import proto.nano.RankItem;

/**
 * A room layout (pattern): how the chairs are drawn and tapped, the operation bar, the room's
 * background and, for intimate rooms, the two intimate seats. PatternFactory hands out one per
 * pattern code.
 */
public abstract class BasePattern {

    public abstract void bindChair(ChairItemView view, ChairBean item, int position);

    public abstract void initChair(RoomChairViewPresenter presenter);

    public abstract void onChairClick(RoomChairViewPresenter presenter, int idx);

    public abstract void release();

    public void bindOperation(OperationPresenter presenter) {
    }

    public void onChairDetached(RoomChairViewPresenter presenter) {
    }

    /**
     * The default room background.
     */
    public void applyRoomBackground(ImageView roomBgView, RoomPresenter roomPresenter) {
        roomBgView.setImageResource(R.drawable.room_load_bg_default);
    }

    public void bindIntimateView(boolean hideAnim, RoomIntimateView view, IntimateChairPresenter presenter) {
    }

    public void setIntimateEffect(IntimateChairPresenter presenter, boolean visible) {
    }

    /**
     * The effect in use among the player's effects, or null.
     */
    protected RankItem.EffectEntry findEffect(List<RankItem.EffectEntry> effects) {
        for (RankItem.EffectEntry effect : effects) {
            if (effect != null && effect.isUse) {
                return effect;
            }
        }
        return null;
    }

    /**
     * Plays the intimate animation (a Lottie file at the url) in the view.
     */
    protected void loadIntimateAnimation(View view, String url) {
        if (view instanceof LottieAnimationView) {
            ((LottieAnimationView) view).setAnimationFromUrl(url);
            ((LottieAnimationView) view).playAnimation();
        }
    }
}
