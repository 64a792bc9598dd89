/*
 * Shows how one goods item sold to one customer. The header holds the item's first picture, its
 * name and the total quantity, and below it is a list whose total row count fills the count label
 * after each successful load. initViews reads the GoodsModel and the optional
 * SingleSalesByCustomerModel from the intent. onLoad then builds the adapter from the goods id,
 * the customer id and the goods' first unit, attaches it, and links the go-to-top control to the
 * inner list.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.adapter.CustomerSalesDetailStatisticAdapter;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class CustomSalesDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.tv_entering_num)
    TextView tvEnteringNum;
    @BindView(R.id.lv_product)
    GpListView lvProduct;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;


    private CustomerSalesDetailStatisticAdapter statisticAdapter;

    /**
     * Null when the intent has no SingleSalesByCustomerModel; it is passed to the adapter as is.
     */
    String customId;
    GoodsModel goodsModel;
    SingleSalesByCustomerModel singleSalesByCustomerModel;


    @Override
    protected int getContentView() {

        return R.layout.activity_production_details;
    }

    @Override
    protected void initViews() {

        super.initViews();
        initParams();

    }

    private void initParams() {

        // The goods extra is read under the key "goodsMode" and is required: it is dereferenced
        // below without a check, unlike the sales model.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsMode");
        singleSalesByCustomerModel = (SingleSalesByCustomerModel) getIntent().getSerializableExtra("singleSalesByCustomerModel");

        setTitle("进货次数");
        if (singleSalesByCustomerModel != null)
            customId = singleSalesByCustomerModel.friend_user_id;

        // pic_urls holds comma-separated URLs and only the first is shown, so "a.jpg,b.jpg" shows
        // a.jpg. An empty value passes an empty URL to the image loader instead.
        if (!StringUtil.isEmpty(goodsModel.pic_urls)) {
        String[] pics = goodsModel.pic_urls.split(",");
        ImageViewUtil.setScaleUrlGlide(ivGoodsPic, pics[0]);
        } else {
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        }

        tvGoodsName.setText(goodsModel.name);
        // The total label joins saleSum and first_unit from the sales model, so 12 and "kg" give
        // the label prefix followed by 12kg. Without that model, the label keeps its layout text.
        if (singleSalesByCustomerModel != null)
            tvTotalOutput.setText("总量：" + singleSalesByCustomerModel.saleSum + singleSalesByCustomerModel.first_unit);


    }

    @Override
    protected void onLoad() {

        super.onLoad();
        // Built here rather than in initViews, after initParams has set customId and goodsModel.
        statisticAdapter = new CustomerSalesDetailStatisticAdapter(goodsModel.id, customId, goodsModel.firstUnit);
        // The listener is cast to the base adapter listener type that setListener takes. Of its
        // callbacks, only onLoadEnd does anything.
        statisticAdapter.setListener((GpListViewAdapter.GpListViewAdapterListener) new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ProductionGoodsDetailModel>() {
            @Override
            public void onClick(ProductionGoodsDetailModel item) {

            }

            @Override
            public void onLongClick(ProductionGoodsDetailModel item) {

            }

            @Override
            public void onCmd(int cmd, ProductionGoodsDetailModel item) {

            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadEnd(boolean error) {
                // After a failed load, the count label keeps its previous text.
                if (!error) {
                    tvEnteringNum.setText("进货次数：" + statisticAdapter.getTotalRow());
                }

            }


        });
        lvProduct.setAdapter(statisticAdapter);
        lvProduct.refresh();

        // The go-to-top control watches the inner ListView, not the GpListView wrapper.
        gotoTopView.setListView(lvProduct.getListView());

    }


}
