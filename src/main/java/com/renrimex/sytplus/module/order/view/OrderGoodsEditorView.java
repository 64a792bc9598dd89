/*
 * Edits one goods item's quantities per color and size inside an order: a color list, a per-color
 * count stepper, a size list, a unit-price field, and a count and amount line.
 * setGoodsColorAndSizeModel must be called before any user interaction, because every handler
 * reads dataModel and listModel, the currently selected color. Picking a color swaps the size list
 * to that color's entries. Stepper changes, size-row changes and price edits mutate the shared
 * models in place, notify the listener and recompute totals in calculate. setListener hands
 * viewEditBottom over at once, so it has to run after the views are bound.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.sytplus.control.ItemSelectorListView;
import com.renrimex.sytplus.module.goods.adapter.OrderRightAdapter;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.order.adapter.OrderColorItemAdapter;
import com.renrimex.sytplus.utils.AppInfo;
import com.renrimex.sytplus.utils.DecimalDigitsInputFilter;
import com.renrimex.sytplus.utils.EditTextChanged;
import com.renrimex.ui.control.EditColorListView;

import java.util.List;

public class OrderGoodsEditorView extends BaseView {
    /**
     * onGoodsChanged fires after quantities change, onGoodsChangedPrice receives the parsed price,
     * and needView receives the bottom view.
     */
    public interface OrderGoodsEditorListener {
        void onGoodsChanged();
        void onGoodsChangedPrice(float nowFloat);
        void needView(View v);
    }

    private OrderGoodsEditorListener listener;

    @BindView(R.id.lv_order_color)
    EditColorListView lvOrderColor;
    @BindView(R.id.edt_unit_price)
    EditText edtUnitPrice;
    @BindView(R.id.tv_inventory_size)
    TextView tvInventorySize;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.view_compose_right)
    CustomeComposeWeight viewComposeRight;
    @BindView(R.id.lv_size)
    ListView lvSize;
    @BindView(R.id.tv_number_cases)
    TextView tvNumberCases;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.view_edit_bottom)
    View viewEditBottom;

    /**
     * Unit price used by calculate, set by setedtUnitPrice or by editing the price field.
     */
    private float price;
    private int orderType;
    /**
     * Color list adapter; it is reset to null for each new data set so setColorAdapter rebuilds
     * it.
     */
    private OrderColorItemAdapter itemAdapter;
    private List<ColorAndSizeListModel> dataModel;
    /**
     * The selected color, always an element of dataModel.
     */
    private ColorAndSizeListModel listModel;
    /**
     * Size list adapter, created on first use and then reused with new data.
     */
    private OrderRightAdapter rightAdapter;

    public OrderGoodsEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_order_goods_editor;
    }

    private void showColor() {
        // A negative position means nothing was picked. Otherwise the chosen color becomes current
        // and the stepper and size list follow it.
        ItemSelectorListView.show("颜色", dataModel, new Action3<ItemSelectorListView, Integer, ColorAndSizeListModel>() {
            @Override
            public void run(ItemSelectorListView view, Integer pos, ColorAndSizeListModel colorName) {
                if (pos >= 0) {
                    listModel = colorName;
                    viewComposeRight.setCount(listModel.quantityNum);
                    setAdapter(listModel.goodsColorAndSizeModelList);
                }
            }
        });
    }

    public OrderGoodsEditorListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsEditorListener listener) {
        this.listener = listener;
        if(listener!=null){
            listener.needView(viewEditBottom);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        edtUnitPrice.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(3)
        });

        viewComposeRight.setNumberlistener(new CustomeComposeWeight.NumberLisner() {
            @Override
            public void callBack(int v) {
                // num is the old count minus the new one. From 5 to 3, num is 2 and each size's
                // singleAddCount drops by 2; from 5 to 7, num is -2 and each rises by 2; an
                // unchanged count adds 0.
                int num = listModel.quantityNum - v;
                for (ColorAndSizeListModel l : dataModel
                        ) {
                    // Every color entry with the same name gets the new count, not only listModel.
                    if (listModel.colorName.equals(l.colorName)) {
                        l.quantityNum = v;
                    }
                }
                listModel.quantityNum = v;
                if (num > 0) {
                    for (GoodsColorAndSizeModel m : listModel.goodsColorAndSizeModelList
                            ) {
                        m.singleAddCount -= Math.abs(num);
                    }
                } else {
                    for (GoodsColorAndSizeModel m : listModel.goodsColorAndSizeModelList
                            ) {
                        m.singleAddCount += Math.abs(num);
                    }
                }
                // Totals are recomputed here only while a listener is set.
                if (listener != null) {
                    listener.onGoodsChanged();
                    calculate();
                }
                setAdapter(listModel.goodsColorAndSizeModelList);
            }
        });

        edtUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price field and the totals update only while a listener is set.
                if (listener != null) {
                    listener.onGoodsChangedPrice(EditTextChanged.getFloat(edtUnitPrice));
                    price = EditTextChanged.getFloat(edtUnitPrice);
                    calculate();
                }
            }

        });
        lvOrderColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one entry, the clicked one, ends up with isSelect true.
                for (int i = 0; i < dataModel.size(); i++) {
                    if (i == position) {
                        dataModel.get(i).isSelect = true;
                    } else {
                        dataModel.get(i).isSelect = false;
                    }
                }
                listModel = dataModel.get(position);
                setColorAdapter();
                viewComposeRight.setCount(listModel.quantityNum);
                setAdapter(listModel.goodsColorAndSizeModelList);
            }
        });
    }

    /**
     * setText fires the TextWatcher, so with a listener set the price is parsed back from the
     * formatted text. For example, 12.345 becomes "12.35" and then 12.35.
     */
    public void setedtUnitPrice(float price) {
        this.price = price;
        edtUnitPrice.setText(String.format("%1$.2f", price));
    }

    /**
     * dataModel must not be empty, since get(0) throws on an empty list. itemAdapter is cleared so
     * the color list adapter is rebuilt for this list.
     */
    public void setGoodsColorAndSizeModel(List<ColorAndSizeListModel> dataModel, int orderType) {
        this.dataModel = dataModel;
        this.orderType = orderType;
        listModel = dataModel.get(0);
        // the first color starts out selected
        for (int i = 0; i < dataModel.size(); i++) {
            if (i == 0) {
                dataModel.get(i).isSelect = true;
            } else {
                dataModel.get(i).isSelect = false;
            }
        }
        itemAdapter = null;
        setColorAdapter();
        viewComposeRight.setCount(listModel.quantityNum);
        setAdapter(listModel.goodsColorAndSizeModelList);
    }

    /**
     * The adapter is created once per data set, marking the first color with isIndex. Later calls
     * only refresh the rows.
     */
    private void setColorAdapter() {
        if (itemAdapter == null) {
            if (dataModel != null && dataModel.size() > 0) {
                dataModel.get(0).isIndex = true;
            }
            itemAdapter = new OrderColorItemAdapter(BaseApplication.getApp(), dataModel);
            lvOrderColor.setAdapter(itemAdapter);
        }
        itemAdapter.notifyDataSetChanged();
    }

    private void setAdapter(List<GoodsColorAndSizeModel> m) {
        if (rightAdapter == null) {
            rightAdapter = new OrderRightAdapter();
            lvSize.setAdapter(rightAdapter);
        }
        // The listener is replaced on every call. Size-row changes recompute totals even without a
        // host listener.
        rightAdapter.setListener(new OrderRightAdapter.OrderGoodsListener() {
            @Override
            public void onChanged(int id) {
                if (listener != null) {
                    listener.onGoodsChanged();
                }
                calculate();
            }
        });
        rightAdapter.setData(m);
        // Run after setData so the height is based on the new color's rows.
        AppInfo.setListViewHeightBasedOnChildren(lvSize, rightAdapter);
    }

    private void calculate() {
        // v is the count GoodsUtils.updateGoodsNum returns for all colors.
        int v = GoodsUtils.updateGoodsNum(dataModel);
        // The unit comes from the first size of the first color, so that color must have at least
        // one size entry.
        String firstUnit = dataModel.get(0).goodsColorAndSizeModelList.get(0).firstUnit;
        String secondUnit = dataModel.get(0).goodsColorAndSizeModelList.get(0).secondUnit;
        int num = dataModel.get(0).goodsColorAndSizeModelList.get(0).unitNum;

        // e.g. price 12.5 and v 4 show as "金额:50.00元".
        float money = price * v;

        tvNumberCases.setText(String.format("数量:%s" + firstUnit, v));
        tvMoney.setText(String.format("金额:%1$.2f元", money));
    }
}
