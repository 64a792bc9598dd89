/*
 * A list row that shows one purchased-goods entry: the first picture, the name, and a summary line
 * with the buy count and the total delivered quantity. getContentView supplies the row layout. The
 * three views are filled in by the companion binding class before updateData writes each model's
 * values into them.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class StatisticsPurchasedItemView extends GpMiscListViewItem<StatisticsPurchasedModel> {

  @BindView(R.id.iv_goods_pic)
  ImageView ivGoodsPic;

  @BindView(R.id.tv_goods_name)
  TextView tvGoodsName;

  @BindView(R.id.tv_total_output)
  TextView tvTotalOutput;

  public StatisticsPurchasedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override protected int getContentView() {
    return R.layout.item_statisics_purchased;
  }

  @Override protected void updateData(StatisticsPurchasedModel model, int position) {
    // picUrls holds comma-separated addresses and only the first is shown, so "a.jpg,b.jpg" loads
    // a.jpg. A null or empty list passes an empty url to the loader.
    if (!StringUtil.isEmpty(model.picUrls)) {
      String[] pics = model.picUrls.split(",");
      ImageViewUtil.setScaleUrlGlide(ivGoodsPic, pics[0]);
    } else {
      ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
    }

    tvGoodsName.setText(model.name);

    // The unit is appended to the second pattern before formatting. With buyCount 3, deliveryNum
    // 12 and firstUnit "kg", the line reads "购买次数:3次        购买总量:12kg".
    tvTotalOutput.setText(
        String.format("购买次数:%s次", model.buyCount) + String.format("        购买总量:%s" + model.firstUnit,
            model.deliveryNum));
  }
}
