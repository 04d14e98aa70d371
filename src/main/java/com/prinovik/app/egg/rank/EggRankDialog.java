/*
 * Shows the egg ranking in a bottom dialog with two tabs, today and this week. Each request asks
 * EggService for the selected tab's rank. Replies arrive on the main thread as EggRankEvent
 * through EventBus and are cached per tab according to the reply's opType. The adapter shows the
 * selected tab's cache, and the header shows the user's own rank. The constructor registers with
 * EventBus, so callers must call unregisterEventBus when done. Tapping a row posts an event to
 * open that user's info.
 */
package com.prinovik.app.egg.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dianyun.ui.indicateView.IndicatorHelper;
import com.dianyun.ui.indicateView.MagicIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.dianyun.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dianyun.ui.indicateView.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.kerry.DensityUtil;
import com.prinovik.app.egg.R;
import com.prinovik.app.egg.serviceapi.EggEvent;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.user.event.UserEvent;
import com.prinovik.app.utils.NumberFormatUtils;
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.adapter.ItemViewHolder;
import com.prinovik.app.widgets.dialog.BottomOperationDialog;
import com.prinovik.app.widgets.dialog.DialogViewHolder;
import com.dalvenix.core.EventBusUtil;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.EggProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 彩蛋排行榜dialog
 */

public class EggRankDialog {

    /**
     * Used for the adapter, image loading and resources; a null value makes the event handler
     * ignore replies.
     */
    private Context context;
    private BottomOperationDialog dialog;


    private ImageView myHeadView;
    private TextView myNameText;
    private TextView myPriceText;
    private TextView myIndexText;
    private ListView rankList;
    /**
     * Shared by both tabs; onClick and the event handler swap in todayRanks or weekRanks.
     */
    public BaseRecyclerAdapter<EggProto.EggRankItem> rankAdapter;
    /**
     * An empty cache means the tab is not loaded yet, and a tab click requests data only in that
     * case.
     */
    private List<EggProto.EggRankItem> todayRanks, weekRanks;
    private MagicIndicator indicator;
    private int tabIndex = 0;// 0-今日 1-本周
    private IndicatorHelper indicatorHelper = new IndicatorHelper();

    /**
     * Registers with EventBus here, so replies can arrive even before show has built the views.
     */
    public EggRankDialog(Context context) {
        this.context = context;
        initAdapter();
        EventBusUtil.register(this);
    }

    private void initAdapter() {

        rankAdapter = new BaseRecyclerAdapter<EggProto.EggRankItem>(context, R.layout.egg_rank_item) {
            @Override
            public void convert(ItemViewHolder holder, EggProto.EggRankItem rank, int position) {
                ImageView head = (ImageView) holder.getView(R.id.egg_head);
                holder.setText(R.id.name_text, rank.name);
                // The rank number comes from the row position plus one, not from a field of the
                // item, so it relies on the list order of the reply.
                holder.setText(R.id.index_tv, String.valueOf(position + 1));
                holder.setText(R.id.price_text, NumberFormatUtils.INSTANCE.formatCount(rank.value));
                ImageLoader.load(EggRankDialog.this.context, rank.icon, head, false);
            }
        };
        todayRanks = new ArrayList<>();
        weekRanks = new ArrayList<>();
    }

    /**
     * The first call only builds the dialog, whose initView binds the views and, once, sets up the
     * tabs; that setup sends the first request. Later calls reuse the dialog and request the
     * current tab again.
     */
    @SuppressLint("ValidFragment")
    public void show() {
        if (dialog == null) {
            dialog = new BottomOperationDialog(context) {
                @Override
                public int getLayoutId() {
                    return R.layout.egg_rank;
                }

                @Override
                public void initView(DialogViewHolder holder) {
                    myNameText = (TextView) holder.getView(R.id.tvMyName);
                    myPriceText = (TextView) holder.getView(R.id.tvMyPrice);
                    myIndexText = (TextView) holder.getView(R.id.tvIndex);
                    myHeadView = (ImageView) holder.getView(R.id.ivHead);
                    // The null checks keep the list and the tabs from being set up a second time
                    // if initView runs again, so the listeners and the adapter are attached once.
                    if (rankList == null) {
                        rankList = (ListView) holder.getView(R.id.listview);
                    }
                    if (indicator == null) {
                        indicator = (MagicIndicator) holder.getView(R.id.indicator);
                        initTabs();
                    }
                }
            };
        } else {
            requestRank();
        }
        dialog.setOutsideCancelable(false);
        dialog.show();
    }

    /**
     * Needs rankList to be bound already, since it attaches the adapter and sends the first
     * request for tab 0.
     */
    private void initTabs() {
        final List<String> titles = new ArrayList<>();
        titles.add(DensityUtil.getString(R.string.egg_today));
        titles.add(DensityUtil.getString(R.string.egg_week));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(EggRankDialog.this.context.getResources()
                        .getColor(R.color.egg_blue));
                simplePagerTitleView.setSelectedColor(EggRankDialog.this.context.getResources()
                        .getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tabIndex is set first because requestRank sends it as the query type.
                        // The cached list shows at once, and a tab that already has data is not
                        // fetched again on switching.
                        tabIndex = index;
                        if (tabIndex == 0) {
                            rankAdapter.setData(todayRanks);
                            if (todayRanks.size() == 0) {
                                requestRank();
                            }
                        } else if (tabIndex == 1) {
                            rankAdapter.setData(weekRanks);
                            if (weekRanks.size() == 0) {
                                requestRank();
                            }
                        }
                        // The click itself moves both the indicator and the helper's selection.
                        indicator.onPageSelected(index);
                        indicatorHelper.handlePageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 24 dp wide, 4 dp high line with 4 dp rounded ends under the selected
                // title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(DensityUtil.dp2px(4));
                indicator.setLineHeight(DensityUtil.dp2px(4));
                indicator.setLineWidth(DensityUtil.dp2px(24));
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF16D6F3"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(indicator);
        // The adapter is attached before the first request so that the reply has a list to fill.
        rankList.setAdapter(rankAdapter);
        requestRank();
        rankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The row's id field is sent as the user id for the info event.
                if (rankAdapter != null && rankAdapter.getItem(index) != null) {
                    long uuid = rankAdapter.getItem(index).id;
                    EventBusUtil.post(new UserEvent.ShowUserInfoEvent(uuid, false));
                }
            }
        });
    }

    private void requestRank() {
        // The tab index doubles as the query type: 0 asks for today and 1 for this week.
        ServiceContainer.getService(EggService.class).getEggMgr().queryRank(tabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEggRankData(EggEvent.EggRankEvent event) {
        if (context == null) {
            return;
        }
        EggProto.EggRankItem[] list = event.getResponse().list;
        if (list != null && list.length > 0) {
            // Routed by the reply's opType, not the current tab; each branch puts that list
            // into the adapter only when its tab is the selected one.
            if (event.getResponse().opType == 0) {
                todayRanks.clear();
                todayRanks.addAll(Arrays.asList(list));
                if (tabIndex == 0) {
                    rankAdapter.setData(todayRanks);
                }
            } else if (event.getResponse().opType == 1) {
                weekRanks.clear();
                weekRanks.addAll(Arrays.asList(list));
                if (tabIndex == 1) {
                    rankAdapter.setData(weekRanks);
                }
            }
            // Assumes the reply always carries myRank and that initView has already bound the
            // header views.
            EggProto.EggRankItem myRank = event.getResponse().myRank;
            // An index of zero or less shows the not-ranked text at 12 sp; for example, index 7
            // shows "7" at 15 sp.
            myIndexText.setText(myRank.index <= 0 ? context.getString(R.string.has_not_in_rank) : String.valueOf(myRank.index));
            myIndexText.setTextSize(myRank.index <= 0 ? 12 : 15);
            ImageLoader.load(context, myRank.icon, myHeadView, false);
            myNameText.setText(myRank.name);
            int price = myRank.value;
            myPriceText.setText(NumberFormatUtils.INSTANCE.formatCount(price));
        }
    }

    /**
     * Pairs with the constructor's registration; without it EventBus keeps a reference to this
     * dialog.
     */
    public void unregisterEventBus() {
        EventBusUtil.unregister(this);
    }
}
