package com.vallebex.paopao.community.event.trend;

/**
 * Asks the comment list of a trend to load the given page again.
 */
public class RefreshCommentEvent {
    private final Long trendId;
    private final int page;

    public RefreshCommentEvent(Long trendId, int page) {
        this.trendId = trendId;
        this.page = page;
    }

    public Long getTrendId() {
        return trendId;
    }

    public int getPage() {
        return page;
    }
}
