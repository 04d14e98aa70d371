/*
 * Shows the room's own hour rank as text. It is driven by an HourRankPresenter whose lifecycle
 * follows the view's window attachment, and the presenter calls back through the HourRankView
 * methods.
 */
package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.prinovik.app.modules.room.R;

import proto.nano.RoomSettingProto;

/**
 * The room screen's hour rank entry (HourRankView): the room's own place this hour; a tap opens
 * the hour rank dialog.
 */
public class HourRankEntryView extends AppCompatTextView implements HourRankView {
    private final HourRankPresenter presenter = new HourRankPresenter();

    public HourRankEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast assumes the view sits in a FragmentActivity.
        setOnClickListener(v -> HourRankListFragment.Companion.show((FragmentActivity) getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is attached before onCreate and the refresh, and on detach it is destroyed
        // before being detached, the reverse order.
        presenter.attachView(this);
        presenter.onCreate();
        presenter.onCreateView();
        presenter.refreshRoomRank();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.onDestroy();
        presenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void showSelfRank(RoomSettingProto.HourRankRes response) {
        // A missing myRank counts as 0, and any ranking of 0 or below shows the out-of-rank text;
        // ranking 3 shows the place string filled with 3.
        int ranking = response.myRank == null ? 0 : response.myRank.ranking;
        setText(ranking > 0 ? getContext().getString(R.string.room_hour_rank_place, ranking)
                : getContext().getString(R.string.room_hour_rank_out));
    }

    /**
     * The entry shows only the room's own place; the list is the dialog's.
     */
    @Override
    public void showRankList(RoomSettingProto.HourRankRes response) {
    }

    @Override
    public void setRankVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
