/*
 * Shows the user's goods in a two-column grid that can be searched, sorted and filtered by
 * category. When the caller passes isCommodities as true, the grid is a picker: tapping an item
 * returns it as the activity result. initViews reads that flag and wires the search box. onLoad
 * wires the sort bar, creates the adapter, sets up the empty state, refreshes the grid and then
 * fetches categories. Category models and their names are kept in two parallel lists, which the
 * dropdown and its click listener read at the same position.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.EmptyGridView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.activity.AddGoodsActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.order.adapter.OrderWarehouseItemAdapter;
import com.renrimex.sytplus.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人仓库
 */

public class IndividualWarehouseActivity extends BaseActivity {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;
    @BindView(R.id.lv_orders)
    GpGridView lvOrders;
    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;
    @BindView(R.id.ll_btn_submit)
    LinearLayout llBtnSubmit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created on the first category click and reused afterwards.
     */
    private BasePopWindow basePopWindow;
    private OrderWarehouseItemAdapter itemAdapter;
    /**
     * Parallel to list: the same position holds a category model here and its display name there.
     */
    private List<UnitModel> unitModelList = new ArrayList<>();
    private boolean isCommodities = false;
    private List<String> list = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_commodity_warehouse;

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("商品仓库");
        // Defaults to false, which is browsing mode with the submit bar shown; true hides the bar
        // and turns taps into a selection.
        isCommodities = getIntent().getBooleanExtra("isCommodities", false);
        llBtnSubmit.setVisibility(isCommodities ? View.GONE : View.VISIBLE);


        searchTextView.setHint("请输入商品名称或者货号进行搜索");
        searchTextView.setBackgroundRec(R.color.white, false);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String s) {
                // The text is passed untrimmed, so surrounding spaces reach the adapter.
                itemAdapter.setName(s + "");
            }
        });


    }

    @Override
    protected void onLoad() {
        super.onLoad();

        lvOrders.setNumColumns(2);
        viewOrderClass.setListener(new PopListItemSearchView.PopListItemSearchViewListener() {
            @Override
            public void onChanged(int type, boolean ascending, View whichView) {
                // Type 1 opens the category dropdown under the tapped view. Types 2 to 4 sort by
                // quantity, sales quantity and price, with ascending mapped to the "-" prefix, so
                // quantity ascending sends "-quantity".
                if (type == 1) {
                    showMenuPop(whichView);
                } else if (type == 2) {
                    if (ascending) {
                        itemAdapter.setSort("-quantity");
                    } else {
                        itemAdapter.setSort("+quantity");
                    }
                } else if (type == 3) {
                    if (ascending) {
                        itemAdapter.setSort("-sales_quantity");
                    } else {
                        itemAdapter.setSort("+sales_quantity");
                    }
                } else if (type == 4) {
                    if (ascending) {
                        itemAdapter.setSort("-price");
                    } else {
                        itemAdapter.setSort("+price");
                    }
                }

            }
        });

        // Starts with an empty list; the refresh below loads the data.
        itemAdapter = new OrderWarehouseItemAdapter(new ArrayList<GoodsModel>());
        itemAdapter.setCommodities(isCommodities);
        itemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<GoodsModel>() {

            @Override
            public void onClick(final GoodsModel model) {
                // In browsing mode a tap does nothing.
                if (isCommodities) {
                    Intent intent = getIntent();
                    // The launching intent is reused to carry the chosen model back under
                    // "goodsModel", so GoodsModel has to be storable as an intent extra.
                    intent.putExtra("goodsModel", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onLongClick(GoodsModel model) {

            }

            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadEnd(boolean isEnd) {


            }
        });

        gotoTopView.setListView(lvOrders.getListView());
        // When there are no goods, the empty view's action opens the add-goods screen and closes
        // this one.
        lvOrders.setEmptyViewProperty("无商品数据", "去添加", new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView view) {
                SytActivityManager.startNew(AddGoodsActivity.class);
                finish();
            }
        });
        lvOrders.setAdapter(itemAdapter);

        lvOrders.refresh();

        // Categories are fetched after the first refresh; the dropdown has no entries until the
        // callback fills the lists.
        getClassifyList();

    }

    private void showMenuPop(View v) {
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(IndividualWarehouseActivity.this, list, itemsOnClick);
        }

        int vw = basePopWindow.getWidth();
        int pw = basePopWindow.getWidth();
        int w = 0;
        w = (pw - vw) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, v, w, 0);
    }

    //为弹出窗口实现监听类
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            basePopWindow.dismiss();
            // The chosen position is stored in a static field on GoodsManager, where any other
            // code can read it.
            GoodsManager.ELECTs = pos;
            viewOrderClass.updateviewAllGoods(list.get(pos));
            // One position indexes both lists. If the fetch returned [A, B], the lists hold [all
            // goods, A, B], and tapping position 2 shows B's name and filters by B's id.
            itemAdapter.setClassfy(unitModelList.get(pos).id);
        }
    };

    /**
     * 获取分类列表
     */
    private void getClassifyList() {
        // Fills both lists when the request succeeds; on error neither list is touched, so the
        // dropdown stays empty.
        ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
            @Override
            public void run(String errCode, List<UnitModel> models) {
                if (errCode == null) {
                    // The all-goods entry goes first, so position 0 of the dropdown selects it.
                    // Each successful call appends again, and onLoad is the only caller shown.
                    unitModelList.add(new UnitModel("全部商品"));
                    unitModelList.addAll(models);

                    for (UnitModel unitModel : unitModelList) {
                        list.add(unitModel.name);
                    }
                }
            }
        });
    }

}
