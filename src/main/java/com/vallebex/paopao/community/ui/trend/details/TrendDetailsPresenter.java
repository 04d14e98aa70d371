package com.vallebex.paopao.community.ui.trend.details;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.prinovik.network.request.TrendRequests;

import proto.nano.TrendProto;

/**
 * Loads the trend's details from the server and sends comments. A trend the server can't give
 * closes the screen with the server's message.
 */
public class TrendDetailsPresenter extends BasePresenter<TrendDetailsView> {

    /**
     * Asks for the details once the screen is set up, so a trend given as bytes is already bound
     * and names the id.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        new Handler(Looper.getMainLooper()).post(() -> {
            TrendDetailsView view = getView();
            if (view != null) {
                queryTrendDetails(view.getTrendId());
            }
        });
    }

    public void queryTrendDetails(long id) {
        TrendProto.TrendReq req = new TrendProto.TrendReq();
        req.trendId = id;
        new TrendRequests.TrendDetailsRequest(req) {
            @Override
            public void onResponse(TrendProto.TrendDetailsData rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                TrendDetailsView view = getView();
                if (view != null) {
                    view.showDetails(rsp);
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                toast(error.getMessage());
                TrendDetailsView view = getView();
                if (view != null) {
                    view.goBack();
                }
            }
        }.execute();
    }

    /**
     * replyToId 0 comments on the trend, a positive one replies to that comment.
     */
    public void sendComment(String text, int replyToId) {
        TrendDetailsView view = getView();
        if (view == null) {
            return;
        }
        TrendProto.SendCommentReq req = new TrendProto.SendCommentReq();
        req.trendId = view.getTrendId();
        req.content = text.trim();
        req.replyToId = replyToId;
        new TrendRequests.SendCommentRequest(req) {
            @Override
            public void onResponse(TrendProto.TrendComment rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                TrendDetailsView view = getView();
                if (view != null) {
                    view.onCommentSuccess();
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                toast(error.getMessage());
            }
        }.execute();
    }
}
