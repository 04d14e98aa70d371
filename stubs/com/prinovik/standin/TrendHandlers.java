// Stands in for the app's backend, which can't be had: the trend (post) details and comment functions.
package com.prinovik.standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import proto.nano.TrendProto;

/**
 * The trends of the data file's "trends" section. Publishers, likers and commenters are accounts
 * (by id); likeNum counts the likers and the answer carries the first LIKERS_SHOWN of them. Comments
 * come PAGE_SIZE a page, oldest first. A comment takes the logged-in player, at most
 * MAX_COMMENT_LENGTH characters, and may answer an existing comment of the same trend.
 */
final class TrendHandlers {
    static final int TREND_NOT_FOUND = 4101;
    static final int LIKERS_SHOWN = 5;
    static final int PAGE_SIZE = 20;
    static final int MAX_COMMENT_LENGTH = 120;

    static final class Comment {
        int id;
        long playerId;
        String content = "";
        int replyTo;
    }

    static final class Trend {
        long id;
        long publisherId;
        String content = "";
        List<String> tags = new ArrayList<>();
        List<String> media = new ArrayList<>();
        List<Long> likers = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    private final UserState users;
    private final List<Trend> trends;

    private TrendHandlers(StandInServer server) {
        users = server.users();
        List<Trend> list = server.gson().fromJson(server.data().get("trends"), new TypeToken<List<Trend>>() { }.getType());
        trends = list != null ? list : new ArrayList<Trend>();
    }

    private Trend trend(long id) {
        for (Trend t : trends) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Refusal(TREND_NOT_FOUND, "动态不存在或已删除");
    }

    private String name(long playerId) {
        UserState.Account a = users.byId(playerId);
        return a != null ? a.name : "";
    }

    private static Comment comment(Trend trend, int id) {
        for (Comment c : trend.comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private TrendProto.TrendComment toProto(Trend trend, Comment c) {
        TrendProto.TrendComment out = new TrendProto.TrendComment();
        out.id = c.id;
        out.name = name(c.playerId);
        out.content = c.content;
        Comment answered = comment(trend, c.replyTo);
        out.replyName = answered != null ? name(answered.playerId) : "";
        return out;
    }

    static void install(StandInServer server) {
        final TrendHandlers h = new TrendHandlers(server);

        server.handle("community.TrendDetails", TrendProto.TrendReq::new, req -> {
            Trend t = h.trend(req.trendId);
            TrendProto.Trend out = new TrendProto.Trend();
            out.id = t.id;
            out.content = t.content;
            UserState.Account publisher = h.users.byId(t.publisherId);
            out.publisher = new TrendProto.TrendPublisher();
            out.publisher.id = t.publisherId;
            out.publisher.name = publisher != null ? publisher.name : "";
            out.publisher.icon = publisher != null ? publisher.icon : "";
            out.tags = new TrendProto.TrendTag[t.tags.size()];
            for (int i = 0; i < out.tags.length; i++) {
                out.tags[i] = new TrendProto.TrendTag();
                out.tags[i].name = t.tags.get(i);
            }
            out.mediaUrls = new TrendProto.TrendMedia[t.media.size()];
            for (int i = 0; i < out.mediaUrls.length; i++) {
                out.mediaUrls[i] = new TrendProto.TrendMedia();
                out.mediaUrls[i].url = t.media.get(i);
            }
            out.likeNum = t.likers.size();
            out.commentNum = t.comments.size();
            TrendProto.TrendDetailsData rsp = new TrendProto.TrendDetailsData();
            rsp.trends = out;
            rsp.likers = new TrendProto.TrendLiker[Math.min(LIKERS_SHOWN, t.likers.size())];
            for (int i = 0; i < rsp.likers.length; i++) {
                UserState.Account liker = h.users.byId(t.likers.get(i));
                rsp.likers[i] = new TrendProto.TrendLiker();
                rsp.likers[i].icon = liker != null ? liker.icon : "";
            }
            return rsp;
        });

        server.handle("community.CommentList", TrendProto.TrendReq::new, req -> {
            Trend t = h.trend(req.trendId);
            int from = Math.min(Math.max(req.page, 0) * PAGE_SIZE, t.comments.size());
            List<Comment> page = t.comments.subList(from, Math.min(from + PAGE_SIZE, t.comments.size()));
            TrendProto.CommentListRsp rsp = new TrendProto.CommentListRsp();
            rsp.comments = new TrendProto.TrendComment[page.size()];
            for (int i = 0; i < page.size(); i++) {
                rsp.comments[i] = h.toProto(t, page.get(i));
            }
            return rsp;
        });

        server.handle("community.SendComment", TrendProto.SendCommentReq::new, req -> {
            UserState.Account player = h.users.requireCurrent();
            Trend t = h.trend(req.trendId);
            String content = req.content.trim();
            if (content.isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入评论内容");
            }
            if (content.codePointCount(0, content.length()) > MAX_COMMENT_LENGTH) {
                throw new Refusal(Refusal.BAD_REQUEST, "评论最多" + MAX_COMMENT_LENGTH + "个字");
            }
            if (req.replyToId != 0 && comment(t, req.replyToId) == null) {
                throw new Refusal(Refusal.BAD_REQUEST, "回复的评论不存在");
            }
            Comment c = new Comment();
            for (Comment old : t.comments) {
                c.id = Math.max(c.id, old.id);
            }
            c.id++;
            c.playerId = player.id;
            c.content = content;
            c.replyTo = req.replyToId;
            t.comments.add(c);
            return h.toProto(t, c);
        });
    }
}
