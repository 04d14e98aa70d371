package com.vallebex.paopao.service.report;

/**
 * The reports of the best-friend pages.
 */
public final class ReportManager {
    public static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    /**
     * page 1 my best friends, 2 the memories.
     */
    public void reportBestFriendPage(int page) {
        ReportService2.report(new ReportEvent("best_friend_page").put("page", page));
    }
}
