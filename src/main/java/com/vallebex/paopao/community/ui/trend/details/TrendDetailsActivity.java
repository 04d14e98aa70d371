/*
 * Shows one trend's details. Injection fills enterByComment, trendDetailsBytes and trendId.
 * setView parses any passed bytes into a Trend and binds it at once, and showDetails later binds
 * the presenter's TrendDetailsData: text, likers and comments each time, media only when setView
 * did not. detailsData is the shared state: bindTrend writes its trends field, and getTrendId, the
 * click handlers and the refresh listener read it. Collapsing the app bar cross-fades two title
 * bars, and focus on the reply field shows or resets the reply controls.
 */
package com.vallebex.paopao.community.ui.trend.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.lansabex.utils.ActivityStatusBar;
import com.vallebex.paopao.community.R;
import com.vallebex.paopao.community.event.trend.RefreshCommentEvent;
import com.vallebex.paopao.community.ui.trend.comment.CommentView;
import com.vallebex.paopao.community.ui.trend.view.TrendHeaderView;
import com.vallebex.paopao.community.ui.trend.view.TrendLikeView;
import com.vallebex.paopao.community.ui.trend.view.TrendOperateView;
import com.vallebex.paopao.community.view.TrendTagView;
import com.vallebex.paopao.community.view.nineGrid.NineGridView;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.report.ReportEntry;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.kerry.image.loader.ImageLoader;
import com.kerry.image.loader.ImageLoaderStrategy;
import com.prinovik.app.CommonBaseActivity;
import com.prinovik.app.common.util.KeyboardUtil;
import com.prinovik.app.common.util.TextLengthUtil;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.prinovik.app.widgets.refresh.CommonRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dalvenix.core.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.RepeatClickFilter;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import proto.nano.TrendProto.Trend;
import proto.nano.TrendProto.TrendDetailsData;
import proto.nano.TrendProto.TrendLiker;
import proto.nano.TrendProto.TrendMedia;
import proto.nano.TrendProto.TrendPublisher;
import proto.nano.TrendProto.TrendTag;

import java.util.HashMap;

public final class TrendDetailsActivity extends CommonBaseActivity implements TrendDetailsView {
    // True while the scrolling title bar is visible
    private boolean scrolled;
    // Set once the trend passed in the intent has been bound
    private boolean trendBound;
    /**
     * Comment id the next sent comment replies to; 0 means a plain comment on the trend, and
     * hideReplyViews resets it to 0.
     */
    private int replyToId;
    /**
     * Both start at 1 and are replaced in findView by 32dp and 24dp in pixels; they set where the
     * title fade starts and how long it runs.
     */
    private int scrollStartPx = 1;
    private int scrollRangePx = 1;
    @BindView(R.id.trend_app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.trend_title_bar)
    public RelativeLayout mTitleBarRl;
    @BindView(R.id.trend_comment_head_iv)
    public ImageView mCommentHeadIv;
    @BindView(R.id.trend_refresh)
    public SmartRefreshLayout mRefreshLl;
    @BindView(R.id.trend_content_tv)
    public TextView mTrendContentTv;
    @BindView(R.id.trend_header_view)
    public TrendHeaderView mHeaderView;
    @BindView(R.id.trend_operate_view)
    public TrendOperateView mOperateView;
    @BindView(R.id.trend_tag_view)
    public TrendTagView mTrendTagView;
    @BindView(R.id.trend_like_view)
    public TrendLikeView mTrendLikeView;
    @BindView(R.id.trend_comment_view)
    public CommentView mTrendCommentView;
    @BindView(R.id.trend_nine_grid)
    public NineGridView mNineGridView;
    @BindView(R.id.trend_reply_et)
    public EditText mReplyEt;
    @BindView(R.id.trend_send_tv)
    public TextView mSendTv;
    @BindView(R.id.trend_reply_mask)
    public FrameLayout mReplyMaskFl;
    @BindView(R.id.trend_scroll_title_bar)
    public RelativeLayout mScrollTitleBarRl;
    @BindView(R.id.trend_scroll_head_iv)
    public ImageView mScrollHeadIv;
    @BindView(R.id.trend_scroll_name_tv)
    public TextView mScrollNameTv;
    @BindView(R.id.trend_back_iv)
    public View trend_back_iv;
    @BindView(R.id.trend_divider)
    public View mDividerView;
    @BindView(R.id.trend_scroll_back_iv)
    public View trend_scroll_back_iv;
    /**
     * When true, setView and showDetails collapse the app bar.
     */
    public boolean enterByComment;
    /**
     * Serialized Trend; non-empty bytes let setView bind the trend before the presenter answers.
     */
    public byte[] trendDetailsBytes;
    /**
     * Fallback id for getTrendId until detailsData holds a trend.
     */
    public Long trendId = 0L;
    /**
     * Created in the constructor, so it is non-null before showDetails replaces it with the
     * presenter's object.
     */
    private TrendDetailsData detailsData;
    /**
     * Each click handler passes its own integer key with a 500 ms window, so quick repeat taps on
     * the same control are dropped.
     */
    private final RepeatClickFilter clickThrottle;
    /**
     * Created lazily by _$_findCachedViewById; maps view ids to views.
     */
    private HashMap findViewCache;

    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter) this.createDetailsPresenter();
    }

    public final void setMDividerView(View mDividerView) {
        this.mDividerView = mDividerView;
    }

    public final EditText getMReplyEt() {
        return this.mReplyEt;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_trend_details;
    }

    protected TrendDetailsPresenter createDetailsPresenter() {
        return new TrendDetailsPresenter();
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        // Fills the @BindView fields and wires the @OnClick handlers; setView and setListener use
        // these fields, so they need findView to have run first.
        ButterKnife.bind(this);
        Context context = this;
        // At density 2 these are 64px and 48px: the scrolling bar starts fading in after 64px of
        // collapse and is fully shown 48px later.
        this.scrollStartPx = DensityUtil.dp2px(context, 32.0F);
        this.scrollRangePx = DensityUtil.dp2px(context, 24.0F);
    }

    @Override
    public void setView() {
        try {
            Context context = this;
            this.mNineGridView.setMMaxWidth(DensityUtil.dp2px(context, 270.0F));
            this.mNineGridView.setMMaxHeight(DensityUtil.dp2px(context, 270.0F));
            this.mOperateView.setMType(1);
            this.mOperateView.setHasShare(true);
            this.mOperateView.setMReportEntry(new ReportEntry("dynamicDetail0101"));
            this.mHeaderView.setMType(1);
            // Parsing and binding here sets trendBound, which later stops showDetails from binding
            // the media grid again.
            byte[] bytes = this.trendDetailsBytes;
            if (bytes != null && bytes.length != 0) {
                // parseFrom declares a checked exception; the catch below rethrows it unwrapped.
                Trend trend = Trend.parseFrom(bytes);
                bindTrend(trend);
                bindMedia(trend);
                this.trendBound = true;
            }
            // Without passed data, comments load by getTrendId, which returns trendId because
            // detailsData.trends is still unset; the count is 0 as no trend is known yet.
            if (!this.trendBound) {
                this.mTrendCommentView.loadComments(getTrendId(), 0, 0);
            }
            if (this.enterByComment) {
                this.mAppBarLayout.setExpanded(false);
            }
            this.mRefreshLl.setRefreshHeader((RefreshHeader) new CommonRefreshHeader(context).setDarkStyle(true));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler accept
            // the end of the catch.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setListener() {
        this.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scrolling title bar fades in once the header has moved past scrollStartPx
                int scrolledPx = Math.abs(verticalOffset) - scrollStartPx;
                // Example at density 2: an offset of -88 gives 88 - 64 = 24px and progress 24 / 48
                // = 0.5, so both bars are half transparent. Any offset within 64px gives 0 and
                // restores the plain bar.
                if (scrolledPx > 0) {
                    updateTitleBar((float) scrolledPx / scrollRangePx);
                } else {
                    updateTitleBar(0.0F);
                }
            }
        });
        this.mReplyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus runs hideReplyViews, which clears the text and the reply target, so
                // an unsent draft is dropped.
                if (hasFocus) {
                    showReplyViews();
                } else {
                    hideReplyViews();
                }
            }
        });
        this.mReplyEt.addTextChangedListener(new TextWatcher() {
            // Last trimmed text that was within the limit; starts empty.
            private String lastValidText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field skips the check and leaves lastValidText unchanged.
                if (!TextUtils.isEmpty(TrendDetailsActivity.this.getMReplyEt().getText())) {
                    String text = s.toString().trim();
                    // Input over the length limit is replaced by the last accepted text
                    if (TextLengthUtil.getLength(text) > 120.0F) {
                        TrendDetailsActivity.this.getMReplyEt().setText(lastValidText);
                        // Moves the caret to the end of the restored text.
                        TrendDetailsActivity.this.getMReplyEt().setSelection(lastValidText.length());
                        return;
                    }
                    lastValidText = text;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        this.mReplyMaskFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // On release, the keyboard is hidden and focus cleared, and the focus listener
                // then runs hideReplyViews. Returning true consumes every touch, so the views
                // under the mask get none while it is shown.
                if (event.getAction() == MotionEvent.ACTION_UP && TrendDetailsActivity.this.getMReplyEt().hasFocus()) {
                    KeyboardUtil.showKeyboard(TrendDetailsActivity.this.getMReplyEt(), false);
                    TrendDetailsActivity.this.getMReplyEt().clearFocus();
                }
                return true;
            }
        });
        this.mRefreshLl.setOnRefreshListener((OnRefreshListener) new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh only starts when a trend is bound. It requeries details by that trend's
                // id and posts RefreshCommentEvent for it; showDetails ends the refresh indicator
                // when the answer arrives.
                Trend trends = detailsData.trends;
                if (trends != null) {
                    ((TrendDetailsPresenter) getPresenter()).queryTrendDetails(trends.id);
                    Logger.post(new RefreshCommentEvent(detailsData.trends.id, 0));
                }
            }
        });
    }

    public final void setTrend_back_iv(View trend_back_iv) {
        this.trend_back_iv = trend_back_iv;
    }

    public final void setTrend_scroll_back_iv(View trend_scroll_back_iv) {
        this.trend_scroll_back_iv = trend_scroll_back_iv;
    }

    @OnClick({R.id.trend_back_iv, R.id.trend_scroll_back_iv})
    public final void onBackClick() {
        this.onBackPressed();
    }

    @OnClick({R.id.trend_scroll_head_iv, R.id.trend_scroll_name_tv})
    @SuppressLint({"InvalidR2Usage"})
    public final void onGotoTrendHomepage() {
        // Acts only while scrolled is true, that is while the scrolling title bar holding these
        // two views is at least partly shown. It posts EnterRoomEvent with the publisher's id.
        if (!this.clickThrottle.isFastClick(Integer.valueOf(5073), 500) && this.scrolled) {
            Trend trends = this.detailsData.trends;
            if (trends != null) {
                TrendPublisher publisher = trends.publisher;
                if (publisher != null) {
                    Logger.post(new EnterRoomEvent(publisher.id, false));
                }
            }
        }
    }

    @OnClick(R.id.trend_like_view)
    @SuppressLint({"InvalidR2Usage"})
    public final void onGotoLikeList() {
        if (!this.clickThrottle.isFastClick(Integer.valueOf(5040), 500)) {
            Trend trends = this.detailsData.trends;
            if (trends != null) {
                // Opens the like list route with the trend id as the "trendId" extra; nothing
                // happens before a trend is bound.
                ARouter.getInstance().build("/ui/trend/TrendLikeListActivity").withLong("trendId", trends.id).navigation(this);
            }
        }
    }

    @OnClick(R.id.trend_send_tv)
    @SuppressLint({"InvalidR2Usage"})
    public final void onCommentSend() {
        if (!this.clickThrottle.isFastClick(Integer.valueOf(5009), 500)) {
            Editable text = this.mReplyEt.getText();
            // Whitespace-only input counts as empty and shows the prompt; otherwise the untrimmed
            // text is sent together with replyToId.
            if (TextUtils.isEmpty(StringsKt.trim(text))) {
                ToastUtil.show(this.getString(R.string.trend_comment_no_input_prompt));
            } else {
                TrendDetailsPresenter presenter = (TrendDetailsPresenter) this.getPresenter();
                presenter.sendComment(this.mReplyEt.getText().toString(), this.replyToId);
            }
        }
    }

    @Override
    public void setReplyTarget(int replyToId, String playerName) {
        // requestFocus triggers the focus listener, which shows the send button and mask and
        // collapses the app bar. The hint changes only for a positive id with a non-empty name;
        // otherwise the current hint stays.
        this.replyToId = replyToId;
        this.mReplyEt.requestFocus();
        KeyboardUtil.showKeyboard(this.mReplyEt, true);
        if (replyToId > 0 && !TextUtils.isEmpty(playerName)) {
            this.mReplyEt.setHint(this.getString(R.string.trend_comment_reply_input_hint, playerName));
        }
    }

    @Override
    public long getTrendId() {
        // Prefers the bound trend's id, then trendId from the intent, and 0 if that is null.
        Trend trends = this.detailsData.trends;
        Long id;
        if (trends != null) {
            id = trends.id;
        } else {
            id = this.trendId;
        }

        return id != null ? id : 0L;
    }

    @Override
    public void showDetails(TrendDetailsData details) {
        // Replaces detailsData outright; bindTrend then writes the same trend back into it.
        this.detailsData = details;
        Trend trends = this.detailsData.trends;
        if (trends != null) {
            bindTrend(trends);
            this.mTrendLikeView.setTrendId(trends.id);
            TrendLiker[] likers = this.detailsData.likers;
            // Example: 3 likers with likeNum 10 passes true for the more flag; 10 likers with
            // likeNum 10 passes false. Null or empty likers show the empty state.
            if ((likers != null ? likers.length : 0) > 0) {
                this.mTrendLikeView.setLikers(this.detailsData.likers, this.detailsData.likers.length < trends.likeNum,
                        trends.likeNum, trends.id);
            } else {
                this.mTrendLikeView.showEmpty();
            }

            // Media bound from the intent bytes stays; without them, every answer, refreshes
            // included, rebinds the grid.
            if (!this.trendBound) {
                bindMedia(trends);
            }
        }

        if (this.enterByComment) {
            this.mAppBarLayout.setExpanded(false);
        }

        if (this.mRefreshLl.isRefreshing()) {
            this.mRefreshLl.finishRefresh();
        }
    }

    @Override
    public void onCommentSubmitting() {
        // Runs while a comment is being sent; onCommentSuccess later shows the toast and
        // increments the count.
        this.mTrendCommentView.refresh();
        this.mOperateView.refreshCommentCount();
    }

    @Override
    public void onCommentSuccess() {
        ToastUtil.show(this.getString(R.string.trend_comment_success));
        this.mTrendCommentView.onCommentSent();
        this.mOperateView.increaseCommentCount();
        // Hides the keyboard and clears focus only if the field is still focused; hideReplyViews
        // then clears the sent text and sets replyToId back to 0.
        if (this.mReplyEt.hasFocus()) {
            KeyboardUtil.showKeyboard(this.mReplyEt, false);
            this.mReplyEt.clearFocus();
            this.hideReplyViews();
        }
    }

    @Override
    public void setReplyText(String string) {
        // Puts the caret after the new text.
        this.mReplyEt.setText(string);
        this.mReplyEt.setSelection(this.mReplyEt.getText().length());
    }

    @Override
    public void goBack() {
        this.onBackPressed();
    }

    /**
     * 0 restores the plain title bar, values between cross-fade the two bars, and values above 1
     * show only the scrolling bar. Past 1 the alphas are set only if not already in that state,
     * and scrolled is set to true.
     */
    private final void updateTitleBar(float progress) {
        if (progress > 1.0F) {
            this.scrolled = true;
            // Both checks must pass: if either bar already has its final alpha, neither is
            // changed. For example, a plain bar at 0 with the scrolling bar at 0.9 stays as it is.
            if (this.mTitleBarRl.getAlpha() != 0.0F) {
                if (this.mScrollTitleBarRl.getAlpha() != 1.0F) {
                    this.mTitleBarRl.setAlpha(0.0F);
                    this.mScrollTitleBarRl.setAlpha(1.0F);
                }
            }
        } else if (progress == 0.0F) {
            this.mTitleBarRl.setAlpha(1.0F);
            this.mScrollTitleBarRl.setAlpha(0.0F);
            this.scrolled = false;
        } else {
            // Example: progress 0.25 gives the plain bar 0.75 and the scrolling bar 0.25.
            this.mTitleBarRl.setAlpha(1.0F - progress);
            this.mScrollTitleBarRl.setAlpha(progress);
            this.scrolled = true;
        }
    }

    private final void showReplyViews() {
        this.mSendTv.setVisibility(View.VISIBLE);
        this.mReplyMaskFl.setVisibility(View.VISIBLE);
        // Collapses the app bar while typing, so the reply area has more room.
        this.mAppBarLayout.setExpanded(false);
    }

    private final void hideReplyViews() {
        this.mSendTv.setVisibility(View.GONE);
        this.mReplyMaskFl.setVisibility(View.GONE);
        // Restores the default hint that setReplyTarget may have replaced.
        this.mReplyEt.setHint(this.getString(R.string.trend_details_comment_input_hint));
        this.mReplyEt.setText("");
        this.replyToId = 0;
    }

    private final void bindTrend(Trend trend) {
        if (trend != null) {
            // Writing into detailsData lets getTrendId and the click handlers see the trend before
            // showDetails runs; from setView this is the object created in the constructor.
            this.detailsData.trends = trend;
            this.mHeaderView.setData(trend);
            if (TextUtils.isEmpty(trend.content)) {
                this.mTrendContentTv.setVisibility(View.GONE);
            } else {
                this.mTrendContentTv.setVisibility(View.VISIBLE);
                this.mTrendContentTv.setText(trend.content);
            }

            this.bindPublisher(trend);
            TrendTag[] tags = trend.tags;
            this.mTrendTagView.setDataList(ArraysKt.toList(tags));
            // The tag view is shown only when the trend has at least one tag.
            if (trend.tags.length != 0) {
                this.mTrendTagView.setVisibility(View.VISIBLE);
            } else {
                this.mTrendTagView.setVisibility(View.GONE);
            }

            this.mOperateView.setData(trend);
            // Loads comments with the trend's comment count; since bindTrend runs on every
            // showDetails, each answer reloads them.
            this.mTrendCommentView.loadComments(trend.id, 0, trend.commentNum);
        }

        // The comment input shows the current user's avatar
        ImageLoaderStrategy imageLoader = ImageLoader.getLoader();
        // Runs whether or not trend is null, so the avatar is loaded on every bind.
        UserService userService = ServiceContainer.get(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        imageLoader.loadImage(this.mCommentHeadIv, ImageUrls.getSizedUrl(masterProfile.getIcon(), 0),
                R.drawable.skin_ic_default_round_dark_placeholder);
    }

    private final void bindMedia(Trend trend) {
        if (trend != null) {
            TrendMedia[] mediaUrls = trend.mediaUrls;
            // An empty media array hides the grid.
            if (mediaUrls.length != 0) {
                this.mNineGridView.setVisibility(View.VISIBLE);
                this.mNineGridView.setData(trend.mediaUrls);
            } else {
                this.mNineGridView.setVisibility(View.GONE);
            }
        }
    }

    private final void bindPublisher(Trend trend) {
        TrendPublisher publisher = trend.publisher;
        if (publisher != null) {
            // Fills the scrolling title bar's name and avatar; with no publisher these views keep
            // their old content.
            this.mScrollNameTv.setText(publisher.name);
            ImageLoaderStrategy imageLoader = ImageLoader.getLoader();
            imageLoader.loadImage(this.mScrollHeadIv, ImageUrls.getSizedUrl(publisher.icon, 0),
                    R.drawable.skin_ic_default_round_dark_placeholder);
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    /**
     * Lookups are cached per id; a null result is stored too, but it reads as a miss, so that id
     * is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    public TrendDetailsActivity() {
        // Because detailsData exists from the start, reads of detailsData.trends before
        // showDetails see null and do not throw.
        this.detailsData = new TrendDetailsData();
        this.clickThrottle = new RepeatClickFilter();
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time, and the caller need not
        // declare a checked exception.
        throw (T) thrown;
    }
}
