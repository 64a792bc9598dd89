/*
 * Hosts two switchable list pages: once loaded, it gives the switcher an adapter that builds a
 * full bill list page for index 0 and a per-customer summary page for any other index. The tab
 * titles come from a fixed two-entry array, and the switcher's count is set from that same array,
 * so titles and pages stay in step. The switcher's click callback closes the screen.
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
import com.renrimex.sytplus.module.statistic.view.AllBillListView;
import com.renrimex.sytplus.module.statistic.view.CustomerBillSummaryListView;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.utils.UIUtil;

public class BillReceiveActivity extends BaseActivity {


    @BindView(R.id.view_switcher)
    SwitcherMessageView viewSwitcher;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;

    /**
     * Each field holds the page most recently built for its index; getView overwrites it every
     * time it is called for that index.
     */
    private AllBillListView allBillListView;
    private CustomerBillSummaryListView customerBillSummaryListView;

    @Override
    protected int getContentView() {

        return R.layout.fragment_bill_receive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        super.initViews();
        // With the toolbar hidden, the switcher's click callback below is the way shown here to
        // close the screen.
        hideToolbar();

    }

    @Override
    protected void onLoad() {

        super.onLoad();

        // The array length sets the page count, so a new title also needs a matching branch in
        // getView; indexes 0 and 1 map to the two titles.
        final String[] title = {"流水汇总", "客户汇总"};
        viewSwitcher.setAdapter(new SwitcherMessageView.SwitcherMessageViewAdapter() {
            @Override
            public void onSelectedIndexChanged(int index) {

            }

            @Override
            public String getTitle(int index) {

                return title[index];
            }

            @Override
            public View getView(int index) {

                BaseView view = null;
                // Only index 0 gets the full bill list; every other index, including any beyond 1,
                // gets a customer summary page. Both pages are built on the application context
                // with no attribute set.
                if (index == 0) {
                    allBillListView = new AllBillListView(UIUtil.getAppContext(), null, 0);
                    view = allBillListView;
                } else {
                    customerBillSummaryListView = new CustomerBillSummaryListView(UIUtil.getAppContext(), null, 0);
                    view = customerBillSummaryListView;
                }
                return view;
            }

            @Override
            public void onClickListener() {

                finish();
            }
        });
        // This is set after the adapter, and gives a count of 2 from the title array.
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
