/*
 * Lets the user review goods passed in through the Intent, pick a contact and an account set, set
 * per-size quantities and prices, and then submit an order, a purchase or a return. initViews
 * reads the extras, applies the contact's price type, builds each goods' color/size grid and makes
 * the first goods current in the editor. Every listener (header, client picker, summary, list
 * adapter, editor) edits the shared goodsModelList in place and then calls updateViews and/or
 * updateViewsBottomData, which recompute the select flags and the bottom totals. Submitting runs
 * check() and then setAddOrder, which builds a request map whose parties and signs depend on
 * orderType (1001–1004) and opens a print page or closes once the server answers.
 */
package com.renrimex.sytplus.module.order.activity;

import android.app.Dialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.adapter.OrderGoodsItemAdapter;
import com.renrimex.sytplus.module.order.model.OrderReqModel;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.order.view.OrderGoodsEditorView;
import com.renrimex.sytplus.module.order.view.OrderGoodsSummaryView;
import com.renrimex.sytplus.module.order.view.OrderHeaderView;
import com.renrimex.sytplus.utils.DecimalDigitsInputFilter;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单页面
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(value = R.id.lv_order)
    ListView lvOrder;

    @BindView(value = R.id.order_header_view)
    OrderHeaderView orderHeaderView;

    @BindView(value = R.id.btn_submit)
    Button btnSubmit;

    @BindView(value = R.id.ll_classfy)
    LinearLayout llClassfy;

    @BindView(value = R.id.tv_amount_total)
    TextView tvAmountTotal;

    @BindView(value = R.id.ll_add_order)
    LinearLayout llAddOrder;

    @BindView(value = R.id.view_client)
    OrderClientView viewClient;

    @BindView(value = R.id.goods_editor_view)
    OrderGoodsEditorView goodsEditorView;

    @BindView(value = R.id.goods_empty_view)
    EmptyView goodsEmptyView;

    @BindView(value = R.id.tv_classify)
    TextView tvClassify;

    @BindView(value = R.id.lin_earnest)
    LinearLayout lin_earnest;

    @BindView(value = R.id.edt_earnest)
    EditText edtEarnest;

    @BindView(value = R.id.btn_selected)
    Button btnSelected;

    @BindView(value = R.id.ll_bottom)
    RelativeLayout llBottom;

    @BindView(value = R.id.tv_selecteds)
    TextView tvSelecteds;

    @BindView(value = R.id.order_goods_summary_view)
    OrderGoodsSummaryView orderGoodsSummaryView;

    /**
     * Replaced in initViews by the "order" Intent extra; the adapter, editor and summary view all
     * work on these same GoodsModel objects, so price and quantity edits made anywhere are seen
     * everywhere.
     */
    private List<GoodsModel> goodsModelList = new ArrayList<>();

    /**
     * These four totals are written only by updateViewsBottomData, which rebuilds them from zero
     * on each call; setAddOrder sends them as the document totals, so they must be refreshed after
     * any quantity or price change.
     */
    private int pitchNum = 0;    //已选款数
    private int pieceNum = 0;    //件数量
    private float piecePrice = 0;//总金额
    private float costPrice = 0;//成本总金额

    private List<UnitModel> unitModelList = new ArrayList<>();

    private UnitModel unitModel = null;

    /**
     * Filled by getAccountSetList once the server answers; until then it is empty and the
     * account-set picker has nothing to offer.
     */
    private List<AccountSetModel> accountSetModelList = new ArrayList<>();

    /**
     * Starts as the "accountSetModel" extra and is replaced by the picker; check() refuses to
     * submit while it is null.
     */
    private AccountSetModel accountSetModel = null;

    private OrderGoodsItemAdapter goodsItemAdapter;
    /**
     * Supplied by the editor through needView and hidden together with llBottom while the keyboard
     * is up; it stays null until that callback has run.
     */
    private View goodsEditorBottom;

    /**
     * 1001 order, 1002 supplier return, 1003 customer return, 1004 purchase, as set by the titles
     * in initViews; any other value, including the default 0, sets no title, and setAddOrder then
     * puts no user_id or to_user_id.
     */
    private int orderType = 0;
    /**
     * Taken from edtEarnest when submitting or when going back to add goods, and passed back to
     * CommodityWarehouseActivity so the text survives the round trip.
     */
    private String remark;
    /**
     * The selected contact; null until one arrives through the Intent or the client picker, and
     * check() rejects submission without it.
     */
    private ContactModel dataModel;
    /**
     * Set in setAddOrder to the account on the user_id side of the request, and read afterwards by
     * printOrder as the owner of each line.
     */
    private long userId;

    @Override
    protected int getContentView() {
        return R.layout.activity_order;
    }

    //通知适配器数据改变
    private void updateViews() {
        // Before the first setGoodsAdapter there is no list to refresh, and without resources the
        // activity is no longer usable, so nothing is recomputed in either case.
        if (goodsItemAdapter == null || getResources() == null) return;
        for (GoodsModel goodsModel : goodsModelList) {
            // A goods counts as selected according to its color/size grid; the totals in
            // updateViewsBottomData count only goods whose flag is true, so this must run first.
            goodsModel.select = GoodsUtils.updateGoodsSelectFlag(goodsModel.colorAndSizeListModels);
        }
        setGoodsAdapter();
    }

    /**
     * Sums over selected goods only: with two selected goods, 3 pieces at price 10 and 2 at 25,
     * pitchNum is 2, pieceNum 5 and piecePrice 80; costPrice is built the same way from
     * cost_price.
     */
    private void updateViewsBottomData() {
        pitchNum = 0; //已选款数
        pieceNum = 0; //件数量
        piecePrice = 0;//总金额
        costPrice = 0;//成本总金额
        for (GoodsModel model : goodsModelList) {
            if (model.select) {
                pitchNum++;//已选款数
                // fl is the piece count GoodsUtils derives from this goods' grid; both amounts
                // multiply the unit price by it.
                int fl = GoodsUtils.updateGoodsNum(model.colorAndSizeListModels);
                int flag = model.unit_num;
                pieceNum += fl;//件数量
                piecePrice += model.price * fl;//总金额
                costPrice += model.cost_price * fl;//成本总金额
            }
        }
        tvSelecteds.setText(String.format("已选%s款%s", pitchNum, pieceNum));
        // Two decimals, so a total of 80 is shown as "80.00元".
        tvAmountTotal.setText(String.format("%1$.2f元", piecePrice));
    }


    //初始化界面
    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();//输入框点击界面布局自动调整
        edtEarnest.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});  //设置订单备注输入限制
        // Unchecked cast of a Serializable extra; a missing extra leaves null, which skips the
        // contact pricing below and closes the page at the null check that follows.
        goodsModelList = (List<GoodsModel>) getIntent().getSerializableExtra("order");
        dataModel = (ContactModel) getIntent().getSerializableExtra("contact");
        accountSetModel = (AccountSetModel) getIntent().getSerializableExtra("accountSetModel");
        String data1 = getIntent().getStringExtra("remark");
        orderType = getIntent().getIntExtra("orderType", 0);
        // Customer-side documents (1001, 1003) pass type 0 to the client view and supplier-side
        // ones (1002, 1004) pass 1; a customer return hides the remark row with INVISIBLE, so the
        // row still takes its space.
        if (orderType == 1001) {
            viewClient.setType(0);
            setTitle("订货单");
        } else if (orderType == 1002) {
            viewClient.setType(1);
            setTitle("供应商退货单");
        } else if (orderType == 1003) {
            viewClient.setType(0);
            setTitle("客户退货单");
            lin_earnest.setVisibility(View.INVISIBLE);
        } else if (orderType == 1004) {
            viewClient.setType(1);
            setTitle("进货单");
        }
        if (accountSetModel != null) {
            tvClassify.setText("" + accountSetModel.name);
        }
        edtEarnest.setText(data1);
        // On first pass oldPrice keeps the goods' original price as text; on later passes price is
        // restored from it before the contact's price type is applied, so switching contacts never
        // stacks discounts. Example: price 100 is stored as "100.0"; a matching price entry of 80
        // with status 0 sets price 80; if several entries match, the last one wins.
        if (dataModel != null && goodsModelList != null) {
            for (int i = 0; i < goodsModelList.size(); i++) {
                if (StringUtil.isEmpty(goodsModelList.get(i).oldPrice)) {
                    goodsModelList.get(i).oldPrice = "" + goodsModelList.get(i).price;
                } else {
                    goodsModelList.get(i).price = Float.valueOf(goodsModelList.get(i).oldPrice);
                }
                for (PriceTypeModel model1 : goodsModelList.get(i).prices) {
                    if (model1.price_type_id.equals(dataModel.priceTypeId) && model1.status == 0) {
                        goodsModelList.get(i).price = model1.price;
                    }
                }
            }

            // The editor shows the current goods' price, so the new contact price has to be pushed
            // into it as well.
            for (GoodsModel entry : goodsModelList) {
                if (entry.isCurrent) {
                    goodsEditorView.setedtUnitPrice(entry.price);
                }
            }
            orderHeaderView.setContent(dataModel);
        }
        // Without a goods list there is nothing to edit, so the page closes before any listener is
        // installed.
        if (goodsModelList == null) {
            finish();
            return;
        } else {
            for (GoodsModel models : goodsModelList) {
                // The grid has to exist before onSelected, because the editor is given
                // colorAndSizeListModels directly.
                models.colorAndSizeListModels = GoodsUtils.getColorAndSize(models.csList, models.firstUnit, models.secondUnit, models.unit_num);
            }
            onSelected(goodsModelList.get(0));
        }
        orderHeaderView.setListener(new OrderHeaderView.OrderHeaderListener() {
            @Override
            public void onContactChanged() {
                checkShowClient();
            }
        });
        viewClient.setListener(new OrderClientView.OrderClientListener() {
            @Override
            public void onChanged(ContactModel data) {
                // Applies the same oldPrice restore and price-type override as initViews for the
                // newly chosen contact, then recomputes the totals because unit prices may have
                // changed.
                viewClient.hide();
                dataModel = data;
                for (int i = 0; i < goodsModelList.size(); i++) {
                    if (StringUtil.isEmpty(goodsModelList.get(i).oldPrice)) {
                        goodsModelList.get(i).oldPrice = "" + goodsModelList.get(i).price;
                    } else {
                        goodsModelList.get(i).price = Float.valueOf(goodsModelList.get(i).oldPrice);
                    }
                    for (PriceTypeModel model : goodsModelList.get(i).prices) {
                        if (model.price_type_id.equals(data.priceTypeId) && model.status == 0) {
                            goodsModelList.get(i).price = model.price;
                        }
                    }
                }
                for (GoodsModel entry : goodsModelList) {
                    if (entry.isCurrent) {
                        goodsEditorView.setedtUnitPrice(entry.price);
                    }
                }
                updateViewsBottomData();
                orderHeaderView.setContent(data);
            }
        });

        orderGoodsSummaryView.setListener(new OrderGoodsSummaryView.OrderGoodsSummaryViewListener() {

            @Override
            public void onDelete(GoodsModel... goodsModels) {
                // A deleted goods stays in the list with every color quantity and size count set
                // to 0, so updateViews will clear its select flag; if it was current, re-selecting
                // it reloads the emptied grid into the editor.
                for (GoodsModel model : goodsModels) {
                    List<GoodsModel> goodsViewModelList = goodsModelList;
                    for (int i = 0; i < goodsViewModelList.size(); i++) {
                        GoodsModel item = goodsViewModelList.get(i);
                        if (model.id == item.id) {
                            for (ColorAndSizeListModel colorModel : item.colorAndSizeListModels) {
                                colorModel.quantityNum = 0;
                                for (GoodsColorAndSizeModel sizeModel : colorModel.goodsColorAndSizeModelList) {
                                    sizeModel.singleAddCount = 0;
                                }
                            }
                        }
                    }

                    if (model.isCurrent) {
                        onSelected(model);
                    }
                }
                updateViews();
                updateViewsBottomData();
                // Toggles the summary view: it hides the view if visible, otherwise it rebuilds
                // the selected list and shows it.
                checkShowSummary();
            }

            @Override
            public void onRealNumChanged(GoodsModel goodsModel) {
                /*更新数据源*/
                for (GoodsModel item : goodsModelList) {
                    // Goods are matched by id and only the price is copied back; the totals are
                    // summed again after the loop.
                    if (item.id == goodsModel.id) {
                        item.price = goodsModel.price;
                        if (goodsModel.isCurrent) {
                            // Re-selecting the current goods reloads its new price into the
                            // editor's unit price field.
                            onSelected(item);
                        }
                    }
                }
                updateViewsBottomData();
            }
        });

        setGoodsAdapter();
        updateViewsBottomData();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Account sets are fetched on load so the picker and the name shown for the passed-in set
        // come from the server.
        getAccountSetList();
    }

    /***
     * 获取账套列表
     */
    private void getAccountSetList() {
        showWaiting("");
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String error, List<AccountSetModel> list) {
                // The waiting indicator is hidden for success and error alike; on error the
                // previous list is kept.
                hideWaiting();
                if (error == null) {
                    accountSetModelList = list;
                    // A set passed in through the Intent only carries an id for matching here, so
                    // its name is taken from the server entry with the same id.
                    if (accountSetModel != null) {
                        for (AccountSetModel model1 : accountSetModelList) {
                            if (model1.id.equals(accountSetModel.id)) {
                                accountSetModel.name = model1.name;
                                tvClassify.setText(accountSetModel.name);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setGoodsAdapter() {
        // The adapter is created, given its listener and attached only once; later calls just hand
        // it the current goodsModelList.
        if (goodsItemAdapter == null) {
            goodsItemAdapter = new OrderGoodsItemAdapter();
            goodsItemAdapter.setListener(new OrderGoodsItemAdapter.OrderGoodsAdapterListeners() {
                @Override
                public void onGoodsSelected(GoodsModel data) {
                    onSelected(data);
                }

                @Override
                public void onLongGoodsSelected(final GoodsModel goodsItemViewModel) {
                    DialogUtil.alert("您确定要删除该商品吗？", "", "取消", "确定", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // Only which == 2 removes the goods; every path returns true.
                            switch (which) {
                                case 2:
                                    int index = -1;
                                    // The first goods with the same id is removed; when none
                                    // matches the dialog simply closes.
                                    for (int i = 0; i < goodsModelList.size(); i++) {
                                        if (goodsModelList.get(i).id == goodsItemViewModel.id) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    //未找到该商品时不做处理
                                    if (index < 0) {
                                        return true;
                                    }
                                    goodsModelList.remove(index);
                                    setGoodsAdapter();

                                    // The removed goods may have been current, so a remaining
                                    // current goods is re-selected if there is one, otherwise the
                                    // first goods becomes current.
                                    if (goodsModelList.size() > 0) {
                                        boolean needSelectFirst = true;
                                        for (GoodsModel model : goodsModelList) {
                                            if (model.isCurrent) {
                                                onSelected(model);
                                                needSelectFirst = false;
                                            }
                                        }
                                        if (needSelectFirst) {
                                            onSelected(goodsModelList.get(0));
                                        }
                                    } else {
                                        ToastUtil.show("请重新选择商品");
                                        // Once the last goods is gone the user is sent back to
                                        // pick goods, carrying the contact, account set, last
                                        // stored remark and orderType, and this page closes.
                                        SytActivityManager.startNew(CommodityWarehouseActivity.class, "order", goodsModelList, "contact", dataModel, "accountSetModel", accountSetModel, "remark", remark, "orderType", orderType);

                                        finish();
                                    }
                                    return true;
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
            });
            lvOrder.setAdapter(goodsItemAdapter);
        }
        goodsItemAdapter.setData(goodsModelList);

    }

    /**
     * Shared by every onSelected call: quantity edits recompute select flags and totals, a price
     * edit is written only into the current goods, and needView stores the editor's bottom view
     * for keyboard handling.
     */
    private OrderGoodsEditorView.OrderGoodsEditorListener goodsEditorListener = new OrderGoodsEditorView.OrderGoodsEditorListener() {
        @Override
        public void onGoodsChanged() {
            updateViews();
            updateViewsBottomData();
        }

        @Override
        public void onGoodsChangedPrice(float realPrice) {
            for (GoodsModel model : goodsModelList) {
                if (model.isCurrent) {
                    model.price = realPrice;
                }
            }
            updateViewsBottomData();
        }

        @Override
        public void needView(View view) {
            goodsEditorBottom = view;
        }
    };

    /**
     * Makes exactly the goods whose id equals data.id current and clears the flag on all others,
     * then loads that goods' grid, the orderType and its price into the editor.
     */
    private void onSelected(GoodsModel data) {
        List<GoodsModel> goodsViewModelList = goodsModelList;
        for (int i = 0; i < goodsViewModelList.size(); i++) {
            GoodsModel item = goodsViewModelList.get(i);
            item.isCurrent = item.id.equals(data.id);
        }
        goodsEditorView.setListener(goodsEditorListener);
        goodsEditorView.setGoodsColorAndSizeModel(data.colorAndSizeListModels, orderType);
        goodsEditorView.setedtUnitPrice(data.price);
    }

    @OnClick(value = {R.id.btn_submit, R.id.ll_classfys, R.id.order_header_view, R.id.btn_selected, R.id.ll_add_order})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Returns skip the shipping/payment picker and are submitted with status 0, which
                // setAddOrder turns into status "2" and payStatus "0".
                if (orderType == 1002 || orderType == 1003) {
                    setAddOrder(0);//客户退货或供应商退货 直接退货
                } else {
                    submit();
                }
                break;
            case R.id.ll_classfys:
                ItemSelectorView.show("请选择", accountSetModelList, new Action3<ItemSelectorView, Integer, AccountSetModel>() {
                    @Override
                    public void run(ItemSelectorView itemSelectorView, Integer position, AccountSetModel item) {
                        // A negative position means nothing was picked, so the current account set
                        // is kept.
                        if (position >= 0) {
                            tvClassify.setText("" + item.name);
                            accountSetModel = item;
                        }
                    }
                });
                break;
            case R.id.order_header_view:
                checkShowClient();
                break;
            case R.id.btn_selected:
                checkShowSummary();
                break;
            case R.id.ll_add_order:
                // The remark is read again so it is not lost, and the page closes; adding goods
                // rebuilds it from the extras sent here.
                remark = edtEarnest.getText().toString().trim();
                SytActivityManager.startNew(CommodityWarehouseActivity.class, "order", goodsModelList, "contact", dataModel, "accountSetModel", accountSetModel, "remark", remark, "orderType", orderType);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示或隐藏已选商品
     */
    private void checkShowSummary() {
        if (orderGoodsSummaryView.getVisibility() == View.VISIBLE) {
            orderGoodsSummaryView.hide();
        } else {
            // Rebuilt on every show so the summary reflects the current select flags.
            List<GoodsModel> puid = new ArrayList<>();//已选商品
            for (GoodsModel model : goodsModelList) {
                if (model.select) {
                    puid.add(model);
                }
            }
            orderGoodsSummaryView.setData(puid);
            orderGoodsSummaryView.show();
        }
    }

    //显示或隐藏客户布局view
    private void checkShowClient() {
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            viewClient.show();
        }
    }

    //返回键监听
    @Override
    public void onBackPressed() {
        // Back first closes the client picker and leaves the page only when the picker is not
        // shown.
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            super.onBackPressed();
        }
    }

    /***
     * 提交订单
     */
    private void submit() {
        // List positions become the status argument of setAddOrder: 0 gives status "2"/payStatus
        // "0", 1 gives "0"/"0", 2 gives "2"/"1", 3 gives "0"/"1".
        final List<String> data = new ArrayList<>();
        data.add("直接发货");//已发货
        data.add("待发货");//未发货
        data.add("发货并收款");//已发已付
        data.add("已收款待发货");//已付未发
        ItemSelectorView.show("", data, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView itemSelectorView, Integer integer, String s) {
                // Only positions 0 to 3 submit; any other value does nothing.
                if (integer == 0) {
                    setAddOrder(integer);
                } else if (integer == 1) {
                    setAddOrder(integer);
                } else if (integer == 2) {
                    setAddOrder(integer);
                } else if (integer == 3) {
                    setAddOrder(integer);
                }
            }
        });

    }

    /**
     * 提交单据
     *
     * @param status 选择的发货收款方式
     */
    private void setAddOrder(int status) {
        // The remark is stored before validation, so it is kept even when check() fails.
        remark = edtEarnest.getText().toString().trim();
        if (check()) {
            showWaiting("");//等待信息提示
            Map mapQueue = new HashMap<>();//请求参数
            // For a purchase or supplier return the contact is user_id and the logged-in side is
            // to_user_id; for an order or customer return the roles swap. The logged-in side is
            // the account id when its type is 0 and its pid otherwise.
            if (orderType == 1004 || orderType == 1002) {
                //进货单或供应商退货  to_user_id为当前登入账号，user_id为对方账号id
                mapQueue.put("user_id", String.valueOf(dataModel.friendUserId));
                userId = dataModel.friendUserId;
                if (LoginManager.getInstance().getAccount().type == 0) {
                    mapQueue.put("to_user_id", LoginManager.getInstance().getAccount().id + "");
                } else {
                    mapQueue.put("to_user_id", LoginManager.getInstance().getAccount().pid + "");
                }
            } else if (orderType == 1001 || orderType == 1003) {
                //订货单或客户退货  user_id为当前登入账号，to_user_id为对方账号id
                if (LoginManager.getInstance().getAccount().type == 0) {
                    mapQueue.put("user_id", LoginManager.getInstance().getAccount().id + "");
                    userId = LoginManager.getInstance().getAccount().id;
                } else {
                    mapQueue.put("user_id", LoginManager.getInstance().getAccount().pid + "");
                    userId = Long.parseLong(LoginManager.getInstance().getAccount().pid);
                }
                mapQueue.put("to_user_id", String.valueOf(dataModel.friendUserId));
            }
            mapQueue.put("name", dataModel.nickName);
            mapQueue.put("phone", dataModel.phone);
            mapQueue.put("address", dataModel.address);
            mapQueue.put("money_remarks", remark);
            mapQueue.put("goods_count", String.valueOf(pitchNum));
            // Returns send negated totals: 5 pieces worth 80 become goods_number "-5" and
            // total_price "-80.0".
            if (orderType == 1002 || orderType == 1003) {
                //供应商退货 客户退货 参数为负数
                mapQueue.put("goods_number", String.valueOf(0 - pieceNum));
                mapQueue.put("total_price", String.valueOf(-piecePrice));
                mapQueue.put("total_cost_price", String.valueOf(-costPrice));
            } else {
                mapQueue.put("goods_number", String.valueOf(pieceNum));
                mapQueue.put("total_price", String.valueOf(piecePrice));
                mapQueue.put("total_cost_price", String.valueOf(costPrice));
            }
            mapQueue.put("type", 0);
            // Orders and customer returns are order_type 0; all other orderType values, including
            // both supplier-side types, are sent as 1.
            if (orderType == 1001 || orderType == 1003) {
                mapQueue.put("order_type", String.valueOf(0));//订货单类型
            } else {
                mapQueue.put("order_type", String.valueOf(1));//进货单类型
            }
            if (orderType == 1001 || orderType == 1004) {
                //订货单 进货单 状态为0
                mapQueue.put("df_type", String.valueOf(0));
            } else if (orderType == 1002 || orderType == 1003) {
                //供应商退货 客户退货 状态为1
                mapQueue.put("df_type", String.valueOf(1));
            }
            // Positions 1 and 3 are not shipped yet (status "0"); positions 0 and 2 are shipped
            // ("2"). Positions 0 and 1 are unpaid (payStatus "0"); 2 and 3 are paid ("1").
            if (status == 1 || status == 3) {
                mapQueue.put("status", String.valueOf(0));
            } else {
                mapQueue.put("status", String.valueOf(2));//发货状态
            }
            if (status == 0 || status == 1) {
                mapQueue.put("payStatus", String.valueOf(0));
            } else {
                mapQueue.put("payStatus", String.valueOf(1));//付款状态
            }
            // check() has already made sure accountSetModel is not null.
            mapQueue.put("accountSet_id", accountSetModel.id);
            List<OrderReqModel> values = new ArrayList<>();
            // One request line is made for every size cell of every goods, including cells with a
            // count of 0; check() only requires each goods' total to be nonzero.
            for (GoodsModel goods : goodsModelList) {
                //商品
                for (ColorAndSizeListModel colorAndSizeGroupList : goods.colorAndSizeListModels) {//品名
                    for (GoodsColorAndSizeModel item : colorAndSizeGroupList.goodsColorAndSizeModelList) {
                        int addCount = item.unitNum/*件数*/;
                        int singleAddCount = item.singleAddCount;
                        OrderReqModel m = new OrderReqModel();
                        m.goodsPrice = goods.price;
                        m.inventoryItemId = item.id; //订单库存项id
                        m.inventoryId = goods.id; //商品id
                        if (orderType == 1001 || orderType == 1004) {//订货单   进货单
                            m.needNumber = singleAddCount;
                        } else if (orderType == 1002 || orderType == 1003) {//供应商退货   客户退货
                            //退货参数为负数
                            m.needNumber = 0 - singleAddCount;//改变quantity字段数量
                        }
                        // Documents not yet shipped record the needed count but zero real quantity
                        // and amounts. Otherwise, for example 3 pieces at price 10 on a direct
                        // customer return give needNumber -3, realNumber -3 and realPrice -30.
                        if (status == 1 || status == 3) {//待发货  已收款代发货
                            //数量字段为0 金额为0
                            m.realNumber = 0;//不改变quantity字段数量
                            m.realPrice = 0;
                            m.costPrice = 0;
                        } else {
                            if (orderType == 1001 || orderType == 1004) {//订货单   进货单
                                m.realNumber = singleAddCount;
                                m.realPrice = singleAddCount * goods.price;
                                m.costPrice = singleAddCount * goods.cost_price;
                            } else if (orderType == 1002 || orderType == 1003) {//供应商退货   客户退货
                                //退货参数为负数
                                m.realNumber = 0 - singleAddCount;//改变quantity字段数量
                                m.realPrice = (0 - singleAddCount) * goods.price;//退货金额 传负数
                                m.costPrice = (0 - singleAddCount) * goods.cost_price;//退货金额 传负数
                            }
                        }

                        values.add(m);
                    }
                }
            }

            // The line list travels as one serialized string under jsonStr, next to the header
            // fields of the map.
            mapQueue.put("jsonStr", ObjectCache.serialization(values));
            Log.e("X", "setAddOrder: " + mapQueue.toString());
            OrderManager.getInstance().setAddOrder(mapQueue, new Action2<String, ShowOrderModel>() {
                @Override
                public void run(String error, ShowOrderModel result) {
                    // On error only the waiting indicator is hidden. Orders and returns open the
                    // print page with a print type from getOrderType and copy true only for
                    // orders; a purchase just closes the page. The local orderType inside each
                    // branch hides the field.
                    hideWaiting();
                    if (error == null) {
                        if (orderType == 1001) {
                            ToastUtil.show("提交成功");
                            int orderType = getOrderType(result);
                            result.updateList = GoodsUtils.getOrderSize(result.itemList, orderType);
                            SytActivityManager.startNew(PrintOrderActivity.class, "order", result, "orderType", orderType, "copy", true);
                        } else if (orderType == 1002 || orderType == 1003) {
                            ToastUtil.show("退货成功");
                            int orderType = getOrderType(result);
                            result.updateList = GoodsUtils.getOrderSize(result.itemList, orderType);
                            SytActivityManager.startNew(PrintOrderActivity.class, "order", result, "orderType", orderType, "copy", false);
                        } else if (orderType == 1004) {
                            ToastUtil.show("进货成功");
                            finish();//进货单 直接退出当前页面
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When App.copyOrder is false on resume, the flag is set back to true and this page
        // closes; if App.createAgain is also set, it is cleared and a fresh warehouse page starts
        // with only the orderType. Both flags are reset, so this runs once per setting.
        if (!App.copyOrder) {
            App.copyOrder = true;
            finish();
            if (App.createAgain) {
                App.createAgain = false;
                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", orderType);
            }
        }
    }

    /**
     * flag is true when the logged-in user (pid for type 1 accounts, id otherwise) equals the
     * order's toUserId. For example, type 0, dfType 0, status 2 and flag false give 2; type 1,
     * dfType 0, status 1 and flag true give 1. Combinations that match no branch give 0.
     */
    private int getOrderType(ShowOrderModel order) {
        Account account = LoginManager.getInstance().getAccount();
        String userId = account.type == 1 ? account.pid : account.id + "";
        boolean flag = userId.equals(order.toUserId + "");
        if (order.type == 0) {
            if (order.dfType != 0) {
                return flag ? 7 : 3;
            } else {
                if (order.status == 0) {
                    return 0;
                } else if (order.status == 2) {
                    return flag ? 6 : 2;
                }
            }
        } else {
            if (order.dfType == 0) {
                if (order.status == 0) {
                    return flag ? 4 : 0;
                } else if (order.status == 1) {
                    return flag ? 1 : 5;
                } else if (order.status == 2) {
                    return 6;
                }
            }
        }
        return 0;
    }


    /**
     * Builds a ShowOrderModel from local state using the same signs as setAddOrder; creation,
     * delivery and receive times are all set to the current moment, and userId is whatever the
     * last setAddOrder stored.
     */
    private ShowOrderModel printOrder(ShowOrderModel order) {
        ShowOrderModel m = new ShowOrderModel();
        m.id = Integer.valueOf(order.id);//详情id
        m.orderNumber = order.orderNumber;
        m.accountSetId = accountSetModel.id;
        m.gender = dataModel.gender;//客户性别
        m.name = dataModel.nickName;
        m.createTime = DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");//创建时间
        m.deliverTime = DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");//发货时间
        m.receiveTime = DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");//收货时间
        m.goodsCount = pitchNum;
        if (orderType == 1002 || orderType == 1003) {
            //供应商退货 客户退货 参数为负数
            m.goodsNumber = 0 - pieceNum;//件数
            m.totalPrice = -piecePrice;//退货金额
            m.totalCostPrice = -costPrice;//退货成本价
        } else {
            m.goodsNumber = pieceNum;
            m.totalPrice = piecePrice;//金额
            m.totalCostPrice = costPrice;//成本价
        }
        m.type = 0;
        m.headUrl = dataModel.headUrl;
        if (orderType == 1001 || orderType == 1003) {
            m.orderType = 0;//订货单类型
        } else {
            m.orderType = 1;//进货单类型
        }
        m.address = dataModel.address;
        m.moneyRemarks = remark;
        m.locationName = dataModel.locationName;
        m.locationId = dataModel.locationId;
        m.phone = dataModel.phone;
        m.toUserId = dataModel.friendUserId;
        if (orderType == 1001 || orderType == 1004) {
            //订货单 进货单 状态为0
            m.dfType = 0;
        } else if (orderType == 1002 || orderType == 1003) {
            //供应商退货 客户退货 状态为1
            m.dfType = 1;
        }
        m.itemList = new ArrayList<>();
        for (GoodsModel goods : goodsModelList) {
            //商品
            for (ColorAndSizeListModel colorAndSizeGroupList : goods.colorAndSizeListModels) {//品名
                for (GoodsColorAndSizeModel item : colorAndSizeGroupList.goodsColorAndSizeModelList) {
                    int addCount = item.unitNum/*件数*/;
                    int singleAddCount = item.singleAddCount;
                    ShowOrderListModel ml = new ShowOrderListModel();
                    ml.firstUnitId = goods.first_unit_id;//商品的第一单位id
                    ml.firstUnit = goods.firstUnit;//商品的第一单位
                    // classify_id is text here; Long.parseLong throws NumberFormatException when
                    // it is not a whole number.
                    ml.classifyId = Long.parseLong(goods.classify_id);//商品的类别id
                    if (orderType == 1001 || orderType == 1004) {//订货单   进货单
                        ml.realNumber = singleAddCount;
                        ml.realPrice = singleAddCount * goods.price;
                        ml.costPrice = singleAddCount * goods.cost_price;
                    } else if (orderType == 1002 || orderType == 1003) {//供应商退货   客户退货
                        //退货参数为负数
                        ml.realNumber = 0 - singleAddCount;//改变quantity字段数量
                        ml.realPrice = (0 - singleAddCount) * goods.price;//退货金额 传负数
                        ml.costPrice = (0 - singleAddCount) * goods.cost_price;//退货金额 传负数
                    }
                    ml.sizeName = item.size_name;//尺寸名称
                    ml.size_id = item.size_id;
                    ml.number = goods.number;//货号
                    ml.qrcodeUrl = goods.qrcode_url;//二维码url
                    ml.inventoryItemId = item.id;//商品库存项id
                    ml.price = goods.price;//商品单价
                    ml.unitNum = goods.unit_num;//商品的单位个数
                    ml.id = goods.id;//商品id
                    ml.secondUnitId = goods.second_unit_id;//商品的第二单位id
                    if (orderType == 1001 || orderType == 1004) {//订货单   进货单
                        ml.needNumber = singleAddCount;
                    } else if (orderType == 1002 || orderType == 1003) {//供应商退货   客户退货
                        //退货参数为负数
                        ml.needNumber = 0 - singleAddCount;
                    }
                    // Remaining stock after the line: with quantity 10, a sale needing 3 leaves 7,
                    // while a return (needNumber -3) gives 13.
                    ml.quantity = item.quantity - ml.needNumber;
                    ml.userId = userId;//商品所属账号id
                    ml.name = goods.name;//商品名称
                    ml.vipPrice = goods.vip_price;//vip价格
                    ml.colorId = item.color_id;//颜色id
                    ml.colorName = item.color_name;//颜色名称
                    // status is text on the inventory item; Integer.parseInt throws when it is not
                    // a whole number.
                    ml.status = Integer.parseInt(item.status);//库存项的状态
                    ml.picUrls = goods.pic_urls;//图片路径
                    m.itemList.add(ml);
                }
            }
        }
        return m;
    }


    /**
     * 验证
     */
    private boolean check() {
        if (dataModel == null) {
            ToastUtil.show("请选择客户");
            return false;
        }
        if (StringUtil.isEmpty(dataModel.address)) {
            ToastUtil.show("请完善该客户地址信息！");
            return false;
        }

        if (goodsModelList == null || goodsModelList.size() == 0) {
            ToastUtil.show("请选择商品");
            return false;
        }
        if (accountSetModel == null) {
            ToastUtil.show("请选择账套");
            return false;
        } else {
            for (GoodsModel goods : goodsModelList) {
                //商品
                int allCount = 0;
                for (ColorAndSizeListModel colorAndSizeGroupList : goods.colorAndSizeListModels) {//品名
                    for (GoodsColorAndSizeModel item : colorAndSizeGroupList.goodsColorAndSizeModelList) {
                        int singleAddCount = item.singleAddCount;
                        allCount += singleAddCount;
                    }
                }
                if (allCount == 0) {
                    ToastUtil.show(String.format("请输入商品%s的件数!", goods.name));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onViewGone(boolean goneKey) {
        // A callback from BaseActivity: when goneKey is true the summary view gets an 86dp bottom
        // margin, otherwise its margin is reset to 0.
        super.onViewGone(goneKey);
        if (goneKey) {
            UIUtil.setLayoutMargin(orderGoodsSummaryView, null, null, null, UIUtil.dp2px(86));
        } else {
            UIUtil.setLayoutMargin(orderGoodsSummaryView, 0);

        }
    }

    @Override
    protected View[] needHideViewsWhenKeyboardDisplay() {
        // goodsEditorBottom may still be null here if the editor has not yet called needView.
        return new View[]{llBottom, goodsEditorBottom};
    }
}
