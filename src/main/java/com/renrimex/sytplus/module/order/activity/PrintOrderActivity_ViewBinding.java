/*
 * Wires a PrintOrderActivity to the views of its printable order layout and releases them again.
 * The constructor looks up every required view by id under the given root and assigns it to an
 * activity field. Only the open-single and print buttons receive click listeners, and both forward
 * to the activity's onClick. unbind nulls all twenty-five fields, detaches those two listeners,
 * and throws if it is called again.
 */
package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class PrintOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; while it is null, any further unbind throws.
     */
    private PrintOrderActivity target;

    /**
     * Hold the open-single and print buttons so that unbind can detach their listeners.
     */
    private View view2131230791;
    private View view2131230794;

    @UiThread
    public PrintOrderActivity_ViewBinding(PrintOrderActivity target) {
        // Uses the decor view as the root, so the layout must be set before this runs, or the
        // first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintOrderActivity_ViewBinding(final PrintOrderActivity target, View source) {
        this.target = target;

        View view;
        // Lookups follow this order. The first missing or mistyped view throws
        // IllegalStateException and leaves every field after it unset.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The goods and bank lists are both typed AutoSizeListView; the cast check fails on any
        // other list class.
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", AutoSizeListView.class);
        target.tvTotalPiece = Utils.findRequiredViewAsType(source, R.id.tv_total_piece, "field 'tvTotalPiece'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvReceivableAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount_title, "field 'tvReceivableAmountTitle'", TextView.class);
        target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
        target.llReceivableAmount = Utils.findRequiredViewAsType(source, R.id.ll_receivable_amount, "field 'llReceivableAmount'", LinearLayout.class);
        target.tvTouserName = Utils.findRequiredViewAsType(source, R.id.tv_touser_name, "field 'tvTouserName'", TextView.class);
        target.tvToPhone = Utils.findRequiredViewAsType(source, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
        target.tvToOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_to_order_time, "field 'tvToOrderTime'", TextView.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.lvBank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lvBank'", AutoSizeListView.class);
        // findRequiredView without a class stores the view as a plain View, with no type check.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // This field is checked only against TextView, so any TextView subclass, EditText
        // included, passes.
        target.edtMianzhe = Utils.findRequiredViewAsType(source, R.id.edt_mianzhe, "field 'edtMianzhe'", TextView.class);
        target.llMianzhe = Utils.findRequiredViewAsType(source, R.id.ll_mianzhe, "field 'llMianzhe'", LinearLayout.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        target.cbColor = Utils.findRequiredViewAsType(source, R.id.cb_color, "field 'cbColor'", CheckBox.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses of the id.
        view = Utils.findRequiredView(source, R.id.btn_open_single, "field 'btnOpenSingle' and method 'onClick'");
        target.btnOpenSingle = Utils.castView(view, R.id.btn_open_single, "field 'btnOpenSingle'", Button.class);
        view2131230791 = view;
        // Debouncing drops a second tap that arrives before the listener's reset on the main
        // thread, so onClick is not run twice in that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The print button goes through the same untyped lookup and cast as the open-single
        // button, and its listener forwards to the same onClick.
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound after the buttons, so a missing id here throws with both listeners
        // already attached.
        target.img_receipt = Utils.findRequiredViewAsType(source, R.id.img_receipt, "field 'img_receipt'", ImageView.class);
        target.lin_receipt = Utils.findRequiredViewAsType(source, R.id.lin_receipt, "field 'lin_receipt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintOrderActivity target = this.target;
        // Guards against double release: after the first call, target is null and this throws
        // IllegalStateException.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvPhone = null;
        target.tvOrderTime = null;
        target.tvAddress = null;
        target.lvGoods = null;
        target.tvTotalPiece = null;
        target.tvTotalAmount = null;
        target.tvReceivableAmountTitle = null;
        target.tvReceivableAmount = null;
        target.llReceivableAmount = null;
        target.tvTouserName = null;
        target.tvToPhone = null;
        target.tvToOrderTime = null;
        target.tvToAddress = null;
        target.tvBank = null;
        target.lvBank = null;
        target.viewTop = null;
        target.edtMianzhe = null;
        target.llMianzhe = null;
        target.edtRemark = null;
        target.cbColor = null;
        target.btnOpenSingle = null;
        target.btnPrint = null;
        target.img_receipt = null;
        target.lin_receipt = null;

        // Removing the listeners breaks the references from both buttons back to the activity.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
    }
}
