/*
 * Panel listing one color's sizes, with a shared counter on top and a running total label.
 * initData stores the list, shows the sum of base quantities, seeds the shared counter from the
 * first size's allAddCount and hooks the counter; setAdapter then attaches or reuses the
 * InventoryRightAdapter on that same list. Both the shared counter and per-row changes recompute
 * allCount from the models and pass the count on to the outer listener.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.sytplus.module.goods.adapter.InventoryRightAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.ui.control.AutoSizeListView;

import java.util.List;

/**
 * 选择框的尺码库存View
 */
public class InventoryRightView extends BaseView {
    @BindView(R.id.view_compose)
    CustomeComposeWeight viewCompose;

    /**
     * Read inside the shared counter's callback to choose how the total is computed; set it before
     * the user touches the counter.
     */
    public void setCanSeletedMore(boolean canSeletedMore) {
        this.canSeletedMore = canSeletedMore;
    }

    @BindView(R.id.lv_size)
    AutoSizeListView lvSize;
    public InventoryRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @BindView(R.id.tv_size_aggregate)
    TextView tvSizeAggregate;

    private InventoryRightItemView.OrderGoodsListener listener;

    public InventoryRightItemView.OrderGoodsListener getListener() {
        return listener;
    }

    public void setListener(InventoryRightItemView.OrderGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_inventory_right;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Recomputed from scratch on every change, never incremented.
     */
    int allCount = 0;//总数
    private boolean canSeletedMore = false;//能否多选，默认不能，true 可以

    public void initData(List<GoodsColorAndSizeModel> dataStr) {
        this.dataStr = dataStr;
        allCount = 0;
        // The first total counts only base quantity, not any pending additions.
        for (GoodsColorAndSizeModel model:dataStr) {
            allCount = allCount+model.quantity;
        }
        tvSizeAggregate.setText("总计:"+allCount);
        viewCompose.setCanMinus(true);
        // On an empty list the counter is not seeded and keeps its earlier value.
        if(dataStr.size()>0){
            viewCompose.setCount(dataStr.get(0).allAddCount); //判断不为空
        }
        viewCompose.setNumberlistener(new CustomeComposeWeight.NumberLisner() {

            @Override
            public void callBack(int count) {
                // Single mode writes the shared count into each model's allAddCount; e.g. count 2
                // with quantities 10 and 5 and no single additions totals 10+2 + 5+2 = 19, and the
                // rows redraw with the new values.
                if(!canSeletedMore){
                    allCount = 0;
                    for (GoodsColorAndSizeModel model:dataStr) {
                        model. allAddCount = count;
                        allCount =allCount +model.quantity + model. singleAddCount + model. allAddCount;
                    }
                    tvSizeAggregate.setText("总计:"+allCount);
                    rightAdapter.notifyDataSetChanged();
                }else { //当选择多个时 使用下面方法设置 size个库存
                    // Multi mode adds count once per size to the total but writes nothing into the
                    // models before the rows redraw.
                    allCount = 0;
                    for (GoodsColorAndSizeModel model:dataStr) {
                        allCount = allCount+model.quantity+count+ model.singleAddCount;
                    }
                    tvSizeAggregate.setText("总计:"+allCount);
                    rightAdapter.notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onChanged(count);
                }
            }
        });
        setAdapter();
    }

    private InventoryRightAdapter rightAdapter;
    private List<GoodsColorAndSizeModel> dataStr;

    private void setAdapter() {
        // The adapter is created and attached once; later calls reuse it and only swap the
        // listener and data.
        if (rightAdapter == null) {
            rightAdapter = new InventoryRightAdapter();
            lvSize.setAdapter(rightAdapter);
        }
        rightAdapter.setListener(new InventoryRightAdapter.OrderGoodsListener() {
            @Override
            public void onChanged(int Count) {
                // A row change has already written singleAddCount into its model, so the total is
                // summed fresh from all three fields.
                allCount = 0;
                for (GoodsColorAndSizeModel model:dataStr){
                    allCount =allCount + model. quantity+model. singleAddCount+model. allAddCount;
                }
                if(listener!=null){
                    listener.onChanged(Count);
                }
                tvSizeAggregate.setText("总计:"+allCount);
            }
        });
        rightAdapter.setData(dataStr);
    }
}
