package com.prinovik.app.user.ui.mewo.recentvisitor;

import proto.message.RankItem;
import proto.message.VisitorExt;

import java.util.List;

public interface RecentVisitorView {
    void showVisitorNum(VisitorExt.VisitorNum visitorNum);

    void showVisitorList(List<RankItem.VisitorInfo> list);

    void showVisitorPage(List<RankItem.VisitorInfo> list, long timestamp);

    /**
     * Reports the outcome of a visitor operation for the row at position.
     */
    void onVisitorOpResult(int code, int type, int position);
}
