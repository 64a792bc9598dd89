/*
 * Connects TemplateRadioFourSelectorItem's radioGroup field and its four RadioButton fields, rb1
 * to rb4, to their ids in a source view, then nulls them on unbind. ButterKnife's
 * findRequiredViewAsType throws on any missing id or wrong view type. The layout must therefore
 * contain the radio_group id and all four button ids.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TemplateRadioFourSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioFourSelectorItem target;

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target) {
    // The target view is used as its own search root.
    this(target, target);
  }

  @UiThread
  public TemplateRadioFourSelectorItem_ViewBinding(TemplateRadioFourSelectorItem target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioFourSelectorItem target = this.target;
    // unbind can succeed only once; any later call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
  }
}
