/*
 * Inflates one seat layout into a vertical LinearLayout and keeps its child views in public final
 * fields that callers fill directly. Only the speaking wave and the effect label have behavior
 * here. setIsSpeaking toggles the wave's visibility, and playEffects, stopEffects and hideEffects
 * show, blank or hide the effect label and its background.
 */
package com.prinovik.app.room.home.chair.intimatechair.bgadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinovik.app.modules.room.R;

import java.util.List;

import proto.nano.RankItem;

/**
 * One intimate seat: avatar, name, the empty-seat tip, the intimate animation, the effect layers,
 * the mic-ban mark and the speaking wave.
 */
public class RoomIntimateItemView extends LinearLayout {
    public final TextView nameText;
    public final ImageView avatarView;
    public final View emptyTipView;
    public final LottieAnimationView intimateAnimView;
    public final View effectBgView;
    public final TextView effectView;
    public final View banSpeakView;
    public final SpeakWaveView speakWaveView;

    public RoomIntimateItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is attached to this view as root, and that must happen before the
        // findViewById calls below, which look the children up inside this view.
        LayoutInflater.from(context).inflate(R.layout.room_intimate_item, this, true);
        nameText = findViewById(R.id.room_intimate_name);
        avatarView = findViewById(R.id.room_intimate_avatar);
        emptyTipView = findViewById(R.id.room_intimate_empty_tip);
        intimateAnimView = findViewById(R.id.room_intimate_anim);
        effectBgView = findViewById(R.id.room_intimate_effect_bg);
        effectView = findViewById(R.id.room_intimate_effect);
        banSpeakView = findViewById(R.id.room_intimate_ban_speak);
        speakWaveView = findViewById(R.id.room_intimate_wave);
    }

    public void setIsSpeaking(boolean speaking) {
        if (speaking) {
            speakWaveView.start();
        } else {
            speakWaveView.stop();
        }
    }

    /**
     * Shows the effect in use (its id) on the seat.
     */
    public void playEffects(List<RankItem.EffectEntry> effects, boolean loop) {
        for (RankItem.EffectEntry effect : effects) {
            // Only the first entry with isUse set is shown; for entries id 3 unused, id 7 used, id
            // 9 used, the label reads "7".
            if (effect.isUse) {
                effectView.setText(String.valueOf(effect.id));
                effectView.setVisibility(View.VISIBLE);
                effectBgView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // When no entry is in use, or the list is empty, the label is blanked but its visibility
        // and the background's stay as they were.
        stopEffects();
    }

    public void stopEffects() {
        effectView.setText("");
    }

    /**
     * Unlike stopEffects, this also removes the label and its background from layout.
     */
    public void hideEffects() {
        stopEffects();
        effectView.setVisibility(View.GONE);
        effectBgView.setVisibility(View.GONE);
    }

    /**
     * The speaking wave under the avatar: shown while the player speaks.
     */
    public static class SpeakWaveView extends View {
        public SpeakWaveView(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void start() {
            setVisibility(VISIBLE);
        }

        public void stop() {
            // INVISIBLE rather than GONE keeps the wave's space, so the seat's layout does not
            // shift when speaking stops.
            setVisibility(INVISIBLE);
        }
    }
}
