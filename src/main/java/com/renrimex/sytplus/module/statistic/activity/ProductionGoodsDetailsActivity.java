/*
 * Detail screen for one goods item. It reads the GoodsModel passed under "goodsMode", fills the
 * header image, name and total output, and then builds a ProductGoodsAdapter scoped to that goods
 * id and first unit to load the list of production entries. The entry-count label comes from the
 * adapter's total row count when loading ends. goodsModel is set in initViews and read again in
 * onLoad, so onLoad depends on initParams having run.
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
import com.renrimex.sytplus.module.statistic.adapter.ProductGoodsAdapter;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class ProductionGoodsDetailsActivity extends BaseActivity {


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
    /**
     * Set from the intent in initParams and reused in onLoad for the adapter's goods id and unit.
     */
    private GoodsModel goodsModel;
    private ProductGoodsAdapter statisticAdapter;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_production_details;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initParams();
    }

    private void initParams(){
        // A missing or differently keyed extra leaves goodsModel null, and the field reads just
        // below then throw.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsMode");
        setTitle("生产统计");
        // pic_urls is treated as a comma-separated list and only the first entry is shown.
        // Example: "a.jpg,b.jpg" shows a.jpg.
        if (!StringUtil.isEmpty(goodsModel.pic_urls)){
            String[] strings = goodsModel.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, strings[0]);
        }else {
            // An empty or missing picture list still goes through the same loader, with an empty
            // URL.
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, "");
        }
        tvGoodsName.setText(goodsModel.name);
        // Number and unit are joined with no separator. Example: sumNum 120 and firstUnit "kg"
        // give "...120kg".
        tvTotalOutput.setText("总产量：" + goodsModel.sumNum + goodsModel.firstUnit);
    }



    @Override
    protected void onLoad()
    {

        super.onLoad();
        // The adapter is bound to this goods id and unit, so the list shows only this item's
        // entries.
        statisticAdapter = new ProductGoodsAdapter(goodsModel.id, goodsModel.firstUnit);
        statisticAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ProductionGoodsDetailModel>() {
            @Override
            public void onClick(ProductionGoodsDetailModel x) {

            }

            @Override
            public void onLongClick(ProductionGoodsDetailModel x) {

            }

            @Override
            public void onCmd(int cmd, ProductionGoodsDetailModel item) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean success) {
                if (!success){
                    tvEnteringNum.setText("录入次数："+statisticAdapter.getTotalRow());
                }
            }
        });
        // Attach first, then refresh, so the initial load has a target.
        lvProduct.setAdapter(statisticAdapter);
        lvProduct.refresh();
        gotoTopView.setListView(lvProduct.getListView());
    }
}
