/*
 * Withdrawal history screen with five tabs, each a DistributionCashListFragment filtered by a
 * status string. initViews builds the titles and fragments as two lists in matching order and
 * wires them to the ViewPager and TabLayout. onLoad then swaps in custom tab views and fetches
 * page 1 with no status to show totals. Each fragment reports totals back through its listener
 * into refresh, which updates the two amount labels and the count badge on the third tab.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;

import java.util.ArrayList;
import java.util.List;

public class DistributionCashListActivity extends BaseActivity {

    @BindView(R.id.tab_cashlist)
    public TabLayout tabCashlist;

    @BindView(R.id.vp_viewpager)
    public ViewPager viewpager;

    @BindView(R.id.tv_allDrew)
    public TextView tv_allDrew;

    @BindView(R.id.tv_unDrew)
    public TextView tv_unDrew;
    /**
     * Tab titles in the same order as mFragment. getPageTitle indexes this list by pager position,
     * so both lists must stay the same length.
     */
    private List<String> mTitle;

    private List<Fragment> mFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_cashlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("提现明细");

        mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("未审核");
        mTitle.add("待打款");
        mTitle.add("已打款");
        mTitle.add("无效");

        // The tabs use statuses null, "0", "1", "2" and "3" in list order. Every listener forwards
        // to refresh, so whichever fragment reports last sets the totals on screen.
        DistributionCashListFragment allFragment = new DistributionCashListFragment();
        allFragment.setStatus(null);
        allFragment.setListener(new DistributionCashListFragment.DistributionFragmentListener() {
            @Override
            public void onRefresh(DistributionCashoutModel.CashoutTotalModel tatal) {
                refresh(tatal);
            }
        });

        DistributionCashListFragment unauditedFragment = new DistributionCashListFragment();
        unauditedFragment.setStatus("0");
        unauditedFragment.setListener(new DistributionCashListFragment.DistributionFragmentListener() {
            @Override
            public void onRefresh(DistributionCashoutModel.CashoutTotalModel tatal) {
                refresh(tatal);
            }
        });

        DistributionCashListFragment topayFragment = new DistributionCashListFragment();
        topayFragment.setStatus("1");
        topayFragment.setListener(new DistributionCashListFragment.DistributionFragmentListener() {
            @Override
            public void onRefresh(DistributionCashoutModel.CashoutTotalModel tatal) {
                refresh(tatal);
            }
        });

        DistributionCashListFragment paidFragment = new DistributionCashListFragment();
        paidFragment.setStatus("2");
        paidFragment.setListener(new DistributionCashListFragment.DistributionFragmentListener() {
            @Override
            public void onRefresh(DistributionCashoutModel.CashoutTotalModel tatal) {
                refresh(tatal);
            }
        });

        DistributionCashListFragment invalidFragment = new DistributionCashListFragment();
        invalidFragment.setStatus("3");
        invalidFragment.setListener(new DistributionCashListFragment.DistributionFragmentListener() {
            @Override
            public void onRefresh(DistributionCashoutModel.CashoutTotalModel tatal) {
                refresh(tatal);
            }
        });


        mFragment = new ArrayList<>();
        mFragment.add(allFragment);
        mFragment.add(unauditedFragment);
        mFragment.add(topayFragment);
        mFragment.add(paidFragment);
        mFragment.add(invalidFragment);

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        });

        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle; onLoad
        // depends on these tabs already existing.
        tabCashlist.setupWithViewPager(viewpager);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // Gives each tab the custom layout and copies its title into tv_tabitem. Tab 0 is marked
        // selected by hand so the first tab starts highlighted.
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tabAt = tabCashlist.getTabAt(i);
            tabAt.setCustomView(R.layout.item_distribution_cashlist_tab);
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tv_tabitem).setSelected(true);
            }
            ((TextView) tabAt.getCustomView().findViewById(R.id.tv_tabitem)).setText(mTitle.get(i));
        }

        // Only the totals in this response are used here; the record lists are left to the
        // fragments.
        DistributionManager.getInstance().getWithdrawList(1, null, new Action2<String, DistributionCashoutModel>() {
            @Override
            public void run(String message, DistributionCashoutModel model) {
                if (model == null) {
                    return;
                }
                // Amounts show two decimals after ¥, so 1234.5 becomes ¥1234.50.
                tv_allDrew.setText(String.format("¥%1$.2f", model.cashoutTotalModel.allDrew));
                tv_unDrew.setText(String.format("¥%1$.2f", model.cashoutTotalModel.unDrew));
                // Tab index 2 is the third tab, whose fragment uses status "1". A toDraw of 3
                // shows "3" in its badge, while 0 or less hides the badge with GONE.
                TextView tv = (TextView) tabCashlist.getTabAt(2).getCustomView().findViewById(R.id.tv_reddot);
                if (model.cashoutTotalModel.toDraw > 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("" + model.cashoutTotalModel.toDraw);
                } else
                    tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the same display logic as the onLoad response to totals a fragment passes up. It
     * reads tab 2's custom view, so it must not run before onLoad has set the custom views.
     */
    public void refresh(DistributionCashoutModel.CashoutTotalModel tatal) {
        tv_allDrew.setText(String.format("¥%1$.2f", tatal.allDrew));
        tv_unDrew.setText(String.format("¥%1$.2f", tatal.unDrew));
        TextView tv = (TextView) tabCashlist.getTabAt(2).getCustomView().findViewById(R.id.tv_reddot);
        if (tatal.toDraw > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("" + tatal.toDraw);
        } else
            tv.setVisibility(View.GONE);
    }

}
