/*
 * List row for a GoodsModel that shows its name, its total sales with unit, and the first of its
 * pictures.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class SalesStatisticsItemView extends GpMiscListViewItem<GoodsModel> {
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;

    public SalesStatisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_production_figures;
    }

    @Override
    protected void updateData(GoodsModel model, int position) {
        // position is ignored, and model must be non-null.
        tvGoodsName.setText(model.name);
        // saleSum 40 and firstUnit kg give 总销量：40kg, which is the total-sales label followed by
        // the two values joined as text.
        tvTotalOutput.setText("总销量：" + model.saleSum + model.firstUnit);
        // Only element 0 of the comma-split pic_urls is loaded, so p1,p2 shows p1. An empty value,
        // as judged by StringUtil.isEmpty, loads an empty URL.
        if(!StringUtil.isEmpty(model.pic_urls)){
            String[] array=model.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, array[0]);
        }else {
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        }

    }
}
