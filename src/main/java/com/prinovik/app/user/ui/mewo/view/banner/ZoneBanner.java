/*
 * Wraps a ViewPager whose adapter reads the images list. updateImages changes that list and
 * notifies the adapter, which drops every page and builds them again. Each page is an ImageView
 * that loads its cover and reports taps to whichever banner listener is set at tap time. Page
 * changes go to listeners added through setOnPageChangeListener.
 */
package com.prinovik.app.user.ui.mewo.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.me.bean.ImageBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The zone's cover banner: the player's covers side by side in a pager; a tap on one tells the
 * banner listener its position. The delegate is the header view in front of it that hands it
 * the touches.
 */
public class ZoneBanner extends FrameLayout {
    private final ViewPager pager;
    private final ArrayList<ImageBean> images = new ArrayList<>();
    private OnBannerListener<Object> bannerListener;
    private ViewGroup delegate;

    public ZoneBanner(Context context) {
        this(context, null);
    }

    public ZoneBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A view needs an id for its state to be saved and restored.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key, since instantiateItem returns the view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The URL is read when the page is built; because of POSITION_NONE, a notify
                // rebuilds the page with the current list.
                ImageLoader.load(getContext(), images.get(position).imageUrl, view, false);
                view.setOnClickListener(v -> {
                    // The listener is checked at tap time, so one set after the pages were built
                    // still gets the taps.
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(images.get(position), position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new
                // covers replace the old ones even at the same positions.
                return POSITION_NONE;
            }
        });
    }

    /**
     * The covers shown; changes show after updateImages.
     */
    public List<ImageBean> getImages() {
        return images;
    }

    public void updateImages(List<ImageBean> covers) {
        // Passing the banner's own list skips the clear, which would otherwise empty it before
        // copying; a null list throws at addAll.
        if (covers != images) {
            images.clear();
            images.addAll(covers);
        }
        // Notified even when the list is the same object, so edits made through getImages show.
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setDelegate(ViewGroup delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces, so each call adds one more listener.
        pager.addOnPageChangeListener(listener);
    }

    public void setOnBannerListener(OnBannerListener<Object> listener) {
        this.bannerListener = listener;
    }
}
