/*
 * Connects an OrderWarehouseItemView's fields to the child views of its grid item layout and sends
 * taps on the marker image to the target's onClick. The constructor looks up each required view by
 * id in the source hierarchy and casts it to its field type before storing it on the target. The
 * marker view is also kept in this binding so its listener can be detached. unbind nulls the
 * target's fields and removes that listener, and may run only once per binding.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;

@SuppressWarnings("ALL")
public class OrderWarehouseItemView_ViewBinding implements Unbinder {
    private OrderWarehouseItemView target;

    /**
     * Kept because unbind nulls target.ivCompile before it detaches this view's listener.
     */
    private View ivCompileView;

    @UiThread
    public OrderWarehouseItemView_ViewBinding(OrderWarehouseItemView target) {
        // Using the item view as its own source limits lookups to its inflated layout.
        this(target, target);
    }

    @UiThread
    public OrderWarehouseItemView_ViewBinding(final OrderWarehouseItemView target, View source) {
        this.target = target;

        View view;
        target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", CustomRoundAngleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // A single lookup feeds both the field and the click binding, so if iv_compile is missing,
        // the error names both.
        view = Utils.findRequiredView(source, R.id.iv_compile, "field 'ivCompile' and method 'onClick'");
        target.ivCompile = Utils.castView(view, R.id.iv_compile, "field 'ivCompile'", ImageView.class);
        ivCompileView = view;
        // Clicks are debounced and then passed to target.onClick, which forwards them to the
        // item's listener if one is set.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", RelativeLayout.class);
        target.tvProdnum = Utils.findRequiredViewAsType(source, R.id.tv_prodnum, "field 'tvProdnum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderWarehouseItemView target = this.target;
        // Nulling this.target first makes any repeated unbind throw here rather than act on
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImageView = null;
        target.tvName = null;
        target.tvInventory = null;
        target.tvPrice = null;
        target.ivCompile = null;
        target.llOrderItem = null;
        target.tvProdnum = null;

        // Detaching the listener drops the anonymous class's reference to the target.
        ivCompileView.setOnClickListener(null);
        ivCompileView = null;
    }
}
