package com.prinovik.app.room.plugin.yearceremony;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * full vertical subviews
 */
public class FullVerticalRecyclerView extends RecyclerView {
  public FullVerticalRecyclerView(Context context) {
    super(context);
  }

  public FullVerticalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Nested scrolling is turned off here only in the constructors that take attributes.
    setNestedScrollingEnabled(false);
  }

  public FullVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setNestedScrollingEnabled(false);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    // The two leftmost bits in the height measure spec have
    // a special meaning, hence we can't use them to describe height.
    int heightSpecEx = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, heightSpecEx);

  }

  @Override
  protected float getTopFadingEdgeStrength() {
    // Turns off the top fading edge whatever the scroll position.
    return 0;
  }
}
