/*
 * Supplies exactly one title row to a vlayout DelegateAdapter, laid out by a LinearLayoutHelper. A
 * TitleModBean set through setModBean decides what the row shows. With showTitle, the title text
 * appears and, if showMore is also set, a more icon is loaded asynchronously from
 * HallConfig.imageBaseUrl and sized from the bitmap. Without showTitle, both views are gone.
 * Clicks on the more icon go to an optional TitleMoreListener with the adapter's current bean, and
 * binding does nothing while no bean has been set.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fenlario.module.hallpage.config.HallConfig;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.fenlario.module.hallpage.utils.image.loader.BitmapCallback;
import com.fenlario.module.hallpage.utils.image.loader.BitmapLoader;
import com.prinovik.app.modules.hall.R;
import com.prinovik.app.utils.ScreenUtils;
import com.dalvenix.core.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the single title row of a hall card section.
 **/
public final class TitleCardAdapter extends DelegateAdapter.Adapter {

    /**
     * This field is read both at bind time and at click time, so replacing it changes what a later
     * click reports even without a rebind.
     */
    private TitleModBean modBean;
    /**
     * The listener is optional, and a click made while none is set is ignored.
     */
    private TitleMoreListener listener;


    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports the same view type, 44, and RecyclerView pools holders
        // by that type.
        return 44;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TitleViewHolder instances.
        this.bindHolder((TitleViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NotNull
    public TitleViewHolder createHolder(@NotNull ViewGroup parent,int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself, but parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_card_item_title, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…tem_title, parent, false)");
        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }

    @NotNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single LinearLayoutHelper places the one row as a linear block in the vlayout stack.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return (LayoutHelper)layoutHelper;
    }

    public void bindHolder(@NotNull final TitleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A local copy is used so that the null test and the later use see the same bean.
        TitleModBean modBean = this.modBean;
        // With no bean set, the holder stays as the layout inflated it or as an earlier bind left
        // it.
        if (modBean != null) {

            if(modBean.isShowTitle()){
                bindTitle(holder);
            }else{
                hideTitle(holder);
            }
        }

    }

    /**
     * Storing the bean does not refresh the list, so the new values appear at the next bind.
     */
    public final void setModBean(@NotNull TitleModBean hallModBean) {
        Intrinsics.checkNotNullParameter(hallModBean, "hallModBean");
        this.modBean = hallModBean;
    }

    private final void bindTitle(@NotNull final TitleViewHolder holder) {
       TitleModBean modBean = this.modBean;
        if (modBean != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            TextView titleName = (TextView)itemView.findViewById(R.id.hallCardTitleName);
            Intrinsics.checkNotNullExpressionValue(titleName, "holder.itemView.hallCardTitleName");
            // The title is set back to VISIBLE because a recycled holder may have been hidden by
            // hideTitle.
            titleName.setVisibility(View.VISIBLE);
            itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            titleName = (TextView)itemView.findViewById(R.id.hallCardTitleName);
            Intrinsics.checkNotNullExpressionValue(titleName, "holder.itemView.hallCardTitleName");
            titleName.setText(modBean.getTitle());
            if (modBean.isShowMore()) {
                itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                ImageView moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
                Intrinsics.checkNotNullExpressionValue(moreIcon, "holder.itemView.hallCardTitleMore");
                moreIcon.setVisibility(View.VISIBLE);
                StringBuilder urlBuilder = new StringBuilder();
                // The URL is the base, a slash, then the bean's moreIcon path, so base "img" with
                // moreIcon "a.png" gives "img/a.png".
                urlBuilder.append(HallConfig.imageBaseUrl).append("/").append(modBean.getMoreIcon());
                String imagePath = urlBuilder.toString();
                Logger.log("caremoreview", "icon url :%s  titile: %s", new Object[]{imagePath,modBean.getTitle()});
                // The load is asynchronous, so the icon is visible but empty until the callback
                // sets the bitmap.
                BitmapLoader.getInstance().loadBitmap(imagePath,Integer.MIN_VALUE,Integer.MIN_VALUE,(BitmapCallback)(new BitmapCallback() {

                    @Override
                    public final void onBitmapLoaded(Bitmap it) {
                        // A null bitmap leaves the icon as it was, with its layout size unchanged.
                        if (it != null) {
                            View itemView = holder.itemView;
                            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                            ImageView moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
                            Intrinsics.checkNotNullExpressionValue(moreIcon, "holder.itemView.hallCardTitleMore");
                            ViewGroup.LayoutParams layoutParams = moreIcon.getLayoutParams();
                            Intrinsics.checkNotNullExpressionValue(layoutParams, "holder.itemView.hallCardTitleMore.layoutParams");
                            // The view size is half the bitmap's pixel size, taken as dp and
                            // converted: a 60x40 bitmap gives dp2px(30) by dp2px(20).
                            layoutParams.width = ScreenUtils.dp2px((float)it.getWidth() / 2.0F);
                            layoutParams.height = ScreenUtils.dp2px((float)it.getHeight() / 2.0F);
                            itemView = holder.itemView;
                            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                            moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
                            Intrinsics.checkNotNullExpressionValue(moreIcon, "holder.itemView.hallCardTitleMore");
                            // Reassigning the params makes the view request a layout with the new
                            // size before the bitmap is shown.
                            moreIcon.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                            itemView = holder.itemView;
                            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                            moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
                            moreIcon.setImageBitmap(it);
                        }

                    }
                }));
            } else {
                itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                ImageView moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
                Intrinsics.checkNotNullExpressionValue(moreIcon, "holder.itemView.hallCardTitleMore");
                // INVISIBLE hides the icon but keeps its space, unlike the GONE used in hideTitle.
                moreIcon.setVisibility(View.INVISIBLE);
            }

            // The click listener is set on every bind, even when the icon is INVISIBLE, and it
            // replaces any earlier listener on a recycled view.
            itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            ((ImageView)itemView.findViewById(R.id.hallCardTitleMore)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TitleMoreListener moreListener = TitleCardAdapter.this.listener;
                    if (moreListener != null) {
                        // The adapter's modBean at the moment of the click is passed, not the bean
                        // seen when the row was bound.
                        moreListener.onMoreClick(TitleCardAdapter.this.modBean);
                    }

                }
            });
        }

    }
    private final void hideTitle(@NotNull final TitleViewHolder holder){


        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        TextView titleName = (TextView)itemView.findViewById(R.id.hallCardTitleName);
        Intrinsics.checkNotNullExpressionValue(titleName, "holder.itemView.hallCardTitleName");
        // GONE takes both views out of layout, so a hidden title occupies no space.
        titleName.setVisibility(View.GONE);
        itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        ImageView moreIcon = (ImageView)itemView.findViewById(R.id.hallCardTitleMore);
        Intrinsics.checkNotNullExpressionValue(moreIcon, "holder.itemView.hallCardTitleMore");
        moreIcon.setVisibility(View.GONE);
    }

    public final void setListener(@NotNull TitleMoreListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is exactly one row, whether or not a bean has been set.
        return 1;
    }

    public interface TitleMoreListener {
        public void onMoreClick(TitleModBean modBean);
    }

}
