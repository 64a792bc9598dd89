/*
 * Lists a supplier's settlement history. onCreate reads a customId extra, attaches an adapter over
 * the shared dataList and starts one fetch through StatisticManager, whose callback appends the
 * results and refreshes the adapter. Tapping a row opens BillReceiveHistoryDetailActivity with
 * that row's record and the user extras passed through from this activity's intent.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.adapter.BillHistoryAdapter;
import com.renrimex.sytplus.module.statistic.model.BillHistoryListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商结算历史
 */
public class BillPayHistoryActivity extends BaseActivity {

    @BindView(R.id.lv_bills)
    ListView lv_bills;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Owned here and shared by reference with the adapter, so changes appear after
     * notifyDataSetChanged.
     */
    List<BillHistoryListItem> dataList = new ArrayList<>();

    private BillHistoryAdapter adapter;
    private String customId;

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("结算历史");
        // Null if the extra is absent; it is passed unchanged to the fetch.
        customId = getIntent().getStringExtra("customId");
        // lv_bills is used right after super.onCreate, so binding must be finished by then.
        adapter = new BillHistoryAdapter(dataList);
        lv_bills.setAdapter(adapter);
        lv_bills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes dataList directly, which holds only while the list has no
                // header rows; user_id defaults to 0 when absent.
                SytActivityManager.startNew(BillReceiveHistoryDetailActivity.class,
                        "type", 1,
                        "user_id",getIntent().getLongExtra("user_id",0L),
                        "user_name",getIntent().getStringExtra("user_name"),
                        "billHistory", dataList.get(i));
            }
        });
        loadData();
    }

    protected void loadData() {
        // The callback hides the waiting indicator whether or not the call failed.
        StatisticManager.getInstance().getSupplierBalanceHistoryList(customId, 1, new Action2<String, List<BillHistoryListItem>>() {
            @Override
            public void run(String errorMsg, List<BillHistoryListItem> billHistoryListItems) {
                hideWaiting();
                // A null errorMsg means success. On error the list stays as it was; on success
                // results are appended and never replace earlier rows.
                if (errorMsg == null){
                    dataList.addAll(billHistoryListItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
