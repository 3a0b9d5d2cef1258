/*
 * Base bottom card view for an ad, built on a RelativeLayout. With ad data present, the
 * constructor hides the card and has the subclass build its content in p(), using the helpers here
 * for the icon, title, description, corner image and action button. a(ViewGroup) pins the card to
 * the bottom of a parent. The card becomes visible through a(boolean) or when the play-state
 * callback reaches the show time set by showSeconds. Touches feed the anchorView tracker and
 * clickCheck, and both accepted clicks and each show pass the current label selection to the
 * listener.
 */
package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralin.sxwht.R;
import com.qq.e.comm.plugin.D.v;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.I.o;
import com.qq.e.comm.plugin.b.p;
import com.qq.e.comm.plugin.model.AppStateText;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;

abstract class a extends RelativeLayout implements f, View.OnClickListener {

  /**
   * Set only by a(builder), so d() returns null until the subclass builds the button.
   */
  private com.qq.e.comm.plugin.apkmanager.z.a actionButton;
  /**
   * A value of -1 turns off the timed show in the play-state callback.
   */
  private final int showSeconds;
  private final View anchorView;
  protected final BaseAdInfo adInfo;
  private d listener;
  private final p clickCheck;
  /**
   * selectedText and selectedIndex are written by the label callback set in a(String, int). They
   * are passed to the listener on show and on click.
   */
  private String selectedText;
  protected boolean dataMissing = false;
  private int selectedIndex;
  protected final boolean rightAligned;
  // 只有ID与此值相同的视图点击才响应；默认值表示任意视图
  private int clickViewId = R.style.Animation_MaterialComponents_BottomSheetDialog;

  /**
   * With a null adInfo the card is only marked failed (dataMissing) and builds nothing. Otherwise
   * it starts hidden and p() runs inside this constructor, before any subclass field initialisers.
   */
  a(Context context, View anchorView, BaseAdInfo adInfo, int showSeconds,
      boolean rightAligned) {
    super(context);
    this.anchorView = anchorView;
    this.adInfo = adInfo;
    this.showSeconds = showSeconds;
    this.rightAligned = rightAligned;
    clickCheck = new p(context);
    if (adInfo == null) {
      dataMissing = true;
    } else {
      setVisibility(GONE);
      p();
    }
  }

  /**
   * Loads adInfo.M() into a rounded image view carrying the ID that subclasses anchor text to. A
   * failed load is reported with n() and the error code. A successful load is reported once, plus
   * an event holding the milliseconds since loading began.
   */
  protected final ImageView a(int radius) {
    o imgView = new o(getContext());
    imgView.a(b0.a(getContext(), radius));
    imgView.setId(com.kwad.sdk.R.style.Animation_AppCompat_Dialog);
    com.qq.e.comm.plugin.D.d report = com.qq.e.comm.plugin.D.d.a(adInfo);
    com.qq.e.comm.plugin.D.f errExt = new com.qq.e.comm.plugin.D.f();
    errExt.a("url", adInfo.M());
    long startTS = System.currentTimeMillis();
    com.qq.e.comm.plugin.v.a.a().a(adInfo.M(), imgView, new com.qq.e.comm.plugin.v.b() {

      @Override
      public void a(String url, int errCode, Exception e) {
        v.a(1130006, report, a.this.n(), errCode, errExt);
      }

      @Override
      public void a(String url, ImageView imageView, com.qq.e.comm.plugin.v.f result) {
        v.a(1130007, report);
        com.qq.e.comm.plugin.D.h event = new com.qq.e.comm.plugin.D.h(2030011).b(
            System.currentTimeMillis() - startTS);
        event.a(report);
        v.a(event);
      }
    });
    return imgView;
  }

  /**
   * labelWidth is replaced by m() when it is non-negative and the default text has five or more
   * characters; with six characters and width 82, the width becomes m(). The label texts are the
   * default one followed by four from adInfo.s(). defaultSelected must not be null.
   */
  protected n.b a(String defaultSelected, int labelWidth) {
    int realWidth = labelWidth;
    if (labelWidth >= 0 && defaultSelected.length() >= 5) {
      realWidth = m();
    }

    AppStateText text = adInfo.s();
    String deforSelection    = text.c();
    String selection              = text.b();
    String unSelection1st    = text.a();
    String unSelection2nd    = text.d();

    int hMargin = b0.a(getContext(), 32);
    return new com.qq.e.comm.plugin.I.n.b().a(adInfo)
        .g(realWidth).a(hMargin).f(12).b(Color.WHITE)
        .d(Color.WHITE).e(hMargin / 2)
        .a(new String[]{defaultSelected, deforSelection, selection, unSelection1st,unSelection2nd})
        .a(new g() {

          @Override
          public void a(String text, int index) {
            a.this.selectedText = text;
            a.this.selectedIndex = index;
          }
        });
  }

  /**
   * Keeps the built view as actionButton and gives it the ID that subclass layout rules place text
   * to the left of.
   */
  protected final n a(com.qq.e.comm.plugin.I.n.b builder) {
    n plView = builder.a(getContext());
    actionButton = plView;
    plView.setId(com.kwad.sdk.R.style.Animation_AppCompat_Tooltip);
    return plView;
  }

  /**
   * Image loaded from adInfo.o(), sized 39 by 18 through b0.a and pinned to the parent's
   * bottom-right corner.
   */
  protected final ImageView b(int radius) {
    o imgView = new o(getContext());
    float b = b0.a(getContext(), radius);
    imgView.a(new float[]{0, 0, 0, 0, b, b, 0, 0});
    com.qq.e.comm.plugin.util.h.a(imgView, adInfo.o());
    LayoutParams lp = new LayoutParams(b0.a(getContext(), 39),
        b0.a(getContext(), 18));
    lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
    lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
    imgView.setLayoutParams(lp);
    return imgView;
  }

  protected abstract LayoutParams b(boolean rightAligned);

  /**
   * Once this is set, onClick accepts only clicks on the view with this ID.
   */
  protected void c(int clickViewId) {
    this.clickViewId = clickViewId;
  }

  @Override
  public com.qq.e.comm.plugin.apkmanager.z.a d() {
    return actionButton;
  }

  /**
   * Starts one full own height below its final place and slides up into it.
   */
  protected TranslateAnimation g() {
    return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
  }

  protected final TextView k() {
    TextView desc = new TextView(getContext());
    desc.setId(R.style.Animation_Design_BottomSheetDialog);
    desc.setTextColor(Color.BLACK);
    desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    desc.setEllipsize(TextUtils.TruncateAt.END);
    desc.setText(adInfo.B());
    return desc;
  }

  /**
   * Uses adInfo.q().a() only when H0() is true and q() is not null; otherwise uses o0().
   */
  protected final TextView l() {
    TextView title = new TextView(getContext());
    title.setId(com.kwad.sdk.R.style.Animation_AppCompat_DropDownUp);
    title.setTextColor(Color.BLACK);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    title.setEllipsize(TextUtils.TruncateAt.END);
    title.setText(adInfo.H0() && adInfo.q() != null
        ? adInfo.q().a() : adInfo.o0());
    return title;
  }

  protected int m() {
    return b0.a(getContext(), 94);
  }

  protected abstract int n();

  /**
   * Passed first to the listener on each accepted click.
   */
  protected int o() {
    return 1;
  }

  @Override
  public void onClick(View v) {
    // The click counts only while clickViewId is still the default (any view) or the clicked
    // view's ID matches it, and the click check also allows it.
    if ((clickViewId == R.style.Animation_MaterialComponents_BottomSheetDialog
        || clickViewId == v.getId()) && clickCheck.a()) {
      if (listener != null) {
        listener.a(o(), selectedText, selectedIndex);
      }
    }
  }

  protected abstract void p();

  @Override
  public void onDestroy() {
    clearAnimation();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // onTouchEvent is final, so subclasses change touch handling through a(MotionEvent). It runs
    // before the default handling so every touch reaches the tracker and clickCheck.
    a(event);
    return super.onTouchEvent(event);
  }

  protected void a(MotionEvent event) {
    // The tracker is looked up for anchorView on each event and may be absent.
    com.qq.e.comm.plugin.c.h.a tracker = com.qq.e.comm.plugin.c.a.a().d(anchorView);
    if (tracker != null) {
      tracker.a(event, true);
    }
    clickCheck.a(event);
  }

  @Override
  public final void a(ViewGroup parent) {
    // Adding only when there is no parent stops a repeated call from adding the card twice, which
    // addView rejects for a child that already has a parent.
    if (getParent() == null) {
      int margin = b0.a(getContext(), 8);
      // Bottom and right margins are always 8 units through b0.a. The left margin is set only when
      // the card is centred.
      LayoutParams lp = b(rightAligned);
      lp.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      lp.bottomMargin = margin;
      lp.rightMargin = margin;
      if (rightAligned) {
        lp.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      } else {
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.leftMargin = margin;
      }
      parent.addView(this, lp);
    }
  }

  @Override
  public final void b(ViewGroup parent) {
    if (parent != null) {
      parent.removeView(this);
    }
  }

  @Override
  public final void a(d listener) {
    this.listener = listener;
  }

  public void a(boolean withAnimation) {
    // With data missing it only logs. Otherwise it shows the card, slides it up for 400 ms if
    // asked, and passes the current selection to a set listener.
    if (dataMissing) {
      com.qq.e.comm.plugin.util.Z.a("BottomCard show, data exception!");
    } else {
      setVisibility(VISIBLE);
      if (withAnimation) {
        TranslateAnimation slideUp = g();
        slideUp.setDuration(400L);
        startAnimation(slideUp);
      }
      if (listener != null) {
        listener.a(selectedText, selectedIndex);
      }
    }
  }

  @Override
  public final boolean a(com.qq.e.comm.plugin.F.f.e.s playState, long currentTime, long duration) {
    // Returns true while the timed show is still pending, including in any state other than PLAY.
    // Returns false once the card is shown or when showSeconds is -1.
    if (showSeconds != -1) {
      if (playState == com.qq.e.comm.plugin.F.f.e.s.PLAY) {
        // With showSeconds of 3, currentTime 5000 and duration 15000, showTimeMs is 3000 and the
        // card is shown with animation; before 3000 it stays hidden. A video shorter than the
        // delay shows it at its end. showSeconds * 1000 is int arithmetic.
        long showTimeMs = Math.min(duration, showSeconds * 1000);
        com.qq.e.comm.plugin.util.Z.a("BottomCardView", "bottomCardShowTime : " + showTimeMs);
        if (currentTime - showTimeMs >= 0) {
          // The slide is skipped when the show time is 0, so a showSeconds of 0 shows the card at
          // once without animation.
          a(showTimeMs > 0);
          return false;
        }
      }
      return true;
    }
    return false;
  }
}
