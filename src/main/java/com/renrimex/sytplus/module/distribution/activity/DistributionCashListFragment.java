/*
 * Shows one list of cash-out records in a GpListView, built with a status string the host sets,
 * and forwards totals reported by the list's adapter to a host listener. setStatus must be called
 * before onLoad, because the adapter receives the status only once, when it is created. The
 * listener must be set before the adapter reports totals, since the callback calls it directly.
 */
package com.renrimex.sytplus.module.distribution.activity;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseFragment;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.distribution.adapter.DistributionCashlistAdapter;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;

public class DistributionCashListFragment extends BaseFragment {


    @BindView(R.id.lv_distribution_comm)
    public GpListView gpListView;


    /**
     * Stays null unless setStatus runs first, and is handed unchanged to the adapter.
     */
    private String status = null;
    private DistributionCashlistAdapter teamAdapter;
    private DistributionFragmentListener listener;


    @Override
    protected int getContentView() {
        return R.layout.fragment_distribution_cashlist;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void onLoad() {
        teamAdapter = new DistributionCashlistAdapter(status);
        gpListView.setAdapter(teamAdapter);
        gpListView.refresh();
        teamAdapter.setListListener(new DistributionCashlistAdapter.ExhibitionListListener() {
            @Override
            public void onCompile(DistributionCashoutModel.CashoutTotalModel cashoutTotalModel) {
                listener.onRefresh(cashoutTotalModel);
            }
        });
    }

    public DistributionFragmentListener getListener() {
        return listener;
    }

    public void setListener(DistributionFragmentListener listener) {
        this.listener = listener;
    }

    public interface DistributionFragmentListener {
        void onRefresh(DistributionCashoutModel.CashoutTotalModel cashoutTotalModel);
    }
}
