/*
 * Loads a list of FeedbackModel entries from SettingManage with the argument "0" and shows them in
 * a ListView under a fixed title. The wait indicator is shown before the request and hidden in the
 * callback, whatever the outcome.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.adapter.FeedbackTitleAdapter;
import com.renrimex.sytplus.module.setting.model.FeedbackModel;

import java.util.List;

public class FreeAtQuayActivity extends BaseActivity {
    @BindView(R.id.lv_free_at_quay)
    ListView lvFreeAtQuay;

    private FeedbackTitleAdapter titleAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_free_at_quay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("常见问题");
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        showWaiting("");
        //获取数据
        SettingManage.getInstance().getTitleContentList("0", new Action2<String, List<FeedbackModel>>() {
            @Override
            public void run(String s, List<FeedbackModel> feedbackModels) {
                hideWaiting();
                // A non-null first argument is treated as an error and leaves the list as it was;
                // a null list is ignored too.
                if (s == null && feedbackModels != null) {
                    setAdapter(feedbackModels);
                }
            }
        });
    }

    private void setAdapter(List<FeedbackModel> list) {
        // The adapter is created and attached only on the first successful load; later loads reuse
        // it and just replace its data.
        if (titleAdapter == null) {
            titleAdapter = new FeedbackTitleAdapter();
            lvFreeAtQuay.setAdapter(titleAdapter);
        }
        titleAdapter.setData(list);
    }
}
