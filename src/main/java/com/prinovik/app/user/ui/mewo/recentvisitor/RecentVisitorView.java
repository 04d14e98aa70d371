/*
 * Callbacks through which RecentVisitorPresenter delivers visitor counts, full lists, paged lists
 * with their timestamp, and operation results.
 */
package com.prinovik.app.user.ui.mewo.recentvisitor;

import proto.nano.ZoneProto;

import java.util.List;

public interface RecentVisitorView {
    void showVisitorNum(ZoneProto.VisitorNum visitorNum);

    void showVisitorList(List<ZoneProto.VisitorInfo> list);

    void showVisitorPage(List<ZoneProto.VisitorInfo> list, long timestamp);

    void onVisitorOpResult(int code, int type, int position);
}
