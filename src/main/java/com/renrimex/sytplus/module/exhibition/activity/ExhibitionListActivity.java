/*
 * Shows a searchable, sortable list of exhibition goods and lets the user toggle an item's
 * listing, edit it, open its details or delete it. initViews wires the search box and sort bar to
 * the adapter and subscribes to the exhibition event bus. onLoad then builds the adapter for the
 * current account, attaches the item callbacks and triggers the first refresh. Item actions call
 * ExhibitionManager asynchronously behind a waiting indicator. The list reloads only when a bus
 * event of type 9600 arrives, between the subscribe in initViews and the unsubscribe in onDestroy.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.adapter.ExhibitionListAdapter;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEvent;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.utils.ToastUtil;

public class ExhibitionListActivity extends BaseActivity {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.view_order_class)
    PopListItemSearchView viewOrderClass;
    @BindView(R.id.lv_exhibition_list)
    GpListView lvExhibitionList;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    /**
     * Assigned only in onLoad, so the search and sort callbacks wired in initViews, which
     * dereference it, rely on onLoad having run before the user types or sorts.
     */
    private ExhibitionListAdapter itemAdapter;
    private Account account;

    @Override
    protected int getContentView() {
        return R.layout.activity_exhibition_list;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("展厅商品");
        searchTextView.setHint("搜索");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setTextColor(R.color.white);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.drop_down_operating_view_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String s) {
                // The query is trimmed, so "  shoe " and "shoe" filter the same way.
                itemAdapter.setName(s.trim());
            }
        });

        viewOrderClass.viewAllGoodsSetVisibility(View.GONE);
        viewOrderClass.setListener(new PopListItemSearchView.PopListItemSearchViewListener() {
            @Override
            public void onChanged(int type, boolean ascending, View whichView) {
                if (type == 2) {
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

        // Lets onEvent receive ExhibitionEvent posts; the matching removeSubscriber in onDestroy
        // stops the bus from holding this activity after it is destroyed.
        ExhibitionManager.getInstance().getEventBus().addSubscriber(this);
    }


    @Override
    protected void onLoad() {
        super.onLoad();
        account = LoginManager.getInstance().getAccount();
        // Accounts of type 1 are keyed by their pid, every other type by its numeric id turned
        // into text; the adapter is built with that key.
        String userPid;
        if (account.type == 1) {
            userPid = account.pid;
        } else {
            userPid = String.valueOf(account.id);
        }
        itemAdapter = new ExhibitionListAdapter(userPid);
        itemAdapter.setListListener(new ExhibitionListAdapter.ExhibitionListListener() {
            @Override
            public void onPutaway(ExhibitionModel model) {
               setUpDownShowGoods(model);
            }

            @Override
            public void onCompile(ExhibitionModel model) {
             // Opens the release screen in edit mode for this item, identified by its
             // inventoryShowId.
             SytActivityManager.startNew(ReleaseCommoditiesActivity.class,"inventoryShowId", model.inventoryShowId,"isCompile",true);

            }


        });
        itemAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<ExhibitionModel>() {
            @Override
            public void onClick(final ExhibitionModel model) {
                // Opens the detail screen in search mode with the item's id and its current price.
                SytActivityManager.startNew(CommodityDetailsActivity.class,"isSearch",true, "inventoryShowId", model.inventoryShowId,"nowPrice",model.nowPrice);


            }

            @Override
            public void onLongClick(final ExhibitionModel model) {

            }

            @Override
            public void onCmd(int cmd, final ExhibitionModel model) {
                // Only command 0 is handled, and it deletes the item; other commands are ignored.
                if (cmd == 0) {
                   setDeleteShowGoods(model);
                }
            }

            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadEnd(boolean isEnd) {


            }
        });

        // The go-to-top control follows the inner list view of the wrapper, not the wrapper
        // itself.
        gotoTopView.setListView(lvExhibitionList.getListView());
        lvExhibitionList.setAdapter(itemAdapter);
        lvExhibitionList.refresh();
    }

    /**
     * Toggles the item's listing state; the waiting indicator is cleared on both outcomes, and a
     * failure shows nothing more.
     */
    private void setUpDownShowGoods(final ExhibitionModel model) {
        showWaiting("");
        ExhibitionManager.getInstance().setUpDownShowGoods(model.inventoryShowId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String error) {
                hideWaiting();
                if (success) {
                    // A model whose onStatus is 0 shows the taken-down message, and any other
                    // value shows the put-up message. The list is not reloaded here; that waits
                    // for the bus event.
                    ToastUtil.show(model.onStatus == 0?"下架成功" : "上架成功");
                }
            }
        });
    }

    /**
     * Deletes the item by inventoryShowId using the same waiting and toast pattern; the row stays
     * visible until the list is refreshed.
     */
    private void setDeleteShowGoods(final ExhibitionModel model) {
        showWaiting("");
        ExhibitionManager.getInstance().setDeleteShowGoods(model.inventoryShowId, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String error) {
                hideWaiting();
                if (success) {
                    ToastUtil.show("删除成功");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExhibitionManager.getInstance().getEventBus().removeSubscriber(this);
    }

    @EventBus.Event
    private void onEvent(ExhibitionEvent arg) {
        // Every ExhibitionEvent reaches this handler, but only eventType 9600 reloads the list;
        // other types are ignored.
        if (arg.getEventArg().eventType == 9600) {
            lvExhibitionList.refresh();
        }
    }
}
