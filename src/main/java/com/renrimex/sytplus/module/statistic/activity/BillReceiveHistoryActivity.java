/*
 * Shows the settlement history list for one customer, whose id comes from the launching intent,
 * and opens a detail screen for a tapped entry. The list adapter wraps the shared dataList, which
 * loadData fills from StatisticManager's callback. A tap forwards the entry, together with the
 * user id and name taken from this screen's own intent.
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

public class BillReceiveHistoryActivity extends BaseActivity {


    @BindView(R.id.lv_bills)
    ListView lv_bills;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private BillHistoryAdapter adapter;
    /**
     * Shared with the adapter by reference, so items must be added to this list and then followed
     * by notifyDataSetChanged.
     */
    List<BillHistoryListItem> dataList = new ArrayList<>();
    private int intentType;
    private String customId;

    @Override
    protected int getContentView() {

        return R.layout.activity_bill_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("结算历史");

        // Defaults to 1 when the intent carries no type.
        intentType = getIntent().getIntExtra("type", 1);
        customId = getIntent().getStringExtra("customId");

            adapter = new BillHistoryAdapter(dataList);
            lv_bills.setAdapter(adapter);
            // The tapped position is used directly as an index into dataList, the list given to
            // the adapter. The detail screen always gets type 1, and user_id defaults to 0 when
            // absent.
            lv_bills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // 跳转明细
                    SytActivityManager.startNew(BillReceiveHistoryDetailActivity.class,
                            "type", 1,
                            "user_id", getIntent().getLongExtra("user_id", 0l),
                            "user_name", getIntent().getStringExtra("user_name"),
                            "billHistory", dataList.get(position));
                }
            });
            loadData();


    }


    protected void loadData() {

        showWaiting("");

        // The waiting indicator is hidden whether or not the request failed, and on error the list
        // is left unchanged. Results are appended rather than swapped in, so a second call adds to
        // what is already shown.
        StatisticManager.getInstance().getCustomBalanceHistoryList(customId, 1, new Action2<String, List<BillHistoryListItem>>() {
            @Override
            public void run(String error, List<BillHistoryListItem> datas) {

                hideWaiting();
                if (error == null) {
                    dataList.addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


}
