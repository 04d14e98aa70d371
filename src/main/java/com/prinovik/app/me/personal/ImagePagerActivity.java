/*
 * Every start overload ends up packing a list of ImageBean, a position and a player id into an
 * Intent. onCreate reads the images and position back, builds a simple vertical layout in code,
 * and shows the picture at that position. Each tap advances the position around the list, and show
 * redraws the "n/total" counter and loads the picture through ImageLoader.
 */
package com.prinovik.app.me.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.me.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a player's pictures full size, starting at the one tapped; a tap on the picture shows the
 * next one.
 */
public class ImagePagerActivity extends SupportActivity {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PLAYER_ID = "playerId";

    private ArrayList<ImageBean> images;
    private int position;
    private ImageView imageView;
    private TextView indexView;

    /**
     * The size of the picture's cell on the opening screen.
     */
    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void start(Activity activity, List<ImageBean> images, int position, long playerId) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The images are copied into an ArrayList, whose serializable form is what onCreate casts
        // back.
        intent.putExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_PLAYER_ID, playerId);
        activity.startActivity(intent);
    }

    /**
     * This overload opens the same screen as the four-argument start, using only the images, the
     * position and the player id.
     */
    public static void start(Activity activity, List<ImageBean> images, int position, ImageSize size, long playerId,
                             ImageActionListener listener) {
        start(activity, images, position, playerId);
    }

    /**
     * Opens the photos at the position, for viewing only; the add slot's placeholder is not shown.
     */
    public static void start(Activity activity, List<ImageBean> images, int position, long playerId, int ossType,
                             ImageActionListener listener, boolean canDelete) {
        // Entries whose image path is the "add_string" marker are left out, and the rest keep
        // their order.
        List<ImageBean> shown = new ArrayList<>();
        for (ImageBean image : images) {
            if (!"add_string".equals(image.getImageUrl())) {
                shown.add(image);
            }
        }
        start(activity, shown, position, playerId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so later size checks and taps work without a null
        // check.
        images = (ArrayList<ImageBean>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        indexView = new TextView(this);
        imageView = new ImageView(this);
        root.addView(indexView);
        // The picture gets weight 1 with height 0, so it fills whatever height the counter line
        // leaves.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        imageView.setOnClickListener(v -> {
            if (!images.isEmpty()) {
                // The position wraps around the list. For example, with 3 images, a tap at
                // position 2 gives (2 + 1) % 3 = 0, the first picture.
                position = (position + 1) % images.size();
                show();
            }
        });
        show();
    }

    private void show() {
        // An out-of-range starting position, or an empty list, shows nothing instead of throwing.
        if (position < 0 || position >= images.size()) {
            return;
        }
        // The counter is 1-based, so position 0 of 3 reads "1/3".
        indexView.setText((position + 1) + "/" + images.size());
        // Pictures load with the square placeholder, because round is false.
        ImageLoader.load(this, images.get(position).imageUrl, imageView, false);
    }
}
