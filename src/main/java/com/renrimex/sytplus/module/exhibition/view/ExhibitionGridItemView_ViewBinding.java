/*
 * Fills ExhibitionGridItemView's image, three labels, price and info-block fields by id lookup
 * under a root view, and clears all six in unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;

public class ExhibitionGridItemView_ViewBinding implements Unbinder {
    private ExhibitionGridItemView target;

    @UiThread
    public ExhibitionGridItemView_ViewBinding(ExhibitionGridItemView target) {
        // With one argument the cell view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public ExhibitionGridItemView_ViewBinding(ExhibitionGridItemView target, View source) {
        this.target = target;

        // The image must be a CustomRoundAngleImageView; a missing id or other type throws, naming
        // the quoted field in the message.
        target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", CustomRoundAngleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // llOrderItem must be a LinearLayout; updateData sets its width beside the image.
        target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ExhibitionGridItemView target = this.target;
        // unbind works once; a second call throws IllegalStateException because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, updateData would reach null fields, so it must not run on an unbound cell.
        target.goodsImageView = null;
        target.tvName = null;
        target.tvInventory = null;
        target.tvType = null;
        target.tvPrice = null;
        target.llOrderItem = null;
    }
}
