/*
 * Shows delisted goods in a two-column grid, where the user can filter by category, sort by stock,
 * sales or price, search by keyword, and select goods to relist or delete. onLoad wires up the
 * search box, the toolbar and the grid adapter, then refreshes the grid and fetches the
 * categories. Toolbar events and item taps share the selection list offsetGoods and the edit flag
 * isOffset. A tap toggles an item's selection in edit mode and opens the detail page otherwise.
 * deleteGoods sends the selected ids with status "0" to relist or "1" to delete, then clears the
 * selection and refreshes the grid on success.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.EmptyGridView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.adapter.OrderGridItemAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

// 下架商品
public class OffGoodsActivity extends BaseActivity {

    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;

    @BindView(R.id.lv_orders)
    GpGridView lvOrders;

    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;

    @BindView(R.id.ll_search)
    SearchTextView llSearch;

    // 适配器
    private OrderGridItemAdapter itemAdapter;

    @Override
    protected void onLoad() {
        setTitle("下架商品管理");
        llSearch.setHint("请输入关键词进行搜索");
        llSearch.setBackgroundEdtSearchColor(R.drawable.bg_white_warehouse);
        llSearch.setHintColor(R.color.c2);
        llSearch.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String s) {
                // Each edit passes the current keyword to the adapter through setName.
                itemAdapter.setName(s + "");
            }
        });
        lvOrders.setNumColumns(2);
        viewOrderClass.setShowOffset(true);
        viewOrderClass.setDelete(true);//是否显示删除
        viewOrderClass.setOffsetText("上架");
        // The toolbar reports an action code from 1 to 8. isOffset holds that control's toggle
        // state: descending order for the sorts, edit mode on or off for 5, and select all or none
        // for 7.
        viewOrderClass.setListener(new PopListItemSearchView.PopListItemSearchViewListener() {
            @Override
            public void onChanged(int type, boolean isOffset, View view) {
                // 分类
                if (type == 1) {
                    showMenuPop(view);
                }
                // 库存
                else if (type == 2) {
                    // A sort key is prefixed with "-" when the toggle is on and "+" when it is
                    // off. For example, stock with the toggle on gives "-quantity".
                    if (isOffset)
                        itemAdapter.setSort("-quantity");
                    else
                        itemAdapter.setSort("+quantity");
                }
                // 销量
                else if (type == 3) {
                    if (isOffset)
                        itemAdapter.setSort("-sales_quantity");
                    else
                        itemAdapter.setSort("+sales_quantity");
                }
                // 价格
                else if (type == 4) {
                    if (isOffset)
                        itemAdapter.setSort("-price");
                    else
                        itemAdapter.setSort("+price");
                }
                // 编辑
                else if (type == 5) {
                    // Entering or leaving edit mode empties the selection so that earlier picks do
                    // not carry over.
                    OffGoodsActivity.this.isOffset = isOffset;
                    offsetGoods.clear();
                    itemAdapter.setisEdit(OffGoodsActivity.this.isOffset);
                }
                // 上架
                else if (type == 6) {
                    // Relisting calls deleteGoods directly with no confirmation. Delete (code 8)
                    // goes through showDialog first.
                    status = "0";
                    deleteGoods();
                }
                //全选
                else if (type == 7) {
                    if (isOffset) {
                        offsetGoods.clear();
                        // Select-all copies every item the adapter currently holds into the
                        // selection. Turning it off empties the selection.
                        offsetGoods.addAll(itemAdapter.getData());
                    } else {
                        offsetGoods.clear();
                    }
                    itemAdapter.setisSelect(isOffset);
                }
                // 删除
                else if (type == 8) {
                    // status must be set before showDialog, because both the dialog text and
                    // deleteGoods read it.
                    status = "1";
                    showDialog();
                }
            }
        });

        // The listeners registered above read itemAdapter only when they fire, so creating it
        // here, still inside onLoad, makes it ready before any user input.
        itemAdapter = new OrderGridItemAdapter(true, "2",false);
        itemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel model) {
                // In edit mode a tap flips model.isSelect and keeps offsetGoods in step with it;
                // notifyDataSetChanged redraws the grid so the new state shows.
                if (isOffset) {
                    if (model.isSelect) {
                        model.isSelect = false;
                        offsetGoods.remove(model);
                    } else {
                        model.isSelect = true;
                        offsetGoods.add(model);
                    }
                    itemAdapter.notifyDataSetChanged();
                }else {
                    // Outside edit mode the tap opens the detail page with this model and canEdit
                    // set to false.
                    SytActivityManager.startNew(GoodsDetailActivity.class, "goodsModel", model,"canEdit",false);
                }
            }

            @Override
            public void onLongClick(GoodsModel item) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean noData) {

            }
        });
        gotoTopView.setListView(lvOrders.getListView());
        // When the grid is empty it shows the "no delisted goods" text, and tapping that opens
        // AddGoodsActivity.
        lvOrders.setEmptyViewProperty("无下架商品", "", new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView view) {
                SytActivityManager.startNew(AddGoodsActivity.class);
            }
        });
        lvOrders.setAdapter(itemAdapter);
        // Goods load first; the category list is fetched separately and only fills the filter
        // menu.
        lvOrders.refresh();
        getClassifyList();
    }

    /**
     * Shared state: isOffset is the edit-mode flag, offsetId holds the last comma-joined request
     * ids, and offsetGoods is the current selection.
     */
    boolean isOffset = false;
    String offsetId = "";
    List<GoodsModel> offsetGoods = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_off_goods;
    }

    private BasePopWindow basePopWindow;

    private void showMenuPop(View view) {
        // The popup is created on first use with the list and click handler, and is reused
        // afterwards.
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);
        }
        // Both widths come from the same call, so the horizontal offset always works out to 0.
        int width = basePopWindow.getWidth();
        int width1 = basePopWindow.getWidth();
        PopupWindowUtils.showAsDropDown(basePopWindow, view, (width1 - width) / 2, 0);
    }

    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            basePopWindow.dismiss();
            // The chosen index is stored in the static GoodsManager.ELECTs. Because list was built
            // from unitModelList in the same order, one position indexes both lists, and position
            // 0 is the "全部商品" entry.
            GoodsManager.ELECTs = position;
            viewOrderClass.updateviewAllGoods(list.get(position));
            itemAdapter.setClassfy(unitModelList.get(position).id);
        }
    };

    // 分类名称列表
    List<String> list = new ArrayList<>();
    // 分类
    List<UnitModel> unitModelList = new ArrayList<>();

    /**
     * On success this adds a "全部商品" entry first and then appends the server's categories, building
     * the names list in that same order. On error nothing is added. Each call appends again, and
     * it is called only from onLoad.
     */
    private void getClassifyList() {
        ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
            @Override
            public void run(String error, List<UnitModel> unitModels) {
                if (error == null) {
                    unitModelList.add(new UnitModel("全部商品"));
                    unitModelList.addAll(unitModels);
                    for (UnitModel unit : unitModelList) {
                        list.add(unit.name);
                    }
                }
            }
        });
    }

    //删除与上架商品
    private void deleteGoods() {
        // Builds the ids as a comma-joined string that keeps a trailing comma; ids 5 and 9 give
        // "5,9,". An empty selection leaves "", which shows a toast and sends no request.
        offsetId = "";
        for (GoodsModel goods : offsetGoods) {
            offsetId = offsetId + goods.id + ",";
        }
        if (StringUtil.isEmpty(offsetId)) {
            ToastUtil.show("请选择商品！");
            return;
        }
        showWaiting("");
        GoodsManager.getInstance().deleteGoods(offsetId, status, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean result, String error) {
                // The waiting indicator is hidden whatever the outcome. Only a true result shows a
                // message, clears the selection and reloads the grid.
                hideWaiting();
                if (result) {
                    if (status.equals("0")) {
                        ToastUtil.show("上架成功！");
                    } else {
                        ToastUtil.show("删除成功！");
                    }
                    offsetGoods.clear();
                    lvOrders.refresh();
                }
            }
        });
    }

    /**
     * status is "0" for relist and "1" for delete, and it is set by the toolbar before deleteGoods
     * or showDialog runs.
     */
    String status;
    String inventoryId;

    //商品的删除上架 弹窗
    private void showDialog() {
        // In the shown code showDialog is called only from code 8 with status "1", so the delete
        // text is the one shown.
        String s = status.equals("0") ? "您确定要上架该商品吗？" : "您确定要删除选中商品吗？";
        DialogUtil.alert(s, "", "取消", "确定", new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int i) {
                // Only button index 2 runs deleteGoods; any other index does nothing here.
                if (i == 2) {
                    deleteGoods();
                }
                return true;
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }
}
