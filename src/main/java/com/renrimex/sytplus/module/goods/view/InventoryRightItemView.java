/*
 * One size row in the stock picker: shows the size name, the resulting stock, and a plus/minus
 * counter. The counter shows the row's total addition, its own singleAddCount plus the shared
 * allAddCount; when the user changes it, the callback stores only the part above allAddCount back
 * into the model, refreshes the stock text and forwards the new count to the listener. setData
 * must run before the counter fires, since the callback reads the model field.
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

/**
 * 选择框里面的尺码listitem
 */
public class InventoryRightItemView extends BaseView {
    @BindView(R.id.view_compose_right)
    CustomeComposeWeight viewComposeRight;
    @BindView(R.id.tv_inventory_size)
    TextView tvInventorySize;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    public InventoryRightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OrderGoodsListener listener;

    public OrderGoodsListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_inventory_right;
    }

    /**
     * Model of the row on screen; the counter callback writes singleAddCount straight into it, so
     * the owner of the list sees the change.
     */
    GoodsColorAndSizeModel goodsColorAndSizeModel;
    @Override
    protected void initViews() {
        super.initViews();
        viewComposeRight.setCanMinus(true);
        viewComposeRight.setNumberlistener(new CustomeComposeWeight.NumberLisner() {
            @Override
            public void callBack(int count) {
                // Example: allAddCount 2 and the counter moved to 5 give singleAddCount 3, so the
                // stock shown is quantity + 3 + 2.
                goodsColorAndSizeModel.singleAddCount = count-goodsColorAndSizeModel.allAddCount;
                if(listener!=null){
                    listener.onChanged(count);
                }
                tvInventory.setText(""+(goodsColorAndSizeModel.quantity+goodsColorAndSizeModel.singleAddCount+goodsColorAndSizeModel.allAddCount));
            }
        });
    }

    public void setData(GoodsColorAndSizeModel goodsColorAndSizeModel) {
        this.goodsColorAndSizeModel = goodsColorAndSizeModel;
        tvInventorySize.setText(goodsColorAndSizeModel.size_name);
        tvInventory.setText(""+(goodsColorAndSizeModel.quantity+goodsColorAndSizeModel.singleAddCount+goodsColorAndSizeModel.allAddCount));
        // Counter starts at the combined addition, the inverse of the split done in the callback.
        viewComposeRight.setCount(goodsColorAndSizeModel.singleAddCount+goodsColorAndSizeModel.allAddCount);
    }


    public interface OrderGoodsListener {
        void onChanged(int count);
    }


}
