/*
 * Renders one delivery detail row of a customer's sales list. getContentView supplies the row
 * layout, and updateData fills it from a DetailModel by copying the delivery time and the real
 * number into two text views. A NotifyListener can also be stored on the row and read back.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.CustomerSalesDetailModel;
import com.renrimex.ui.control.AutoSizeListView;

public class CustomerSalesListItemView extends GpMiscListViewItem<CustomerSalesDetailModel.DetailModel> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    //商品信息
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.lv_product_color)
    AutoSizeListView lvProductColor;
    /**
     * Callback slot reached only through the getter and setter below; how the row is rendered does
     * not depend on it.
     */
    private NotifyListener notifyListener;

    public NotifyListener getNotifyListener() {
        return notifyListener;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public CustomerSalesListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getContentView() {
        return R.layout.item_product_goods_view;
    }


    @Override
    protected void updateData(final CustomerSalesDetailModel.DetailModel data, int position) {
        // Only the time and the number are written here; the product container and colour list
        // bound above keep whatever the layout gives them.
        tvTime.setText(data.deliver_time);
        tvNumber.setText(data.real_number);
    }


    public interface NotifyListener{
        public void onNotify();
    }

}
