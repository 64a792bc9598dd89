/*
 * Shows one goods item with its picture, name and a total line, followed by a list of its
 * production detail records. The intent supplies intentType, the goods model and an optional
 * per-customer model. intentType chooses the title and the total label, and is also passed to the
 * list adapter. initViews reads the intent first; onLoad then builds the adapter from the values
 * read, refreshes the list, and shows the row count once loading ends.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.adapter.ProductGoodsStatisticAdapter;
import com.renrimex.sytplus.module.statistic.model.ProductionDetailModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

/**
 * 生产明细
 */
public class ProductionDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_entering_num)
    TextView tvEnteringNum;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.lv_product)
    GpListView lvProduct;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    // 1: production, 2: inventory, 3: per-customer total
    private int intentType;

    /**
     * Must arrive in the "goodsMode" extra: initParams and onLoad use it without a null check.
     */
    GoodsModel goodsModel;
    SingleSalesByCustomerModel singleSalesByCustomerModel;
    /**
     * Set only when a per-customer model was passed; otherwise the adapter receives null.
     */
    String customId;

    @Override
    protected int getContentView() {
        return R.layout.activity_production_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
    }
    /**
     * 初始化数据
     */
    private void initParams() {
        // A missing extra gives -1, and then no title is set and no total line is written.
        intentType = getIntent().getIntExtra("intentType",-1);
        goodsModel   = (GoodsModel) getIntent().getSerializableExtra("goodsMode");
        singleSalesByCustomerModel   = (SingleSalesByCustomerModel) getIntent().getSerializableExtra("singleSalesByCustomerModel");
        if(intentType == 1){
            setTitle("生产统计");
        }else if(intentType == 2 || intentType == 3){
            setTitle("库存统计");
        }

        if(singleSalesByCustomerModel != null){
            customId = singleSalesByCustomerModel.id;
        }
        // Only the first of the comma-separated picture URLs is shown, so "a.jpg,b.jpg" loads
        // "a.jpg"; an empty value loads "".
        if (!StringUtil.isEmpty(goodsModel.pic_urls)) {
            String[] array = goodsModel.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, array[0]);
        } else {
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        }
        tvGoodsName.setText(goodsModel.name);


        // Type 1 shows sumNum and type 2 shows quantity. Type 3 reads saleSum from the
        // per-customer model, so that extra must be present for type 3.
        if(intentType == 1){
            tvTotalOutput.setText("总产量："+goodsModel.sumNum+goodsModel.firstUnit);
        }else if(intentType == 2){
            tvTotalOutput.setText("总库存："+goodsModel.quantity+goodsModel.firstUnit);
        }else if(intentType == 3){
            tvTotalOutput.setText("总量："+singleSalesByCustomerModel.saleSum+goodsModel.firstUnit);
        }
    }

    private ProductGoodsStatisticAdapter statisticAdapter;
    @Override
    protected void onLoad() {
        super.onLoad();

        // Relies on initParams having already run, because it reads goodsModel, intentType and
        // customId.
        statisticAdapter = new ProductGoodsStatisticAdapter(goodsModel.id,intentType,customId);
        statisticAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ProductionDetailModel>() {
            @Override
            public void onClick(ProductionDetailModel productionDetailModel) {

            }

            @Override
            public void onLongClick(ProductionDetailModel productionDetailModel) {

            }

            @Override
            public void onCmd(int i, ProductionDetailModel productionDetailModel) {

            }

            @Override
            public void onLoadEnd(boolean b) {
                // The entry count is updated only when the load-end flag is false, and it takes
                // the adapter's total row count.
                if(!b){
                    tvEnteringNum.setText("录入次数："+statisticAdapter.getTotalRow());
                }
            }

            @Override
            public void onRefresh() {

            }
        });
        lvProduct.setAdapter(statisticAdapter);
        // refresh starts the first load. The go-to-top button is then tied to the inner ListView
        // that scrolls.
        lvProduct.refresh();
        gotoTopView.setListView(lvProduct.getListView());
    }


}
