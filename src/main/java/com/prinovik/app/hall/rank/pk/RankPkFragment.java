/*
 * Shows one of three PK rank lists in a RecyclerView, plus a bottom row for the viewer's own
 * entry. A tab click sets rankType, then bindCachedRank either renders a response already saved in
 * the hall service's rank data session or asks the PkRankPresenter to fetch it. Each fetched
 * response is saved under its type, but it is rendered only if that type is still the selected
 * one, so a late reply never replaces the list on screen. Views are looked up through a per-id
 * cache that lives until onDestroyView clears it.
 */
package com.prinovik.app.hall.rank.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dianyun.ui.indicateView.IndicatorHelper;
import com.dianyun.ui.indicateView.MagicIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.dianyun.ui.indicateView.buildins.commonnavigator.indicators.CustomerClipPagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.vallebex.paopao.service.app.IconUrlHelper;
import com.vallebex.paopao.service.app.config.AppUrlConfig;
import com.vallebex.paopao.service.effect.EffectService;
import com.kerry.AppUtils;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.rank.RankUtil;
import com.prinovik.app.hall.rank.adapter.PkAdapter;
import com.prinovik.app.hall.rank.adapter.RichAdapter;
import com.prinovik.app.hall.rank.adapter.StarAdapter;
import com.prinovik.app.hall.view.util.DensityUtil;
import com.prinovik.app.image.ImageHelper;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.utils.SpanUtils;
import com.prinovik.app.widgets.view.CircleImageView;
import com.prinovik.serviceapi.hall.HallService;
import com.prinovik.serviceapi.hall.bean.RankBean;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import proto.nano.HallRankProto;
import proto.nano.RankItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * PK ranking page with score, contribution and charm tabs.
 */
public final class RankPkFragment extends BaseMvpFragment {

    // 5 = PK score, 6 = charm, 7 = wealth
    private int rankType = 5;
    /**
     * Each adapter is created the first time its type is rendered and then reused on later tab
     * switches, each being swapped into the same RecyclerView.
     */
    private PkAdapter pkAdapter;
    private StarAdapter starAdapter;
    private RichAdapter richAdapter;
    /**
     * Stays null until the first _$_findCachedViewById call creates it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * A title's index is the position later passed to switchRankType, and the navigator's getCount
     * reads this list's size, so it must be filled before initIndicator runs.
     */
    private final ArrayList<String> rankTitles = new ArrayList<>();
    private final IndicatorHelper indicatorHelper = new IndicatorHelper();

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * loadRankList casts mPresenter to PkRankPresenter, so any override must keep returning that
     * type.
     */
    protected PkRankPresenter newPresenter() {
        return new PkRankPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_fragment_rank_pk;
    }

    @Override
    public void setView() {
        ((RecyclerView) _$_findCachedViewById(R.id.rvRank)).setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing first keeps the list at three titles if setView runs more than once.
        rankTitles.clear();
        rankTitles.add("积分榜");
        rankTitles.add("贡献榜");
        rankTitles.add("魅力榜");

        // initIndicator reads rankTitles, so the titles come first; selecting page 0 matches the
        // default rankType of 5.
        initIndicator();
        indicatorHelper.handlePageSelected(0);
        ((RecyclerView) _$_findCachedViewById(R.id.rvRank)).setNestedScrollingEnabled(false);
        // Fetches the default type from the network whatever the session cache holds.
        loadRankList();
    }


    private void loadRankList() {
        // With no presenter nothing is requested, and a pull-to-refresh spinner is not stopped by
        // this path.
        PkRankPresenter mPresenter = (PkRankPresenter) this.mPresenter;
        if (mPresenter != null) {
            mPresenter.getPkRankList(this.rankType, new Function2<HallRankProto.RankListInfo, Integer, Unit>() {
                @Override
                public Unit invoke(HallRankProto.RankListInfo rankListInfo,
                                   Integer rankType) {
                    // The response is saved before the type check, so a reply that arrives after
                    // the user switched tabs still fills the cache and is shown when its tab is
                    // picked again through bindCachedRank.
                    ServiceContainer.get(HallService.class).getRankDataSession().saveRankResponse(rankType, rankListInfo);
                    // For example, a request for type 5 is in flight and the user taps position 1
                    // (rankType becomes 7); the type 5 reply is saved but not rendered.
                    if (RankPkFragment.this.rankType != rankType) {
                        return Unit.INSTANCE;
                    }
                    renderRankData(rankListInfo);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void setListener() {
        ((TextView) _$_findCachedViewById(R.id.tvHotPk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web view route with the hot PK address passed as its "url" extra.
                ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url",
                        AppUrlConfig.getHotPkUrl()).navigation(RankPkFragment.this.getContext());
            }
        });

        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.layout_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes to the network for the current rankType; the spinner is
                // stopped in renderRankData once data arrives.
                RankPkFragment.this.loadRankList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds on every resume, so the list reflects whatever the session cache now holds for
        // the selected type.
        bindCachedRank();
    }

    private void bindCachedRank() {
        // The cache is keyed by rankType; a null entry means that type has not been fetched yet,
        // so it is fetched.
        HallRankProto.RankListInfo cachedRank = ServiceContainer.get(HallService.class).getRankDataSession().getRankResponse(this.rankType);
        if (cachedRank != null) {
            renderRankData(cachedRank);
        } else {
            loadRankList();
        }
    }

    private void renderRankData(HallRankProto.RankListInfo rankListInfo) {
        // After the view is destroyed the lookup returns null, so responses arriving then are
        // dropped.
        if ((RecyclerView) _$_findCachedViewById(R.id.rvRank) == null) {
            return;
        }

        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) _$_findCachedViewById(R.id.layout_refresh);
        if (layoutRefresh != null) {
            // Stops the spinner before the switch, so even an empty or unknown-type response ends
            // the refresh.
            layoutRefresh.setRefreshing(false);
        }

        // Each case attaches its adapter, then sets the list and the viewer's entry from the
        // matching section; a null response, section or field yields an empty list and a hidden
        // bottom row.
        switch (RankPkFragment.this.rankType) {
            case 7:
                //富豪榜
                if (RankPkFragment.this.richAdapter == null) {
                    richAdapter = new RichAdapter(RankPkFragment.this.getContext(), 1);
                }
                ((RecyclerView) _$_findCachedViewById(R.id.rvRank)).setAdapter(RankPkFragment.this.richAdapter);
                richAdapter.setData(toRankBeanList((rankListInfo != null && rankListInfo.userWealthScore != null) ? rankListInfo.userWealthScore.rank : null));
                bindMyRank(toRankBean(rankListInfo != null && rankListInfo.userWealthScore != null ? rankListInfo.userWealthScore.my : null));
                break;
            case 6:
                //魅力榜
                if (RankPkFragment.this.starAdapter == null) {
                    starAdapter = new StarAdapter(RankPkFragment.this.getContext(), 1);
                }
                ((RecyclerView) _$_findCachedViewById(R.id.rvRank)).setAdapter(RankPkFragment.this.starAdapter);
                starAdapter.setData(toRankBeanList((rankListInfo != null && rankListInfo.userCharmScore != null) ? rankListInfo.userCharmScore.rank : null));
                bindMyRank(toRankBean(rankListInfo != null && rankListInfo.userCharmScore != null ? rankListInfo.userCharmScore.my : null));
                break;
            case 5:
                if (RankPkFragment.this.pkAdapter == null) {
                    pkAdapter = new PkAdapter(RankPkFragment.this.getContext());
                }
                ((RecyclerView) _$_findCachedViewById(R.id.rvRank)).setAdapter(RankPkFragment.this.pkAdapter);
                pkAdapter.setData(toRankBeanList((rankListInfo != null && rankListInfo.pkScore != null) ? rankListInfo.pkScore.rank : null));
                bindMyRank(toRankBean(rankListInfo != null && rankListInfo.pkScore != null ? rankListInfo.pkScore.my : null));
                break;
            // An unknown type leaves the list and bottom row as they were.
            default:
                break;
        }
    }

    /**
     * Returns null for a null user and otherwise copies every field; the effect array is copied
     * with Arrays.copyOf before being wrapped as a list, so the bean does not share the proto's
     * array.
     */
    private RankBean toRankBean(HallRankProto.RankUser rankInfo) {
        RankBean rankBean = null;
        if (rankInfo != null) {
            rankBean = new RankBean();
            rankBean.setId(rankInfo.id);
            rankBean.setName(rankInfo.name);
            rankBean.setSex(rankInfo.sex);
            rankBean.setLevel(rankInfo.level);
            rankBean.setValue(rankInfo.value);
            rankBean.setResTime(rankInfo.resTime);
            rankBean.setGapVal(rankInfo.gapVal);
            rankBean.setIcon(rankInfo.icon);
            rankBean.setGiftId(rankInfo.giftId);
            rankBean.setGiftNum(rankInfo.giftNum);
            rankBean.setRanking(rankInfo.ranking);
            rankBean.setRoomId(rankInfo.roomId);
            rankBean.setPking(rankInfo.isPking);
            rankBean.setTopUserInfo(rankInfo.userInfo);
            rankBean.setEffect(ArraysKt.asList(Arrays.copyOf(rankInfo.effect, rankInfo.effect.length)));
        }
        return rankBean;
    }

    /**
     * A null array gives an empty list; each element goes through toRankBean, so a null element
     * becomes a null entry in the result.
     */
    private List<RankBean> toRankBeanList(HallRankProto.RankUser[] list) {
        final List<RankBean> result = new ArrayList<>();
        if (list != null) {
            for (HallRankProto.RankUser rankInfo : list) {
                RankBean rankBean = toRankBean(rankInfo);
                result.add(rankBean);
            }
        }
        return result;
    }

    /**
     * The navigator is driven by tab clicks rather than a ViewPager, so selection is pushed to the
     * indicator by hand in each click handler.
     */
    private void initIndicator() {
        ((MagicIndicator) _$_findCachedViewById(R.id.rankMagicIndicator)).setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView colorTransitionPagerTitleView = new ClipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(rankTitles.get(position));
                colorTransitionPagerTitleView.setClipColor(Color.parseColor("#9766FE"));
                colorTransitionPagerTitleView.setTextColor(Color.WHITE);
                // Sets 20dp of horizontal padding while keeping the view's existing top and bottom
                // padding.
                colorTransitionPagerTitleView.setPadding(AppUtils.dip2px(20), colorTransitionPagerTitleView.getPaddingTop(), AppUtils.dip2px(20), colorTransitionPagerTitleView.getPaddingBottom());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is switched and rendered first, then the indicator and helper
                        // are moved to the clicked position.
                        switchRankType(position);
                        ((MagicIndicator) _$_findCachedViewById(R.id.rankMagicIndicator)).onPageSelected(position);
                        indicatorHelper.handlePageSelected(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomerClipPagerIndicator indicator = new CustomerClipPagerIndicator(context);
                // The pill is 32dp tall minus 1dp at top and bottom, so 30dp high with a 15dp
                // radius, which makes its ends fully round; it sits 1dp from the bottom.
                float sHeight = DensityUtil.dp2px(context, 32f);
                float sBottomPadding = DensityUtil.dp2px(context, 1f);
                indicator.setLineHeight(sHeight - 2 * sBottomPadding);
                indicator.setRoundRadius((sHeight - 2 * sBottomPadding) / 2);
                indicator.setYOffset(sBottomPadding);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        ((MagicIndicator) _$_findCachedViewById(R.id.rankMagicIndicator)).setNavigator(commonNavigator);
        // Attached after setNavigator, so the handlePageSelected calls in setView and the tab
        // clicks act on this indicator.
        indicatorHelper.attachMagicIndicator((MagicIndicator) _$_findCachedViewById(R.id.rankMagicIndicator));
    }

    /**
     * Positions 0, 1 and 2 map to types 5, 7 and 6; any other position keeps the current type but
     * still re-binds it.
     */
    public final void switchRankType(int position) {
        switch (position) {
            case 0:
                rankType = 5;
                break;
            case 1:
                rankType = 7;
                break;
            case 2:
                rankType = 6;
                break;
            default:
                break;
        }
        bindCachedRank();
    }

    @SuppressLint("SetTextI18n")
    private void bindMyRank(RankBean myRankInfo) {
        // Without an own entry the whole bottom row is hidden and none of the fields below are
        // touched.
        if (myRankInfo == null) {
            ((LinearLayout) _$_findCachedViewById(R.id.rank_bottom_linear_layout)).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) _$_findCachedViewById(R.id.rank_bottom_linear_layout)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(R.id.rankName)).setText(myRankInfo.getName());

        EffectService mEffectService = ServiceContainer.get(EffectService.class);

        // Asks the effect service for the entry matching 3 in the user's effect list; the head
        // frame is shown only when that entry has a non-empty URL, and Glide is told not to store
        // it in its disk cache.
        RankItem.Effect effect = mEffectService.getEffect(myRankInfo.getEffect(), 3);

        if (effect != null && !TextUtils.isEmpty(effect.url)) {
            ((ImageView) _$_findCachedViewById(R.id.head_frame)).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(effect.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) _$_findCachedViewById(R.id.head_frame));
        } else {
            ((ImageView) _$_findCachedViewById(R.id.head_frame)).setVisibility(View.GONE);
        }

        // Type 5 shows the icon as a rounded square with radius 10 and the MVP frame; the other
        // types show a round avatar with a level badge and hide the MVP frame.
        if (rankType == 5) {
            ImageLoader.getInstance()
                    .displayRoundImage((ImageView) _$_findCachedViewById(R.id.rankImgHead), 10, R.drawable.skin_ic_square_dark_placeholder2, IconUrlHelper.getIconUrl(myRankInfo.getIcon(), 2));
            ((ImageView) _$_findCachedViewById(R.id.iv_type)).setVisibility(View.GONE);
            ((ConstraintLayout) _$_findCachedViewById(R.id.mvpFrame)).setVisibility(View.VISIBLE);
            // Without a top user the MVP head and name are not set here, so they keep whatever
            // they showed before.
            if (myRankInfo.getTopUserInfo() != null) {
                ImageLoader.getInstance().displayImage((CircleImageView) _$_findCachedViewById(R.id.ivPkMvpHead), IconUrlHelper.getIconUrl(myRankInfo.getTopUserInfo().icon,
                        0), R.drawable.skin_ic_default_round_dark_placeholder);
                ((TextView) _$_findCachedViewById(R.id.tvPkMvpName)).setText(myRankInfo.getTopUserInfo().nickName);
            }
        } else {
            ImageHelper.displayAvatar(AppUtils.getContext(), myRankInfo.getIcon(), (ImageView) _$_findCachedViewById(R.id.rankImgHead), true);
            ((ImageView) _$_findCachedViewById(R.id.iv_type)).setVisibility(View.VISIBLE);
            Context context = getContext();
            // A detached fragment has no context, and this throws instead of passing null to
            // getLevelDrawable.
            if (context == null) {
                throw new NullPointerException();
            }
            ((ImageView) _$_findCachedViewById(R.id.iv_type)).setBackground(SpanUtils.helper.getLevelDrawable(context, myRankInfo.getLevel()));
            ((ConstraintLayout) _$_findCachedViewById(R.id.mvpFrame)).setVisibility(View.GONE);
        }

        // Only ranks 1 to 100 are shown as numbers; for example 57 shows "57", while 0 or 150 show
        // the placeholder text.
        if (myRankInfo.getRanking() != 0 && myRankInfo.getRanking() <= 100) {
            ((TextView) _$_findCachedViewById(R.id.rankIndex)).setText(String.valueOf(myRankInfo.getRanking()));
        } else {
            ((TextView) _$_findCachedViewById(R.id.rankIndex)).setText("未上榜");
        }

        // Displays the user's value rather than gapVal, formatted by RankUtil and placed into the
        // score string resource.
        long gap = myRankInfo.getValue();
        String gapStr = RankUtil.INSTANCE.formatValue(gap);

        ((TextView) _$_findCachedViewById(R.id.rank_gapval)).setText(getString(R.string.rank_pk_score_value, gapStr));

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clears the map rather than dropping it, so the next lookup starts empty but reuses the
        // same map.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks views up once per id and keeps them until the view is destroyed.
    @Override
    public View _$_findCachedViewById(int id) {
        // A miss is only stored after a root view exists; if findViewById returns null, that null
        // is stored, but get returns null next time too, so the id is looked up again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // Before the view exists or after it is destroyed this returns null without caching
            // anything.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy from being returned once the view
        // is recreated.
        _$_clearFindViewByIdCache();
    }
}
