/*
 * Shows one page of a trend's comments below a title child that shows the comment count.
 * loadComments() stores the trend, page and count, updates the title and requests the page, and
 * the response replaces every row after the title. refresh(), onCommentSent() and a matching
 * RefreshCommentEvent all reload through loadComments() with the stored values. The view listens
 * for that event only while attached to a window.
 */
package com.vallebex.paopao.community.ui.trend.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.ui.ToastUtil;
import com.prinovik.network.request.TrendRequests;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.community.event.trend.RefreshCommentEvent;
import com.vallebex.paopao.community.ui.trend.details.TrendDetailsView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.nano.TrendProto;

/**
 * The comments of a trend, a page at a time from the server, under a title with their count.
 * Tapping a comment makes it the screen's reply target.
 */
public class CommentView extends LinearLayout {
    private final TextView titleTv;
    /**
     * Starts as 0L rather than null, so the equals check in onRefreshComment works before any
     * load.
     */
    private Long trendId = 0L;
    private int page;
    private int commentNum;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleTv = new TextView(context);
        addView(titleTv);
    }

    public void loadComments(Long trendId, int page, int commentNum) {
        this.trendId = trendId;
        this.page = page;
        this.commentNum = commentNum;
        titleTv.setText(getContext().getString(R.string.trend_comment_num, commentNum));
        TrendProto.TrendReq req = new TrendProto.TrendReq();
        req.trendId = trendId;
        req.page = page;
        new TrendRequests.CommentListRequest(req) {
            @Override
            public void onResponse(TrendProto.CommentListRsp rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                showComments(rsp.comments);
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                // On error only a toast shows, and the rows already shown stay.
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    public void refresh() {
        loadComments(trendId, page, commentNum);
    }

    /**
     * A comment was sent: its count grows and the list is loaded again.
     */
    public void onCommentSent() {
        // The count is raised locally, for example from 12 to 13, and the stored value keeps it
        // for later reloads.
        loadComments(trendId, page, commentNum + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshComment(RefreshCommentEvent event) {
        if (trendId.equals(event.getTrendId())) {
            // The event's page becomes the stored page, while the count is kept.
            loadComments(trendId, event.getPage(), commentNum);
        }
    }

    private void showComments(TrendProto.TrendComment[] comments) {
        // Removes every child after index 0 and keeps the title. With only the title present, it
        // removes none.
        removeViews(1, getChildCount() - 1);
        for (final TrendProto.TrendComment comment : comments) {
            TextView row = new TextView(getContext());
            // An empty reply name gives a plain name-and-content line; otherwise the reply format
            // is used.
            row.setText(TextUtils.isEmpty(comment.replyName)
                    ? getContext().getString(R.string.trend_comment_line, comment.name, comment.content)
                    : getContext().getString(R.string.trend_comment_reply, comment.name, comment.replyName, comment.content));
            row.setOnClickListener(v -> {
                // A tap sets the reply target only when the context is a TrendDetailsView;
                // otherwise it does nothing.
                if (getContext() instanceof TrendDetailsView) {
                    ((TrendDetailsView) getContext()).setReplyTarget(comment.id, comment.name);
                }
            });
            addView(row);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventCenter.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventCenter.unregister(this);
        super.onDetachedFromWindow();
    }
}
