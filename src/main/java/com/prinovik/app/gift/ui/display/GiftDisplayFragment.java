/*
 * Shows one gift category as swipeable pages of a 4-column grid, eight gifts per page, in a
 * ViewPager with dot indicators, or an empty view when there are no gifts. The presenter pushes
 * lists in through showGifts and updateGifts. Both copy the list into gifts and call buildPages to
 * rebuild every page adapter, pager adapter and indicator. selectedGiftId is the selection state
 * shared by all pages: selectGift pushes it to each page adapter and posts it on CoreEventBus, and
 * a second tap on the same gift runs handleGiftClick. When the first gift's id is 8, GiftService
 * is asked for a count, which onGiftCountUpdated and a CountDownTimer2 then show on the first item
 * view.
 */
package com.prinovik.app.gift.ui.display;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallebex.paopao.service.bag.BagService;
import com.vallebex.paopao.service.gift.GiftServiceEvents;
import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.kerry.DensityUtil;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.service.GiftSelectionEvents;
import com.prinovik.app.gift.ui.GiftItemView;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration;
import com.prinovik.app.widgets.view.CountDownTimer2;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BaseMvpFragment;

import proto.nano.GiftPanelProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物弹框页面
 */
public class GiftDisplayFragment extends BaseMvpFragment<IGiftDisplayView, GiftDisplayPresenter> implements IGiftDisplayView, CountDownTimer2.CountDownListener {

    /**
     * Keys for the Bundle written by newInstance and read back in onAttach.
     */
    private final static String ARG_CLASSIFY_ID = "ARG_CLASSIFY_ID";
    private final static String ARG_CLASSIFY_NAME = "ARG_CLASSIFY_NAME";

    private TextView emptyText;
    private LinearLayout emptyLayout;
    private CountDownTimer2 countDownTimer;
    /**
     * Backing list for all pages; setGifts, updateGifts and refreshGift each call buildPages after
     * changing it, because each page adapter is given a subList of it.
     */
    private List<GiftsBean> gifts = new ArrayList<>();
    /**
     * Makes updateGifts call queryFlower only on its first call.
     */
    private boolean hasQueried;
    private ViewPager viewPager;
    private GiftPagerAdapter pagerAdapter;
    private int pageCount = 0;
    /**
     * Eight items per page with four columns gives two rows per page.
     */
    private int pageSize = 8;
    /**
     * Last page reported by the pager, reapplied after a rebuild so a refresh keeps the user's
     * page.
     */
    private int pendingPage = 0;
    private List<View> gridPages = new ArrayList<>();
    private LinearLayout indicatorLayout;
    private int classifyId;
    private String classifyName;
    /**
     * A value of 0 means nothing is selected yet, so selectInitialGift falls back to the first
     * gift.
     */
    private long selectedGiftId = 0;
    private GiftService giftService;
    /**
     * Kept so buildPages can remove the old listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * onAttach reads these arguments back, and if they are absent the fragment uses id 0 and an
     * empty name.
     */
    public static GiftDisplayFragment newInstance(int classifyId, String classifyName) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CLASSIFY_ID, classifyId);
        bundle.putString(ARG_CLASSIFY_NAME, classifyName);
        GiftDisplayFragment newFragment = new GiftDisplayFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            classifyId = getArguments().getInt(ARG_CLASSIFY_ID, 0);
            classifyName = getArguments().getString(ARG_CLASSIFY_NAME, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter may be missing here, so it is created and attached before the base view
        // setup runs, so that presenter callbacks reach this fragment.
        if (mPresenter == null) {
            Logger.warn("GiftNormalDisplayFragment", "the mPresenter is null,maybe not!");
            mPresenter = newPresenter();
        }
        if (getPresenter().getView() == null) {
            getPresenter().attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected GiftDisplayPresenter createPresenter() {
        return newPresenter();
    }

    protected GiftDisplayPresenter newPresenter() {
        return new GiftDisplayPresenter();
    }

    @Override
    public void setView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_display_view;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initBefore() {
        // Cached for the queryFlower calls in setGifts and updateGifts, so it must be set before
        // any gifts arrive.
        giftService = ServiceContainer.get(GiftService.class);
    }

    @Override
    public void findView() {
        emptyText = (TextView) findViewById(R.id.tv_no_data);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        viewPager = (ViewPager) findViewById(R.id.gift_display_viewpager);
    }

    @Override
    public void setListener() {
        // Tapping the empty-state text asks the service for the gift config again.
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceContainer.get(GiftService.class).reqGiftConfig();
            }
        });
    }

    /**
     * 显示礼物列表，有可能为空
     */
    @Override
    public void showGifts(List<GiftsBean> giftsBeans) {
        setGifts(giftsBeans);
    }

    /**
     * giftService中的礼物列表更新，需要刷新界面
     */
    @Override
    public void updateGifts(List<GiftsBean> gifts) {
        // Gifts can arrive before findView has run; in that case the update is dropped.
        if(viewPager==null || indicatorLayout==null){
            return;
        }
        // Only a non-empty list replaces gifts; an empty one just hides the pager and keeps the
        // previous contents of gifts.
        if (gifts != null && gifts.size() != 0) {
            showEmptyView(false);
            viewPager.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            this.gifts.clear();
            this.gifts.addAll(gifts);
            buildPages();
            selectInitialGift();
        } else {
            showEmptyView(true);
            viewPager.setVisibility(View.GONE);
        }
        // Depends on hasQueried, so later updates do not query again even if the first gift
        // changes.
        if (!hasQueried && isFlowerFirst()) {
            giftService.queryFlower();
        }
        hasQueried = true;
    }

    /**
     * 获取到鲜花到数量
     */
    @Override
    public void onGiftCountUpdated(GiftPanelProto.GiftCountMessage giftCountMessage) {
        // No pages have been built yet, so there is no item view to update.
        if (pagerAdapter == null) {
            return;
        }
        GiftItemView giftItemView = getFirstGiftView();
        if (giftItemView == null) {
            return;
        }
        // The count is applied only to a view whose flag is 8, but progress is set whenever
        // current is below max (e.g. currCount 2, maxCount 5 sets progress to nextTime).
        if (giftItemView.getFlag() == 8) {
            giftItemView.setGiftAmountNum(giftCountMessage.currCount);
        }

        if (giftCountMessage.currCount < giftCountMessage.maxCount) {
            giftItemView.setProgress(giftCountMessage.nextTime);
        }
    }

    /**
     * BagService背包内物品随着使用过期数量发生改变，道具数量为0时需要刷新界面。
     */
    @Override
    public void refreshGift(GiftsBean gift) {
        // In the bag category, a gift whose bag count reaches 0 is removed and the pages are
        // rebuilt; zero gifts gives zero pages, and selectInitialGift then returns early.
        if (ServiceContainer.get(BagService.class).getBagItemNum(gift.getGiftId()) == 0 && getPresenter().isBagClassify()) {
            gifts.remove(gift);
            if (gifts.isEmpty()) {
                showEmptyView(true);
                viewPager.setVisibility(View.GONE);
            }
            buildPages();
            selectInitialGift();
        } else {
            // Otherwise only the first item with the same id is rebound, searched page by page,
            // and the method returns after the first match.
            for (View gridPage : gridPages) {
                GiftGridAdapter adapter = (GiftGridAdapter) ((RecyclerView) (gridPage)).getAdapter();
                List<GiftsBean> gifts = adapter.getList();

                for (int i = 0; i < gifts.size(); i++) {
                    if (gifts.get(i).getGiftId() == gift.getGiftId()) {
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 开启鲜花倒计时
     */
    @Override
    public void startCountDown(long millisecond) {
        // The argument is scaled by 1000 for the total, with a 1000 interval, so 30 gives a 30000
        // total.
        countDownTimer = new CountDownTimer2<>(millisecond * 1000, 1000, this);
        countDownTimer.start();
    }

    /**
     * 取消鲜花倒计时
     */
    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新进度时间
     */
    @Override
    public void updateCountdown(int max, int millisecond) {
        // As in onGiftCountUpdated, only a first item whose flag is 8 gets its progress changed.
        GiftItemView giftItemView = getFirstGiftView();
        if (giftItemView == null) {
            return;
        }
        if (giftItemView.getFlag() == 8) {
            giftItemView.setProgress(millisecond);
        }
    }

    @Override
    public void onCountdownFinish(int period) {
        Logger.info("GiftNormalDisplayFragment", "onTimerFinish");
        // The timer is dropped before asking the service for a fresh count.
        cancelCountDown();
        ServiceContainer.get(GiftService.class).queryFlower();
    }

    /**
     * 设置篮筐内礼物
     */
    private void setGifts(List<GiftsBean> gifts) {
        // Unlike updateGifts, this neither changes the selection nor shows indicatorLayout, and it
        // queries the count on every non-empty call when the first gift's id is 8.
        if(viewPager==null){
            return;
        }
        if (gifts == null || gifts.size() == 0) {
            showEmptyView(true);
            viewPager.setVisibility(View.GONE);
        } else {
            showEmptyView(false);
            viewPager.setVisibility(View.VISIBLE);
            this.gifts.clear();
            this.gifts.addAll(gifts);
            buildPages();
            if (isFlowerFirst()) {
                giftService.queryFlower();
            }
        }
    }

    /**
     * 构建分页，并设置
     */
    private void buildPages() {
        gridPages.clear();
        // Rounds up: 19 gifts give ceil(2.375) = 3 pages, 16 give 2, and 0 give none.
        pageCount = (int) Math.ceil(this.gifts.size() * 1.0 / pageSize);
        for (int i = 0; i < pageCount; ++i) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Vertical scrolling is turned off so that a swipe on a page goes to the ViewPager.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            GiftGridAdapter adapter = new GiftGridAdapter(getContext());
            // Page i gets indexes [i*8, min(i*8+8, size)); with 19 gifts, page 2 gets 16..18. With
            // exactly 16 gifts, page 1 takes the else branch and still gets 8..15.
            if (this.gifts.size() > i * pageSize + pageSize) {
                adapter.setData(this.gifts.subList(i * pageSize, i * pageSize + pageSize));
            } else {
                adapter.setData(this.gifts.subList(i * pageSize, this.gifts.size()));
            }
            adapter.setOnItemClickListener(gridClickListener);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(0), false));
            gridPages.add(recyclerView);
        }
        pagerAdapter = new GiftPagerAdapter(this.gridPages, getContext());
        viewPager.setAdapter(pagerAdapter);
        buildIndicators(indicatorLayout, pageCount);
        // 给ViewPager设置监听事件
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(indicatorLayout, position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // Added before the saved page is restored, so the setCurrentItem below fires
        // onPageSelected and the indicator follows.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Page 0 is skipped because a new adapter already starts there; a saved page past the new
        // last page is ignored.
        if (pendingPage != 0 && pendingPage <= (pagerAdapter.getCount() - 1)) {
            viewPager.setCurrentItem(pendingPage);
        }
    }

    /**
     * The first tap on a gift selects it and tells the presenter; the position passed on is within
     * the page, not the whole list. A tap on the gift already selected runs handleGiftClick
     * instead.
     */
    private BaseListAdapter.OnItemClickListener gridClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(Object ret, int position, View view) {
            GiftsBean gift = (GiftsBean) ret;
            if (gift.getGiftId() == selectedGiftId) {
                handleGiftClick((GiftsBean) ret);
                return;
            }
            selectGift(gift);
            getPresenter().onGiftSelected(gift, classifyName, position);
        }
    };

    /**
     * 选中礼物，改变选中状态，并发送GiftSelectedEvent事件
     */
    private void selectGift(GiftsBean gift) {
        // Every page is fully rebound, because the old and new selections can sit on different
        // pages.
        selectedGiftId = gift.getGiftId();
        for (View gridPage : gridPages) {
            GiftGridAdapter adapter = (GiftGridAdapter) ((RecyclerView) gridPage).getAdapter();
            adapter.setSelectedGiftId(selectedGiftId);
            adapter.notifyDataSetChanged();
        }
        // The event carries this fragment's classifyId as well as the gift.
        CoreEventBus.post(new GiftSelectionEvents.GiftSelectedEvent(classifyId, gift));
    }

    /**
     * 处理再次选中的礼物
     */
    public void handleGiftClick(GiftsBean gift) {
        // Type 12 opens the gift's exchangeUrl in the web view route; any other type posts a
        // refresh event instead.
        if (gift.getType() == 12) {
            String exchangeUrl = gift.getGiftConfigItem().exchangeUrl;
            ARouter.getInstance().build("/common/webview/XWebViewActivity")
                    .withString("url", exchangeUrl).navigation(getContext());
        } else {
            CoreEventBus.post(new GiftServiceEvents.GiftRefreshEvent());
        }
    }

    /**
     * 是否显示空布局
     */
    private void showEmptyView(boolean isShow) {
        // Does nothing before findView; the bag category shows the layout, and other categories
        // show only the text.
        if (emptyLayout == null || emptyText == null) {
            return;
        }
        if (isShow) {
            if (getPresenter().isBagClassify()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            emptyText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化礼物选择，从保存的参数里面查找，找不到则选第一个
     */
    private void selectInitialGift() {
        // Keeps the previous selection if its id is still in the list, otherwise takes the first
        // gift; for example, if the selected id 5 was removed, index 0 is chosen.
        Logger.warn("GiftNormalDisplayFragment", "initSelectGift");
        GiftsBean selectedGift = null;
        if (gifts.size() == 0) {
            return;
        }
        if (selectedGiftId != 0) {
            for (GiftsBean gift : gifts) {
                if (gift.getGiftId() == selectedGiftId) {
                    selectedGift = gift;
                    break;
                }
            }
        } else {
            selectedGift = gifts.get(0);
        }
        if (selectedGift == null) {
            selectedGift = gifts.get(0);
        }
        selectGift(selectedGift);
    }

    /**
     * 礼物弹框界面可见性改变时通知presenter
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        Logger.debug("GiftNormalDisplayFragment", "onVisibilityChanged visibility=%d", visibility);
        // The presenter is told only after the views exist.
        if (viewPager != null && mPresenter != null) {
            getPresenter().onVisibilityChanged();
        }
    }

    @Override
    public int getClassifyId() {
        return classifyId;
    }

    /**
     * 是否第一页第一个礼物是鲜花
     */
    @Override
    public boolean isFlowerFirst() {
        // Checks only index 0 of the whole list, which is the first cell of page 0, and only once
        // the views are found.
        if (viewPager != null && !gifts.isEmpty()) {
            GiftsBean gift = gifts.get(0);
            if (gift != null && gift.getGiftId() == 8) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped along with the view, so that later ticks do not touch views that
        // are gone.
        cancelCountDown();
    }

    /**
     * 分页指示器，现在位置
     */
    private void selectIndicator(LinearLayout layout, int targetIndex) {
        int originIndex = layout.getChildCount() - 1;
        // Recorded so that the next buildPages can return to this page.
        pendingPage = targetIndex;
        for (int i = 0; i <= originIndex; ++i) {
            View indicator = layout.getChildAt(i);
            indicator.setSelected(i == targetIndex);
        }
    }

    /**
     * 构建分页指示器
     */
    private void buildIndicators(LinearLayout layout, int count) {
        // Dots are shown only for two or more pages. The gap after each dot except the last equals
        // the dot width, and dot 0 starts selected to match a new adapter.
        layout.removeAllViews();
        int lastIndex = count - 1;
        if (lastIndex > 0) {
            layout.setVisibility(View.VISIBLE);
            for (int i = 0; i <= lastIndex; ++i) {
                View indicator = new View(getContext());
                if (i == 0) {
                    indicator.setSelected(true);
                }
                indicator.setBackgroundResource(R.drawable.gift_indicator_cicle_bg);
                int indicator_w = getResources().getDimensionPixelSize(R.dimen.gift_indicator_w);
                LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(indicator_w, indicator_w);
                if (i != lastIndex) {
                    pagerParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.gift_indicator_w);
                }
                layout.addView(indicator, pagerParams);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取鲜花的giftview，如果有的话，正常也就是第一个
     */
    private GiftItemView getFirstGiftView() {
        // Returns the first child of page 0's RecyclerView, which is null until that page has been
        // laid out.
        if (pagerAdapter == null || gridPages.isEmpty()) {
            return null;
        }
        RecyclerView firstRecyclerView = (RecyclerView) gridPages.get(0);
        return (GiftItemView) firstRecyclerView.getChildAt(0);
    }
}
