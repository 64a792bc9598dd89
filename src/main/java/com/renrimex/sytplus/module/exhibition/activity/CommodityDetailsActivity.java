/*
 * Shows one exhibition product's details and lets the user clone it or open the ordering panel. On
 * start it reads the contact, price, search flag and show id from the intent, then loads the
 * product through ExhibitionManager.getShowGoodsInfo and fills the views. Prices are always
 * displayed from the intent, never from the server. The activity subscribes to the manager's event
 * bus for its whole lifetime and closes itself when an order-success event arrives.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.banner.b;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.ImageViewer;
import com.renrimex.sytplus.control.recyclerbanner.RecyclerViewBannerNormal;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEvent;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionPlaceOrderView;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情
 */

public class CommodityDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.banner_commodity)
    RecyclerViewBannerNormal bannerCommodity;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_details_type)
    TextView tvDetailsType;
    @BindView(R.id.tv_details_number)
    TextView tvDetailsNumber;
    @BindView(R.id.tv_details_money)
    TextView tvDetailsMoney;
    @BindView(R.id.tv_details_introduce)
    TextView tvDetailsIntroduce;
    @BindView(R.id.btn_selected)
    Button btnSelected;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_details_bottom)
    LinearLayout llDetailsBottom;
    @BindView(R.id.view_exhibition_place)
    ExhibitionPlaceOrderView viewExhibitionPlace;

    //商品详情
    private ExhibitionModel exhibitionModel;
    /**
     * Customer passed in by the caller; it is later handed to the ordering panel together with the
     * loaded product.
     */
    private ContactModel contactModel;
    /**
     * Price taken from the intent; it defaults to 0 when absent.
     */
    private float nowPrice;
    /**
     * True hides the bottom clone/order bar; the intent default is also true.
     */
    private boolean isSearch = true;
    /**
     * Id used both to fetch the details and, via the loaded model, to clone.
     */
    private String inventoryShowId;

    @Override
    protected int getContentView() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("商品详情");
        initParams();
        // Paired with removeSubscriber in onDestroy; without that removal the bus would keep
        // calling a destroyed activity.
        ExhibitionManager.getInstance().getEventBus().addSubscriber(this);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        //获取商品详情
        showWaiting("");
        // On failure data is null, so exhibitionModel is reset to null and setData leaves the
        // views unfilled.
        ExhibitionManager.getInstance().getShowGoodsInfo(inventoryShowId, new Action2<String, ExhibitionModel>() {
            @Override
            public void run(String message, ExhibitionModel data) {
                hideWaiting();
                exhibitionModel = data;
                if (exhibitionModel != null) {
                    // Overwrites the model's price with the intent price, so the ordering panel
                    // works from the same figure shown on screen.
                    exhibitionModel.nowPrice=nowPrice;
                }
                setData();
            }
        });
    }

    /**
     * 显示商品详情
     */
    private void setData() {
        if (exhibitionModel != null) {
            tvDetailsName.setText(exhibitionModel.name);
            tvDetailsNumber.setText(String.format("商品货号:%s", exhibitionModel.number));
            // Two-decimal formatting: a nowPrice of 12.5 shows as "￥12.50".
            tvDetailsMoney.setText(String.format("￥%1$.2f", nowPrice));

            //产品介绍
            if (!StringUtil.isEmpty(exhibitionModel.desc)) {
                tvDetailsIntroduce.setText(exhibitionModel.desc);
            }

            //商品类型（0是尾货，1是在售，2是新品）
            if (exhibitionModel.type == 0) {
                tvDetailsType.setText("尾货商品");
            } else if (exhibitionModel.type == 1) {
                tvDetailsType.setText("在售商品");
            } else if (exhibitionModel.type == 2) {
                tvDetailsType.setText("新品商品");
            }

            initBanner(exhibitionModel.picUrls);
            // Builds the colour/size rows from the raw list and unit data, and stores them on the
            // same model that checkShowSummary later passes to viewExhibitionPlace.
            exhibitionModel.colorAndSizeListModels = GoodsUtils.getColorAndSize(exhibitionModel.csList,
                    exhibitionModel.firstUnit,
                    exhibitionModel.secondUnit,
                    exhibitionModel.unitNum);
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        contactModel = (ContactModel)getIntent().getSerializableExtra("contactModel");
        isSearch = getIntent().getBooleanExtra("isSearch", true);
        nowPrice = getIntent().getFloatExtra("nowPrice", 0);
        inventoryShowId = getIntent().getStringExtra("inventoryShowId");

        // The bottom action bar appears only when the caller explicitly passes isSearch=false.
        llDetailsBottom.setVisibility(isSearch ? View.GONE : View.VISIBLE);
    }

    /**
     * 顶部滚动的图
     */
    private void initBanner(String pic) {
        // A null or empty pic string yields an empty banner list; "a.jpg,b.jpg" yields two
        // entries.
        String[] picArrays = new String[0];
        if (!StringUtil.isEmpty(pic)) {
            picArrays = pic.split(",");
        }
        final List<String> list = new ArrayList<>(Arrays.asList(picArrays));

        bannerCommodity.initBannerImageView(list, new b.b_2() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same list given to the banner, so the tapped URL
                // is the one opened.
                ImageViewer.show(list.get(position));
            }
        });
        bannerCommodity.setShowIndicator(true); //显示indicator
        bannerCommodity.setAutoPlaying(true);  //自动轮播
        bannerCommodity.setIndicatorInterval(4000); //时间
    }

    @Override
    @OnClick({R.id.btn_selected, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_selected:
                //克隆商品
                setAddCloneGoods();
                break;
            case R.id.btn_submit:
                //下单
                checkShowSummary();
                break;
        }
    }

    /**
     * 克隆商品
     */
    private void setAddCloneGoods() {
        if (exhibitionModel == null) {
            ToastUtil.show("商品信息有误，请重新选择商品!!!");
            return;
        }

        showWaiting("");
        ExhibitionManager.getInstance().setAddCloneGoods(exhibitionModel.inventoryShowId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                // On success the activity closes without calling hideWaiting; only a failure hides
                // the waiting dialog.
                if (success) {
                    ToastUtil.show("克隆成功!!!");
                    finish();
                } else {
                    hideWaiting();
                }
            }
        });
    }

    /**
     * 展销下单
     */
    private void checkShowSummary() {
        // Acts as a toggle: a second tap on submit hides the visible panel instead of reloading
        // it.
        if (viewExhibitionPlace.getVisibility() == View.VISIBLE) {
            viewExhibitionPlace.hide();
        } else {
            viewExhibitionPlace.setData(contactModel, exhibitionModel);
            viewExhibitionPlace.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExhibitionManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * 下单成功之后，关掉之前的详情界面
     */
    @EventBus.Event
    private void onEvent(ExhibitionEvent event) {
        // Reacts only to EXHIBITION_TIME_1; the EXHIBITION_TIME_0 posted by cloning or editing is
        // ignored here.
        if (event.getEventArg().eventType == ExhibitionManager.EXHIBITION_TIME_1) {
            finish();
        }
    }
}
