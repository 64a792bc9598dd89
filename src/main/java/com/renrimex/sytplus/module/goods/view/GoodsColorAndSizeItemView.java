/*
 * Shows one color's card: its name, the sum of quantities over all its sizes, and a nested
 * auto-sizing list with one SizeListItemView row per size. setData replaces the shared
 * sizeModelList and installs a fresh Adapter that reads from that same field, so the rows follow
 * the last data passed in. initViews fixes the card width so two cards fit side by side on the
 * screen.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色列表项，里面又套listview
 */
public class GoodsColorAndSizeItemView extends BaseView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;//颜色总数
    @BindView(R.id.ll_order_item)
    LinearLayout llOrderItem;
    @BindView(R.id.lv_size)
    AutoSizeListView lvSize;
    /**
     * Starts empty, so any adapter sees a count of zero before setData; setData replaces it by
     * reference rather than filling it.
     */
    List<GoodsColorAndSizeModel> sizeModelList = new ArrayList<>();
    public GoodsColorAndSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_color_and_size;
    }
    @Override
    protected void initViews() {
        // Half the screen width after 30dp of margins; e.g. a 1080px screen at 3x density loses
        // 90px, giving (1080-90)/2 = 495px.
        double width = (PhoneState.getScreenSize().width - UIUtil.dp2px(30)) / 2.0;
        UIUtil.setLayoutWidth(llOrderItem, (int) width);
    }
    private ColorAndSizeListModel data;
    public void setData(ColorAndSizeListModel data) {
        this.data = data;
        tvName.setText(data.colorName);
        sizeModelList = data.goodsColorAndSizeModelList;
        // Running sum of quantity over every size of this color; an empty size list shows 0.
        int allcount=0;//颜色总数
        for (GoodsColorAndSizeModel sizeModel:sizeModelList) {
            allcount = allcount + sizeModel.quantity;
        }
        tvQuantity.setText(""+allcount);

        // A new adapter on each call makes the list rebind to the list just assigned.
        lvSize.setAdapter(new Adapter());
    }
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sizeModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return sizeModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is built only when the list has none to recycle; its top and bottom lines are
            // hidden once here, and recycled rows keep that state.
            if(convertView == null) {
                SizeListItemView itemView = new SizeListItemView(BaseApplication.getApp(), null);
                convertView = itemView;
                itemView.setTopLineVisibility(false);
                itemView.setBottomLineVisibility(false);

            }
            ((SizeListItemView)convertView).setData(sizeModelList.get(position),position);
            return convertView;
        }

    }
}
