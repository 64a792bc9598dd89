/*
 * Binds the two drop-down fields and three divider views of a TimeRangeView by id from a source
 * view into the target's fields, and nulls them in unbind. With one argument the target view is
 * its own source.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TimeRangeView_ViewBinding implements Unbinder {
    private TimeRangeView target;

    @UiThread
    public TimeRangeView_ViewBinding(TimeRangeView target) {
        this(target, target);
    }

    @UiThread
    public TimeRangeView_ViewBinding(TimeRangeView target, View source) {
        this.target = target;

        // Plain views are looked up without a type check, while the two DropDownView fields are
        // also checked for type; any missing id throws.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLines = Utils.findRequiredView(source, R.id.view_lines, "field 'viewLines'");
        target.view_verticalLine = Utils.findRequiredView(source, R.id.view_verticalLine, "field 'view_verticalLine'");
        target.viewStart = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'viewStart'", DropDownView.class);
        target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", DropDownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeRangeView target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewLine = null;
        target.viewLines = null;
        target.view_verticalLine = null;
        target.viewStart = null;
        target.viewEnd = null;
    }
}
