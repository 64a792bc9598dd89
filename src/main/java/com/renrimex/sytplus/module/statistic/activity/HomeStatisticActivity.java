/*
 * Shows a one-day sales summary and a list of bills, for today or for yesterday depending on the
 * launching intent. onLoad fixes the day and requests the sale totals for the four summary text
 * views. It then fetches the account-set choices and builds the list adapter, whose item clicks
 * open the matching bill or order screen. The account-set and bill-type selectors push their
 * choice into the adapter. An account-set choice also stores the id in accountSetId and requests
 * the totals again. The statistic flag must be set before onLoad reads it to pick the day.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.adapter.HomeStatisticAdapter;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.InventoryDataItem;
import com.renrimex.sytplus.module.statistic.model.SaleCountModel;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeStatisticActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both bounds hold the same day, today or yesterday. getSaleCount sends them as yyyy-MM-dd
     * strings, and the adapter receives them when it is constructed.
     */
    private Date beginTime;
    private Date endTime;

    @BindView(R.id.btn_account_set)
    RelativeLayout btnAccountSet;
    @BindView(R.id.tv_account_set)
    TextView tvAccountSet;
    @BindView(R.id.lin_account_set)
    LinearLayout linAccountSet;
    @BindView(R.id.rl_data_type)
    RelativeLayout rlDataType;
    @BindView(R.id.tv_data_type)
    TextView tvDataType;
    @BindView(R.id.lin_choose_time)
    LinearLayout linChooseTime;
    @BindView(R.id.tv_saleroom)
    TextView tvSaleroom;
    @BindView(R.id.tv_sales_num)
    TextView tvSalesNum;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;

    private HomeStatisticAdapter statisticAdapter;

    /**
     * True shows today. False shows yesterday, and false is also the value when the intent lacks
     * the "statistic" extra. onLoad reads it to choose the dates.
     */
    private  boolean statistic = false;
    /**
     * Sent to getSaleCount as-is. Account-set choices made in onClick go to the adapter and to
     * this field.
     */
    private String accountSetId = "";
    /**
     * Choices for the account-set selector: a "全部" entry at index 0, followed by the server's
     * account sets. The list stays empty if the fetch fails or has not returned yet.
     */
    private List<AccountSetModel> unitModelList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_home_statistic;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();

    }

    private void initParams() {
        // The title follows the same flag: "今日统计" when it is true and "昨日统计" when it is false or
        // absent.
        statistic = getIntent().getBooleanExtra("statistic",false);
        if (statistic){
            setTitle("今日统计");
        }else {
            setTitle("昨日统计");
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Example: with statistic false on day D, both begin and end become D minus one day, so
        // the totals and the list cover exactly that one calendar day.
        if (statistic){
            beginTime = new Date();
            endTime = new Date();
        }else {
            beginTime = DateUtil.addDay(new Date(), -1);
            endTime = DateUtil.addDay(new Date(), -1);
        }

        // The totals request runs before the adapter exists. Its callback only writes text views,
        // so it does not depend on the adapter.
        getSaleCount();
        getAccountSetList();

        statisticAdapter = new HomeStatisticAdapter(beginTime,endTime);
        // Item clicks dispatch on bill_type (0 to 3) and then on dfType (0 or 1). On the bill
        // screens, dfType 0 passes billType 10002 and dfType 1 passes 10003. Any other combination
        // opens nothing.
        statisticAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel data) {
                switch (data.bill_type){
                    // bill_type 0 opens the order view for both dfType values, with relateOrderId
                    // parsed as an int. A non-numeric id throws NumberFormatException.
                    case 0:
                          switch (data.dfType){
                              case 0:
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                  break;
                              case 1:
                                  SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                  break;
                              default:
                                  break;
                          }
                        break;
                    case 1:
                        switch (data.dfType){
                            case 0:
                                // For bill_type 1 with dfType 0, a type of "1" opens the order
                                // view instead of the supplier bill screen. type must be non-null
                                // here, or equals throws.
                                if (data.type.equals("1")){
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                }else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class,"billData",data,"billType",10002,"isDelete", data.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateSupplierBillActivity.class,"billData",data,"billType",10003,"isDelete", data.isDiscard());

                                break;
                            default:
                                break;
                        }
                        break;
                    // bill_type 2 goes to CreateBillActivity and bill_type 3 goes to
                    // CreateReturnActivity. Each passes the whole model as billData, along with
                    // its discard state.
                    case 2:
                        switch (data.dfType){
                            case 0:
                                SytActivityManager.startNew(CreateBillActivity.class,"billData",data,"billType",10002,"isDelete", data.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateBillActivity.class,"billData",data,"billType",10003,"isDelete", data.isDiscard());

                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        switch (data.dfType){
                            case 0:
                                SytActivityManager.startNew(CreateReturnActivity.class,"billData",data,"billType",10002,"isDelete", data.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateReturnActivity.class,"billData",data,"billType",10003,"isDelete", data.isDiscard());

                                break;
                            default:
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel data) {

            }

            @Override
            public void onCmd(int cmd, HomeStatisticsModel data) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean sucess) {

            }
        });
        lvStatistic.setAdapter(statisticAdapter);
        lvStatistic.refresh();
        gotoTopView.setListView(lvStatistic.getListView());

    }

    private void getAccountSetList() {
        // The waiting indicator is hidden on every callback, success or failure. Only a null error
        // string fills the list.
        showWaiting("");
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String s, List<AccountSetModel> unitModels) {
                hideWaiting();
                // The "全部" entry is prepended so that selector index 0 means all account sets, and
                // onClick relies on that position. A second successful call would append a second
                // copy of everything.
                if (s == null) {
                    AccountSetModel mode = new AccountSetModel("全部");
                    unitModelList.add(mode);
                    unitModelList.addAll(unitModels);
                }
            }
        });
    }

    private void getSaleCount() {
        StatisticManager.getInstance().getSaleCount(accountSetId, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, SaleCountModel>() {
            @Override
            public void run(String s, SaleCountModel model) {
                // A null first argument means success. On error, the previously shown texts stay
                // unchanged.
                if (s == null) {
                    tvSaleroom.setText(String.format("￥%s", model.saleMoney));
                    tvSalesNum.setText(model.saleNum);
                    // Profit is shown with two decimals, so 12.5 becomes "12.50". The rate gets a
                    // percent sign appended, so 30 becomes "30%".
                    tvProfit.setText(String.format("%1$.2f", model.profit));
                    tvRate.setText(model.profitRate + "%");
                }
            }
        });
    }

    /**
     * Builds the bill-type filter: type -1 ("全部") and types 0 to 3. The picked type goes to the
     * adapter as a string, so -1 becomes "-1".
     */
    private void shooseDate() {
       List<InventoryDataItem> list = new ArrayList<>();
       InventoryDataItem all = new InventoryDataItem(-1,"全部");
       list.add(all);
       InventoryDataItem purchase = new InventoryDataItem(0,"发货/退货单");
       list.add(purchase);
       InventoryDataItem sale = new InventoryDataItem(1,"进货/退货单");
       list.add(sale);
       InventoryDataItem loss = new InventoryDataItem(2,"收款/退款单");
       list.add(loss);
       InventoryDataItem other = new InventoryDataItem(3,"付款/退款单");
       list.add(other);

        ItemSelectorView.show("请选择", list, new Action3<ItemSelectorView, Integer, InventoryDataItem>() {
            @Override
            public void run(ItemSelectorView view, Integer i, InventoryDataItem item) {
                // Only a non-negative index is applied; otherwise the label and the adapter filter
                // stay as they were.
                if (i >= 0) {
                    tvDataType.setText(""+item.name);
                    statisticAdapter.updateBillType(String.valueOf(item.type));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_account_set, R.id.rl_data_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account_set:
                // The selector shows unitModelList as filled by getAccountSetList, so it is empty
                // until that request succeeds.
                ItemSelectorView.show("请选择", unitModelList, new Action3<ItemSelectorView, Integer, AccountSetModel>() {
                    @Override
                    public void run(ItemSelectorView view, Integer i, AccountSetModel item) {
                        if (i >= 0) {
                            tvAccountSet.setText(""+item.name);
                            statisticAdapter.updateAccountSetId(item.id);
                            // The adapter always gets the item's own id. The totals request gets
                            // an empty id for index 0, the "全部" entry. Example: picking index 2
                            // gives both that account set's id and reloads the totals.
                            accountSetId = i == 0 ? "" : item.id;
                            getSaleCount();
                        }
                    }
                });
                break;
            case R.id.rl_data_type:
                shooseDate();
                break;
            default:
                break;
        }
    }
}
