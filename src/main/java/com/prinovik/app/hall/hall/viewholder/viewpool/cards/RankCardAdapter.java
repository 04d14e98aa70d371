/*
 * Shows one hall rank card per RankBean2. The holder fills in the rank name, the first entry's
 * name, a background that depends on the type, an icon, and the reversed entry list in a
 * RankViewGroup. Clicking a card with rank type 8 opens the week-star page in a routed web view;
 * any other type posts a RankClickEvent carrying the rank type. The base adapter inflates
 * hall_card_rank_item and gets a RankViewHolder for each item through createHolder.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.app.config.AppUrlConfig;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.viewholder.viewpool.widget.RankViewGroup;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.prinovik.serviceapi.hall.event.HallEvents.RankClickEvent;
import com.dalvenix.core.EventCenter;

import proto.nano.HallPageProto.RankBean2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @className RankCardAdapter
 * @classUse 排行布局对应的Adapter
 */
public class RankCardAdapter extends BaseHallCardAdapter {

    public RankCardAdapter(Context context) {
        super(context, R.layout.hall_card_rank_item);
        // One listener is registered per adapter, so every card shares it and branches only on the
        // clicked bean's rankType.
        setOnItemClickListener(new ItemClickListener<RankBean2>() {
            @Override
            public void onItemClick(RankBean2 rankBean2) {
                if(rankBean2.rankType == 8){//周星忆排行榜
                    // Navigation starts from the adapter's context, and the title, URL and int
                    // extra 11 go along as route extras.
                    ARouter.getInstance()
                            .build("/common/webview/XWebViewActivity")
                            .withString("title","周星榜")
                            .withString("url", AppUrlConfig.getWeekStarUrl())
                            .withInt("type",11)
                            .navigation(RankCardAdapter.this.context);
                }else{
                    // Every rank type other than 8, including unknown ones, is sent out as an
                    // event instead of being navigated here.
                    EventCenter.post(new RankClickEvent(rankBean2.rankType));
                }
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        // Each holder wraps the base adapter's item view, inflated from the layout passed to the
        // constructor.
        return new RankViewHolder(getItemView());
    }

    class RankViewHolder extends BaseHallViewHolder<RankBean2> {
        /** 排行榜名称 */
        TextView rankNameText;
        /** 排行榜图标 */
        ImageView rankIcon;
        /** 排行列表第一项的名称 */
        TextView rankNameTv;
        /** 背景图片 */
        ImageView rankStyleIcon;
        /** 排行项的container */
        RankViewGroup rankGroup;

        public RankViewHolder(View rankView) {
            super(rankView);
        }

        @Override
        public void initViews(View itemView) {
            rankNameText = itemView.findViewById(R.id.hall_card_rank_name);
            rankNameTv = itemView.findViewById(R.id.hall_card_rank_name_tv);
            rankIcon = itemView.findViewById(R.id.hall_card_rank_icon_iv);
            rankStyleIcon = itemView.findViewById(R.id.hall_card_rank_style_iv);
            rankGroup = itemView.findViewById(R.id.hall_card_rank_viewGroup);
        }

        @Override
        public void bindData(List<RankBean2> rankBean2s, int i) {
            RankBean2 rankBean = rankBean2s.get(i);
            rankNameText.setText(rankBean.rankName);
            // Arrays.asList alone gives a fixed-size view backed by the bean's array, so wrapping
            // it in an ArrayList makes a separate list that can be reordered.
            List rankList = new ArrayList<>(Arrays.asList(rankBean.rankList));

            // With an empty rankList, rankNameTv is cleared.
            if (rankBean.rankList.length > 0) {
                rankNameTv.setText(rankBean.rankList[0].name);
            } else {
                rankNameTv.setText("");
            }

            // rankList is a copy, so the bean's own array keeps its order for the next bind.
            // RankViewGroup receives the entries last-first, so [A, B, C] arrives as [C, B, A].
            Collections.reverse(rankList);
            rankGroup.setRankItemList(rankList);

            // Each bind sets the background explicitly so a recycled holder never keeps the
            // previous card's image: type 8 gets yellow, 7 gets red, and 2 and every other type
            // get purple.
            if (rankBean.rankType == 8) {//周星忆背景
                rankStyleIcon.setImageResource(R.drawable.discover_bg_yellow);
            } else if (rankBean.rankType == 7) {
                rankStyleIcon.setImageResource(R.drawable.discover_bg_red);
            } else if (rankBean.rankType == 2) {
                rankStyleIcon.setImageResource(R.drawable.discover_bg_purple);
            } else {
                rankStyleIcon.setImageResource(R.drawable.discover_bg_purple);
            }

            // The rankIcon field is turned into a full URL by ImageUrls before it is loaded into
            // the icon view.
            ImageLoader.getInstance().load(rankIcon, ImageUrls.buildImageUrl(rankBean.rankIcon));
        }
    }
}
