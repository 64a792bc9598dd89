/*
 * Connects the view fields of HomeStatisticActivity to views found by id, and routes clicks on the
 * account-set and data-type rows to the activity's onClick. The constructor looks up each view as
 * required, so a missing id or a wrong type fails immediately. It also keeps the two clickable
 * views so unbind can detach their listeners. unbind clears the fields and those listeners, and it
 * may be called only once.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class HomeStatisticActivity_ViewBinding implements Unbinder {
    private HomeStatisticActivity target;

    /**
     * Held only so unbind can remove the click listeners. The activity's own fields are nulled
     * first, so these separate references are still needed at that point.
     */
    private View btnAccountSetView;
    private View rlDataTypeView;

    @UiThread
    public HomeStatisticActivity_ViewBinding(HomeStatisticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeStatisticActivity_ViewBinding(HomeStatisticActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field, through the cast, and the click handler. The error
        // message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_account_set, "field 'btnAccountSet' and method 'onClick'");
        target.btnAccountSet = Utils.castView(view, R.id.btn_account_set, "field 'btnAccountSet'", RelativeLayout.class);
        btnAccountSetView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
        // already passed on, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAccountSet = Utils.findRequiredViewAsType(source, R.id.tv_account_set, "field 'tvAccountSet'", TextView.class);
        target.linAccountSet = Utils.findRequiredViewAsType(source, R.id.lin_account_set, "field 'linAccountSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_data_type, "field 'rlDataType' and method 'onClick'");
        target.rlDataType = Utils.castView(view, R.id.rl_data_type, "field 'rlDataType'", RelativeLayout.class);
        rlDataTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDataType = Utils.findRequiredViewAsType(source, R.id.tv_data_type, "field 'tvDataType'", TextView.class);
        target.linChooseTime = Utils.findRequiredViewAsType(source, R.id.lin_choose_time, "field 'linChooseTime'", LinearLayout.class);
        target.tvSaleroom = Utils.findRequiredViewAsType(source, R.id.tv_saleroom, "field 'tvSaleroom'", TextView.class);
        target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeStatisticActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAccountSet = null;
        target.tvAccountSet = null;
        target.linAccountSet = null;
        target.rlDataType = null;
        target.tvDataType = null;
        target.linChooseTime = null;
        target.tvSaleroom = null;
        target.tvSalesNum = null;
        target.tvProfit = null;
        target.tvRate = null;
        target.lvStatistic = null;
        target.gotoTopView = null;
        target.ivDown = null;
        target.ivDownType = null;

        // The listeners are removed through the saved references after the fields are cleared.
        // Each anonymous listener captures the activity, so leaving them set would keep the views
        // pointing at it.
        btnAccountSetView.setOnClickListener(null);
        btnAccountSetView = null;
        rlDataTypeView.setOnClickListener(null);
        rlDataTypeView = null;
    }
}
