/*
 * List row for one goods item in the production overview: its name, its total output with unit,
 * and the first of its pictures.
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

/**
 * 生产总览
 */

public class ProductionFiguresItemView extends GpMiscListViewItem<GoodsModel> {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;

    public ProductionFiguresItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_production_figures;
    }

    @Override
    protected void updateData(GoodsModel data, int position) {
        tvGoodsName.setText(data.name);
        // e.g. sumNum 150 and unit "件" give "总产量：150件".
        tvTotalOutput.setText("总产量：" + data.sumNum + data.firstUnit);
        // pic_urls holds comma-separated URLs and only the first is shown, e.g. "a.jpg,b.jpg"
        // loads "a.jpg".
        if (StringUtil.isEmpty(data.pic_urls)) {
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        } else {
            String[] pic_urls = data.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, pic_urls[0]);
        }
    }
}
