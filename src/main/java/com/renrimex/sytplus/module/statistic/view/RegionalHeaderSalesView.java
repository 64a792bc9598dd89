/*
 * Header panel that summarises one goods item: its picture, name, price, a money or profit line,
 * and total sales. setData picks the content of the money line by type and loads only the first
 * picture from the comma-separated pic_urls.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.activity.SingleSalesActivity;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class RegionalHeaderSalesView extends BaseView {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sales_num)
    TextView tv_sales_num;
    public RegionalHeaderSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_regional_header_sales;
    }

    /**
     * model must be non-null. A type equal to SingleSalesActivity.SalesType fills tvMoney with
     * moneySum under the 金额 (amount) label. Any other value puts profitSum under 利润 (profit). The
     * name, price and total sales lines are the same either way.
     */
    public void setData(GoodsModel model, int type){
        if (type==SingleSalesActivity.SalesType){
            tvGoodsName.setText(model.name);
            tvPrice.setText("价格：" + model.price + "元");
            tvMoney.setText("金额：" + model.moneySum + "元");
            tv_sales_num.setText("总销量：" + model.saleSum + model.firstUnit);
            // With pic_urls a.jpg,b.jpg the split gives a.jpg as element 0, and that is the only
            // image loaded. An empty value, as judged by StringUtil.isEmpty, passes an empty URL
            // to ImageViewUtil instead.
            if(!StringUtil.isEmpty(model.pic_urls)){
                String[] array=model.pic_urls.split(",");
                ImageViewUtil.setScaleUrlGlide(ivGoodsPic, array[0]);
            }else {
                ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
            }

        }else {
            tvGoodsName.setText(model.name);
            tvPrice.setText("价格：" + model.price + "元");
            tvMoney.setText("利润：" + model.profitSum + "元");
            tv_sales_num.setText("总销量：" + model.saleSum + model.firstUnit);
            if(!StringUtil.isEmpty(model.pic_urls)){
                String[] array=model.pic_urls.split(",");
                ImageViewUtil.setScaleUrlGlide(ivGoodsPic, array[0]);
            }else {
                ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
            }
        }

    }
}
