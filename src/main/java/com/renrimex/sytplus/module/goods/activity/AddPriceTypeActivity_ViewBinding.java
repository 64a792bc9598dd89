/*
 * Connects AddPriceTypeActivity's name field and submit button to its layout. The constructor
 * looks up the required EditText and gives the button a debouncing listener that calls the
 * activity's onClick. unbind nulls the field and removes the listener, and it can run once.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AddPriceTypeActivity_ViewBinding implements Unbinder {
  private AddPriceTypeActivity target;

  /**
   * Kept so unbind can remove the button's listener, since the activity holds no field for the
   * button.
   */
  private View viewSubmit;

  @UiThread
  public AddPriceTypeActivity_ViewBinding(AddPriceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPriceTypeActivity_ViewBinding(final AddPriceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.ed_price_type = Utils.findRequiredViewAsType(source, R.id.ed_price_type, "field 'ed_price_type'", EditText.class);
    // The lookup throws with the quoted description if the layout has no btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPriceTypeActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_price_type = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
