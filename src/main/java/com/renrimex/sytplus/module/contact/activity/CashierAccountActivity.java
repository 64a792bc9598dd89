/*
 * Shows a fixed list of account names and reports the picked one by writing it to the static
 * backName and closing the screen. The adapter renders the same data list that the click handler
 * indexes, so a row position maps straight to a name. Callers have to read backName after this
 * screen closes. Nothing here resets it, so it keeps the last pick until the next one.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.contact.view.CashierAccountItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CashierAccountActivity extends BaseActivity {

    @BindView(R.id.lv_sub_account)
    ListView lvSubAccount;
    private Adapter adapter;
    /**
     * Static, so it is shared by every instance and outlives the activity. It stays "" until a row
     * is picked.
     */
    public static String backName = "";
    /**
     * The order of this list sets both the order of the rows and which name each position returns.
     */
    private List<String> data = new ArrayList<>(Arrays.asList("支付宝", "中国农业银行", "中国银行", "中国建设银行"
            , "广发银行", "中信银行", "中国招商银行", "中国工商银行"
            , "浦发银行", "邮政储蓄银行", "交通银行", "其他银行"));

    @Override
    protected int getContentView() {
        return R.layout.activity_cashier_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("收银账户");
        adapter = new Adapter();
        lvSubAccount.setAdapter(adapter);
        adapter.setData(data);
        lvSubAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, which works because the adapter was given this
                // same list in the same order.
                backName = data.get(position);
                finish();
            }
        });
    }

    class Adapter extends AutoSizeListViewAdapter<String> {

        @Override
        protected View createView(String s) {
            // Each row is built with the application context instead of the activity.
            CashierAccountItemView view = new CashierAccountItemView(BaseApplication.getApp(), null);
            return view;
        }

        @Override
        protected void bindView(View v, String data) {
            CashierAccountItemView view = (CashierAccountItemView) v;
            view.setData(data);

        }
    }

}
