/*
 * Lists GoodsColorAndSizeModel rows as CommoditySizeNumItemView items and passes each row's
 * quantity changes on to the single listener set on the adapter.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.exhibition.view.CommoditySizeNumItemView;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class CommoditySizeNumAdapter extends AutoSizeListViewAdapter<GoodsColorAndSizeModel> {

    private CommoditySizeNumListener listener;

    public CommoditySizeNumListener getListener() {
        return listener;
    }

    public void setListener(CommoditySizeNumListener listener) {
        this.listener = listener;
    }

    public CommoditySizeNumAdapter() {
        super();
    }

    @Override
    protected View createView(GoodsColorAndSizeModel colorModel) {
        CommoditySizeNumItemView v = new CommoditySizeNumItemView(BaseApplication.getApp(), null);
        // Each row forwards to the adapter's listener as it stands when the event fires. A
        // listener set or replaced after rows exist still receives changes, and while the listener
        // is null the changes are dropped.
        v.setListener(new CommoditySizeNumItemView.CommoditySizeNumListener() {
            @Override
            public void onChanged(int num, String sizeId) {
                if (listener != null) listener.onChanged(num, sizeId);
            }
        });
        return v;
    }

    @Override
    protected void bindView(View view, GoodsColorAndSizeModel model) {
        ((CommoditySizeNumItemView) view).setData(model);
    }

    /**
     * Receives the new number and the size id of the row whose quantity changed.
     */
    public interface CommoditySizeNumListener {
        void onChanged(int num, String sizeId);
    }

}
