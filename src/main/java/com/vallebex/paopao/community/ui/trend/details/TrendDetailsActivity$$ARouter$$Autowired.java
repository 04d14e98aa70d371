/*
 * Copies the intent extras of a TrendDetailsActivity into its fields when ARouter injects it. The
 * comment-entry flag and the trend id fall back to their current field values when their extras
 * are absent. The trend bytes are read as a serializable extra and cast to a byte array.
 */
package com.vallebex.paopao.community.ui.trend.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrendDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    TrendDetailsActivity substitute = (TrendDetailsActivity) target;
    substitute.enterByComment = substitute.getIntent().getBooleanExtra("enterByComment", substitute.enterByComment);
    substitute.trendDetailsBytes = (byte[]) substitute.getIntent().getSerializableExtra("trendDetails");
    substitute.trendId = substitute.getIntent().getLongExtra("trendId", substitute.trendId);
  }
}
