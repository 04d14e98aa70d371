/*
 * Shows the best friend screen as a two-page ViewPager with a custom tab strip kept in step with
 * it. onCreate fills the title list and builds the pager adapter, then adds one tab per title and
 * selects the first. Tab taps move the pager, and page changes select the matching tab and send a
 * page report, 1 for the first page and 2 for any other. setupPager uses viewPager and tabTitles,
 * so findView and setView must have assigned them by the time super.onCreate returns.
 */
package com.prinovik.app.user.ui.mewo.bestFriendHistory;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansabex.utils.StatusBarUtil;
import com.vallebex.paopao.service.app.config.AppUrlConfig;
import com.vallebex.paopao.service.report.ReportManager;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.fragment.BestFriendMemoryFragment;
import com.prinovik.app.user.ui.mewo.fragment.MyBestFriendFragment;
import com.prinovik.app.user.ui.mewo.view.BestFriendTabView;
import com.prinovik.app.widgets.adapter.TabPagerAdapter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/ui/UserDetailBestFriendControl")
public class BestFriendDetailActivity extends MVPBaseActivity {
    /**
     * Page order and count come from this array: getCount returns its length, and createFragment
     * instantiates the entry at the requested position by reflection, so each class needs an
     * accessible no-argument constructor.
     */
    private Class[] fragmentClasses = new Class[]{MyBestFriendFragment.class, BestFriendMemoryFragment.class};
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private BestFriendTabView tabView;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply a different presenter without
        // overriding createPresenter.
        return newPresenter();
    }

    protected BestFriendHistoryPresenter newPresenter() {
        return new BestFriendHistoryPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.content_best_friend_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        setupPager();
        setupTabs();
    }

    private void setupPager() {
        // Clearing first keeps the list at exactly two titles if setupPager runs again.
        // getPageTitle indexes this list by page position, so it must hold one title per entry of
        // fragmentClasses.
        tabTitles.clear();
        tabTitles.add("我的挚友");
        tabTitles.add("回忆");
        // The adapter is built only on the first call and reused on later ones, while setAdapter
        // and setCurrentItem run every time.
        if (pagerAdapter == null) {
            //初始化adapter
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()) {

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles.get(position);
                }

                @Override
                public BaseFragment createFragment(int position) {
                    try {
                        return (BaseFragment) fragmentClasses[position].newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public int getCount() {
                    return fragmentClasses.length;
                }
            };
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void setupTabs() {
        for (String title : tabTitles) {
            tabView.addTab(title);
        }
        // The first tab is selected and page 1 is reported here directly, matching
        // setCurrentItem(0) in setupPager.
        tabView.selectTab(0);
        ReportManager.INSTANCE.reportBestFriendPage(1);
    }

    @Override
    public void findView() {
        viewPager = findViewById(R.id.viewPager);
        tabView = findViewById(R.id.best_friend_tab_view);
    }

    @Override
    public void setView() {
        tabTitles = new ArrayList<>();
    }

    @Override
    public void setListener() {
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view route with a title and the description URL, navigating from
                // whichever activity is on top of the app's activity stack.
                ARouter.getInstance()
                        .build("/common/webview/XWebViewActivity")
                        .withString("title", getString(R.string.me_description_friend))
                        .withString("url", AppUrlConfig.getBestFriendDescUrl())
                        .navigation(BaseApp.gStack.getTopActivity());
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabView.setOnSelectTabListener(new BestFriendTabView.OnSelectTabListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page changes, for example by swipe. The
                // report value is 1 for position 0 and 2 for any other position.
                tabView.selectTab(position);
                if (position == 0) {
                    ReportManager.INSTANCE.reportBestFriendPage(1);
                } else {
                    ReportManager.INSTANCE.reportBestFriendPage(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
