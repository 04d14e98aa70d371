package com.prinovik.app.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.app.R;
import com.prinovik.app.utils.SpanUtils;

import java.util.ArrayList;

/**
 * The entrant's card drawn into a room entrance animation: the user's decorations, the name with
 * the wealth and charm badges, and the "coming" text. It is laid out off screen and rendered into
 * a bitmap with createBitmap.
 */
public class AvatarView extends LinearLayout {

    /**
     * Width in dp of the screen the entrance animations are designed for.
     */
    private static final float DESIGN_WIDTH_DP = 375f;

    private final LinearLayout decorationLayout;
    private final TextView nameView;
    private final TextView detailView;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        decorationLayout = new LinearLayout(context);
        decorationLayout.setOrientation(HORIZONTAL);
        decorationLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(decorationLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledFloat((int) dp(context, 12)));
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        detailView = new TextView(context);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledFloat((int) dp(context, 12)));
        detailView.setTextColor(Color.WHITE);
        detailView.setSingleLine(true);
        detailView.setGravity(Gravity.CENTER_VERTICAL);
        addView(detailView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static float dp(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales a pixel size of the design screen to this screen's width, so the card keeps its place
     * in an animation that fills the screen width.
     */
    public static float getScaledFloat(int value) {
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        float designWidthPx = DESIGN_WIDTH_DP * metrics.density;
        if (designWidthPx <= 0f || metrics.widthPixels <= 0) {
            return value;
        }
        return value * metrics.widthPixels / designWidthPx;
    }

    /**
     * Fills the card. A colour that does not parse ("" included) keeps the default white. Null or
     * empty decorations show none.
     */
    public void setInfo(int wealthLevel, int charmLevel, String name, String nameColor, String detailColor, ArrayList<Bitmap> effects) {
        decorationLayout.removeAllViews();
        if (effects != null) {
            int size = (int) getScaledFloat((int) dp(getContext(), 20));
            for (Bitmap effect : effects) {
                if (effect == null) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(effect);
                decorationLayout.addView(imageView, new LayoutParams(size, size));
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(name != null ? name : "");
        SpanUtils.helper.appendBadges(getContext(), builder, wealthLevel, charmLevel);
        nameView.setText(builder);
        nameView.setTextColor(parseColor(nameColor, Color.WHITE));

        String coming = getContext().getString(R.string.float_sb_coming);
        CharSequence detail = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(coming, Html.FROM_HTML_MODE_COMPACT).toString()
                : Html.fromHtml(coming).toString();
        detailView.setText(detail);
        detailView.setTextColor(parseColor(detailColor, Color.WHITE));
        requestLayout();
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Renders the card at its layout size (the layout params' size when it has not been laid out
     * yet). Returns null when it has no size.
     */
    public Bitmap createBitmap() {
        int width = getWidth();
        int height = getHeight();
        boolean laidOut = width > 0 && height > 0;
        if (!laidOut) {
            // Not laid out by a parent yet: use the size its params ask for.
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null || lp.width <= 0 || lp.height <= 0) {
                return null;
            }
            width = lp.width;
            height = lp.height;
        }
        // Lays the children out again for the latest setInfo, keeping the view where it is.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int left = laidOut ? getLeft() : 0;
        int top = laidOut ? getTop() : 0;
        layout(left, top, left + width, top + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
