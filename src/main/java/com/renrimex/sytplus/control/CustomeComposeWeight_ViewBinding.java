/*
 * Connects a CustomeComposeWeight's decrease icon, number field and ivTncrease icon to its fields,
 * and routes their clicks to target.onClick. The constructor looks up each view by id, casts it,
 * stores it in the target, keeps its own reference and attaches a DebouncingOnClickListener.
 * unbind reverses this: it nulls the target's fields, detaches the listeners and drops its
 * references. The constructor needs a view tree that contains all three ids, and unbind may run
 * only once per instance.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CustomeComposeWeight_ViewBinding implements Unbinder {
  private CustomeComposeWeight target;

  private View ivDecreaseView;
  private View etNumberView;
  private View ivTncreaseView;

  @UiThread
  public CustomeComposeWeight_ViewBinding(CustomeComposeWeight target) {
    // The target itself is the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomeComposeWeight_ViewBinding(final CustomeComposeWeight target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_decrease, "field 'ivDecrease' and method 'onClick'");
    target.ivDecrease = Utils.castView(view, R.id.iv_decrease, "field 'ivDecrease'", ImageView.class);
    ivDecreaseView = view;
    // DebouncingOnClickListener ignores taps that arrive before its re-enable runs on the main
    // thread, so rapid taps on any bound view reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etd_number, "field 'etNumber' and method 'onClick'");
    target.etNumber = Utils.castView(view, R.id.etd_number, "field 'etNumber'", EditText.class);
    etNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tncrease, "field 'ivTncrease' and method 'onClick'");
    target.ivTncrease = Utils.castView(view, R.id.iv_tncrease, "field 'ivTncrease'", ImageView.class);
    ivTncreaseView = view;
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
    CustomeComposeWeight target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDecrease = null;
    target.etNumber = null;
    target.ivTncrease = null;

    // Listeners are removed before the references are dropped, because afterwards the views can no
    // longer be reached.
    ivDecreaseView.setOnClickListener(null);
    ivDecreaseView = null;
    etNumberView.setOnClickListener(null);
    etNumberView = null;
    ivTncreaseView.setOnClickListener(null);
    ivTncreaseView = null;
  }
}
