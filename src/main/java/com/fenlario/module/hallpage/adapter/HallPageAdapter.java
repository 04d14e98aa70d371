package com.fenlario.module.hallpage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;

/**
 * The section of a hall page that shows one module as one whole card (a broadcast card, a card
 * with its own list): the Card makes the card's view inside the holder's cardView, shows the
 * module on it, and runs between onStart and onStop while the card is on screen.
 */
public class HallPageAdapter extends DelegateAdapter.Adapter<HallPageAdapter.HallCardHolder> {

    /**
     * What a hall card does with its holder.
     */
    public interface Card {
        void create(ViewGroup cardView, HallCardHolder holder);

        void bind(TitleModBean bean, HallCardHolder holder);

        void onStart();

        void onStop();
    }

    public static class HallCardHolder extends RecyclerView.ViewHolder {
        /**
         * The whole card; the card's layout is inside it.
         */
        public final FrameLayout cardView;

        public HallCardHolder(@NonNull FrameLayout cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    private final Card card;
    private final TitleModBean bean;
    private final int viewType;

    public HallPageAdapter(Card card, TitleModBean bean) {
        this.card = card;
        this.bean = bean;
        // Each card has its own holder: its view is made by (and belongs to) this card.
        this.viewType = 0x10000 + System.identityHashCode(card) % 0xFFFF;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public HallCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cardView = new FrameLayout(parent.getContext());
        cardView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        HallCardHolder holder = new HallCardHolder(cardView);
        card.create(cardView, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HallCardHolder holder, int position) {
        card.bind(bean, holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull HallCardHolder holder) {
        card.onStart();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull HallCardHolder holder) {
        card.onStop();
    }

    public Card getCard() {
        return card;
    }
}
