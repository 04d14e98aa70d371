/*
 * Declares the community trend requests on ProtoRequest: each names its community.* function and
 * returns a new answer message for the reply. SendCommentRequest answers with the TrendComment
 * message itself.
 */
package com.prinovik.network.request;

import proto.nano.TrendProto;

/**
 * The trend requests: a trend's details, a page of its comments and sending a comment.
 */
public final class TrendRequests {
    /**
     * The private constructor leaves only the nested classes usable.
     */
    private TrendRequests() {
    }

    public static class TrendDetailsRequest extends ProtoRequest<TrendProto.TrendReq, TrendProto.TrendDetailsData> {
        public TrendDetailsRequest(TrendProto.TrendReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "community.TrendDetails";
        }

        @Override
        public TrendProto.TrendDetailsData getRspProxy() {
            return new TrendProto.TrendDetailsData();
        }
    }

    /**
     * Sends the same TrendReq type as TrendDetailsRequest, but its different function name keeps
     * their NetFirst answers under separate keys, even for an identical request.
     */
    public static class CommentListRequest extends ProtoRequest<TrendProto.TrendReq, TrendProto.CommentListRsp> {
        public CommentListRequest(TrendProto.TrendReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "community.CommentList";
        }

        @Override
        public TrendProto.CommentListRsp getRspProxy() {
            return new TrendProto.CommentListRsp();
        }
    }

    public static class SendCommentRequest extends ProtoRequest<TrendProto.SendCommentReq, TrendProto.TrendComment> {
        public SendCommentRequest(TrendProto.SendCommentReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "community.SendComment";
        }

        @Override
        public TrendProto.TrendComment getRspProxy() {
            return new TrendProto.TrendComment();
        }
    }
}
