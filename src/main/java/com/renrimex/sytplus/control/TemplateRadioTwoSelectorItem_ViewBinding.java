/*
 * ButterKnife-style binding that looks up the radio group and its two buttons by id in a source
 * view, stores them in the target's fields and clears them again in unbind. The one-argument
 * constructor uses the target view itself as the source.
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

public class TemplateRadioTwoSelectorItem_ViewBinding implements Unbinder {
    private TemplateRadioTwoSelectorItem target;

    @UiThread
    public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target) {
        this(target, target);
    }

    @UiThread
    public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all three.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateRadioTwoSelectorItem target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioGroup = null;
        target.rb1 = null;
        target.rb2 = null;
    }
}
