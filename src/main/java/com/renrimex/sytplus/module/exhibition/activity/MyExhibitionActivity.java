/*
 * Shows a two-column grid of a user's exhibition goods and lets the viewer search, sort, filter by
 * category, open an item's details, delete an item and reach related screens through a menu panel.
 * initViews reads the intent: with isSearch (default true) it builds a ContactModel from the
 * userId and userName extras, otherwise it takes a serialized ContactModel. onLoad then creates
 * the grid adapter from isSearch and that contact's id. Search text, sort and category choices are
 * passed to the adapter, and a successful delete or an ExhibitionEvent of the handled type reloads
 * the grid.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.module.contact.activity.ContactDetailActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.adapter.ExhibitionGridItemAdapter;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEvent;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.exhibition.model.IconTextItem;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionMenuView;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.setting.activity.PersonalCenterActivity;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnClickListener so one onClick serves both the bound header buttons and the buttons
 * of the delete popup.
 */
public class MyExhibitionActivity extends BaseActivity implements View.OnClickListener {

    private final int REQUEST_CODE = 10;
    @BindView(R.id.btn_left_scan)
    TextView btnLeftScan;                                            //左边按钮
    @BindView(R.id.ll_search)
    SearchTextView llSearch;                                            //查询
    @BindView(R.id.btn_right_addto)
    ImageView btnRightAddto;                                         //右边按钮
    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;
    @BindView(R.id.lv_orders)
    GpGridView lvOrders;                                             //商品列表
    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;          //返回顶部
    @BindView(R.id.view_exhibition_menu)
    ExhibitionMenuView viewExhibitionMenu;
    private ExhibitionGridItemAdapter itemAdapter;
    private BasePopWindow basePopWindow;                             //分类窗口
    private String userId = "";                                      // 个人展厅userId
    private String userName = "";                                      // 个人展厅userName
    /**
     * Selects the mode: it decides where the contact comes from, which menu entries appear, the
     * share title and which profile screen opens.
     */
    private boolean isSearch = true;
    /**
     * Set when an item's popup opens and read by deleteGoods, so a delete acts on the item last
     * picked.
     */
    private String inventoryId;                                            //删除用的
    private ExhibitionModel goodsModel;
    private ContactModel contactModel;
    private PopupWindow popWindow;                  //删除窗口
    /**
     * Incremented after the first alert so later permission callbacks show nothing; it resets only
     * with a new activity instance.
     */
    private int dialogFlag = 0; //提示次数，只是一次

    @Override
    protected int getContentView() {
        return R.layout.fragment_warehouse;
    }

    @Override
    protected void initViews() {

        super.initViews();
        hideToolbar();

        // A missing extra defaults to true.
        isSearch = getIntent().getBooleanExtra("isSearch", true);
        if (isSearch) {
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
            contactModel = new ContactModel();
            // parseLong throws NumberFormatException when the userId extra is absent or not a
            // number, so callers in this mode must pass a numeric string.
            contactModel.friendUserId = Long.parseLong(userId);
            contactModel.nickName = userName;
        } else {
            // In this mode the whole contact comes from the intent; if the extra is null, reading
            // friendUserId in onLoad throws.
            contactModel = (ContactModel) getIntent().getSerializableExtra("contactModel");
        }

        llSearch.setHint("请输入关键词进行搜索");
        llSearch.setBackgroundEdtSearchColor(R.drawable.bg_white_warehouse);
        llSearch.setHintColor(R.color.c6f);
        llSearch.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String searchTxt) {
                // The trimmed text goes straight to the adapter; itemAdapter is only assigned in
                // onLoad, so this relies on text changes arriving after that.
                itemAdapter.setName(searchTxt.trim());
            }
        });

        UIUtil.setCompoundDrawables(btnLeftScan, R.mipmap.page_back, null, null, null);
        btnRightAddto.setImageResource(R.mipmap.showroom_menu);

        viewExhibitionMenu.setListener(new ExhibitionMenuView.ExhibitionMenuListener() {
            @Override
            public void onClick(IconTextItem item) {
                // Dispatches on the entry's icon resource, which checkShowSummary uses as each
                // entry's identity; entries not built for the current mode never arrive here.
                switch (item.iconResource) {
                    case R.mipmap.icon_jurisdiction://展厅权限设置
                        SytActivityManager.startNew(ExhibitionPermissionActivity.class);
                        break;
                    case R.mipmap.icon_menu_release://发布商品
                        SytActivityManager.startNew(ReleaseCommoditiesActivity.class, "isCompile", false);
                        break;
                    case R.mipmap.icon_show_code://二维码展厅
                        SytActivityManager.startNew(ExhibitionCodeActivity.class, "userName", contactModel.nickName, "userId", contactModel.friendUserId + "");
                        break;
                    case R.mipmap.icon_show_my://个人信息
                        // In search mode the personal center opens, otherwise the contact's detail
                        // screen, both given the same extras.
                        SytActivityManager.startNew(isSearch ? PersonalCenterActivity.class : ContactDetailActivity.class, "friendUserId", contactModel.friendUserId + "",
                                "personal", true, "contact", contactModel, "type", 1);
                        break;
                    case R.mipmap.icon_show_share://分享

                        // The title depends on mode, and the share link carries the contact id
                        // plus an MD5 signature of that id with a fixed suffix appended.
                        String title = (!isSearch) ? "这家的衣服款式不错！你也来看看" : "你想要的衣服都在这，点击查看";
                        WeiChatUtil.showShare("https://api.example/sytapi/sytApi/share/showGoodsList?userId=" + contactModel.friendUserId + "&sig=" +
                                SecurityUtil.md5(contactModel.friendUserId + "1001"), null, title);

                        break;
                }
                // Toggles the menu; since it is open while an entry is picked, this closes it and
                // restores the menu icon.
                checkShowSummary();
            }

        });

    }

    @Override
    protected void onLoad() {
        super.onLoad();

        lvOrders.setNumColumns(2);

        viewOrderClass.setListener(new PopListItemSearchView.PopListItemSearchViewListener() {
            @Override
            public void onChanged(int position, boolean check, View view) {
                // Positions come from PopListItemSearchView: 1 opens the category popup and 2 to 4
                // each set a sort field. check picks the "-" prefix and unchecked the "+" prefix,
                // so tapping price with check true sends "-price".
                if (position == 1) {//全部商品
                    showMenuPop(view);
                } else if (position == 2) {//库存数量
                    if (check) {
                        itemAdapter.setSort("-quantity");
                    } else {
                        itemAdapter.setSort("+quantity");
                    }
                } else if (position == 3) {//热销
                    if (check) {
                        itemAdapter.setSort("-sales_quantity");
                    } else {
                        itemAdapter.setSort("+sales_quantity");
                    }
                } else if (position == 4) {//价格
                    if (check) {
                        itemAdapter.setSort("-price");
                    } else {
                        itemAdapter.setSort("+price");
                    }
                }
            }
        });

        // The adapter gets the mode and the contact id as a string; for example, id 42 becomes
        // "42".
        itemAdapter = new ExhibitionGridItemAdapter(isSearch, contactModel.friendUserId + "");
        itemAdapter.setViewLisner(new ExhibitionGridItemAdapter.OrderGridItemLisner() {
            @Override
            public void callBack(View view, ExhibitionModel model) {
                // Remembers which item the popup targets before showing it, so a later delete tap
                // uses this id.
                inventoryId = model.inventoryShowId;
                upPopwindow(view);
            }

            //权限不足提示
            @Override
            public void showDialog() {

                if (dialogFlag == 0) {
                    DialogUtil.alert("提示", "您当前只能查看尾货商品，如需查看更多，请对方赋予新品、在售商品权限。");
                    dialogFlag++;
                }

            }
        });
        itemAdapter.setListener(new GpMiscGridViewAdapter.GpMiscGridViewAdapterListener<ExhibitionModel>() {
            @Override
            public void onClick(final ExhibitionModel model) {
                goodsModel = model;
                // Passes the mode, contact, item id and current price so the detail screen can
                // load the same item.
                SytActivityManager.startNew(CommodityDetailsActivity.class, "isSearch", isSearch, "contactModel", contactModel, "inventoryShowId", model.inventoryShowId, "nowPrice", model.nowPrice);
            }

            @Override
            public void onLongClick(ExhibitionModel model) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isEnd) {

            }
        });


        // The back-to-top control is attached to the grid's inner list before the adapter is set
        // and the first load starts.
        gotoTopView.setListView(lvOrders.getListView());
        lvOrders.setAdapter(itemAdapter);
        lvOrders.refresh();

        // Pairs with the removal in onDestroy; onEvent is only reached while this subscription is
        // active.
        ExhibitionManager.getInstance().getEventBus().addSubscriber(this);
    }


    private void checkShowSummary() {

        // Acts as a toggle: a visible menu is hidden and the icon reset; otherwise the menu is
        // rebuilt for the current mode and shown with the close icon.
        if (viewExhibitionMenu.getVisibility() == View.VISIBLE) {
            btnRightAddto.setImageResource(R.mipmap.showroom_menu);
            viewExhibitionMenu.hide();
        } else {

            // Search mode gets five entries (release, permissions, profile, share, QR code) and
            // the other mode only the last three, so release and permission actions cannot be
            // picked there.
            ArrayList<IconTextItem> itemList = (isSearch) ? new ArrayList<>(Arrays.asList(new IconTextItem(R.mipmap.icon_menu_release, "发布商品"), new IconTextItem(R.mipmap.icon_jurisdiction, "展厅权限"),
                    new IconTextItem(R.mipmap.icon_show_my, "个人信息"), new IconTextItem(R.mipmap.icon_show_share, "分享"), new IconTextItem(R.mipmap.icon_show_code, "展厅二维码"))) :
                    new ArrayList<>(Arrays.asList(new IconTextItem(R.mipmap.icon_show_my, "个人信息"), new IconTextItem(R.mipmap.icon_show_share, "分享"), new IconTextItem(R.mipmap.icon_show_code, "展厅二维码")));
            viewExhibitionMenu.setData(itemList);

            btnRightAddto.setImageResource(R.mipmap.icon_show_menu_close);
            viewExhibitionMenu.show();

        }
    }

    /**
     * The order must match itemsOnClick, where indexes 0 to 3 map to the filter values null, "0",
     * "1" and "2".
     */
    private List<String> list = new ArrayList<>(Arrays.asList("全部商品", "尾货商品", "在售商品", "新品商品"));

    //全部商品的弹框
    private void showMenuPop(View view) {
        // Created lazily on the first tap and reused afterwards.
        if (basePopWindow == null)
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);

        int width = basePopWindow.getWidth();
        int w_screen = basePopWindow.getWidth();
        int xoff = (w_screen - width) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, view, xoff, 0);
    }

    //弹出删除或取消
    private void upPopwindow(View view) {
        //实例化
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_up, null);
        // A new 60 dp square popup is built each time. Focusable true lets it take focus, and the
        // background together with outside touch lets a tap outside dismiss it.
        popWindow = new PopupWindow(contentView, UIUtil.dp2px(60), UIUtil.dp2px(60), true);
        //设置动画
        popWindow.setAnimationStyle(R.style.anim);
        //设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        //监听
        contentView.findViewById(R.id.pop_delete).setOnClickListener(this);
        contentView.findViewById(R.id.pop_cancel).setOnClickListener(this);
        //显示
        int width = popWindow.getWidth();
        int w_screen = view.getWidth();
        // Centers the popup under the anchor, then shifts it 38 px left; an anchor of 300 px and a
        // popup of 120 px give (300 - 120) / 2 - 38 = 52.
        int xoff = (w_screen - width) / 2 - 38;
        popWindow.showAsDropDown(view, xoff, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus stops delivering events to a destroyed activity.
        ExhibitionManager.getInstance().getEventBus().removeSubscriber(this);
    }

    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            basePopWindow.dismiss();
            // Stores the chosen index in static state on GoodsManager, where other code can read
            // it.
            GoodsManager.ELECTs = position;
            // The header label shows the text of the chosen entry.
            viewOrderClass.updateviewAllGoods(list.get(position));
            // Position 0 clears the filter with null, and positions 1 to 3 send "0", "1" and "2".
            if (position == 0) {//全部
                itemAdapter.setClassfy(null);
            } else if (position == 1) {//尾货
                itemAdapter.setClassfy("0");
            } else if (position == 2) {//在售
                itemAdapter.setClassfy("1");
            } else if (position == 3) {//新品
                itemAdapter.setClassfy("2");
            }
        }
    };


    @Override
    @OnClick({R.id.btn_left_scan, R.id.btn_right_addto})
    public void onClick(View view) {
        // Header button ids arrive through the binding's click wiring, and popup button ids
        // through the listeners set in upPopwindow.
        switch (view.getId()) {
            case R.id.btn_left_scan:                //返回
                finish();
                break;
            case R.id.btn_right_addto:           //右边图标
                checkShowSummary();
                break;
            case R.id.pop_cancel:
                popWindow.dismiss();
                break;
            case R.id.pop_delete:
                //删除商品
                deleteGoods();
                // deleteGoods only starts the request, so the popup is dismissed right away
                // without waiting for the result.
                popWindow.dismiss();
                break;
        }
    }

    private void deleteGoods() {
        showWaiting("");
        // Deletes by the inventoryId saved when the item's popup opened; the waiting indicator is
        // hidden in the callback on any outcome, but only success shows a toast and reloads.
        ExhibitionManager.getInstance().setDeleteShowGoods(inventoryId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean ok, String msg) {
                hideWaiting();
                if (ok) {
                    ToastUtil.show("删除成功！");
                    lvOrders.refresh();
                }
            }
        });
    }

    @EventBus.Event
    private void onEvent(ExhibitionEvent warehouseEvent) {
        // Only events of type 9600 reload the grid, and any other type is ignored.
        if (warehouseEvent.getEventArg().eventType == 9600) {
            lvOrders.refresh();
        }
    }


}
