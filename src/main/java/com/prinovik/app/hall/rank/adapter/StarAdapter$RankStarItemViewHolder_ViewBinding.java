/*
 * Connects StarAdapter's list-row holder to its row layout and releases it again. The constructor
 * resolves each required id under the source view into a holder field, and unbind clears the
 * holder reference and then nulls every field. unbind can be called once; a second call throws.
 */
package com.prinovik.app.hall.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.modules.hall.R;

public class StarAdapter$RankStarItemViewHolder_ViewBinding implements Unbinder {
  private StarAdapter.RankStarItemViewHolder target;

  public StarAdapter$RankStarItemViewHolder_ViewBinding(StarAdapter.RankStarItemViewHolder target,
      View source) {
    this.target = target;

    target.rankIndex = Utils.findRequiredViewAsType(source, R.id.rankIndex, "field 'rankIndex'", TextView.class);
    target.rankImgHead = Utils.findRequiredViewAsType(source, R.id.rankImgHead, "field 'rankImgHead'", ImageView.class);
    // Two ids differ from their field names: imgWealthLevel comes from R.id.iv_type, and
    // rankGapval comes from R.id.rank_gapval. The quoted text only names the field in the error
    // thrown when a lookup fails.
    target.imgWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'imgWealthLevel'", ImageView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.rankName, "field 'rankName'", TextView.class);
    target.rankMsg = Utils.findRequiredViewAsType(source, R.id.rankMsg, "field 'rankMsg'", TextView.class);
    target.rankGapval = Utils.findRequiredViewAsType(source, R.id.rank_gapval, "field 'rankGapval'", TextView.class);
    target.ivStatusBg = Utils.findRequiredViewAsType(source, R.id.ivStatusBg, "field 'ivStatusBg'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    // line is looked up without a cast, so any kind of view under R.id.line is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.head_frame = Utils.findRequiredViewAsType(source, R.id.head_frame, "field 'head_frame'", ImageView.class);
  }

  @Override
  public void unbind() {
    StarAdapter.RankStarItemViewHolder target = this.target;
    // The first unbind sets the reference to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankIndex = null;
    target.rankImgHead = null;
    target.imgWealthLevel = null;
    target.rankName = null;
    target.rankMsg = null;
    target.rankGapval = null;
    target.ivStatusBg = null;
    target.ivStatus = null;
    target.line = null;
    target.head_frame = null;
  }
}
