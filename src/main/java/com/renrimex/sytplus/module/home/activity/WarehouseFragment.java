/*
 * Shows the user's goods in a two-column grid that can be searched, sorted, filtered by category,
 * and delisted in bulk. It also offers barcode scanning after a permission check, and adding new
 * goods. onLoad wires the search box, the sort/filter bar and the adapter to the grid, loads the
 * first page and fetches the category list. It then subscribes to four manager event buses that
 * reload the grid, and onDestroy unsubscribes from them. Delisting shares state between the bar
 * callbacks and the item clicks: isOffset switches item taps from opening details to toggling
 * selection, and the selected items gather in offsetGoods until deleteGoods sends their ids.
 */
package com.renrimex.sytplus.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseFragment;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.EmptyGridView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEvent;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.activity.AddGoodsActivity;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.adapter.OrderGridItemAdapter;
import com.renrimex.sytplus.module.goods.event.GoodsEvent;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.home.code.CapturesActivity;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.event.ManageEvent;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.event.OrderEvent;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WarehouseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the permission prompt; onRequestPermissionsResult acts only on this value.
     */
    private final int REQUEST_CODE = 10;
    @BindView(R.id.btn_left_scan)
    TextView btnLeftScan;
    @BindView(R.id.btn_right_addto)
    ImageView btnRightAddto;
    // 商品列表
    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;
    @BindView(R.id.lv_orders)
    GpGridView lvOrders;
    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;
    String inventoryId;
    @BindView(R.id.ll_search)
    SearchTextView llSearch;
    private OrderGridItemAdapter itemAdapter;
    private BasePopWindow basePopWindow;

    // 查看商品数据
    GoodsModel goodsModel;

    // 下架
    boolean isOffset = false;
    String offsetId = "";
    /**
     * Items picked for delisting. They are filled by item taps (one at a time) or by select-all,
     * and emptied on mode change, select-none and a successful delist.
     */
    List<GoodsModel> offsetGoods = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_warehouse;
    }

    @Override
    protected void onLoad() {

        llSearch.setHint("请输入关键词进行搜索");
        llSearch.setBackgroundEdtSearchColor(R.drawable.bg_white_warehouse);
        llSearch.setHintColor(R.color.c6f);
        llSearch.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Each keystroke passes the text to the adapter as its name filter.
                itemAdapter.setName("" + text);
            }

        });

        lvOrders.setNumColumns(2);
        viewOrderClass.setShowOffset(true);
        // The bar reports an action code. 1 opens the category menu. 2–4 sort by quantity, sales
        // quantity or price, with a "-" prefix when isOptimize is true and "+" otherwise (for
        // example, code 3 with true gives "-sales_quantity"). 5 enters or leaves delist mode. 6
        // delists the selection. 7 selects all or none.
        viewOrderClass.setListener((int which, boolean isOptimize, View v) -> {
            if (which == 1) {
                showMenuPop(v);
            } else if (which == 2) {
                if (isOptimize) {
                    itemAdapter.setSort("-quantity");
                } else {
                    itemAdapter.setSort("+quantity");
                }
            } else if (which == 3) {
                if (isOptimize) {
                    itemAdapter.setSort("-sales_quantity");
                } else {
                    itemAdapter.setSort("+sales_quantity");
                }
            } else if (which == 4) {
                if (isOptimize) {
                    itemAdapter.setSort("-price");
                } else {
                    itemAdapter.setSort("+price");
                }
            } else if (which == 5) {
                // Entering or leaving delist mode drops any previous selection, so stale picks
                // never carry across modes.
                isOffset = isOptimize;
                offsetGoods.clear();
                itemAdapter.setisEdit(isOffset);
            } else if (which == 6) {
                deleteGoods();
            } else if (which == 7) {
                if (isOptimize) {
                    offsetGoods.clear();
                    // Select-all copies every item the adapter currently holds, so items not yet
                    // loaded are not included.
                    offsetGoods.addAll(itemAdapter.getData());
                }else {
                    offsetGoods.clear();
                }
                itemAdapter.setisSelect(isOptimize);
            }
        });

        itemAdapter = new OrderGridItemAdapter(true, "0", false);
        itemAdapter.setViewLisner((v, item) -> {
        });
        // Item clicks depend on isOffset: in delist mode a tap flips data.isSelect and keeps
        // offsetGoods in step; otherwise it opens the detail screen.
        itemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel data) {
                // 下架模式下切换选中状态，否则查看商品详情
                if (isOffset) {
                    if (data.isSelect) {
                        data.isSelect = false;
                        offsetGoods.remove(data);
                    } else {
                        data.isSelect = true;
                        offsetGoods.add(data);
                    }
                    itemAdapter.notifyDataSetChanged();
                } else {
                    goodsModel = data;
                    // Opens the detail screen with request code 10000, passing the tapped model
                    // and an edit flag.
                    SytActivityManager.startForResult(getActivity(), GoodsDetailActivity.class, 10000, "goodsModel", goodsModel, "canEdit", true);
                }

            }

            @Override
            public void onLongClick(GoodsModel data) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadEnd(boolean success) {
            }
        });

        gotoTopView.setListView(lvOrders.getListView());
        // When the grid is empty, the empty view's button opens the add-goods screen, the same as
        // the top-right button.
        lvOrders.setEmptyViewProperty("无商品数据", "去添加", new EmptyGridView.EmptyGridViewListener() {
            @Override
            public void onClick(EmptyGridView view) {

                SytActivityManager.startNew(AddGoodsActivity.class);
            }
        });
        lvOrders.setAdapter(itemAdapter);

        // Loads the first page of goods; the category list arrives separately and only feeds the
        // menu.
        lvOrders.refresh();
        getClassifyList();

        // Each subscription here is matched by a removeSubscriber in onDestroy; dropping either
        // side would leave the fragment receiving events after destruction.
        GoodsManager.getInstance().getEventBus().addSubscriber(this);
        OrderManager.getInstance().getEventBus().addSubscriber(this);
        ExhibitionManager.getInstance().getEventBus().addSubscriber(this);
        ManageManager.getInstance().getEventBus().addSubscriber(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        GoodsManager.getInstance().getEventBus().removeSubscriber(this);
        OrderManager.getInstance().getEventBus().removeSubscriber(this);
        ExhibitionManager.getInstance().getEventBus().removeSubscriber(this);
        ManageManager.getInstance().getEventBus().removeSubscriber(this);
    }

    /**
     * Parallel lists: list holds display names and unitModelList the categories, aligned by index.
     * Index 0 is the all-goods entry that getClassifyList adds first.
     */
    List<String> list = new ArrayList<>();
    List<UnitModel> unitModelList = new ArrayList<>();

    private void showMenuPop(View view) {
        // The popup is built once on first open and reused. It is handed the same list object that
        // getClassifyList fills.
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(getActivity(), list, itemsOnClick);
        }
        int wid = basePopWindow.getWidth();
        // The offset is the popup width minus itself, halved, so the popup drops down with no
        // horizontal shift.
        int off = (basePopWindow.getWidth() - wid) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, view, off, 0);
    }

    /**
     * A menu position indexes both parallel lists. The bar shows the chosen name, and the adapter
     * filters by that category's id. The position is also stored in the static
     * GoodsManager.ELECTs.
     */
    private AdapterView.OnItemClickListener itemsOnClick = (adapterView, view, position, id) -> {
        basePopWindow.dismiss();
        GoodsManager.ELECTs = position;
        viewOrderClass.updateviewAllGoods(list.get(position));
        itemAdapter.setClassfy(unitModelList.get(position).id);
    };

    @Override
    @OnClick({R.id.btn_left_scan, R.id.btn_right_addto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_scan:
                requestPermissionCode();
                break;

            case R.id.btn_right_addto:
                SytActivityManager.startNew(AddGoodsActivity.class);
                break;
        }
    }

    private void getClassifyList() {
        // On success, appends the all-goods entry, then the server categories, then their names.
        // On error, nothing is added and the menu stays empty. The lists are never cleared, so
        // calling this again would append duplicates.
        ManageManager.getInstance().getClassifyList((String errmsg, List<UnitModel> units) -> {

            if (errmsg == null) {
                unitModelList.add(new UnitModel("全部商品"));
                unitModelList.addAll(units);
                for (UnitModel model : unitModelList) {
                    list.add(model.name);
                }
            }
        });
    }

    private void deleteGoods() {

        // Builds a comma-joined id string with a trailing comma, e.g. ids 3 and 7 give "3,7,". An
        // empty selection leaves it empty and only shows a toast.
        offsetId = "";
        for (GoodsModel data : offsetGoods) {
            offsetId += data.id + ",";
        }
        if (StringUtil.isEmpty(offsetId)) {
            ToastUtil.show("请选择商品！");
        } else {
            showWaiting("");
            // On failure the waiting dialog is hidden and the selection is kept; the request toasts the error.
            GoodsManager.getInstance().deleteGoods(offsetId, "2", (Boolean ok, String errmsg) -> {
                hideWaiting();
                if (ok) {
                    // On success only the selection list is emptied; isOffset and the items'
                    // isSelect flags are left as they are.
                    offsetGoods.clear();
                    ToastUtil.show("下架成功！");
                }
            });
        }
    }

    /**
     * Scanning needs storage, vibrate and camera. At the first missing permission, either the settings
     * prompt is shown (when a rationale is due) or all three are requested together. The scanner
     * opens only when none is missing.
     */
    private void requestPermissionCode() {
        boolean isTrue = true;
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.VIBRATE",
                "android.permission.CAMERA"};
        // Stops at the first permission not granted. Later permissions are not checked, and
        // requestPermissions asks for all three anyway.
        for (String stringPermission : permissions) {
            if (ActivityCompat.checkSelfPermission(getActivity(), stringPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 不具有拍照权限，需要进行权限申请
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), stringPermission)) {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“相机”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int position) {
                            if (position == 2) {
                                // Opens this app's system settings page with request code 1. That
                                // result reaches onActivityResult, which only forwards it to
                                // super.
                                Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, 1);
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {
                        }
                    });
                    isTrue = false;
                } else {
                    requestPermissions(permissions, REQUEST_CODE);
                    isTrue = false;
                }
                break;
            } else {
                isTrue &= true;
            }
        }
        if (isTrue) {
            // 已获得全部权限，开始扫码
            customScan();
        }
    }

    public void customScan() {
        // Request code 1 is shared with the settings screen; the scan result is not handled in
        // this fragment.
        SytActivityManager.startForResult(getActivity(), CapturesActivity.class, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty results array means the request was interrupted, so nothing happens in that
        // case. Scanning starts only if every permission was granted; otherwise the settings
        // prompt is shown.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            boolean isTrue = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isTrue = false;
                    break;
                } else {
                    isTrue &= true;
                }
            }
            if (isTrue) {
                customScan();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“相机”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int position) {
                        if (position == 2) {
                            Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, 1);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 商品更新
    @EventBus.Event
    private void onEvent(GoodsEvent event) {
        lvOrders.refresh();
    }

    // 订单更新
    @EventBus.Event
    private void onEvent(OrderEvent event) {
        lvOrders.refresh();
    }

    @EventBus.Event
    private void onEvent(ManageEvent event) {
        lvOrders.refresh();
    }

    // 展会更新
    @EventBus.Event
    private void onEvent(ExhibitionEvent event) {
        // Only exhibition events of this type reload the grid; other exhibition events are
        // ignored.
        if (event.getEventArg().eventType == 9600) {
            lvOrders.refresh();
        }
    }

}
