/*
 * Binds seven child views of an OperatingContentView to its fields by resource id, and releases
 * them again in unbind. The constructor looks up each id in the source view and casts the view to
 * the field's type. unbind clears the target reference and then every field. Unbinding works once;
 * a second call throws because the target is already gone.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class OperatingContentView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; it is set to null there, and that null is how a repeated
     * unbind is detected.
     */
    private OperatingContentView target;

    @UiThread
    public OperatingContentView_ViewBinding(OperatingContentView target) {
        // Uses the target itself as the view tree to search, for the case where the target
        // inflated its own layout.
        this(target, target);
    }

    @UiThread
    public OperatingContentView_ViewBinding(OperatingContentView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.ivOperatingImg = Utils.findRequiredViewAsType(source, R.id.iv_operating_img, "field 'ivOperatingImg'", ImageView.class);
        target.tvOperatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_operating_title, "field 'tvOperatingTitle'", TextView.class);
        target.tvOperatingLeft = Utils.findRequiredViewAsType(source, R.id.tv_operating_left, "field 'tvOperatingLeft'", TextView.class);
        target.tvOperatingStyle = Utils.findRequiredViewAsType(source, R.id.tv_operating_style, "field 'tvOperatingStyle'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tvOperatingRight = Utils.findRequiredViewAsType(source, R.id.tv_operating_right, "field 'tvOperatingRight'", TextView.class);
        target.tvOperatingNum = Utils.findRequiredViewAsType(source, R.id.tv_operating_num, "field 'tvOperatingNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first and the views still cleared through
        // the copy.
        OperatingContentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOperatingImg = null;
        target.tvOperatingTitle = null;
        target.tvOperatingLeft = null;
        target.tvOperatingStyle = null;
        target.llRight = null;
        target.tvOperatingRight = null;
        target.tvOperatingNum = null;
    }
}
