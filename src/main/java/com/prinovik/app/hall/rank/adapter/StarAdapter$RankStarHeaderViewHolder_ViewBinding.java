/*
 * Fills the header holder's view fields from the header layout and later clears them again, for
 * the three-slot header row in StarAdapter. The constructor looks up each id under the source
 * view, casts the view to the field's widget type and stores it on the holder. unbind drops the
 * holder reference first and then nulls every field, so the holder no longer points into the view
 * tree. Construction must come before unbind, and unbind works only once: a second call finds the
 * reference already null and throws.
 */
package com.prinovik.app.hall.rank.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.modules.hall.R;

public class StarAdapter$RankStarHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The single holder being bound; its being null is also the flag that unbind has already run.
   */
  private StarAdapter.RankStarHeaderViewHolder target;

  /**
   * Every lookup here is required: findRequiredViewAsType throws IllegalStateException when the id
   * is absent from source or the view is not of the given class. The quoted text is only the field
   * description used in that error. So a layout edit that drops or retypes one of these ids fails
   * as soon as a header holder is built.
   */
  public StarAdapter$RankStarHeaderViewHolder_ViewBinding(StarAdapter.RankStarHeaderViewHolder target,
      View source) {
    this.target = target;

    // The field name and the id differ on this line: iv_bottom_bg is read from R.id.iv_bottom.
    // Renaming either the field or the id means editing this line and its @BindView to match.
    target.iv_bottom_bg = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom_bg'", ImageView.class);
    target.iv_first_champion = Utils.findRequiredViewAsType(source, R.id.iv_first_champion, "field 'iv_first_champion'", ImageView.class);
    target.iv_first_head = Utils.findRequiredViewAsType(source, R.id.iv_first_head, "field 'iv_first_head'", ImageView.class);
    target.fl_first_online = Utils.findRequiredViewAsType(source, R.id.fl_first_online, "field 'fl_first_online'", FrameLayout.class);
    target.iv_first_online = Utils.findRequiredViewAsType(source, R.id.iv_first_online, "field 'iv_first_online'", ImageView.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", TextView.class);
    target.iv_first_type = Utils.findRequiredViewAsType(source, R.id.iv_first_type, "field 'iv_first_type'", ImageView.class);
    target.iv_second_champion = Utils.findRequiredViewAsType(source, R.id.iv_second_champion, "field 'iv_second_champion'", ImageView.class);
    target.iv_second_head = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'iv_second_head'", ImageView.class);
    target.fl_second_online = Utils.findRequiredViewAsType(source, R.id.fl_second_online, "field 'fl_second_online'", FrameLayout.class);
    target.iv_second_online = Utils.findRequiredViewAsType(source, R.id.iv_second_online, "field 'iv_second_online'", ImageView.class);
    target.tv_second_name = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tv_second_name'", TextView.class);
    target.iv_second_type = Utils.findRequiredViewAsType(source, R.id.iv_second_type, "field 'iv_second_type'", ImageView.class);
    target.iv_third_champion = Utils.findRequiredViewAsType(source, R.id.iv_third_champion, "field 'iv_third_champion'", ImageView.class);
    target.iv_third_head = Utils.findRequiredViewAsType(source, R.id.iv_third_head, "field 'iv_third_head'", ImageView.class);
    target.fl_third_online = Utils.findRequiredViewAsType(source, R.id.fl_third_online, "field 'fl_third_online'", FrameLayout.class);
    target.iv_third_online = Utils.findRequiredViewAsType(source, R.id.iv_third_online, "field 'iv_third_online'", ImageView.class);
    target.tv_third_name = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tv_third_name'", TextView.class);
    target.iv_third_type = Utils.findRequiredViewAsType(source, R.id.iv_third_type, "field 'iv_third_type'", ImageView.class);
    // Each lookup stands alone, so listing the second slot's value row before the first slot's has
    // no effect on the result.
    target.ll_second_value = Utils.findRequiredViewAsType(source, R.id.ll_second_value, "field 'll_second_value'", LinearLayout.class);
    target.tv_second_value = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tv_second_value'", TextView.class);
    target.ll_first_value = Utils.findRequiredViewAsType(source, R.id.ll_first_value, "field 'll_first_value'", LinearLayout.class);
    target.tv_first_value = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tv_first_value'", TextView.class);
    target.ll_third_value = Utils.findRequiredViewAsType(source, R.id.ll_third_value, "field 'll_third_value'", LinearLayout.class);
    target.tv_third_value = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tv_third_value'", TextView.class);
    target.iv_first_head_frame = Utils.findRequiredViewAsType(source, R.id.iv_first_head_frame, "field 'iv_first_head_frame'", ImageView.class);
    target.iv_second_head_frame = Utils.findRequiredViewAsType(source, R.id.iv_second_head_frame, "field 'iv_second_head_frame'", ImageView.class);
    target.iv_third_head_frame = Utils.findRequiredViewAsType(source, R.id.iv_third_head_frame, "field 'iv_third_head_frame'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before it is cleared, so the fields can still be nulled
    // after this.target is gone.
    StarAdapter.RankStarHeaderViewHolder target = this.target;
    // Because the reference is set to null just below, a repeated unbind reaches this check and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any holder code that still touches these fields sees null rather
    // than a stale view.
    target.iv_bottom_bg = null;
    target.iv_first_champion = null;
    target.iv_first_head = null;
    target.fl_first_online = null;
    target.iv_first_online = null;
    target.tv_first_name = null;
    target.iv_first_type = null;
    target.iv_second_champion = null;
    target.iv_second_head = null;
    target.fl_second_online = null;
    target.iv_second_online = null;
    target.tv_second_name = null;
    target.iv_second_type = null;
    target.iv_third_champion = null;
    target.iv_third_head = null;
    target.fl_third_online = null;
    target.iv_third_online = null;
    target.tv_third_name = null;
    target.iv_third_type = null;
    target.ll_second_value = null;
    target.tv_second_value = null;
    target.ll_first_value = null;
    target.tv_first_value = null;
    target.ll_third_value = null;
    target.tv_third_value = null;
    target.iv_first_head_frame = null;
    target.iv_second_head_frame = null;
    target.iv_third_head_frame = null;
  }
}
