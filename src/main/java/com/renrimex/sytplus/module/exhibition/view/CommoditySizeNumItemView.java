/*
 * One size row for entering an order quantity, showing the size name, its stock and a
 * CustomeComposeWeight stepper. setData must run before the stepper reports changes, because the
 * callback writes into the bound GoodsColorAndSizeModel. Each change stores only the part above
 * allAddCount in singleAddCount, which CommodityColorItemView later sums per color, and passes the
 * full count and size name to the listener.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;

public class CommoditySizeNumItemView extends BaseView {
    /**
     * count is the full stepper value, not the singleAddCount split out of it.
     */
    public static interface CommoditySizeNumListener {
        void onChanged(int count,String size);
    }
    private GoodsColorAndSizeModel goodsColorAndSizeModel; //此尺码 填写的库存
    private int nowCount=0; //当前填写的数量
    @BindView(R.id.tv_commodity_size)
    TextView tvCommoditySize;
    @BindView(R.id.tv_commodity_inventory)
    TextView tvCommodityInventory;
    @BindView(R.id.view_commodity)
    CustomeComposeWeight viewCommodity;
    private CommoditySizeNumListener listener;

    public CommoditySizeNumListener getListener() {
        return listener;
    }

    public void setListener(CommoditySizeNumListener listener) {
        this.listener = listener;
    }

    public CommoditySizeNumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_commodity_size_num;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The callback reads goodsColorAndSizeModel, so it relies on setData having bound a model
        // first.
        viewCommodity.setNumberlistener(new CustomeComposeWeight.NumberLisner() {
            @Override
            public void callBack(int number) {
                nowCount = number;

                //singleAddCount 为超出 allAddCount 的部分，不足时为 0
                if ((number -  goodsColorAndSizeModel.allAddCount)>0){
                    goodsColorAndSizeModel.singleAddCount =number -  goodsColorAndSizeModel.allAddCount;
                }else {
                    goodsColorAndSizeModel.singleAddCount = 0;
                }

                // The listener is optional; the model is updated even when none is set.
                if (listener != null){
                    listener.onChanged(number,goodsColorAndSizeModel.size_name);
                }

            }
        });
    }

    public void setData(GoodsColorAndSizeModel goodsColorAndSizeModel) {
        this.goodsColorAndSizeModel = goodsColorAndSizeModel;
        tvCommoditySize.setText(goodsColorAndSizeModel.size_name);
        tvCommodityInventory.setText("" + goodsColorAndSizeModel.quantity);//这里没有把所有颜色的相同尺码聚合起来
        // The stepper starts at allAddCount plus singleAddCount, not at quantity.
        viewCommodity.setCount(goodsColorAndSizeModel.allAddCount + goodsColorAndSizeModel.singleAddCount);
    }
}
