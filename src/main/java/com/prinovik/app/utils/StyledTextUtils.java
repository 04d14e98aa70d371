/*
 * Builds styled text: colorize wraps a whole string in one foreground color, and concat joins
 * sequences into one Editable while skipping null entries. Spans on the inputs come along with the
 * appended text.
 */
package com.prinovik.app.utils;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class StyledTextUtils {

    @NotNull
    private final String className;

    public static final StyledTextUtils.Companion Companion = new StyledTextUtils.Companion((DefaultConstructorMarker)null);
    private static final StyledTextUtils INSTANCE = new StyledTextUtils();

    @NotNull
    public final SpannableString colorize(@NotNull String string, int color) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        SpannableString spannable = new SpannableString(string);
        // INCLUSIVE_EXCLUSIVE extends the color to text later inserted at the start but not at the
        // end.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Needs at least one argument, because charSequences[0] is read without a length check. A null
     * first element starts from "". Example: ("a", null, "b") gives "ab". With one argument,
     * IntRange(1, 0) is empty and only the first element is used.
     */
    public final CharSequence concat(CharSequence... charSequences) {
        Intrinsics.checkParameterIsNotNull(charSequences, "charSequences");
        Editable editable = Editable.Factory.getInstance().newEditable(charSequences[0] != null ? charSequences[0] : "");
        // Indices 1 to length−1. Index 0 has already seeded the Editable.
        Iterable indices = (Iterable)(new IntRange(1, charSequences.length - 1));
        Collection nonNullIndices = (Collection)(new ArrayList());
        Iterator indexIterator = indices.iterator();

        // keep only the indices whose sequence is not null
        while(indexIterator.hasNext()) {
            Object element = indexIterator.next();
            int index = ((Number)element).intValue();
            if (charSequences[index] != null) {
                nonNullIndices.add(element);
            }
        }

        Iterator nonNullIterator = ((List)nonNullIndices).iterator();

        // Appends in the original order.
        while(nonNullIterator.hasNext()) {
            Number element = (Number)nonNullIterator.next();
            int index = element.intValue();
            editable.append(charSequences[index]);
        }

        Intrinsics.checkExpressionValueIsNotNull(editable, "editable");
        return editable;
    }

    /**
     * Stores the runtime simple class name in className.
     */
    public StyledTextUtils() {
        String simpleName = getClass().getSimpleName();
        if (simpleName == null) {
            Intrinsics.throwNpe();
        }
        this.className = simpleName;
    }

    /**
     * Has no members, and its marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
