/*
 * Connects TrendDetailsActivity to its layout. The constructor looks up each required view in the
 * source by id and stores it in the activity's field. It then finds the six click views and gives
 * each a debouncing listener that calls one of four activity handlers by id. unbind() nulls every
 * field and listener it set and may run only once; a second call throws.
 */
package com.vallebex.paopao.community.ui.trend.details;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.community.ui.trend.comment.CommentView;
import com.vallebex.paopao.community.ui.trend.view.TrendHeaderView;
import com.vallebex.paopao.community.ui.trend.view.TrendLikeView;
import com.vallebex.paopao.community.ui.trend.view.TrendOperateView;
import com.vallebex.paopao.community.view.TrendTagView;
import com.vallebex.paopao.community.view.nineGrid.NineGridView;

/**
 * Binds the views of TrendDetailsActivity by id and wires its four click handlers; unbind() clears
 * every reference.
 */
public class TrendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Both back ids go to onBackClick(), and the scroll head and scroll name ids fall through to
     * onGotoTrendHomepage(). Each of these ids is also bound to a field above, so each view is
     * looked up twice.
     */
    private static final int[] CLICK_IDS = {R.id.trend_back_iv, R.id.trend_scroll_back_iv, R.id.trend_scroll_head_iv,
            R.id.trend_scroll_name_tv, R.id.trend_like_view, R.id.trend_send_tv};

    /**
     * Not final so unbind() can clear it; null marks the bindings as cleared.
     */
    private TrendDetailsActivity target;
    /**
     * Runs parallel to CLICK_IDS: index i holds the view found for CLICK_IDS[i], kept so unbind()
     * can remove its listener.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    public TrendDetailsActivity_ViewBinding(final TrendDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the source or, when a type is
        // given, when the view is not of that class. The quoted text names the field in that
        // error.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.trend_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.trend_title_bar, "field 'mTitleBarRl'", RelativeLayout.class);
        target.mCommentHeadIv = Utils.findRequiredViewAsType(source, R.id.trend_comment_head_iv, "field 'mCommentHeadIv'", ImageView.class);
        target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.trend_refresh, "field 'mRefreshLl'", SmartRefreshLayout.class);
        target.mTrendContentTv = Utils.findRequiredViewAsType(source, R.id.trend_content_tv, "field 'mTrendContentTv'", TextView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.trend_header_view, "field 'mHeaderView'", TrendHeaderView.class);
        target.mOperateView = Utils.findRequiredViewAsType(source, R.id.trend_operate_view, "field 'mOperateView'", TrendOperateView.class);
        target.mTrendTagView = Utils.findRequiredViewAsType(source, R.id.trend_tag_view, "field 'mTrendTagView'", TrendTagView.class);
        target.mTrendLikeView = Utils.findRequiredViewAsType(source, R.id.trend_like_view, "field 'mTrendLikeView'", TrendLikeView.class);
        target.mTrendCommentView = Utils.findRequiredViewAsType(source, R.id.trend_comment_view, "field 'mTrendCommentView'", CommentView.class);
        target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.trend_nine_grid, "field 'mNineGridView'", NineGridView.class);
        target.mReplyEt = Utils.findRequiredViewAsType(source, R.id.trend_reply_et, "field 'mReplyEt'", EditText.class);
        target.mSendTv = Utils.findRequiredViewAsType(source, R.id.trend_send_tv, "field 'mSendTv'", TextView.class);
        target.mReplyMaskFl = Utils.findRequiredViewAsType(source, R.id.trend_reply_mask, "field 'mReplyMaskFl'", FrameLayout.class);
        target.mScrollTitleBarRl = Utils.findRequiredViewAsType(source, R.id.trend_scroll_title_bar, "field 'mScrollTitleBarRl'", RelativeLayout.class);
        target.mScrollHeadIv = Utils.findRequiredViewAsType(source, R.id.trend_scroll_head_iv, "field 'mScrollHeadIv'", ImageView.class);
        target.mScrollNameTv = Utils.findRequiredViewAsType(source, R.id.trend_scroll_name_tv, "field 'mScrollNameTv'", TextView.class);
        // The back views and the divider are needed only as plain Views, so no type is checked.
        target.trend_back_iv = Utils.findRequiredView(source, R.id.trend_back_iv, "field 'trend_back_iv'");
        target.mDividerView = Utils.findRequiredView(source, R.id.trend_divider, "field 'mDividerView'");
        target.trend_scroll_back_iv = Utils.findRequiredView(source, R.id.trend_scroll_back_iv, "field 'trend_scroll_back_iv'");

        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Copied into a final local so each listener dispatches on its own id rather than on
            // the loop's changing index.
            final int id = CLICK_IDS[i];
            clickViews[i] = Utils.findRequiredView(source, id, "method of the click");
            // DebouncingOnClickListener drops rapid repeat clicks across all bound views.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Dispatches by id. For example, a tap on trend_scroll_name_tv matches none of
                    // the first three tests and calls onGotoTrendHomepage().
                    if (id == R.id.trend_back_iv || id == R.id.trend_scroll_back_iv) {
                        target.onBackClick();
                    } else if (id == R.id.trend_like_view) {
                        target.onGotoLikeList();
                    } else if (id == R.id.trend_send_tv) {
                        target.onCommentSend();
                    } else {
                        target.onGotoTrendHomepage();
                    }
                }
            });
        }
    }

    @Override
    public void unbind() {
        TrendDetailsActivity target = this.target;
        // A second unbind() finds target null and throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the bindings count as gone even if a later step throws.
        this.target = null;

        // Nulls the same twenty fields the constructor set, so the activity holds no views after
        // unbind.
        target.mAppBarLayout = null;
        target.mTitleBarRl = null;
        target.mCommentHeadIv = null;
        target.mRefreshLl = null;
        target.mTrendContentTv = null;
        target.mHeaderView = null;
        target.mOperateView = null;
        target.mTrendTagView = null;
        target.mTrendLikeView = null;
        target.mTrendCommentView = null;
        target.mNineGridView = null;
        target.mReplyEt = null;
        target.mSendTv = null;
        target.mReplyMaskFl = null;
        target.mScrollTitleBarRl = null;
        target.mScrollHeadIv = null;
        target.mScrollNameTv = null;
        target.trend_back_iv = null;
        target.mDividerView = null;
        target.trend_scroll_back_iv = null;

        for (int i = 0; i < clickViews.length; i++) {
            // Removing each listener drops its reference to the activity, and then the slot is
            // cleared.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
