/*
 * Builds level-badge drawables and appends them, and other small icons, to a
 * SpannableStringBuilder. Each icon sits on a one-space placeholder that is covered by an image
 * span. Callers use the helper constant, which is the only SpanDrawableUtils instance.
 */
package com.prinovik.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.kerry.DensityUtil;
import com.prinovik.app.R;
import com.prinovik.app.widgets.IconSpan;
import com.prinovik.app.widgets.LevelBadgeDrawable;
import com.prinovik.app.widgets.VerticalImageSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface SpanUtils {

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this one instance.
     */
    static final SpanDrawableUtils helper = SpanDrawableUtils.INSTANCE;


    final class SpanDrawableUtils {

        @Nullable
        public final Drawable getSmallBadge(Context context, int level) {
            // Small and medium badges are both 18.5dp squares and differ only in the third factory
            // argument, 1 here and 4 for medium.
            return LevelBadgeDrawable.Factory.createWithSize(context, level, 1, DensityUtil.dp2px(18.5f), DensityUtil.dp2px(18.5f));
        }

        /**
         * The level icon shown beside a name in the rank lists: the small badge.
         */
        @Nullable
        public final Drawable getLevelDrawable(Context context, int level) {
            return getSmallBadge(context, level);
        }

        /**
         * The zone's wealth level icon: the small badge.
         */
        @Nullable
        public final Drawable getWealthLevelDrawable(Context context, int level) {
            return getSmallBadge(context, level);
        }

        /**
         * The zone's charm level icon: the medium badge.
         */
        @Nullable
        public final Drawable getCharmLevelDrawable(Context context, int level) {
            return getMediumBadge(context, level);
        }

        @Nullable
        public final Drawable getMediumBadge(Context context, int level) {
            return LevelBadgeDrawable.Factory.createWithSize(context, level, 4, DensityUtil.dp2px(18.5f), DensityUtil.dp2px(18.5f));
        }

        @Nullable
        public final Drawable getLargeBadge(Context context, int level) {
            // Large badges are 48×43 dp with factory argument 7. The variant below uses 8 at the
            // same size.
            return LevelBadgeDrawable.Factory.createWithSize(context, level, 7, DensityUtil.dp2px(48f), DensityUtil.dp2px(43f));
        }

        @Nullable
        public final Drawable getLargeBadgeVariant(@NotNull Context context, int level) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            Drawable badge = (Drawable) LevelBadgeDrawable.Factory.createWithSize(context, level, 8, DensityUtil.dp2px(48F), DensityUtil.dp2px(43.0F));
            return badge;
        }

        /**
         * Appends the small and then the medium badge, skips any that come back null, and ends
         * with a space. With both present the builder gains " ▢ ▢ ", five characters.
         */
        public final void appendBadges(@NotNull Context context, @NotNull SpannableStringBuilder sb, int smallLevel, int mediumLevel) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(sb, "sb");

            Drawable smallBadge = SpanUtils.helper.getSmallBadge(context, smallLevel);
            if (smallBadge != null) {
                appendDrawable(sb, smallBadge);
            }

            Drawable mediumBadge = SpanUtils.helper.getMediumBadge(context, mediumLevel);
            if (mediumBadge != null) {
                appendDrawable(sb, mediumBadge);
            }
            sb.append(" ");
        }

        public final void appendPrettyTag(@NotNull Context context, @NotNull SpannableStringBuilder sb) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(sb, "sb");

            // The icon span covers a single-space placeholder. The space after the tag is
            // appended, whereas the other methods put their space before the icon.
            Drawable res = ContextCompat.getDrawable(context, R.drawable.pretty_tag);
            IconSpan span = new IconSpan(res);
            SpannableString spannable = new SpannableString(" ");
            // The span covers index 0 to 1 of the one-character string, so the icon takes the
            // place of that space.
            spannable.setSpan(span, spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(spannable).append(" ");

        }

        /**
         * Uses VerticalImageSpan, while appendPrettyTag and appendRoomMark use IconSpan. The space
         * goes before the icon.
         */
        public final void appendDrawable(@NotNull SpannableStringBuilder sb, @NotNull Drawable res) {
            Intrinsics.checkParameterIsNotNull(sb, "sb");
            Intrinsics.checkParameterIsNotNull(res, "res");
            VerticalImageSpan span = new VerticalImageSpan(res);
            SpannableString spannable = new SpannableString(" ");
            spannable.setSpan(span, spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(spannable);
        }

        /**
         * Only marks 15, 40 and 50 have an icon. Any other value returns without appending
         * anything, not even the space.
         */
        public final void appendRoomMark(@NotNull Context context, @NotNull SpannableStringBuilder sb, int mark) {

            int markRes;
            switch(mark) {
                case 15:
                    markRes = R.drawable.room_mark_guan;
                    break;
                case 40:
                    markRes = R.drawable.room_mark_chao;
                    break;
                case 50:
                    markRes = R.drawable.room_mark_fang;
                    break;
                default:
                    return;
            }

            // Unlike appendPrettyTag, this calls Context.getDrawable directly, which exists only
            // from API 21.
            Drawable res = context.getDrawable(markRes);
            IconSpan span = new IconSpan(res);
            SpannableString spannable = new SpannableString(" ");
            spannable.setSpan(span, spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(spannable);

        }

        private SpanDrawableUtils() {
        }

        static final SpanDrawableUtils INSTANCE = new SpanDrawableUtils();
    }
}
