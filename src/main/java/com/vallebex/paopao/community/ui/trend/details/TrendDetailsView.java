package com.vallebex.paopao.community.ui.trend.details;

import proto.nano.TrendProto.TrendDetailsData;

/**
 * The trend details screen as its presenter and comment list see it.
 */
public interface TrendDetailsView {
    void setReplyTarget(int replyToId, String playerName);

    long getTrendId();

    void showDetails(TrendDetailsData details);

    void onCommentSubmitting();

    void onCommentSuccess();

    void setReplyText(String string);

    void goBack();
}
