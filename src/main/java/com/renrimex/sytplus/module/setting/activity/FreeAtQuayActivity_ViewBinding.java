/*
 * Binds the single ListView of FreeAtQuayActivity to its field, searching the window's decor view
 * when no root is given, and clears the field again on unbind.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class FreeAtQuayActivity_ViewBinding implements Unbinder {
    private FreeAtQuayActivity target;

    @UiThread
    public FreeAtQuayActivity_ViewBinding(FreeAtQuayActivity target) {
        // Delegating to the decor view needs the activity's content view to be set first, or the
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeAtQuayActivity_ViewBinding(FreeAtQuayActivity target, View source) {
        this.target = target;

        target.lvFreeAtQuay = Utils.findRequiredViewAsType(source, R.id.lv_free_at_quay, "field 'lvFreeAtQuay'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeAtQuayActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvFreeAtQuay = null;
    }
}
