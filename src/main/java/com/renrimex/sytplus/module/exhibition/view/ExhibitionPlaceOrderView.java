/*
 * Ordering panel for one exhibition product. setData fills the header and the color list; picking
 * a color chooses which sizes are shown and counted, and the quantity widget and size rows change
 * counts that calculate turns into a total price. All of this works on colorAndSizeList, the same
 * list object as the model's colorAndSizeListModels, and on sizeModel, the chosen entry of that
 * list, so edits land directly in the model. Submitting stores the list on the model and opens
 * ConfirmOrderActivity with the product and the contact. setData must run with a non-empty color
 * list before the user interacts, since the listeners read both fields.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.activity.ConfirmOrderActivity;
import com.renrimex.sytplus.module.exhibition.adapter.CommodityColorAdapter;
import com.renrimex.sytplus.module.exhibition.adapter.CommoditySizeNumAdapter;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;

import java.util.List;

/**
 * Describe : 展会订货
 */
public class ExhibitionPlaceOrderView extends BaseView implements View.OnClickListener {
    @BindView(R.id.iv_place_pic)
    ImageView ivPlacePic;//商品图片
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;//商品名称
    @BindView(R.id.tv_place_money)
    TextView tvPlaceMoney;//商品金额
    @BindView(R.id.radio_color_choice)
    CheckBox radioColorChoice;//默认尺码
    @BindView(R.id.lv_place_color)
    HorizontalListView lvPlaceColor;//颜色
    @BindView(R.id.view_place_num)
    CustomeComposeWeight viewPlaceNum;//分选数量
    @BindView(R.id.tv_amount_total)
    TextView tvAmountTotal;//合计金额
    @BindView(R.id.lv_size)
    AutoSizeListView lvSize;//尺码
    @BindView(R.id.btn_submit)
    Button btnSubmit;//提交订单
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.view_items_container)
    FrameLayout viewItemsContainer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_place_number)
    TextView tvPlaceNumber;//商品货号
    @BindView(R.id.tv_place_type)
    TextView tvPlaceType;//商品类型

    private CommodityColorAdapter colorAdapter;
    private CommoditySizeNumAdapter sizeNumAdapter;
    /**
     * Color entries being edited; setData assigns the model's own list here, not a copy.
     */
    private List<ColorAndSizeListModel> colorAndSizeList;
    /**
     * Currently chosen color entry; its sizes fill lvSize and its quantityNum feeds viewPlaceNum.
     */
    private ColorAndSizeListModel sizeModel;


    private ExhibitionModel exhibitionModel;
    private ContactModel contactModel;

    public ExhibitionPlaceOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_exhibition_place_order;
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                hide();
                break;
            case R.id.btn_submit:
                // Writes the edited counts back to the model, then passes it and the contact under
                // the keys "exhibitionModel" and "contactModel".
                exhibitionModel.colorAndSizeListModels = colorAndSizeList;
                SytActivityManager.startNew(ConfirmOrderActivity.class,"exhibitionModel", exhibitionModel,"contactModel",contactModel);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        //颜色选择
        lvPlaceColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaves exactly one color marked selected, the tapped one, so the color adapter
                // can highlight it.
                for (int i = 0; i < colorAndSizeList.size(); i++) {
                    if (i == position) {
                        colorAndSizeList.get(i).isSelect = true;
                    } else {
                        colorAndSizeList.get(i).isSelect = false;
                    }
                }
                sizeModel = colorAndSizeList.get(position);
                // The quantity widget now shows the chosen color's own total instead of the
                // previous color's.
                viewPlaceNum.setCount(sizeModel.quantityNum);
                setColorAdapter(colorAndSizeList);
                setSizeAdapter(sizeModel);
            }
        });
        viewPlaceNum.setNumberlistener(new CustomeComposeWeight.NumberLisner() {
            @Override
            public void callBack(int result) {

                // newNum is the old color total minus the new one; for example, 5 going to 3 gives
                // 2.
                int newNum =sizeModel.quantityNum - result;

                // Every entry with the same colorName as the chosen one takes the new total, not
                // only sizeModel.
                for(ColorAndSizeListModel colorTemp:colorAndSizeList) {
                    if (sizeModel.colorName.equals(colorTemp.colorName)){
                        colorTemp.quantityNum = result;
                    }
                }

                sizeModel.quantityNum = result;

                // 数量减掉了
                if(newNum>0){
                    for(GoodsColorAndSizeModel goodsColorAndSizeModel:sizeModel.goodsColorAndSizeModelList){
                        goodsColorAndSizeModel.singleAddCount = goodsColorAndSizeModel.singleAddCount-Math.abs(newNum);
                    }
                }else{
                    for(GoodsColorAndSizeModel goodsColorAndSizeModel:sizeModel.goodsColorAndSizeModelList){
                        goodsColorAndSizeModel.singleAddCount = goodsColorAndSizeModel.singleAddCount +Math.abs(newNum);
                    }
                }
                setSizeAdapter(sizeModel);

               // Recalculates after the count change so the total reflects the new size counts.
               calculate();
            }
        });
    }

    public void setData(ContactModel contactModel, ExhibitionModel data) {
        this.contactModel = contactModel;
        this.exhibitionModel = data;
        // Only the first of the comma-separated picture addresses is shown.
        if(!StringUtil.isEmpty(this.exhibitionModel.picUrls)){
            String urlImgs[] = this.exhibitionModel.picUrls.split(",");
            ImageViewUtil.setCircularGlideRound(ivPlacePic, urlImgs[0], 3);
        }else{
            ImageViewUtil.setCircularGlideRound(ivPlacePic, "", 3);
        }
        tvPlaceName.setText(this.exhibitionModel.name);
        tvPlaceMoney.setText(String.format("￥%1$.2f", this.exhibitionModel.nowPrice));
        tvPlaceNumber.setText(String.format("商品货号:%s", this.exhibitionModel.number));
        // Types 0, 1 and 2 pick the label; any other value keeps the text from the previous
        // setData.
        if (this.exhibitionModel.type == 0) {
            tvPlaceType.setText("尾货商品");
        } else if (this.exhibitionModel.type == 1) {
            tvPlaceType.setText("在售商品");
        } else if (this.exhibitionModel.type == 2) {
            tvPlaceType.setText("新品商品");
        }
        // With an empty color list, the fields keep their earlier values and no adapter is
        // refreshed.
        if (this.exhibitionModel.colorAndSizeListModels.size() > 0) {
            colorAndSizeList = this.exhibitionModel.colorAndSizeListModels;
            int index = 0;
            // The last entry already marked selected wins, or the first entry if none is marked;
            // for example, flags false, true, true pick index 2.
            for (int i = 0; i < colorAndSizeList.size(); i++) {
                if (colorAndSizeList.get(i).isSelect) {
                    index = i;
                }
            }
            colorAndSizeList.get(index).isSelect = true;
            sizeModel = colorAndSizeList.get(index);
            setColorAdapter(colorAndSizeList);
            setSizeAdapter(sizeModel);
        }
    }

    private void setColorAdapter(List<ColorAndSizeListModel> colorAndSizeList) {
        if (colorAdapter == null) {
            colorAdapter = new CommodityColorAdapter();
            lvPlaceColor.setAdapter(colorAdapter);
        }
        colorAdapter.setData(colorAndSizeList);
    }

    private void setSizeAdapter(ColorAndSizeListModel colorModel) {
        // Created once, with a listener that recalculates the total whenever any size row reports
        // a change; later calls only swap in the chosen color's size list.
        if (sizeNumAdapter == null) {
            sizeNumAdapter = new CommoditySizeNumAdapter();
            sizeNumAdapter.setListener(new CommoditySizeNumAdapter.CommoditySizeNumListener() {
                @Override
                public void onChanged(int pos, String text) {
                    calculate();
                }
            });
            lvSize.setAdapter(sizeNumAdapter);
        }
        sizeNumAdapter.setData(colorModel.goodsColorAndSizeModelList);
    }

    private void calculate() {
        float totalPrice = 0;
        // The result of GoodsUtils.updateGoodsNum over all colors is multiplied by the current
        // price; for example, 4 × 12.5 shows "合计金额:50.00元".
        totalPrice = GoodsUtils.updateGoodsNum(colorAndSizeList) * exhibitionModel.nowPrice;
        tvAmountTotal.setText(String.format("合计金额:%1$.2f元", totalPrice));
        // The color adapter is refreshed from the current list after each recalculation.
        setColorAdapter(colorAndSizeList);
    }

    public void show() {
        // Guarded like hide, so repeated calls do not restart the slide-in.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            AnimUtil.showByDirection(viewItemsContainer, 3, null);
            AnimUtil.showByAlpha(viewMask, null);
        }
    }

    public void hide() {
        if (getVisibility() != GONE) {
            AnimUtil.hideByDirection(viewItemsContainer, 3, null);
            // GONE is applied only once the mask fade ends, so the panel stays visible while it
            // slides out.
            AnimUtil.hideByAlpha(viewMask, new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    }

}
