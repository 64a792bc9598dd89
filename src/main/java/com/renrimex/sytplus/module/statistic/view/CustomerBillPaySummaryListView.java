/*
 * Shows per-contact payment bill summaries in a list that can be filtered by a name search, a date
 * range and an account set. onLoad wires up the three filter controls. Each control stores its new
 * value in a field and calls update, which always hands all four current filter values to the
 * adapter, so changing one filter keeps the others. A header above the list is refilled from the
 * adapter's head model after each load. The account-set picker reads data1 and unitModelList,
 * which getAccountSetList rebuilds together so that a picker index points to the same entry in
 * both lists.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.statistic.activity.BillPayDetailActivity;
import com.renrimex.sytplus.module.statistic.adapter.CustomerBillPaySummaryAdapter;
import com.renrimex.sytplus.module.statistic.model.BillCustomerListItem;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerBillPaySummaryListView extends BaseView {

    /**
     * Created in onLoad, so list callbacks that touch it must not arrive before onLoad has run.
     */
    private BillPaySummaryHeaderView headerView;

    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.lv_summary)
    GpListView lvSummary;
    @BindView(R.id.ddv_account_set)
    DropDownView ddvAccountSet;

    private CustomerBillPaySummaryAdapter adapter;
    /**
     * Current name filter, replaced on every search text change; starts empty so the first loads
     * are not narrowed by name.
     */
    private String searchName = "";

    /**
     * Display names for the account-set picker, kept index-aligned with unitModelList; both stay
     * empty until the account-set request succeeds, so opening the picker earlier shows no
     * choices.
     */
    List<String> data1 = new ArrayList<>();
    List<AccountSetModel> unitModelList =new ArrayList<>();

    /**
     * Empty until the user picks an account set; beginTime and endTime stay null until the time
     * range listener first fires.
     */
    String accountSet_id = "";
    Date beginTime;
    Date endTime;
    /**
     * A value of 1 gives the supplier search hint in onLoad; any other value gives the customer
     * hint.
     */
    int contactType;

    public CustomerBillPaySummaryListView(Context context, AttributeSet attrs, int contactType) {
        super(context, attrs);
        this.contactType = contactType;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_customer_bill_summary_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only a non-negative index acts: the label and accountSet_id are taken from unitModelList at
     * the same position as the picked name in data1, and the list is reloaded with the other
     * filters unchanged. Index 0 is the "全部" entry that getAccountSetList puts first.
     */
    private void startsBillSetting() {
        ItemSelectorView.show("选择账套", data1, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String text) {
                if (index >= 0) {
                    ddvAccountSet.setText(unitModelList.get(index).name);
                    accountSet_id = unitModelList.get(index).id;
                    update(searchName,accountSet_id,beginTime,endTime);
                }
            }
        });
    }

    /**
     * A null arg1 means success, and both lists are then rebuilt from scratch. Example: two
     * account sets returned give unitModelList = [全部, A, B] and data1 = [全部, A's name, B's name].
     * On a non-null arg1 the previous lists are kept.
     */
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String arg1, List<AccountSetModel> arg2) {

                if (arg1 == null) {
                    unitModelList.clear();
                    data1.clear();
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(arg2);
                    for (AccountSetModel model : unitModelList) {
                        data1.add(model.name);
                    }
                }
            }
        });
    }

    @Override
    protected void onLoad() {

        if (contactType == 1) {
            searchTextView.setHint("输入供应商名字");
        } else {
            searchTextView.setHint("输入客户名字");
        }


        searchTextView.setBackgroundRec(R.drawable.no_border_view_bg, true);

        // A text change replaces only searchName; the stored account set and dates are passed
        // along unchanged.
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                searchName = text;
                update(searchName,accountSet_id,beginTime,endTime);
            }
        });

        // The selectable range runs from 2019-01-01 to the moment onLoad runs.
        Date date =new Date();
        timeRangeView.setMode(1);
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), date);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);
        timeRangeView.seView_verticalLine(true);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date beginTime, Date endTime) {
                // The parameters shadow the fields, so the qualified this is needed to store the
                // range; later search or account-set changes reuse these stored dates.
                CustomerBillPaySummaryListView.this.beginTime =beginTime;
                CustomerBillPaySummaryListView.this.endTime =endTime;
                update(searchName,accountSet_id,CustomerBillPaySummaryListView.this.beginTime,CustomerBillPaySummaryListView.this.endTime);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.arrow_sort);

        ddvAccountSet.setBackgroundRec(R.color.white, true);
        ddvAccountSet.setCompoundDrawable(R.mipmap.arrow_sort);
        // Matches the "全部" entry that getAccountSetList places at index 0.
        ddvAccountSet.setText("全部");
        ddvAccountSet.setTextColor(R.color.c6);
        ddvAccountSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startsBillSetting();
            }
        });

        headerView = new BillPaySummaryHeaderView(getContext(),null);
        lvSummary.setHeaderView(headerView);
        adapter = new CustomerBillPaySummaryAdapter();
        // onClick and onCmd open the same detail screen for the row's friend_user_id and
        // nick_name. onClick adds a ContactModel, and onCmd adds the isJiezhang flag set to true
        // instead.
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<BillCustomerListItem>() {
            @Override
            public void onClick(BillCustomerListItem data) {
                ContactModel contactModel = new ContactModel();
                contactModel.billFriendUserId = data.friend_user_id;
                contactModel.nickName = data.nick_name;
                // locationName and address are joined with no separator.
                contactModel.address = data.locationName + data.address;
                contactModel.phone = data.phone;

                SytActivityManager.startNew(BillPayDetailActivity.class, "user_id", data.friend_user_id, "user_name", data.nick_name,"contact",contactModel);
            }

            @Override
            public void onLongClick(BillCustomerListItem data) {

            }

            @Override
            public void onCmd(int cmd, BillCustomerListItem data) {
                SytActivityManager.startNew(BillPayDetailActivity.class, "user_id", data.friend_user_id, "user_name", data.nick_name,"isJiezhang", true);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean end) {
                // Refreshes the header totals from the adapter after every load, whether or not
                // more pages remain.
                headerView.setViewData(adapter.getBillPayHeadModel());
            }
        });
        lvSummary.setAdapter(adapter);
        // The first load runs with empty filters, before the account-set request is even started.
        lvSummary.refresh();

        getAccountSetList();
    }

    public void refresh() {
        lvSummary.refresh();
    }

    /**
     * Single place where filter values reach the adapter; all callers pass the fields' current
     * values.
     */
    private void update(String searchName, String accountSetId, Date beginTime, Date endTime) {
        adapter.update(searchName,accountSetId,beginTime,endTime);
    }
}
