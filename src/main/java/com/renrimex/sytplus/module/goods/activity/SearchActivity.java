/*
 * Search entry screen with the toolbar hidden. Typing in the search box only logs the trimmed
 * text. The delete icon opens SearchResultActivity and closes this screen, and cancel just closes
 * it.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.ui.control.AutoSizeGridView;

// 搜索
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.gv_hot)
    AutoSizeGridView gvHot;

    @BindView(R.id.gv_record)
    AutoSizeGridView gvRecord;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.ll_search)
    SearchTextView llSearch;

    @BindView(R.id.btn_right_cancel)
    TextView btnRightCancel;

    @BindView(R.id.tv_not_available)
    TextView tvNotAvailable;


    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This screen draws its own cancel button in place of the toolbar.
        hideToolbar();
        llSearch.setHint("请输入关键词进行搜索");
        llSearch.setBackgroundEdtSearchColor(R.drawable.bg_white_warehouse);
        llSearch.setHintColor(R.color.c6f);
        llSearch.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String s) {
                // Logs each edit, trimmed, under the "NETWORKURL" tag; nothing else happens on
                // input.
                LogUtil.d("NETWORKURL", s.trim());

            }
        });
        //热门搜索和搜索记录未实现
    }


    @OnClick({R.id.btn_right_cancel, R.id.iv_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The delete icon does not clear the text; it opens the results page and finishes this
            // activity so back navigation skips it.
            case R.id.iv_delete:
                SytActivityManager.startNew(SearchResultActivity.class);
                finish();//跳转搜索结果页面
                break;
            case R.id.btn_right_cancel:
                finish();//取消
                break;
        }

    }
}
