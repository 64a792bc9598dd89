/*
 * Hosts two switchable list pages without a toolbar. onLoad gives SwitcherMessageView an adapter
 * that builds page 0 as an AllBillPayListView and any other page as a
 * CustomerBillPaySummaryListView, with titles taken from a two-entry array. The switcher's click
 * callback closes the activity. The page fields are written only by the adapter, so they stay null
 * until the switcher asks for those pages.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherMessageView;
import com.renrimex.sytplus.module.statistic.view.AllBillPayListView;
import com.renrimex.sytplus.module.statistic.view.CustomerBillPaySummaryListView;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.utils.UIUtil;

/**
 * 账期及应收应付
 */
public class BillPayActivity extends BaseActivity {

    @BindView(R.id.view_switcher)
    SwitcherMessageView viewSwitcher;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;

    /**
     * Set on each getView(0) call, so a repeat call replaces the earlier instance.
     */
    private AllBillPayListView allBillPayListView;

    private CustomerBillPaySummaryListView customerBillPaySummaryListView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_bill_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Its length drives setCount, which keeps titles and page count in step; index 0 shows the
        // first title and index 1 the second.
        final String[] title = {"流水汇总", "供应商汇总"};
        viewSwitcher.setAdapter(new SwitcherMessageView.SwitcherMessageViewAdapter() {
            @Override
            public View getView(int index) {
                // Any index other than 0, for example 1, falls through to the summary page; only
                // indexes 0 and 1 have titles.
                BaseView view;
                if (index == 0) {
                    // Pages are built on the application context rather than on this activity.
                    allBillPayListView = new AllBillPayListView(UIUtil.getAppContext(), null);
                    view = allBillPayListView;
                } else {
                    customerBillPaySummaryListView = new CustomerBillPaySummaryListView(UIUtil.getAppContext(), null, 1);
                    view = customerBillPaySummaryListView;
                }
                return view;
            }

            @Override
            public String getTitle(int index) {
                return title[index];
            }

            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
            }

            // The switcher's click callback ends this activity.
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Two pages, one for each title.
        viewSwitcher.setCount(title.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.d("FRAGMENT", "应收账单onResume");
        super.onResume();

    }

}
