/*
 * Binds the dialog's cancel and OK buttons and the picker container by id into a TimeSelector, and
 * nulls them in unbind. Without an explicit source it searches the dialog window's decor view, so
 * the content view must already be set on the window.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TimeSelector_ViewBinding implements Unbinder {
    private TimeSelector target;

    @UiThread
    public TimeSelector_ViewBinding(TimeSelector target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeSelector_ViewBinding(TimeSelector target, View source) {
        this.target = target;

        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        // Each lookup throws if the id is missing or the view has another type.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeSelector target = this.target;
        // unbind may run once; a second call throws because target was cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnCancel = null;
        target.btnOk = null;
        target.llContainer = null;
    }
}
