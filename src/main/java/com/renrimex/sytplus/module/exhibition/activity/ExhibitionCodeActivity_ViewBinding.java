/*
 * Connects ExhibitionCodeActivity's three view fields to its layout, sending iv_code long presses
 * to onLongClick and btn_transmit clicks to onClick. Without a source view, the activity's decor
 * view is searched. unbind nulls the fields, detaches both listeners, and throws if run twice.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ExhibitionCodeActivity_ViewBinding implements Unbinder {
  private ExhibitionCodeActivity target;

  /**
   * These held views let unbind remove the long-click and click listeners after the activity
   * fields are nulled.
   */
  private View view2131231006;

  private View view2131230805;

  @UiThread
  public ExhibitionCodeActivity_ViewBinding(ExhibitionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionCodeActivity_ViewBinding(ExhibitionCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvExhibitionName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'tvExhibitionName'", TextView.class);
    // findRequiredView throws if iv_code or btn_transmit is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onLongClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131231006 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's result is returned; it returns true for every long press.
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transmit, "field 'btnTransmit' and method 'onClick'");
    target.btnTransmit = Utils.castView(view, R.id.btn_transmit, "field 'btnTransmit'", Button.class);
    view2131230805 = view;
    // Repeat taps on transmit are ignored while a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionCodeActivity target = this.target;
    // Stops a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExhibitionName = null;
    target.ivCode = null;
    target.btnTransmit = null;

    view2131231006.setOnLongClickListener(null);
    view2131231006 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
