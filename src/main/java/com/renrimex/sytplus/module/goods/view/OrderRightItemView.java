/*
 * Row that shows one size's name and stock quantity next to a count editor, and keeps the model's
 * singleAddCount in step with that editor. setData loads a GoodsColorAndSizeModel and seeds the
 * editor. The editor's callback then records the new count, moves the part above allAddCount into
 * singleAddCount, and passes the count to the listener. setData must run before the user changes
 * the count, because the callback reads the model without a null check.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;

public class OrderRightItemView extends BaseView {
    @BindView(R.id.view_compose_right)
    CustomeComposeWeight viewComposeRight;
    @BindView(R.id.tv_inventory_size)
    TextView tvInventorySize;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    GoodsColorAndSizeModel goodsColorAndSizeModel;
    /**
     * Last count set through setNowCount or reported by the editor; starts at 0.
     */
    private int nowCount;
    private InventoryRightItemView.OrderGoodsListener listener;

    public OrderRightItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        nowCount = 0;
    }

    public int getNowCount() {
        return nowCount;
    }

    /**
     * Unlike the editor callback, this pushes the value into the editor as well as storing it.
     */
    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
        viewComposeRight.setCount(nowCount);
    }

    public InventoryRightItemView.OrderGoodsListener getListener() {
        return listener;
    }

    public void setListener(InventoryRightItemView.OrderGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_right;
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewComposeRight.setNumberlistener(new CustomeComposeWeight.NumberLisner() {
            @Override
            public void callBack(int i) {
                nowCount = i;
                // Only the amount above allAddCount counts as newly added, and it never goes below
                // zero. With allAddCount 3, a count of 5 gives singleAddCount 2, while a count of
                // 2 gives 0.
                if ((i - goodsColorAndSizeModel.allAddCount) > 0) {
                    goodsColorAndSizeModel.singleAddCount = i - goodsColorAndSizeModel.allAddCount;
                } else {
                    goodsColorAndSizeModel.singleAddCount = 0;
                }
                // The listener is optional; with none set, the model is still updated.
                if (listener != null) {
                    listener.onChanged(i);
                }
            }
        });

    }

    public void setData(GoodsColorAndSizeModel goodsColorAndSizeModel) {
        this.goodsColorAndSizeModel = goodsColorAndSizeModel;
        tvInventorySize.setText(goodsColorAndSizeModel.size_name);
        // Concatenating with an empty string turns quantity into its text form for display.
        tvInventory.setText(goodsColorAndSizeModel.quantity + "");
        // The editor starts from the total of allAddCount and singleAddCount, and nowCount follows it.
        setNowCount(goodsColorAndSizeModel.allAddCount + goodsColorAndSizeModel.singleAddCount);
    }
    public interface OrderGoodsListener {
        void onChanged();
    }
}
