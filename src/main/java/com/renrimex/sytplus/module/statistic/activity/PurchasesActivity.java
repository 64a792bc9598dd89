/*
 * Shows the purchase history of one item for one customer, with a header filled from the model
 * passed in the launching intent and a paged list below that PurchasesAdapter loads. initViews
 * reads the intent extras and fills the header. onLoad then builds the adapter from the customer
 * id and item id read earlier, so it depends on initViews having run first. When the list reports
 * that no more pages remain, the listener adds up the loaded rows and shows the total.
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
import com.renrimex.sytplus.module.statistic.adapter.PurchasesAdapter;
import com.renrimex.sytplus.module.statistic.model.ProductionDetailModel;
import com.renrimex.sytplus.module.statistic.model.PurchasesModel;
import com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

import java.util.Iterator;

public class PurchasesActivity extends BaseActivity {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_entering_num)
    TextView tvEnteringNum;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.lv_product)
    GpListView lvProduct;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    StatisticsPurchasedModel goodsModel;
    private PurchasesAdapter statisticAdapter;
    private String customId;

    @Override
    protected int getContentView() {
        // Shares its layout with the production details screen, and every bound id comes from that
        // layout.
        return R.layout.activity_production_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
    }

    private void initParams() {
        customId = getIntent().getStringExtra("customId");
        // Both extras are read without a null check, and goodsModel is dereferenced just below, so
        // the launching intent must carry "data".
        goodsModel = (StatisticsPurchasedModel) getIntent().getSerializableExtra("data");

        setTitle("购买量");
        if (!StringUtil.isEmpty(goodsModel.picUrls)) {
            // picUrls holds comma-separated image URLs and only the first is shown; for
            // "a.jpg,b.jpg" the image loads "a.jpg".
            String pics[] = goodsModel.picUrls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, pics[0]);
        } else {
            // An empty URL is passed instead of skipping the call, so the image view still goes
            // through the same loading helper.
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        }

        tvGoodsName.setText(goodsModel.name);
        tvEnteringNum.setText("购买次数：" + goodsModel.buyCount + "次");
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        statisticAdapter = new PurchasesAdapter(customId, String.valueOf(goodsModel.id));
        // Of all the callbacks, only onLoadEnd does any work; clicks, commands and refresh are
        // ignored.
        statisticAdapter.setListener((GpListViewAdapter.GpListViewAdapterListener) new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ProductionDetailModel>() {
            @Override
            public void onClick(ProductionDetailModel data) {

            }

            @Override
            public void onLongClick(ProductionDetailModel data) {

            }

            @Override
            public void onCmd(int cmd, ProductionDetailModel data) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean canLoadMore) {
                // Summing only once canLoadMore is false means the total covers every loaded page;
                // while pages remain, the total text is left as it was.
                if (!canLoadMore) {
                    long total = 0;
                    for (Iterator iterator = statisticAdapter.getData().iterator(); iterator.hasNext();) {
                        // Each row is cast to PurchasesModel and its real_number is added into a
                        // long; for rows of 5, 10 and 2 the label ends in 17.
                        PurchasesModel purchasesModel = (PurchasesModel) iterator.next();
                        total += purchasesModel.real_number;
                    }
                    tvTotalOutput.setText("购买总量：" + total);
                }
            }
        });

        lvProduct.setAdapter(statisticAdapter);
        // refresh starts the first load, and gotoTopView is then attached to the inner list so it
        // can scroll that list back to the top.
        lvProduct.refresh();
        gotoTopView.setListView(lvProduct.getListView());
    }
}
