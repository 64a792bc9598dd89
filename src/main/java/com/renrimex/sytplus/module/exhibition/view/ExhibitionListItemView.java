/*
 * Shows one exhibition product as a list row with its picture, name, stock, sales, price and a
 * listed/unlisted toggle, and forwards taps on its edit and toggle buttons to an
 * ExhibitionListListener. updateData stores the bound model in data and fills the views. onClick
 * later hands that same stored model to the listener, so a row reports whichever model it was last
 * bound to. With no listener set, taps do nothing.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

/**
 *
 * Describe : 展会商品列表内容
 */
public class ExhibitionListItemView extends GpMiscListViewItem<ExhibitionModel> implements View.OnClickListener{
    @BindView(R.id.iv_exhibition_img)
    ImageView ivExhibitionImg;//商品图
    @BindView(R.id.tv_exhibition_goods_name)
    TextView tvExhibitionGoodsName;//商品名称
    @BindView(R.id.tv_exhibition_money)
    TextView tvExhibitionMoney;//金额
    @BindView(R.id.btn_compile)
    Button btnCompile;//编辑
    @BindView(R.id.btn_exhibiton_putaway)
    Button btnExhibitonPutaway;//下架


    private ExhibitionListListener listListener;
    /**
     * Model from the latest updateData call; the button handlers pass it on, so it is null until
     * the row has been bound once.
     */
    private ExhibitionModel data;

    @BindView(R.id.tv_exhibition_inventory)
    TextView tvExhibitionInventory; //库存
    @BindView(R.id.tv_exhibition_sales_volume)
    TextView tvExhibitionSalesVolume; // 销量

    public ExhibitionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_exhibition_list_view;
    }

    @Override
    protected void updateData(ExhibitionModel data, int position) {
        this.data = data;
        tvExhibitionGoodsName.setText(data.name);
        // picUrls holds comma-separated addresses and only the first is shown, so "a.jpg,b.jpg"
        // loads "a.jpg"; an empty value shows the built-in placeholder instead.
        if (!StringUtil.isEmpty(data.picUrls)){
            String urlPic[]=data.picUrls.split(",");
            ImageViewUtil.setScaleUrlGlide(ivExhibitionImg, urlPic[0]);
        }else{
            ivExhibitionImg.setImageResource(R.mipmap.icon_not_pic);
        }

        // A negative stock count is drawn in red; zero and above use the c9 colour.
        if(data.quantity<0){
            tvExhibitionInventory.setTextColor(UIUtil.getColor(R.color.syt_red));
        }else{
            tvExhibitionInventory.setTextColor(UIUtil.getColor(R.color.c9));
        }

        // Quantity and unit are joined into one string before formatting, so 12 with firstUnit "件"
        // reads "库存:12件".
        tvExhibitionInventory.setText(String.format("库存:%s",data.quantity+data.firstUnit));
        tvExhibitionSalesVolume.setText(String.format("销量:%s", data.salesQuantity + data.firstUnit));

        // Price is shown with two decimals, so 9.5 becomes "￥9.50".
        tvExhibitionMoney.setText(String.format("￥%1$.2f", data.price));
        // onStatus 0 labels the button 下架, and any other value labels it 上架.
        btnExhibitonPutaway.setText(data.onStatus==0? "下架" : "上架");
    }

    @Override
    @OnClick({R.id.btn_compile,R.id.btn_exhibiton_putaway})
    public void onClick(View v) {
        // The two buttons are told apart by id; if no listener is set, the tap is dropped.
        switch (v.getId()){
            case R.id.btn_compile://编辑
                   if (listListener!=null){
                       listListener.onCompile(data);
                   }
                 break;
            case R.id.btn_exhibiton_putaway://上下架
                if (listListener!=null){
                    listListener.onPutaway(data);
                }
                break;
        }

    }

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    public interface ExhibitionListListener{
        void onCompile(ExhibitionModel data);
        void onPutaway(ExhibitionModel data);
    }


}
