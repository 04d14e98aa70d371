/*
 * Shows a trend's like count, its comment count and an optional share label as equal-width
 * columns. The comment count is kept in a field, so it can be raised after a comment is sent
 * without reloading the trend. setData resets it from the trend.
 */
package com.vallebex.paopao.community.ui.trend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallebex.paopao.community.R;
import com.vallebex.paopao.service.report.ReportEntry;

import proto.nano.TrendProto.Trend;

/**
 * The counts under a trend: likes and comments, and the share entry when the screen has one.
 */
public class TrendOperateView extends LinearLayout {
    private int mType;
    private ReportEntry mReportEntry;
    private int commentNum;
    private final TextView likeTv;
    private final TextView commentTv;
    private final TextView shareTv;

    public TrendOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        likeTv = addText(context);
        commentTv = addText(context);
        shareTv = addText(context);
        shareTv.setText(R.string.trend_share);
        shareTv.setVisibility(View.GONE);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        // Width 0 with weight 1 splits the row evenly between the visible children. With share
        // GONE, like and comment each take half; with share shown, each takes a third.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return text;
    }

    public void setMType(int type) {
        this.mType = type;
    }

    public void setHasShare(boolean hasShare) {
        shareTv.setVisibility(hasShare ? View.VISIBLE : View.GONE);
    }

    public void setMReportEntry(ReportEntry entry) {
        this.mReportEntry = entry;
    }

    public void setData(Trend trend) {
        likeTv.setText(getContext().getString(R.string.trend_like_count, trend.likeNum));
        // Copying the server's number here means a later setData discards any local increments.
        commentNum = trend.commentNum;
        refreshCommentCount();
    }

    public void refreshCommentCount() {
        commentTv.setText(getContext().getString(R.string.trend_comment_num, commentNum));
    }

    public void increaseCommentCount() {
        // Only the local count changes: for example, 4 becomes 5 and the text is redrawn at once.
        commentNum++;
        refreshCommentCount();
    }
}
