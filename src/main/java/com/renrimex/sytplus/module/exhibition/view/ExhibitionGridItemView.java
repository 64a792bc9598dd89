/*
 * Grid cell for one product in a two-column layout. updateData sizes the image and the info block
 * to half the screen width less a fixed margin. It then shows the name, first picture, item
 * number, current price and a type label. The model is kept in data, and a callback listener can
 * be set and read for outside use.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class ExhibitionGridItemView extends GpMiscGridViewItem<ExhibitionModel> {


    /**
     * Callback pairing the view with its product; set through setViewLisner.
     */
    public static interface ExhibitionGridItemLisner {
        void callBack(View view, ExhibitionModel exhibitionModel);
    }

    @BindView(R.id.goods_image_view)
    CustomRoundAngleImageView goodsImageView;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_inventory)
    TextView tvInventory;

    @BindView(R.id.tv_type)
    TextView tvType;


    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.ll_order_item)
    LinearLayout llOrderItem;

    private ExhibitionModel data;
    /**
     * Stored from the constructor; updateData does not read it.
     */
    private boolean isSearch = false; //是否进入搜索界面
    private ExhibitionGridItemLisner viewLisner;

    public ExhibitionGridItemLisner getViewLisner() {
        return viewLisner;
    }

    public void setViewLisner(ExhibitionGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }


    public ExhibitionGridItemView(Context context, AttributeSet attrs, boolean isSearch) {
        super(context, attrs);
        this.isSearch = isSearch;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_exhibiton_grid;
    }

    @Override
    protected void updateData(ExhibitionModel data, int position) {
        this.data = data;
        // Example: a 1080px screen at density 3 gives dp2px(28) = 84, so (1080 - 84) / 2 = 498px.
        double width = (PhoneState.getScreenSize().width - UIUtil.dp2px(28.0f)) / 2.0;
        // The int cast drops any fraction, so both parts get the same whole-pixel width.
        UIUtil.setLayoutWidth(goodsImageView, (int) width);
        UIUtil.setLayoutWidth(llOrderItem, (int) width);

        tvName.setText(data.name);
        if (!StringUtil.isEmpty(data.picUrls)) {
            // Only the first URL is loaded, e.g. a,b shows a.
            String[] pics = data.picUrls.split(",");
            ImageViewUtil.setScaleUrlGlide(goodsImageView, pics[0]);
        } else {
            goodsImageView.setImageResource(R.mipmap.icon_not_pic);
        }

        tvInventory.setText("商品货号:" + data.number);
        // Concatenation prints the float as Java text, e.g. 12.0 or 12.5.
        tvPrice.setText(data.nowPrice + "");
        // Types 0, 1 and 2 map to tail-stock, on-sale and new labels; other values leave whatever
        // text the label already had.
        if (data.type == 0) {
            tvType.setText(("尾货商品"));
        } else if (data.type == 1) {
            tvType.setText("在售商品");
        } else if (data.type == 2) {
            tvType.setText("新品商品");
        }
    }


}
