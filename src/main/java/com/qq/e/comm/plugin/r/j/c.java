/*
 * Concrete bottom card laid out on a white rounded background. The icon sits at the left, the
 * action button at the right, and a single-line title above a single-line description fills the
 * space between them; a corner image is also added. Everything is built in p(), which runs during
 * the base constructor.
 */
package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;
import com.qq.e.comm.plugin.util.f0;

class c extends a {

  c(Context context, View anchorView, BaseAdInfo adInfo,
      int showSeconds, boolean rightAligned) {
    super(context, anchorView, adInfo, showSeconds, rightAligned);
  }

  @Override
  protected LayoutParams b(boolean rightAligned) {
    if (rightAligned) {
      return new LayoutParams(b0.a(getContext(), 358),
          b0.a(getContext(), 80));
    }
    return new LayoutParams(LayoutParams.MATCH_PARENT,
        b0.a(getContext(), 80));
  }

  @Override
  protected int n() {
    return 0;
  }

  @Override
  protected void p() {
    setBackgroundDrawable(
        f0.a(b0.a(getContext(), 15), Color.WHITE, 240));
    ImageView icon = a(15);
    LayoutParams lp = new LayoutParams(b0.a(getContext(), 56),
        b0.a(getContext(), 56));
    lp.addRule(CENTER_VERTICAL, TRUE);
    lp.addRule(ALIGN_PARENT_LEFT, TRUE);
    lp.leftMargin = b0.a(getContext(), 11);
    lp.rightMargin = b0.a(getContext(), 7);
    addView(icon, lp);
    TextView title = l();
    title.setSingleLine(true);
    lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // These IDs are the ones set by a(int), a(builder) and l(). RelativeLayout resolves such rules
    // at layout time, so the button can be added after the views placed against it.
    lp.addRule(RIGHT_OF, R.style.Animation_AppCompat_Dialog);
    lp.addRule(LEFT_OF, R.style.Animation_AppCompat_Tooltip);
    lp.addRule(ALIGN_TOP, R.style.Animation_AppCompat_Dialog);
    lp.topMargin = b0.a(getContext(), 5);
    addView(title, lp);
    TextView desc = k();
    desc.setSingleLine(true);
    lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    lp.addRule(RIGHT_OF, R.style.Animation_AppCompat_Dialog);
    lp.addRule(LEFT_OF, R.style.Animation_AppCompat_Tooltip);
    lp.addRule(BELOW, R.style.Animation_AppCompat_DropDownUp);
    lp.topMargin = b0.a(getContext(), 5);
    addView(desc, lp);
    addView(b(15));

    // 加入按钮
    com.qq.e.comm.plugin.I.n.b builder = a(adInfo.z(),
        b0.a(getContext(), 82));
    builder.f(14);
    n actionBtn = a(builder);
    lp = new LayoutParams(
        builder.b(), builder.a());
    lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
    lp.addRule(CENTER_VERTICAL, TRUE);
    lp.rightMargin = b0.a(getContext(), 10);
    lp.leftMargin = b0.a(getContext(), 7);
    addView(actionBtn, lp);
    // The whole card takes clicks; onClick filters them by clickViewId.
    setOnClickListener(this);
  }

}
