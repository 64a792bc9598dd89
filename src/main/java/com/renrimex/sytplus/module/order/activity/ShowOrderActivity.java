/*
 * Shows one order from the server and lets the user edit, ship, receive, delete, share or print
 * it, depending on the order's state and which side of the deal the logged-in account is on.
 * Loading is chained: onLoad fetches the account sets first, then getOrderInfo loads the order and
 * titleData maps it to an internal orderType code from 0 to 7. That code then decides the title,
 * which buttons are visible, how the item views render and which server call the submit button
 * makes. Edits live in itemList, and orderItemList keeps the list as first loaded so that, after
 * shipping, any short-shipped or removed quantities can be put on a new shipping order.
 */
package com.renrimex.sytplus.module.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.model.OrderReqModel;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.order.view.EditContactDialog;
import com.renrimex.sytplus.module.order.view.OrderDetailItemView;
import com.renrimex.sytplus.module.order.view.OrderHeadersView;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.utils.BeanCloneUtil;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call here is asynchronous. Each callback updates the shared fields (orderModel,
 * contactModel, itemList, unitModel) and rebuilds the views, so a later step only sees data after
 * the earlier callback has run.
 */
public class ShowOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.order_header_view)
    OrderHeadersView orderHeaderView;
    @BindView(R.id.lv_goods)
    AutoSizeListView lvGoods;
    @BindView(R.id.ll_addgoods)
    LinearLayout ll_addgoods;
    @BindView(R.id.tv_goodsnum)
    TextView tv_goodsnum;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_the_selected)
    TextView tvTheSelected;
    @BindView(R.id.tv_earnest)
    TextView tvEarnest;
    @BindView(R.id.tv_account_set)
    TextView tvAccountSet;
    @BindView(R.id.btn_again_submit)
    Button btnAgainSubmit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_selected)
    LinearLayout llSelected;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.lin_bill_setting)
    LinearLayout linBillSetting;
    @BindView(R.id.view_bottom_container)
    LinearLayout viewBottomContainer;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    @BindView(R.id.iv_discard)
    ImageView ivDiscard;

    /**
     * Buyer/contact details built from the loaded order or replaced through EditContactDialog; its
     * userId, friendUserId, nickName, phone and address are sent with every save.
     */
    private ContactModel contactModel;
    /**
     * Working list of order lines that the item views edit; each entry holds per-variant
     * goodsItems whose realNumber is the quantity actually being shipped.
     */
    private List<ShowOrderListModel> itemList;
    /**
     * Snapshot of itemList taken through BeanCloneUtil.cloneTo right after loading;
     * checkNeedRecreate compares against it to find order lines deleted since loading.
     */
    private List<ShowOrderListModel> orderItemList;
    private List<AccountSetModel> unitModelList = new ArrayList<>();
    /**
     * State code set by titleData; the inline comments there give what each value from 0 to 7
     * means.
     */
    private int orderType;
    private int orderId;

    @BindView(R.id.tv_delete_goods)
    TextView tv_delete_goods;
    @BindView(R.id.tv_add_goods)
    TextView tv_add_goods;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    private ShowOrderModel orderModel;
    private AccountSetModel unitModel = null;
    /**
     * True when the logged-in account, or its parent account for sub-accounts, is the order's
     * toUserId, meaning this side is the buyer.
     */
    private boolean userType;
    /**
     * Server id of the loaded order; it stays 0 until getOrderInfo succeeds, and btn_submit is
     * ignored while it is 0.
     */
    private int setOrderId = 0;
    private boolean isDelete = false;
    /**
     * Request code for ChoseGoodsActivity; onActivityResult matches on it to reload and save after
     * goods are added.
     */
    private int REQ_ADD_ORDERGOODS = 1101;
    private Adapter adapter;
    /**
     * Order lines currently ticked in delete mode, filled by the adapter's onSelectChanged
     * callback.
     */
    private List<ShowOrderListModel> choseList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_show_order;
    }

    @Override
    protected void initViews() {
        // The intent supplies orderId and isDelete. For a discarded order the discard marker is
        // shown and the right-hand menu button is left out, so it cannot be saved, shared or
        // printed from here.
        super.initViews();
        assistActivity();
        orderId = getIntent().getIntExtra("orderId", 0);
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        if (orderId != 0) {
            if (!isDelete) {
                setRightBtn(R.mipmap.upper_right_point);
            }
            ivDiscard.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        }

        orderHeaderView.setListener(new OrderHeadersView.OrderHeaderListener() {
            @Override
            public void onContactChanged() {
                updateContact();
            }
        });
    }

    /**
     * Opens the contact editor on the current contact. On change it swaps in the new contact,
     * copies its address into orderModel so later saves send it, and rebuilds the header and list.
     * It relies on getOrderInfo having set orderModel before the header fires this.
     */
    private void updateContact() {
        EditContactDialog dialog = new EditContactDialog(SytActivityManager.lastOrDefault(), contactModel);
        dialog.setListener(new EditContactDialog.EditContactDialogListener() {
            @Override
            public void onChanged(ContactModel account) {
                contactModel = account;
                orderModel.address = contactModel.address;
                orderHeaderView.setAddress(contactModel.address);
                updateViews();
            }
        });
        dialog.show();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getAccountSetList();
    }


    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (orderType == 0) {
            setAddOrder(true);
        } else {
            shareOrPrint();
        }

    }

    /**
     * Builds the action menu from orderType: print always comes first, share is added unless the
     * order is a return (3 or 7), and then a receipt or payment bill entry is added for the types
     * listed. The chosen index is handled by position, so item 1 is share and item 2 is the bill
     * entry whenever both were added.
     */
    private void shareOrPrint() {
        List<String> list = new ArrayList<>();
        list.add("打印");
        //分享
        if (orderType != 3 && orderType != 7)
            list.add("分享");

        //收款单
        if (orderType == 0 || orderType == 2 || orderType == 4 || orderType == 6)
            list.add("收款单");
        else if (orderType == 1 || orderType == 5)
            //付款单
            list.add("付款单");

        // Print hands the current itemList to PrintOrderActivity through orderModel.updateList, so
        // unsaved quantity edits show up in the printout.
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer item, String itemName) {
                if (item == 0) {

                    orderModel.updateList = itemList;
                    SytActivityManager.startNew(PrintOrderActivity.class, "order",
                            orderModel, "orderType", orderType);
                } else if (item == 1) {
                    //分享
                    if (orderType == 3 || orderType == 7) {//退货&客户退货
                        if (orderType == 0) {
                            SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002, "contactModel", contactModel);
                        } else if (orderType == 1) {
                            SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002, "contactModel", contactModel);
                        }
                    } else {
                        // The share id is the account's own id for type 0 accounts and the parent
                        // id (pid) otherwise. The link carries an MD5 signature of the order id
                        // joined to a fixed suffix, and the message names the sender by user name,
                        // or by phone when the name is empty.
                        String userId = LoginManager.getInstance().getAccount().type == 0 ? "" + LoginManager.getInstance().getAccount().id : LoginManager.getInstance().getAccount().pid;
                        WeiChatUtil.showShare("https://share.example/sytapi/sytApi/share/orderShare?userId=" + userId + "&orderId=" +
                                        orderId + "&sig=" + SecurityUtil.md5(orderId + "1001"), null,
                                String.format("%s向你发送了订单详情，请查看.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone :
                                        LoginManager.getInstance().getAccount().userName));
                    }
                } else if (item == 2) {
                    //创建收款单和付款单时传入contactModel
                    if (orderType == 0 || orderType == 2 || orderType == 4 || orderType == 6)
                        SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002, "contactModel", contactModel);
                    else if (orderType == 1 || orderType == 5)
                        SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002, "contactModel", contactModel);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.copyOrder = true;
        if (App.createAgain) {
            App.createAgain = false;
            if (orderType == 2 || orderType == 0) {
                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1001);
            } else if (orderType == 4 || orderType == 6) {
                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1004);
            } else if (orderType == 3) {
                SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1003);
            }
            finish();
        }
    }

    /**
     * Loads the order and rebuilds all state from it. titleData must run before
     * GoodsUtils.getOrderSize and updateViews because both read orderType. On error the screen is
     * left unchanged. With isUpdated true the reloaded list is saved straight back through
     * setAddOrder(false).
     */
    private void getOrderInfo(boolean isUpdated) {
        showWaiting("");
        OrderManager.getInstance().getOrderInfo(String.valueOf(orderId), new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String err, ShowOrderModel model) {
                hideWaiting();
                if (err != null) {
                    return;
                }
                // The contact is rebuilt from the order's own fields, with toUserId becoming
                // friendUserId, so saves send the same parties the order was loaded with.
                contactModel = new ContactModel();
                contactModel.gender = model.gender;
                contactModel.headUrl = model.headUrl;
                contactModel.address = model.address;
                contactModel.nickName = model.name;
                contactModel.locationName = model.locationName;
                contactModel.phone = model.phone;
                contactModel.userId = model.userId;
                contactModel.createTime = model.createTime;
                contactModel.friendUserId = model.toUserId;

                // A missing account set becomes "0" so the string comparisons in setAccountSet and
                // getAccountSetList do not meet null.
                if (model.accountSetId == null) {
                    model.accountSetId = "0";
                }
                orderModel = model;
                titleData(model);
                setOrderId = model.id;
                if (StringUtil.isEmpty(model.moneyRemarks))
                    model.moneyRemarks = "0";
                tvEarnest.setText(String.format("已收定金:%s元", model.moneyRemarks));
                // If a loaded account set matches, unitModel points to it. Otherwise a placeholder
                // named "其他" is made carrying the order's id, so submitting is not blocked by the
                // null check in orderCheck.
                setAccountSet(model.accountSetId);
                if (unitModel == null) {
                    unitModel = new AccountSetModel();
                    unitModel.id = model.accountSetId;
                    unitModel.name = "其他";
                    tvAccountSet.setText(unitModel.name);
                } else {
                    tvAccountSet.setText(unitModel.name);
                    unitModel.id = model.accountSetId;
                }
                // itemList is rebuilt from the server lines for the current orderType, and
                // orderItemList is copied from it at once, so the snapshot reflects the order as
                // it was loaded.
                itemList = GoodsUtils.getOrderSize(model.itemList, orderType);
                orderItemList = BeanCloneUtil.cloneTo(itemList);
                updateViewsBottomData();
                updateViews();
                // Changing the customer is only offered on a placed order (type 0) that is still
                // pending shipment (orderType 0).
                orderHeaderView.setSelectCustomerVisibility(model.type == 0 && orderType == 0 ? View.VISIBLE : View.GONE);
                if (orderType == 0) {
                    ll_addgoods.setVisibility(View.VISIBLE);
                    // For pending orders the goods summary reads goodsCount, then "款", then
                    // goodsNumber, for example 3 and 12 give "3款12"; the adapter's onUpdateSummary
                    // recalculates the second number as quantities are edited.
                    tv_goodsnum.setText(model.goodsCount + "款" + model.goodsNumber);
                }

                if (isUpdated) {
                    setAddOrder(false);
                }
            }
        });
    }

    /**
     * 更新底部信息
     */
    private void updateViewsBottomData() {
        // The style count is the number of top-level lines, and the piece total adds
        // GoodsUtils.updateOrderNum for each line's goodsItems. The money shown is the server's
        // totalPrice to two decimals, for example 125.5 gives "125.50元", so local edits do not
        // change it.
        int goodsNum = 0;
        int totalItems = 0;
        for (ShowOrderListModel listModel : itemList) {
            goodsNum++;
            totalItems = GoodsUtils.updateOrderNum(listModel.goodsItems) + totalItems;
        }
        tvTheSelected.setText(String.format("已选%s款   %s", goodsNum, totalItems));
        tvOrderMoney.setText(String.format("%1$.2f元", orderModel.totalPrice));
    }

    /**
     * Maps the order to orderType from type (0 placed, otherwise shipped), dfType (0 normal,
     * otherwise return), status and userType. Example: type 0, dfType 0, status 2 seen by the
     * buyer gives 6, and seen by the seller gives 2. Combinations not listed, such as type 0 with
     * status 1, leave orderType as it was.
     */
    private void titleData(ShowOrderModel model) {
        Account account = LoginManager.getInstance().getAccount();
        userType = (account.type == 1 ? account.pid : String.valueOf(account.id)).equals(String.valueOf(model.toUserId));

        if (model.type == 0) {//下单

            if (model.dfType == 0) {
                if (model.status == 0) {//待发货
                    orderType = 0;
                    btnSubmit.setText("确认发货");
                } else if (model.status == 2) {//已发货
                    if (userType)//买家
                        orderType = 6;//下单已收定金(发货)
                    else
                        orderType = 2;//下单已发货
                }
            } else {//退货单
                if (userType)//买家
                    orderType = 7;//客户退货
                else
                    orderType = 3;//退货（退货即已发货）
            }

        } else {//发货
            if (model.dfType == 0) {
                if (model.status == 0) {//待发货
                    if (userType)
                        orderType = 4;//恢复发货单
                    else {
                        orderType = 0;
                        btnSubmit.setText("确认发货");
                    }

                } else if (model.status == 1) {//买家代收货
                    if (userType) {
                        orderType = 1;
                        btnSubmit.setText("确认收货");
                    } else {
                        orderType = 5;
                    }

                } else if (model.status == 2) {//已发货
                    orderType = 6;
                }
            }
        }
        setTitle(getHeadTitle());
        // The bottom action bar is shown only for states the user can act on (0, 1 and 7), and the
        // selected-goods summary only for 2, 3, 4 and 6. Resubmit appears only for a pending
        // order, and the account-set row is hidden only for 4.
        viewBottomContainer.setVisibility(orderType == 2 || orderType == 3 || orderType == 4 || orderType == 5 || orderType == 6 ? View.GONE : View.VISIBLE);
        llSelected.setVisibility(orderType == 2 || orderType == 3 || orderType == 4 || orderType == 6 ? View.VISIBLE : View.GONE);
        btnAgainSubmit.setVisibility(orderType == 0 ? View.VISIBLE : View.GONE);
        llSet.setVisibility(orderType == 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * The title depends on orderType, and for states 0, 2, 4 and 6 also on payStatus (0 means
     * unpaid). In state 6, unpaid, the buyer sees "进货单" and the seller sees "买家已收货单".
     */
    private String getHeadTitle() {
        String headTitle = "";
        if (orderType == 0) {//待发货
            if (orderModel.payStatus == 0)
                headTitle = "待发货单";
            else
                headTitle = "已收款待发货单";
        } else if (orderType == 1)//买家待收货
            headTitle = "待收货单";
        else if (orderType == 2) {//下单已发货
            if (orderModel.payStatus == 0)
                headTitle = "发货单";
            else
                headTitle = "发货并收款单";
        } else if (orderType == 3) {//退货单
            headTitle = "退货单";
        } else if (orderType == 4) {//发货单
            if (orderModel.payStatus == 0)
                headTitle = "待发货单";
            else
                headTitle = "已收款待发货单";
        } else if (orderType == 5) {//待买家收货单
            headTitle = "待买家收货单";
        } else if (orderType == 6) {//下单已收款发货
            if (orderModel.payStatus == 0) {
                if (userType)
                    headTitle = "进货单";
                else
                    headTitle = "买家已收货单";
            } else {
                headTitle = "发货并收款单";
            }
        } else if (orderType == 7) {//客户退货
            headTitle = "退货单";
        }
        return headTitle;
    }

    /**
     * Does a linear search of the loaded account sets. If several entries carry the same id, the
     * last one wins, and if none match, unitModel keeps its previous value.
     */
    private void setAccountSet(String accountSetId) {
        if (unitModelList != null)
            for (AccountSetModel accountSetModel : unitModelList) {
                if (accountSetModel.id.equals(accountSetId)) {
                    unitModel = accountSetModel;
                }

            }

    }

    /**
     * 根据当前账号返回匹配对应的账户集合
     */
    private void getAccountSetList() {
        // Refreshes the account sets and then triggers getOrderInfo, so this call also reloads the
        // whole order. The loop after it runs before that reload returns, so it fixes the name on
        // whatever unitModel held from an earlier load, turning a null id into "0" first.
        showWaiting("");
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String s, List<AccountSetModel> accountSetModelList) {
                hideWaiting();
                if (s != null) {
                    return;
                }
                unitModelList = accountSetModelList;
                getOrderInfo(false);
                for (AccountSetModel accountSetModel : unitModelList) {
                    if (unitModel != null) {
                        if (unitModel.id == null)
                            unitModel.id = "0";
                        if (accountSetModel.id.equals(unitModel.id)) {
                            unitModel.name = accountSetModel.name;
                            tvAccountSet.setText(accountSetModel.name);
                        }
                    }

                }
            }
        });
    }

    /**
     * A new Adapter is created on every refresh because the item views capture orderType when they
     * are built; reusing old views would keep the previous state's layout.
     */
    private void updateViews() {
        orderHeaderView.setContent(contactModel, orderType);
        adapter = new Adapter();
        adapter.setData(itemList);
        lvGoods.setAdapter(adapter);

    }

    /**
     * One handler serves the annotated views: submit dispatches by orderType, and the delete
     * button works as a small state machine driven by its own label.
     */
    @OnClick({R.id.btn_submit, R.id.btn_again_submit, R.id.tv_account_set, R.id.tv_add_goods, R.id.tv_delete_goods})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_again_submit://再次提交
                if (orderCheck()) {
                    setAddOrder(false);
                }
                break;
            case R.id.btn_submit://确认发货或确认收货
                // setOrderId stays 0 until the order has loaded, so early taps do nothing.
                if (setOrderId == 0) {
                    return;
                }
                // Shipping (states 0 and 4) checks the account set and quantities first, while
                // receiving (states 1 and 5) needs only an account set with an id.
                if (orderType == 0 || orderType == 4) {//确认发货
                    if (orderCheck()) {
                        setAddDelivery();
                    }

                } else if (orderType == 1 || orderType == 5) {//收货或收货并付款单
                    if (unitModel == null || unitModel.id == null) {
                        ToastUtil.show("请选择账套!");
                    } else {
                        setSureReceive();
                    }
                }
                break;
            case R.id.tv_account_set://选择账套
                // Choosing an account set updates the label and unitModel at once, then saves only
                // the new accountSet_id to the server; a negative index is ignored.
                ItemSelectorView.show("请选择", unitModelList, new Action3<ItemSelectorView, Integer, AccountSetModel>() {
                    @Override
                    public void run(ItemSelectorView itemSelectorView, Integer integer, AccountSetModel accountSetModel) {
                        if (integer >= 0) {
                            tvAccountSet.setText(accountSetModel.name + "");
                            unitModel = accountSetModel;
                            setAccountSet_id();
                        }
                    }
                });
                break;
            case R.id.tv_add_goods://添加商品
                // The current itemList is passed along so the picker knows what the order already
                // holds; a RESULT_OK return reloads the order and saves it.
                SytActivityManager.startForResult(ShowOrderActivity.this, ChoseGoodsActivity.class, REQ_ADD_ORDERGOODS, "orderId", orderId + "", "friendId", contactModel.userId + "", "ITEMLIST", itemList);
                break;
            case R.id.tv_delete_goods://删除
                // The label drives the modes. "编辑删除" enters select mode and hides add and the
                // bottom bar. With nothing chosen, a second press cancels. If every line is
                // chosen, deletion is refused, because an order must keep at least one line.
                // Otherwise the chosen lines are deleted on the server.
                if (tv_delete_goods.getText().toString().equals("编辑删除")) {
                    for (ShowOrderListModel model : itemList) {
                        model.selectable = true;
                    }
                    choseList.clear();
                    tv_delete_goods.setText("取消");
                    tv_add_goods.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                } else if (choseList.size() == 0) {
                    for (ShowOrderListModel model : itemList) {
                        model.selectable = false;
                    }
                    choseList.clear();
                    tv_delete_goods.setText("编辑删除");
                    tv_add_goods.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();

                } else if (choseList.size() == itemList.size()) {
                    ToastUtil.show("不能删除全部商品");
                } else {
                    String ids = "";
                    for (ShowOrderListModel model : choseList) {
                        ids = ids + model.id + ",";
                    }

                    OrderManager.getInstance().deleteOrderGoods(orderId + "", ids, new Action2<String, String>() {
                        @Override
                        public void run(String err, String result) {
                            if (err != null)
                                return;

                            // After the server deletes the lines, they are removed locally too,
                            // and the remaining list is re-saved so the order's totals and
                            // goods_count match. Select mode is reset straight away, without
                            // waiting for that save.
                            for (ShowOrderListModel model : choseList) {
                                itemList.remove(model);
                            }

                            setAddOrder(false);


                            for (ShowOrderListModel model : itemList) {
                                model.selectable = false;
                            }
                            choseList.clear();
                            tv_delete_goods.setText("编辑删除");
                            tv_add_goods.setVisibility(View.VISIBLE);
                            viewBottom.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();

                        }
                    });
                }
                break;
        }

    }

    /***
     * 提交前检测
     */
    private boolean orderCheck() {
        // Shipping and resubmitting need an account set, and at least one unit must actually ship:
        // the realNumber of every variant is added up, so values of 0 and 3 give 3 and pass, while
        // all zeros are refused.
        if (unitModel == null || unitModel.id == null) {
            ToastUtil.show("请选择账套");
            return false;
        }

        int num = 0;
        for (ShowOrderListModel listModel : itemList) {
            List<ShowOrderListModel> goodsItems = listModel.goodsItems;
            for (ShowOrderListModel model : goodsItems) {
                num = num + model.realNumber;
            }
        }


        if (num == 0) {
            ToastUtil.show("商品的实发数不能为0!");
            return false;
        }

        return true;
    }

    /**
     * 确认发货
     */
    private void setAddDelivery() {
        // The shortfall is worked out before shipping, against the original snapshot, and handed
        // to the success callback so the user can be offered a follow-up order.
        showWaiting("");
        final List<ShowOrderListModel> showOrderList = checkNeedRecreate();
        Map<String, String> paramsMap = new HashMap<>();
        List<OrderReqModel> bodyList = new ArrayList<>();
        int goodsNum = 0;
        float totalPriceDouble = 0;
        float totalPriceSellDouble = 0;

        // For each variant the request sends the shipped quantity as both needNumber and
        // realNumber, with line totals priced from it. Example: 3 units at thisPrice 10 and
        // costPrice 6 give realPrice 30 and costPrice 18, and add 30 to total_price and 18 to
        // total_cost_price.
        for (ShowOrderListModel listModel : itemList) {
            List<ShowOrderListModel> goodsItems = listModel.goodsItems;
            for (ShowOrderListModel model : goodsItems) {
                int num1 = model.unitNum;
                int goodsNums = model.realNumber;
                int needNum = model.needNumber;
                OrderReqModel orderReqModel = new OrderReqModel();
                goodsNum = goodsNums + goodsNum;
                totalPriceSellDouble = goodsNums * model.thisPrice + totalPriceSellDouble;
                totalPriceDouble = goodsNums * model.costPrice + totalPriceDouble;
                orderReqModel.goodsPrice = model.thisPrice;

                orderReqModel.inventoryItemId = model.inventoryItemId;
                orderReqModel.needNumber = goodsNums;
                orderReqModel.realNumber = goodsNums;
                orderReqModel.realPrice = goodsNums * model.thisPrice;
                orderReqModel.inventoryId = model.id;
                orderReqModel.orderItemId = model.orderItemId;
                orderReqModel.costPrice = model.costPrice * goodsNums;
                bodyList.add(orderReqModel);
            }

        }

        paramsMap.put("id", String.valueOf(setOrderId));
        paramsMap.put("accountSet_id", String.valueOf(unitModel.id));
        paramsMap.put("goods_count", String.valueOf(orderModel.goodsCount));
        paramsMap.put("type", String.valueOf(orderModel.type));
        // An empty address is replaced by "" before it is put into the map, so a null is never
        // sent.
        if (StringUtil.isEmpty(contactModel.address))
            contactModel.address = "";
        paramsMap.put("address", contactModel.address);
        paramsMap.put("goods_number", String.valueOf(goodsNum));
        paramsMap.put("total_price", String.valueOf(totalPriceSellDouble));
        paramsMap.put("total_cost_price", String.valueOf(totalPriceDouble));
        paramsMap.put("jsonStr", ObjectCache.serialization(bodyList));
        Log.e("x", "setAddDelivery: " + paramsMap.toString());
        OrderManager.getInstance().setAddDelivery(paramsMap, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean backResult, String err) {
                hideWaiting();
                // On success, recreate either closes the screen or offers a new order for the
                // units not shipped; on failure the server's message is shown.
                if (backResult) {
                    ToastUtil.show("发货成功");
                    recreate(showOrderList);
                } else
                    ToastUtil.show(err);


            }
        });

    }

    /**
     * A null or empty list means everything ordered was shipped, so the screen just closes.
     */
    private void recreate(List<ShowOrderListModel> showOrderList) {
        if (showOrderList == null || showOrderList.size() == 0) {
            //关闭当前页面.
            finish();
        } else {
            //实发数小于应发，重新创建.
            retry("实发数量小于应发数量，是否需要创建新的发货单", "不创建", "创建", showOrderList);
        }
    }


    /**
     * @param msg:提示信息
     * @param leftTitle:左边按钮
     * @param rightTitle:右边按钮
     */
    private void retry(String msg, String leftTitle, String rightTitle, final List<ShowOrderListModel> showOrderList) {
        // The right-hand button (which == 2) creates the follow-up order. The left button or
        // cancelling the dialog closes the screen, so every path out of the dialog either ends the
        // screen or starts the create call.
        DialogUtil.alert(msg, "", leftTitle, rightTitle, new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int which) {
                if (which == 2) {
                    setUpdateAddOrder(showOrderList);
                } else {
                    finish();
                }
                return true;
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });
    }

    /**
     * 确定修改
     */
    private void setAddOrder(final boolean isPrint) {
        // Saves the edited order under its existing id. Each variant's realNumber becomes
        // needNumber, while realNumber, realPrice and costPrice are sent as 0, so the order stays
        // unshipped. order_type and df_type are always sent as 0.
        showWaiting("");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", orderModel.id);
        hashMap.put("user_id", contactModel.userId + "");
        hashMap.put("to_user_id", String.valueOf(contactModel.friendUserId));
        hashMap.put("name", contactModel.nickName);
        hashMap.put("phone", contactModel.phone);
        hashMap.put("address", contactModel.address);
        // goods_count is the number of top-level lines, so it falls after deleting lines.
        hashMap.put("goods_count", String.valueOf(itemList.size()));

        hashMap.put("type", orderModel.type);
        hashMap.put("order_type", String.valueOf(0));
        hashMap.put("df_type", String.valueOf(0));
        hashMap.put("status", orderModel.status);
        hashMap.put("payStatus", String.valueOf(orderModel.payStatus));

        int goodsNum = 0;
        //进货价和卖货价
        float totalPriceDouble = 0;
        float totalPriceSellDouble = 0;
        List<OrderReqModel> bodyList = new ArrayList<>();

        for (ShowOrderListModel listModel : itemList) {
            List<ShowOrderListModel> goodsItems = listModel.goodsItems;
            for (ShowOrderListModel model : goodsItems) {
                int num1 = model.unitNum;
                int goodsNums = model.realNumber;
                OrderReqModel orderReqModel = new OrderReqModel();
                goodsNum = goodsNums + goodsNum;
                totalPriceSellDouble = goodsNums * model.thisPrice + totalPriceSellDouble;
                totalPriceDouble = goodsNums * model.costPrice + totalPriceDouble;
                orderReqModel.goodsPrice = model.thisPrice;
                orderReqModel.inventoryItemId = model.inventoryItemId;
                orderReqModel.needNumber = goodsNums;
                orderReqModel.realNumber = 0;
                orderReqModel.realPrice = 0;
                orderReqModel.inventoryId = model.id;
                orderReqModel.orderItemId = model.orderItemId;
                orderReqModel.costPrice = 0;
                bodyList.add(orderReqModel);
            }
        }

        hashMap.put("goods_number", String.valueOf(goodsNum));
        hashMap.put("total_price", String.valueOf(totalPriceSellDouble));
        hashMap.put("total_cost_price", String.valueOf(totalPriceDouble));
        hashMap.put("jsonStr", ObjectCache.serialization(bodyList));
        Log.e("x", "setAddOrder: " + hashMap.toString());
        // A successful save reloads the account sets, and through them the whole order. With
        // isPrint set, the menu is opened at once, before that reload returns.
        OrderManager.getInstance().setAddOrder(hashMap, new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String s, ShowOrderModel billResponseModel) {
                hideWaiting();
                if (s == null) {
                    if (isPrint) {
                        getAccountSetList();
                        shareOrPrint();
                    } else {
                        ToastUtil.show("保存成功");
                        getAccountSetList();
                    }
                } else {
                    ToastUtil.show(s);
                }
            }
        });
    }


    /**
     * 为未发完的商品创建新的发货单
     */
    private void setUpdateAddOrder(final List<ShowOrderListModel> showOrderList) {
        // Creates a new order with no id for the units not shipped. It copies the parties, type,
        // order_type and status from the current order, forces payStatus to 0, and the realNumber
        // of each shortfall item becomes the new needNumber. On failure the retry dialog is shown
        // again, so the user can retry until it works or close the screen.
        showWaiting("");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", contactModel.userId + "");
        paramsMap.put("to_user_id", String.valueOf(contactModel.friendUserId));
        paramsMap.put("name", contactModel.nickName);
        paramsMap.put("phone", contactModel.phone);
        paramsMap.put("address", contactModel.address);
        paramsMap.put("goods_count", String.valueOf(showOrderList.size()));
        paramsMap.put("type", orderModel.type);
        paramsMap.put("order_type", orderModel.orderType);
        paramsMap.put("df_type", String.valueOf(0));
        paramsMap.put("status", orderModel.status);
        paramsMap.put("payStatus", String.valueOf(0));

        int goodsNum = 0;
        //进货价和卖货价
        float totalPriceDouble = 0;
        float totalPriceSellDouble = 0;
        List<OrderReqModel> bodyList = new ArrayList<>();

        for (ShowOrderListModel listModel : showOrderList) {
            List<ShowOrderListModel> goodsItems = listModel.goodsItems;
            for (ShowOrderListModel model : goodsItems) {
                int num1 = listModel.unitNum;
                int goodsNums = model.realNumber;
                OrderReqModel orderReqModel = new OrderReqModel();
                goodsNum = goodsNums + goodsNum;
                totalPriceSellDouble = goodsNums * model.thisPrice + totalPriceSellDouble;
                totalPriceDouble = goodsNums * model.costPrice + totalPriceDouble;
                orderReqModel.goodsPrice = model.thisPrice;
                orderReqModel.inventoryItemId = model.inventoryItemId;
                orderReqModel.needNumber = goodsNums;
                orderReqModel.realNumber = 0;
                orderReqModel.realPrice = 0;
                orderReqModel.inventoryId = model.id;
                orderReqModel.costPrice = 0;
                bodyList.add(orderReqModel);
            }
        }

        paramsMap.put("goods_number", String.valueOf(goodsNum));
        paramsMap.put("total_price", String.valueOf(totalPriceSellDouble));
        paramsMap.put("total_cost_price", String.valueOf(totalPriceDouble));
        paramsMap.put("jsonStr", ObjectCache.serialization(bodyList));
        OrderManager.getInstance().setAddOrder(paramsMap, new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String err, ShowOrderModel billResponseModel) {
                hideWaiting();
                if (err == null) {
                    ToastUtil.show("创建成功");
                    finish();
                } else {
                    ToastUtil.show(err);
                    //重试
                    retry("创建新的发货单失败！", "取消", "重试", showOrderList);
                }
            }
        });
    }

    /**
     * 检查是否需要重新创建新的发货单
     */
    private List<ShowOrderListModel> checkNeedRecreate() {
        // Walks the snapshot orderItemList. For a line still present in itemList, each variant
        // with needNumber above realNumber is copied with realNumber set to the gap, for example
        // needing 10 and shipping 7 gives 3. For a line removed since loading, each variant with a
        // positive needNumber is carried in full.
        List<ShowOrderListModel> recreateList = new ArrayList<>();
        boolean isNeedRecreate = false;
        for (ShowOrderListModel listModel : orderItemList) {

            boolean isHaveItem = false;
            for (ShowOrderListModel model : itemList) {
                if (listModel.id.equals(model.id)) {
                    isHaveItem = true;
                    //需要重新创建的实例
                    ShowOrderListModel recreateListModel = new ShowOrderListModel();

                    List<ShowOrderListModel> goodsItems = model.goodsItems;

                    for (ShowOrderListModel orderListModel : goodsItems) {
                        int realNumber = orderListModel.needNumber - orderListModel.realNumber;
                        if (realNumber > 0) {
                            ShowOrderListModel regoodsModel = new ShowOrderListModel();
                            regoodsModel.id = orderListModel.id;
                            regoodsModel.realNumber = realNumber;
                            regoodsModel.needNumber = orderListModel.needNumber;
                            regoodsModel.costPrice = orderListModel.costPrice;
                            regoodsModel.thisPrice = orderListModel.thisPrice;
                            regoodsModel.firstUnit = orderListModel.firstUnit;
                            regoodsModel.secondUnit = orderListModel.secondUnit;
                            regoodsModel.unitNum = orderListModel.unitNum;
                            regoodsModel.price = orderListModel.price;
                            regoodsModel.inventoryItemId = orderListModel.inventoryItemId;
                            regoodsModel.orderItemId = orderListModel.orderItemId;
                            if (recreateListModel.goodsItems == null)
                                recreateListModel.goodsItems = new ArrayList<>();
                            recreateListModel.goodsItems.add(regoodsModel);

                            isNeedRecreate = true;
                        }
                    }
                    if (recreateListModel.goodsItems != null && recreateListModel.goodsItems.size() > 0)
                        recreateList.add(recreateListModel);
                }
            }

            if (!isHaveItem) {
                ShowOrderListModel mShowOrderListModel = new ShowOrderListModel();
                mShowOrderListModel.id = listModel.id;
                mShowOrderListModel.thisPrice = listModel.thisPrice;
                mShowOrderListModel.price = listModel.price;
                mShowOrderListModel.costPrice = listModel.costPrice;
                mShowOrderListModel.goodsItems = new ArrayList<>();

                List<ShowOrderListModel> goodsItems = listModel.goodsItems;

                for (ShowOrderListModel orderListModel : goodsItems) {
                    int realNumber = orderListModel.needNumber + 0;
                    if (realNumber > 0) {
                        ShowOrderListModel regoodsModel = new ShowOrderListModel();
                        regoodsModel.id = orderListModel.id;
                        regoodsModel.realNumber = realNumber;
                        regoodsModel.needNumber = orderListModel.needNumber;
                        regoodsModel.costPrice = orderListModel.costPrice;
                        regoodsModel.price = orderListModel.price;
                        regoodsModel.thisPrice = orderListModel.thisPrice;
                        regoodsModel.inventoryItemId = orderListModel.inventoryItemId;
                        regoodsModel.orderItemId = orderListModel.orderItemId;
                        if (mShowOrderListModel.goodsItems == null)
                            mShowOrderListModel.goodsItems = new ArrayList<>();
                        mShowOrderListModel.goodsItems.add(regoodsModel);
                        isNeedRecreate = true;
                    }
                }
                if (mShowOrderListModel.goodsItems.size() > 0)
                    recreateList.add(mShowOrderListModel);
            }
        }
        // Returns null rather than an empty list when nothing is short, which recreate treats as
        // nothing to create.
        return isNeedRecreate ? recreateList : null;
    }


    /**
     * 修改账套
     */
    private void setAccountSet_id() {
        // Only the order id and the new account set id are sent, so this updates just that field
        // through the same save endpoint.
        showWaiting("");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", orderModel.id);
        hashMap.put("accountSet_id", unitModel.id);
        OrderManager.getInstance().setAddOrder(hashMap, new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String s, ShowOrderModel billResponseModel) {
                hideWaiting();
                if (s == null) {

                    ToastUtil.show("修改成功");
                } else {
                    ToastUtil.show(s);

                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void setSureReceive() {
        // Confirms receipt using the order id and the chosen account set, and closes the screen on
        // success.
        showWaiting("");
        OrderManager.getInstance().setSureReceive(String.valueOf(setOrderId), unitModel.id, new Action2<String, DataEntity>() {
            @Override
            public void run(String s, DataEntity dataEntities) {
                hideWaiting();
                if (s == null) {
                    ToastUtil.show("收货成功");
                    finish();
                } else {
                    ToastUtil.show(s);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After goods are added in ChoseGoodsActivity, the order is reloaded from the server and
        // then saved, so the new lines join the totals.
        if (resultCode == RESULT_OK && requestCode == REQ_ADD_ORDERGOODS) {
            getOrderInfo(true);
        }

    }

    /**
     * Binds order lines to OrderDetailItemView rows and routes their callbacks back to this
     * activity's shared state: selection goes to choseList, and quantity edits update the summary.
     */
    class Adapter extends AutoSizeListViewAdapter<ShowOrderListModel> {
        @Override
        protected View createView(ShowOrderListModel model) {
            // Each row is built with the orderType current when the adapter made it, which decides
            // how the row shows and edits quantities.
            OrderDetailItemView view = new OrderDetailItemView(getApplicationContext(), null, orderType);
            view.setListener(new OrderDetailItemView.OrderDetailItemViewListener() {
                @Override
                public void onExpandChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onSelectChanged(boolean selected, ShowOrderListModel model1) {
                    // Keeps choseList and the delete label in step: no selection shows "取消", and n
                    // chosen lines show "确定删除(n)".
                    if (selected) {
                        choseList.add(model1);
                    } else {
                        choseList.remove(model1);
                    }

                    if (choseList.size() == 0) {
                        tv_delete_goods.setText("取消");
                    } else {
                        tv_delete_goods.setText("确定删除(" + choseList.size() + ")");
                    }

                    notifyDataSetChanged();
                }

                @Override
                public void onUpdateSummary() {
                    // Adds up realNumber over every variant to refresh the summary. Example:
                    // goodsCount 2 and quantities 3 and 4 give "2款7".
                    int itemNums = 0;
                    for (ShowOrderListModel listModel : itemList) {
                        List<ShowOrderListModel> goodsItems = listModel.goodsItems;
                        for (ShowOrderListModel model : goodsItems) {
                            itemNums = itemNums + model.realNumber;
                        }
                    }
                    tv_goodsnum.setText(orderModel.goodsCount + "款" + itemNums);
                }
            });

            return view;
        }

        @Override
        protected void bindView(View v, ShowOrderListModel model) {
            OrderDetailItemView view = (OrderDetailItemView) v;
            view.setData(model);
        }
    }

}
