/*
 * Shows a ranking list in a RecyclerView as one header row holding the first three entries,
 * followed by one row for each entry from the fourth onward. Row count and positions are offset so
 * that list index i (for i ≥ 3) appears at adapter position i − 2. Each header slot falls back to
 * a placeholder when its entry is missing or null. A mode chosen at construction decides whether
 * score values are shown. Tapping a filled head or a row enters the entry's room when its room id
 * is positive, and otherwise opens its user page.
 */
package com.prinovik.app.hall.rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallebex.paopao.service.effect.EffectService;
import com.vallebex.paopao.service.flutter.FlutterService2;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.user.UserService;
import com.prinovik.app.hall.rank.RankUtil;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.utils.SpanUtils;
import com.prinovik.app.widgets.adapter.BaseListAdapter;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.serviceapi.hall.bean.RankBean;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.RankItem;

/**
 * description ：荣耀之星适配器
 */
public class StarAdapter extends BaseListAdapter<RankBean, RecyclerView.ViewHolder> {

    /**
     * Only the value 1 is tested. Mode 1 shows score values in the header and in every row; any
     * other value hides them.
     */
    private int mode;

    /**
     * Uses mode 0, so score values stay hidden.
     */
    public StarAdapter(Context context) {
        super(context);
        mode = 0;
    }

    public StarAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header with type 1. createHolder builds a list row for every
        // other type.
        if (position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Three or fewer entries all fit in the header, so the count stays at 1, and an empty list
        // shows a header with three placeholders. Beyond that, each entry after index 2 adds a
        // row: 1 + (size − 3) = size − 2. Example: 10 entries give 8 rows, the header plus
        // positions 1–7 for indices 3–9.
        return mList.size() <= 3 ? 1 : mList.size() - 2;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The header is inflated with no parent, so its container is given full width and
            // content height here.
            View view = View.inflate(mContext, R.layout.hall_star_rankhead, null);
            ConstraintLayout frameLayout = view.findViewById(R.id.frame_layout);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(params);
            return new RankStarHeaderViewHolder(view);
        } else {
            // Passing the parent without attaching lets the row take layout params from the
            // RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.rank_item, parent, false);
            return new RankStarItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mode sets all three value rows first. The slot binders below run afterwards: they
        // make the second and third value rows visible when filled and invisible when empty. The
        // first value row keeps what the mode set.
        if (holder.getItemViewType() == 1) {
            RankStarHeaderViewHolder rankHold = (RankStarHeaderViewHolder) holder;
            if (mode == 1) {
                rankHold.ll_second_value.setVisibility(View.VISIBLE);
                rankHold.ll_third_value.setVisibility(View.VISIBLE);
                rankHold.ll_first_value.setVisibility(View.VISIBLE);
            } else {
                rankHold.ll_first_value.setVisibility(View.GONE);
                rankHold.ll_second_value.setVisibility(View.GONE);
                rankHold.ll_third_value.setVisibility(View.GONE);
            }
            //这里绑定第一名
            if (mList.size() >= 1 && getItem(0) != null) {
                // Checking the size before calling getItem means a short list never asks for a
                // missing index. A null entry is shown as an empty slot, the same as a missing
                // one.
                bindFirst(rankHold, getItem(0), 1);
            } else {
                bindEmptyFirst(rankHold, 1);
            }
            //这里绑定第二名
            if (mList.size() >= 2 && getItem(1) != null) {
                bindSecond(rankHold, getItem(1), 1, 2);
            } else {
                bindEmptySecond(rankHold, 1);
            }
            if (mList.size() >= 3 && getItem(2) != null) {
                // The third slot follows the same pattern as the first two; its rank argument is
                // 3.
                bindThird(rankHold, getItem(2), 1, 3);
            } else {
                bindEmptyThird(rankHold, 1);
            }
        } else {
            RankStarItemViewHolder rankHold = (RankStarItemViewHolder) holder;
            // Row position p shows list index p + 2 and is labelled rank p + 3. For example,
            // position 1 reads index 3 and shows 4, because indices 0–2 are in the header. A null
            // entry returns early and leaves the recycled row showing whatever it last held.
            final RankBean bean = getItem(position + 2);
            if (bean == null) {
                return;
            }
            rankHold.rankName.setText(bean.getName());
            rankHold.rankIndex.setText(String.valueOf(position + 3));
            rankHold.imgWealthLevel.setBackground(SpanUtils.helper.getLevelDrawable(mContext, bean.getLevel()));
            if (mode == 1) {
                rankHold.rankGapval.setVisibility(View.VISIBLE);
                rankHold.rankGapval.setText(mContext.getString(R.string.rank_pk_score_value, String.valueOf(bean.getValue())));
            } else {
                // Outside mode 1, both the score and the message views are hidden. The formatted
                // gap value is still written into rankGapval.
                rankHold.rankGapval.setVisibility(View.GONE);
                rankHold.rankMsg.setVisibility(View.GONE);
                rankHold.rankGapval.setText(RankUtil.INSTANCE.formatValue(bean.getGapVal()));
            }
            // The same fixed text colour is applied in every mode.
            rankHold.rankGapval.setTextColor(Color.parseColor("#FA9360"));
            // The message is built from ranking − 1 through hall_rank_gap; for example, ranking 5
            // formats with 4. It is set even when rankMsg was hidden above.
            rankHold.rankMsg.setText(rankHold.rankMsg.getContext().getString(R.string.hall_rank_gap, bean.getRanking() - 1));

            if (bean.getRoomId() > 0) {
                rankHold.ivStatusBg.setVisibility(View.VISIBLE);
                rankHold.ivStatus.setVisibility(View.VISIBLE);
                // The drawable is cast to AnimationDrawable and started right away, so this
                // resource must be an animation list or the cast throws. The status views appear
                // only for entries with a positive room id.
                rankHold.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_play_animation_list));
                ((AnimationDrawable) rankHold.ivStatus.getDrawable()).start();
            } else {
                rankHold.ivStatus.setVisibility(View.GONE);
                rankHold.ivStatusBg.setVisibility(View.GONE);
            }
            ImageLoader.load(mContext, bean.getIcon(), rankHold.rankImgHead, true);
            loadHeadFrame(rankHold.head_frame, bean);
            // Each bind sets a new listener that replaces the old one and captures this row's
            // bean, so a recycled row acts on the entry it currently shows.
            rankHold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getRoomId() > 0) {
                        enterRoom(bean);
                    } else {
                        openProfile(bean);
                    }
                }
            });

            // The last position is size − 3, because the count is size − 2, and the divider is
            // hidden there. With 10 entries, position 7 has no divider.
            if (position == getList().size() - 3) {
                rankHold.line.setVisibility(View.GONE);
            } else {
                rankHold.line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the first slot to a placeholder head and the empty-name text, and hides the online
     * badge, level icon and head frame. The head's click listener and the value row are left
     * unchanged.
     */
    private void bindEmptyFirst(RankStarHeaderViewHolder rankHold, int mode) {
        ImageLoader.placeholder(mContext, R.drawable.skin_ic_default_round_dark_placeholder, rankHold.iv_first_head);
        rankHold.fl_first_online.setVisibility(View.GONE);
        rankHold.tv_first_name.setText(mContext.getString(R.string.hall_rank_empty));
        rankHold.iv_first_type.setVisibility(View.GONE);
        rankHold.iv_first_head_frame.setVisibility(View.GONE);
    }


    /**
     * Resets the second slot like the first, and also makes its value row INVISIBLE, so the row
     * keeps its space in the layout.
     */
    private void bindEmptySecond(RankStarHeaderViewHolder rankHold, int mode) {
        ImageLoader.placeholder(mContext, R.drawable.skin_ic_default_round_dark_placeholder, rankHold.iv_second_head);
        rankHold.fl_second_online.setVisibility(View.GONE);
        rankHold.tv_second_name.setText(mContext.getString(R.string.hall_rank_empty));
        rankHold.iv_second_type.setVisibility(View.GONE);
        rankHold.ll_second_value.setVisibility(View.INVISIBLE);
        rankHold.iv_second_head_frame.setVisibility(View.GONE);
    }

    /**
     * Resets the third slot like the second, with its value row likewise INVISIBLE.
     */
    private void bindEmptyThird(RankStarHeaderViewHolder rankHold, int mode) {
        ImageLoader.placeholder(mContext, R.drawable.skin_ic_default_round_dark_placeholder, rankHold.iv_third_head);
        rankHold.fl_third_online.setVisibility(View.GONE);
        rankHold.tv_third_name.setText(mContext.getString(R.string.hall_rank_empty));
        rankHold.iv_third_type.setVisibility(View.GONE);
        rankHold.ll_third_value.setVisibility(View.INVISIBLE);
        rankHold.iv_third_head_frame.setVisibility(View.GONE);
    }

    /**
     * Fills the first slot: head image, an animated online badge when the room id is positive,
     * name, level drawable, head click and formatted score. Unlike the other two slots, it leaves
     * the value row's visibility as onBindViewHolder set it.
     */
    private void bindFirst(RankStarHeaderViewHolder rankHold, RankBean bean, int mode) {
        ImageLoader.load(mContext, bean.getIcon(), rankHold.iv_first_head, false);
        if (bean.getRoomId() > 0) {
            rankHold.fl_first_online.setVisibility(View.VISIBLE);
            rankHold.iv_first_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_play_animation_list));
            ((AnimationDrawable) rankHold.iv_first_online.getDrawable()).start();
        } else {
            rankHold.fl_first_online.setVisibility(View.GONE);
        }
        rankHold.tv_first_name.setText(bean.getName());
        rankHold.iv_first_type.setVisibility(View.VISIBLE);
        rankHold.iv_first_type.setBackground(SpanUtils.helper.getLevelDrawable(mContext, bean.getLevel()));
        setItemClick(rankHold.iv_first_head, bean);
        rankHold.tv_first_value.setText(mContext.getString(R.string.rank_pk_score_value, RankUtil.INSTANCE.formatValue(bean.getValue())));
    }

    /**
     * Asks EffectService for the entry's effect using the argument 3. The frame is shown only when
     * a non-null effect with a non-empty url comes back, and it is hidden otherwise. Glide loads
     * the frame with disk caching turned off.
     */
    private void loadHeadFrame(ImageView view, RankBean bean) {
        EffectService service = ServiceContainer.getService(EffectService.class);
        RankItem.Effect effectInfo = service.getEffect(bean.getEffect(), 3);

        if (null != effectInfo && !effectInfo.url.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(effectInfo.url).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the second slot the same way as bindFirst, but also forces its value row VISIBLE.
     */
    private void bindSecond(RankStarHeaderViewHolder rankHold, RankBean bean, int mode, int rank) {
        ImageLoader.load(mContext, bean.getIcon(), rankHold.iv_second_head, false);
        if (bean.getRoomId() > 0) {
            rankHold.fl_second_online.setVisibility(View.VISIBLE);
            rankHold.iv_second_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_play_animation_list));
            ((AnimationDrawable) rankHold.iv_second_online.getDrawable()).start();
        } else {
            rankHold.fl_second_online.setVisibility(View.GONE);
        }
        rankHold.tv_second_name.setText(bean.getName());
        rankHold.iv_second_type.setVisibility(View.VISIBLE);
        rankHold.iv_second_type.setBackground(SpanUtils.helper.getLevelDrawable(mContext, bean.getLevel()));
        rankHold.ll_second_value.setVisibility(View.VISIBLE);
        setItemClick(rankHold.iv_second_head, bean);
        rankHold.tv_second_value.setText(mContext.getString(R.string.rank_pk_score_value, RankUtil.INSTANCE.formatValue(bean.getValue())));
    }

    /**
     * Fills the third slot like bindSecond; setting the click listener last does not change the
     * result.
     */
    private void bindThird(RankStarHeaderViewHolder rankHold, RankBean bean, int mode, int rank) {
        ImageLoader.load(mContext, bean.getIcon(), rankHold.iv_third_head, false);
        if (bean.getRoomId() > 0) {
            rankHold.fl_third_online.setVisibility(View.VISIBLE);
            rankHold.iv_third_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_play_animation_list));
            ((AnimationDrawable) rankHold.iv_third_online.getDrawable()).start();
        } else {
            rankHold.fl_third_online.setVisibility(View.GONE);
        }
        rankHold.tv_third_name.setText(bean.getName());
        rankHold.iv_third_type.setVisibility(View.VISIBLE);
        rankHold.iv_third_type.setBackground(SpanUtils.helper.getLevelDrawable(mContext, bean.getLevel()));
        rankHold.ll_third_value.setVisibility(View.VISIBLE);
        rankHold.tv_third_value.setText(mContext.getString(R.string.rank_pk_score_value, RankUtil.INSTANCE.formatValue(bean.getValue())));
        setItemClick(rankHold.iv_third_head, bean);
    }


    /**
     * The room id is checked when the tap happens, not when the listener is set. A positive id
     * enters the room; anything else opens the profile.
     */
    private void setItemClick(View view, final RankBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getRoomId() > 0) {
                    enterRoom(bean);
                } else {
                    openProfile(bean);
                }
            }
        });
    }

    private void enterRoom(RankBean bean) {
        RoomService2 service = ServiceContainer.getService(RoomService2.class);
        // Only reached when the room id is positive, and the id is passed on unchanged.
        service.enterRoom(bean.getRoomId());
    }

    private void openProfile(RankBean bean) {
        UserService service = ServiceContainer.getService(UserService.class);
        // The id of the session's own profile is passed first and the tapped entry's id second.
        // When the session id is 0 or negative, the tap does nothing.
        long uid = service.getUserSession().getMasterProfile().getId();
        if (uid > 0) {
            ServiceContainer.getService(FlutterService2.class).toUserHomePage(uid, bean.getId());
        }
    }

    /**
     * Holds the header's three slots. ButterKnife.bind fills these package-visible fields from
     * hall_star_rankhead through the companion binding, so every annotated id must exist in that
     * layout.
     */
    class RankStarHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bottom)
        ImageView iv_bottom_bg;
        @BindView(R.id.iv_first_champion)
        ImageView iv_first_champion;
        @BindView(R.id.iv_first_head)
        ImageView iv_first_head;
        @BindView(R.id.fl_first_online)
        FrameLayout fl_first_online;
        @BindView(R.id.iv_first_online)
        ImageView iv_first_online;
        @BindView(R.id.tv_first_name)
        TextView tv_first_name;
        @BindView(R.id.iv_first_type)
        ImageView iv_first_type;
        @BindView(R.id.iv_second_champion)
        ImageView iv_second_champion;
        @BindView(R.id.iv_second_head)
        ImageView iv_second_head;
        @BindView(R.id.fl_second_online)
        FrameLayout fl_second_online;
        @BindView(R.id.iv_second_online)
        ImageView iv_second_online;
        @BindView(R.id.tv_second_name)
        TextView tv_second_name;
        @BindView(R.id.iv_second_type)
        ImageView iv_second_type;
        @BindView(R.id.iv_third_champion)
        ImageView iv_third_champion;
        @BindView(R.id.iv_third_head)
        ImageView iv_third_head;
        @BindView(R.id.fl_third_online)
        FrameLayout fl_third_online;
        @BindView(R.id.iv_third_online)
        ImageView iv_third_online;
        @BindView(R.id.tv_third_name)
        TextView tv_third_name;
        @BindView(R.id.iv_third_type)
        ImageView iv_third_type;
        @BindView(R.id.ll_second_value)
        LinearLayout ll_second_value;
        @BindView(R.id.tv_second_value)
        TextView tv_second_value;
        @BindView(R.id.ll_first_value)
        LinearLayout ll_first_value;
        @BindView(R.id.tv_first_value)
        TextView tv_first_value;
        @BindView(R.id.ll_third_value)
        LinearLayout ll_third_value;
        @BindView(R.id.tv_third_value)
        TextView tv_third_value;
        @BindView(R.id.iv_first_head_frame)
        ImageView iv_first_head_frame;
        @BindView(R.id.iv_second_head_frame)
        ImageView iv_second_head_frame;
        @BindView(R.id.iv_third_head_frame)
        ImageView iv_third_head_frame;

        RankStarHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one rank_item row. ButterKnife.bind fills the fields, with imgWealthLevel bound to
     * R.id.iv_type, which shows the level drawable.
     */
    class RankStarItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankIndex)
        TextView rankIndex;
        @BindView(R.id.rankImgHead)
        ImageView rankImgHead;
        @BindView(R.id.iv_type)
        ImageView imgWealthLevel;
        @BindView(R.id.rankName)
        TextView rankName;
        @BindView(R.id.rankMsg)
        TextView rankMsg;
        @BindView(R.id.rank_gapval)
        TextView rankGapval;
        @BindView(R.id.ivStatusBg)
        ImageView ivStatusBg;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.head_frame)
        ImageView head_frame;

        RankStarItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
