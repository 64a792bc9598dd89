/*
 * Wires PopListItemSearchView to its layout. It assigns ten view fields from a source view and
 * gives eight of them a debouncing click listener that forwards to target.onClick, so all those
 * clicks go through one switch. Each clickable view is also held in its own field of this binding,
 * so unbind can still detach the listeners after the target's fields are nulled. rel_offset and
 * tv_offset are only assigned; no click listener is attached to them here.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PopListItemSearchView_ViewBinding implements Unbinder {
    private PopListItemSearchView target;

    /**
     * References to the clickable views, kept apart from the target's fields. In order they hold
     * the four tabs, then lin_offset, btn_offset, cb_all and btn_delete.
     */
    private View view2131231639;
    private View view2131231711;
    private View view2131231679;
    private View view2131231687;
    private View view2131231059;
    private View view2131230789;
    private View view2131230818;
    private View view2131230778;

    @UiThread
    public PopListItemSearchView_ViewBinding(PopListItemSearchView target) {
        this(target, target);
    }

    /**
     * target is final because each anonymous listener below captures it. Those listeners keep the
     * target reachable until unbind removes them.
     */
    @UiThread
    public PopListItemSearchView_ViewBinding(final PopListItemSearchView target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the same View can be stored as a typed field and also
        // receive the click listener. A missing id or a wrong type throws here.
        view = Utils.findRequiredView(source, R.id.view_all_goods, "field 'viewAllGoods' and method 'onClick'");
        target.viewAllGoods = Utils.castView(view, R.id.view_all_goods, "field 'viewAllGoods'", PopDownView.class);
        view2131231639 = view;
        // The debouncing listener ignores clicks that follow an accepted one until it re-enables
        // itself on the next main-thread pass, so a fast double tap on a tab does not flip the
        // sort direction twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_the_best, "field 'viewTheBest' and method 'onClick'");
        target.viewTheBest = Utils.castView(view, R.id.view_the_best, "field 'viewTheBest'", PopDownView.class);
        view2131231711 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_most_inventory, "field 'viewMostInventory' and method 'onClick'");
        target.viewMostInventory = Utils.castView(view, R.id.view_most_inventory, "field 'viewMostInventory'", PopDownView.class);
        view2131231679 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_price, "field 'viewPrice' and method 'onClick'");
        target.viewPrice = Utils.castView(view, R.id.view_price, "field 'viewPrice'", PopDownView.class);
        view2131231687 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // rel_offset is the panel that the lin_offset click shows and hides, so it needs a field
        // but no listener.
        target.rel_offset = Utils.findRequiredViewAsType(source, R.id.rel_offset, "field 'rel_offset'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.lin_offset, "field 'lin_offset' and method 'onClick'");
        target.lin_offset = Utils.castView(view, R.id.lin_offset, "field 'lin_offset'", LinearLayout.class);
        view2131231059 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
        target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
        view2131230778 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_offset only receives text, from setOffsetText and from the lin_offset click, so it
        // has no listener.
        target.tv_offset = Utils.findRequiredViewAsType(source, R.id.tv_offset, "field 'tv_offset'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_offset, "field 'btn_offset' and method 'onClick'");
        target.btn_offset = Utils.castView(view, R.id.btn_offset, "field 'btn_offset'", Button.class);
        view2131230789 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // cb_all gets a click listener, not a checked-change listener, so only user clicks reach
        // onClick; a setChecked call from code is not reported.
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'onClick'");
        target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
        view2131230818 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopListItemSearchView target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAllGoods = null;
        target.viewTheBest = null;
        target.viewMostInventory = null;
        target.viewPrice = null;
        target.rel_offset = null;
        target.lin_offset = null;
        target.btn_delete = null;
        target.tv_offset = null;
        target.btn_offset = null;
        target.cb_all = null;

        // Removing each listener drops the anonymous listener's reference to target; the held
        // views are then cleared as well.
        view2131231639.setOnClickListener(null);
        view2131231639 = null;
        view2131231711.setOnClickListener(null);
        view2131231711 = null;
        view2131231679.setOnClickListener(null);
        view2131231679 = null;
        view2131231687.setOnClickListener(null);
        view2131231687 = null;
        view2131231059.setOnClickListener(null);
        view2131231059 = null;
        view2131230778.setOnClickListener(null);
        view2131230778 = null;
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
        view2131230818.setOnClickListener(null);
        view2131230818 = null;
    }
}
