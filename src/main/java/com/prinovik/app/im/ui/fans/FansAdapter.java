/*
 * Adapts a list of fans for a RecyclerView, with an optional footer row after them. Each fan row
 * shows avatar, name, relation label, charm and wealth badges and online status from its FanInfo.
 * The relation label either reports a follow through OnFansActionListener or opens one shared
 * confirm dialog that reports an unfollow. Both paths change the fan's type in place without
 * notifying the adapter. Whether a footer view is set decides item count, view type and which
 * insert, remove or change notification is sent, and the context for image loading and the dialog
 * is captured when a fan row holder is created.
 */
package com.prinovik.app.im.ui.fans;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.im.R;
import com.prinovik.app.utils.SpanUtils;
import com.prinovik.app.utils.activity.ActivityHelper;
import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.widgets.dialog.DialogCancelListener;
import com.prinovik.app.widgets.dialog.DialogConfirmListener;

import proto.nano.FriendExt;

import java.util.ArrayList;
import java.util.List;

public final class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setFans and addFans copy the given items into it and never keep the
     * caller's list.
     */
    private List<FriendExt.FanInfo> fans = new ArrayList<>();
    /**
     * Non-null means one extra row after the fans; null means none.
     */
    private View footerView;
    /**
     * Set in onCreateViewHolder only for fan rows, so it stays null until the first fan row
     * exists, and showUnfollowDialog does nothing until then.
     */
    private Context context;
    private OnFansActionListener listener;
    /**
     * Built on the first unfollow tap and then reused; only its confirm listener changes between
     * shows.
     */
    private CommonDialog dialog;

    public static final class FansViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_relation)
        public TextView addIv;
        @BindView(R.id.people_desc_tv)
        public TextView descTv;
        @BindView(R.id.people_head_iv)
        public ImageView headIv;
        @BindView(R.id.iv_charm)
        public ImageView iv_charm;
        @BindView(R.id.iv_wealth)
        public ImageView iv_wealth;
        @BindView(R.id.people_name_tv)
        public TextView nameTv;
        @BindView(R.id.tv_online_status)
        public TextView tv_online_status;

        public FansViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public final ImageView getHeadIv() {
            return this.headIv;
        }

        public final TextView getAddIv() {
            return this.addIv;
        }

        public final TextView getNameTv() {
            return this.nameTv;
        }

        public final TextView getDescTv() {
            return this.descTv;
        }

        public final ImageView getIvCharm() {
            return this.iv_charm;
        }

        public final ImageView getIvWealth() {
            return this.iv_wealth;
        }

        public final TextView getTvOnlineStatus() {
            return this.tv_online_status;
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Gets the row position and fan id on each tap; the adapter changes the fan's type itself
     * right after calling it.
     */
    public interface OnFansActionListener {
        void onFollow(int position, long userId);

        void onUnfollow(int position, long userId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the footer
        if (viewType == 2) {
            // With no footer view set, a new empty View is wrapped, so a holder is still returned.
            View footer = this.footerView;
            if (footer == null) {
                footer = new View(parent.getContext());
            }
            return new FooterViewHolder(footer);
        }
        // Kept for ImageLoader and the unfollow dialog; footer creation does not set it.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_people_item_layout_fans, parent, false);
        return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows get nothing bound, so after this check position is below fans.size() and
        // fans.get cannot go out of range.
        if (!isFooterPosition(position)) {
            if (holder instanceof FansViewHolder) {
                final FriendExt.FanInfo fan = this.fans.get(position);
                ImageLoader.load(this.context, fan.icon, ((FansViewHolder) holder).getHeadIv(), true);
                int type = fan.type;
                // type 1: the fan is not followed back yet; otherwise both follow each other
                if (type == 1) {
                    ((FansViewHolder) holder).getAddIv().setVisibility(View.VISIBLE);
                    ((FansViewHolder) holder).getAddIv().setText("关注");
                    ((FansViewHolder) holder).getAddIv().setTextColor(Color.parseColor("#FF6451"));
                    ((FansViewHolder) holder).getAddIv().setBackgroundResource(R.drawable.bg_fans_follow);
                    ((FansViewHolder) holder).getAddIv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (listener != null) {
                                listener.onFollow(position, fan.id);
                            }
                            // Type 2 makes the next bind show the mutual-follow label; this row is
                            // not rebound here, so the label changes only when it is bound again.
                            fan.type = 2;
                        }
                    });
                } else {
                    ((FansViewHolder) holder).getAddIv().setVisibility(View.VISIBLE);
                    ((FansViewHolder) holder).getAddIv().setText("互相关注");
                    ((FansViewHolder) holder).getAddIv().setTextColor(Color.parseColor("#A4A6A9"));
                    ((FansViewHolder) holder).getAddIv().setBackground(null);
                    ((FansViewHolder) holder).getAddIv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The fan and position captured at bind time are what the dialog's
                            // confirm step reports.
                            showUnfollowDialog(fan, position);
                        }
                    });
                }
                ((FansViewHolder) holder).getNameTv().setText(fan.name);
                ((FansViewHolder) holder).getDescTv().setText(fan.signature);
                ((FansViewHolder) holder).getDescTv().setVisibility(View.INVISIBLE);
                // A level of 0 hides the badge with GONE, so it takes no space. The signature
                // above uses INVISIBLE and keeps its space.
                if (fan.charmLevel == 0) {
                    ((FansViewHolder) holder).getIvCharm().setVisibility(View.GONE);
                } else {
                    ((FansViewHolder) holder).getIvCharm().setVisibility(View.VISIBLE);
                    // Charm uses the medium badge and wealth the small one; both are set as the
                    // ImageView background, not its image source.
                    ImageView ivCharm = ((FansViewHolder) holder).getIvCharm();
                    SpanUtils.SpanDrawableUtils spanDrawableUtils = SpanUtils.helper;
                    Context charmContext = ((FansViewHolder) holder).getIvCharm().getContext();
                    ivCharm.setBackground(spanDrawableUtils.getMediumBadge(charmContext, fan.charmLevel));
                }
                if (fan.wealthLevel == 0) {
                    ((FansViewHolder) holder).getIvWealth().setVisibility(View.GONE);
                } else {
                    ((FansViewHolder) holder).getIvWealth().setVisibility(View.VISIBLE);
                    ImageView ivWealth = ((FansViewHolder) holder).getIvWealth();
                    SpanUtils.SpanDrawableUtils spanDrawableUtils = SpanUtils.helper;
                    Context wealthContext = ((FansViewHolder) holder).getIvWealth().getContext();
                    ivWealth.setBackground(spanDrawableUtils.getSmallBadge(wealthContext, fan.wealthLevel));
                }
                if (fan.online) {
                    ((FansViewHolder) holder).getTvOnlineStatus().setText(R.string.common_player_online);
                    ((FansViewHolder) holder).getTvOnlineStatus().setTextColor(Color.parseColor("#1BD56C"));
                } else {
                    ((FansViewHolder) holder).getTvOnlineStatus().setText(R.string.common_player_offline);
                    ((FansViewHolder) holder).getTvOnlineStatus().setTextColor(Color.parseColor("#A4A6A9"));
                }
                // A new listener on each bind, so a recycled row opens the fan it now shows.
                holder.itemView.setOnClickListener(new FansAdapter$FansItemClickListener(fan));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 fans and a footer there are 11 rows; without a footer, 10.
        return this.fans.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 2 marks the footer and 1 a fan row; onCreateViewHolder checks for 2.
        return isFooterPosition(position) ? 2 : 1;
    }

    public final void setListener(OnFansActionListener onFansActionListener) {
        this.listener = onFansActionListener;
    }

    private final boolean isFooterPosition(int position) {
        // True only for the last getFooterCount() positions. With 10 fans and a footer the count
        // is 11: position 10 gives 11 - 10 = 1 <= 1, true, and position 9 gives 2 <= 1, false.
        // Without a footer the right side is 0, while count - position is at least 1 for any valid
        // position, so no position matches.
        return getItemCount() - position <= getFooterCount();
    }

    private final int getFooterCount() {
        return this.footerView == null ? 0 : 1;
    }

    /**
     * Replaces every fan with the new list and redraws all rows; a set footer stays after them.
     */
    public final void setFans(List<FriendExt.FanInfo> list) {
        this.fans.clear();
        this.fans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page but notifies a full data change rather than a range insert.
     */
    public final void addFans(List<FriendExt.FanInfo> list) {
        this.fans.addAll(list);
        notifyDataSetChanged();
    }

    public final void setFooterView(View view) {
        // The footer's row sits after the fans: with 10 fans it is index 10, inserted when a footer
        // comes and removed when it goes. Otherwise the last row is notified as changed.
        int before = getFooterCount();
        this.footerView = view;
        if (before < getFooterCount()) {
            notifyItemInserted(this.fans.size());
        } else if (before > getFooterCount()) {
            notifyItemRemoved(this.fans.size());
        } else {
            // Reached when one footer view replaces another, or null replaces null.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Shows the shared confirm dialog for this fan. It returns without showing when no fan row has
     * given it a context yet, or when ActivityHelper reports that context destroyed.
     */
    private final void showUnfollowDialog(final FriendExt.FanInfo fan, final int position) {
        if (this.context == null) {
            return;
        }
        if (ActivityHelper.isDestroyed(this.context)) {
            return;
        }
        // Message and cancel listener are set only when the dialog is first built, since neither
        // depends on the fan.
        if (this.dialog == null) {
            this.dialog = new CommonDialog(this.context);
            CommonDialog commonDialog = this.dialog;
            if (commonDialog != null) {
                commonDialog.setMessage("是否取关该用户");
            }
            CommonDialog commonDialog2 = this.dialog;
            if (commonDialog2 != null) {
                commonDialog2.setCancelListener(new DialogCancelListener() {
                    @Override
                    public final void onCancel() {
                        CommonDialog current = dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                    }
                });
            }
        }
        CommonDialog commonDialog3 = this.dialog;
        if (commonDialog3 != null) {
            // Replaced on every call because it captures this fan and position; a listener left
            // from an earlier show would unfollow the wrong fan.
            commonDialog3.setConfirmListener(new DialogConfirmListener() {
                @Override
                public final void onConfirm() {
                    if (listener != null) {
                        listener.onUnfollow(position, fan.id);
                    }
                    // Type 1 brings back the follow label the next time this row is bound.
                    fan.type = 1;
                    CommonDialog current = dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                }
            });
        }
        CommonDialog commonDialog4 = this.dialog;
        if (commonDialog4 != null) {
            commonDialog4.show();
        }
    }
}
