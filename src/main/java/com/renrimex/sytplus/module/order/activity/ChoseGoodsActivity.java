/*
 * Lets the user pick more goods for an existing order from a two-column grid that can be searched,
 * sorted and filtered by category, then sends the picked ids to OrderManager.addOrderGoods.
 * initViews reads the order context from the launching Intent, onLoad builds the
 * ChoseGoodsItemAdapter over goodsModelList and itemList, and getClassifyList fills the category
 * names that the popup menu shows. Taps flip each item's selectOrder flag and keep goodsModelList
 * in step, while the submit label counts those picks plus the items already on the order. On
 * success the screen returns RESULT_OK and closes; the scan button hands the same state to
 * FlickingActivity instead.
 */
package com.renrimex.sytplus.module.order.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.EmptyGridView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.activity.AddGoodsActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.adapter.ChoseGoodsItemAdapter;
import com.renrimex.sytplus.module.order.code.FlickingActivity;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货单--分类搜索商品
 */
public class ChoseGoodsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;
    @BindView(R.id.lv_orders)
    GpGridView lvOrders;
    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in onLoad; the search, sort and category listeners all call into it, so they only
     * work once onLoad has run.
     */
    private ChoseGoodsItemAdapter itemAdapter;
    private List<GoodsModel> goodsModelList;
    /**
     * Items already on the order, from the ITEMLIST extra; its size becomes choseNum and it is
     * handed to the adapter next to goodsModelList.
     */
    private List<ShowOrderListModel> itemList;
    /**
     * Categories in menu order, a leading all-goods entry and then the server list, so entry i
     * here matches entry i of list.
     */
    private List<UnitModel> unitModelList = new ArrayList();
    private ContactModel dataModel;
    private AccountSetModel accountSetModel;
    /**
     * Fixed at 1001 in this screen and only forwarded to FlickingActivity.
     */
    private int orderType = 1001;
    private String remark;
    private String orderId;
    private String friendId;
    private BasePopWindow basePopWindow;
    /**
     * Count of items already on the order, added to the new picks in the submit label.
     */
    private int choseNum = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_commodity_warehouse;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("商品仓库");
        setRightBtn(R.mipmap.icon_scan);
        // Null is replaced by an empty list below, so later code may assume a list exists.
        goodsModelList = (List<GoodsModel>) getIntent().getSerializableExtra("order");
        dataModel = (ContactModel) getIntent().getSerializableExtra("contact");
        accountSetModel = (AccountSetModel) getIntent().getSerializableExtra("accountSetModel");
        remark = getIntent().getStringExtra("remark");
        orderId = getIntent().getStringExtra("orderId");
        friendId = getIntent().getStringExtra("friendId");
        // The ITEMLIST extra must be present, because its size is read on the next line without a
        // null check.
        itemList = (List<ShowOrderListModel>) getIntent().getSerializableExtra("ITEMLIST");

        choseNum = itemList.size();
        btnSubmit.setText("确定(已选" + choseNum + "款)");

        if (goodsModelList == null) {
            goodsModelList = new ArrayList<>();
        }
        searchTextView.setHint("请输入商品名称或者货号进行搜索");
        searchTextView.setBackgroundRec(R.color.white, false);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Filters the grid by name; itemAdapter is only assigned in onLoad, so this relies
                // on onLoad having run before the first text change.
                itemAdapter.setName("" + text);
            }
        });
        //settting copyOrder
        App.copyOrder = true;
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Hands the current picks and order context to the scan screen and closes this one, so
        // picks carry over only through goodsModelList.
        SytActivityManager.startNew(FlickingActivity.class, "order", goodsModelList, "contact", dataModel, "accountSetModel", accountSetModel, "remark", remark, "orderType", orderType);
        this.finish();
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        lvOrders.setNumColumns(2);

        // Type 1 opens the category menu; types 2 to 4 sort by quantity, sales quantity and price,
        // with a leading minus when toUp is true and a plus otherwise, e.g. type 4 with toUp true
        // sends -price.
        viewOrderClass.setListener(new PopListItemSearchView.PopListItemSearchViewListener() {
            @Override
            public void onChanged(int type, boolean toUp, View v) {
                if (type == 1) {
                    showMenuPop(v);
                } else if (type == 2) {
                    if (toUp) {
                        itemAdapter.setSort("-quantity");
                    } else {
                        itemAdapter.setSort("+quantity");
                    }
                } else if (type == 3) {
                    if (toUp) {
                        itemAdapter.setSort("-sales_quantity");
                    } else {
                        itemAdapter.setSort("+sales_quantity");
                    }
                } else if (type == 4) {
                    if (toUp) {
                        itemAdapter.setSort("-price");
                    } else {
                        itemAdapter.setSort("+price");
                    }
                }
            }
        });
        itemAdapter = new ChoseGoodsItemAdapter(goodsModelList, itemList);
        itemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel item) {
                // Items flagged noCancel ignore taps, so they can be neither picked nor dropped
                // here.
                if (!item.noCancel) {
                    item.selectOrder = !item.selectOrder;
                    itemAdapter.notifyDataSetChanged();
                    if (!item.selectOrder) {
                        // Only the first entry with the same id is removed; a second entry with
                        // that id would stay in the list.
                        for (int i = 0; i < goodsModelList.size(); i++) {
                            if (goodsModelList.get(i).id.equals(item.id)) {
                                goodsModelList.remove(i);
                                break;
                            }
                        }
                    } else {
                        goodsModelList.add(item);
                    }

                    // The label adds new picks to choseNum: with 3 items already on the order and
                    // 2 picked here it shows 5, and with none picked it shows just choseNum.
                    if (goodsModelList != null && goodsModelList.size() != 0) {
                        btnSubmit.setText("确定(已选" + (goodsModelList.size() + choseNum) + "款)");
                    } else {
                        btnSubmit.setText("确定(已选" + choseNum + "款)");
                    }
                }
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLongClick(GoodsModel item) {
            }

            @Override
            public void onLoadEnd(boolean has) {
            }
        });
        // Links the scroll-to-top control to the grid's inner list view.
        gotoTopView.setListView(lvOrders.getListView());

        // The empty grid offers a button that opens AddGoodsActivity and closes this screen.
        lvOrders.setEmptyViewProperty("\u65e0\u5546\u54c1\u6570\u636e", "\u53bb\u6dfb\u52a0", new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView emptyView) {
                SytActivityManager.startNew(AddGoodsActivity.class);
                finish();
            }
        });
        lvOrders.setAdapter(itemAdapter);
        // Called after setAdapter, so it acts on the adapter just attached; the categories for the
        // menu are fetched after that.
        lvOrders.refresh();
        getClassifyList();
    }

    /**
     * Category names shown in the popup menu, filled in the same order as unitModelList.
     */
    private List<String> list = new ArrayList<>();

    /**
     * 分类弹出菜单点击监听
     */
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes both list and unitModelList, which holds because getClassifyList
            // fills them together; position 0 is the entry added first.
            basePopWindow.dismiss();
            // Stores the chosen index in a static field on GoodsManager, so it outlives this
            // screen.
            GoodsManager.ELECTs = position;
            viewOrderClass.updateviewAllGoods(list.get(position));
            itemAdapter.setClassfy(unitModelList.get(position).id);
        }

    };

    /**
     * The popup is built once and reused; width and contentWidth read the same value, so offX is 0
     * and the menu drops straight below v.
     */
    private void showMenuPop(View v) {
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);
        }
        int width = basePopWindow.getWidth();
        int contentWidth = basePopWindow.getWidth();
        int offX = (contentWidth - width) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, v, offX, 0);
    }

    /**
     * On success it appends the all-goods entry and then the server categories to unitModelList
     * and copies every name into list; on error both stay unchanged, so the menu gains nothing.
     */
    private void getClassifyList() {
        ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
            @Override
            public void run(String errMsg, List<UnitModel> unitModels) {
                if (errMsg == null) {
                    unitModelList.add(new UnitModel("全部商品"));
                    unitModelList.addAll(unitModels);
                    for (UnitModel unitModel : unitModelList) {
                        list.add(unitModel.name);
                    }
                }
            }
        });
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (goodsModelList != null && goodsModelList.size() > 0) {
                    // Cleared before the request is sent, whether or not the request later
                    // succeeds.
                    App.createAgain = false;
                    // Builds a comma-joined id string with a trailing comma, e.g. ids a and b give
                    // "a,b,".
                    String mGizID = "";
                    for (GoodsModel item : goodsModelList) {
                        mGizID += item.id + ",";
                    }
                    // Only success gives RESULT_OK and closes; on error the screen stays open and
                    // shows nothing.
                    OrderManager.getInstance().addOrderGoods(orderId, friendId, mGizID, new Action2<String, String>() {
                        @Override
                        public void run(String errMsg, String s) {
                            if (errMsg == null) {
                                ToastUtil.show("添加商品成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                } else {
                    // With nothing new picked it closes without a request or a result code.
                    finish();
                }
                break;
        }
    }

}
