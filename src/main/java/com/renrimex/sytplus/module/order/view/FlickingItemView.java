/*
 * Shows one GoodsModel as a row with its first picture, name, item number and a price formatted to
 * two decimals.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class FlickingItemView extends BaseView {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_commodity)
    TextView tvGoodsCommodity;

    public FlickingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_flicking_view;
    }

    public void setData(GoodsModel model){
        // Only the first of the comma-separated picture URLs is loaded; an empty value shows the
        // no-picture icon.
        if (!StringUtil.isEmpty(model.pic_urls)){
            String[] urlsStrs = model.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, urlsStrs[0]);
        } else {
            ivGoodsPic.setImageResource(R.mipmap.icon_not_pic);
        }
        tvGoodsName.setText(model.name);
        tvGoodsCommodity.setText(String.format("商品货号:%s", model.number));
        // %1$.2f rounds to two places, so 12.5 shows as ￥12.50 and 3.456 as ￥3.46. It uses the
        // default locale's decimal mark. An integer price would throw
        // IllegalFormatConversionException.
        tvGoodsMoney.setText(String.format("￥%1$.2f", model.price));
    }
}
