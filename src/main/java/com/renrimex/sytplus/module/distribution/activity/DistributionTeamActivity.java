/*
 * Shows the user's team members with a header of per-level user counts and commission totals. The
 * list can be filtered by a search name and by user level. Four views come from binding. The
 * header's child views are looked up by hand inside headerLayout, and tapping a header row shows
 * or hides a detail section. Search text and the level choice are passed to the adapter as
 * filters. onLoad creates the adapter, registers a callback that fills the header from the
 * returned model, and starts the first load. The search and level callbacks use teamAdapter, so
 * they rely on onLoad having created it first.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.distribution.adapter.DistributionTeamAdapter;
import com.renrimex.sytplus.module.distribution.model.DistributionTeamModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的团队
 */

public class DistributionTeamActivity extends BaseActivity {
    @BindView(R.id.lv_distribution_team)
    public GpListView gpListView;
    @BindView(R.id.ly_distribution_header)
    public LinearLayout headerLayout;
    @BindView(R.id.search_text_view)
    public SearchTextView searchTextView;
    @BindView(R.id.tv_userlevel)
    public TextView tv_userlevel;

    /**
     * Children of the bound header layout. They are not bound themselves; initViews finds them by
     * hand.
     */
    private RelativeLayout ly_title;
    private RelativeLayout ly_hide;
    /**
     * The expand button, which is visible only while the detail section ly_hide is hidden.
     */
    private TextView tb_unfold;//按钮展开
    private TextView tv_lastLevelNum;
    private TextView tv_firstLevelNum;
    private TextView tv_secondLevelNum;
    private TextView tv_allLevelMoney;
    private TextView tv_firstLevelMoney;
    private TextView tv_secondLevelMoney;

    private DistributionTeamAdapter teamAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_team;
    }

    @Override
    protected void initViews() {
        super.initViews();

        this.setTitle("我的团队");

        // Searching inside headerLayout limits the lookup to the header's children.
        ly_title = headerLayout.findViewById(R.id.ly_title);
        ly_hide = headerLayout.findViewById(R.id.ly_hide);
        tb_unfold = headerLayout.findViewById(R.id.tb_unfold);
        tv_lastLevelNum = headerLayout.findViewById(R.id.tv_lastLevelNum);
        tv_firstLevelNum = headerLayout.findViewById(R.id.tv_firstLevelNum);
        tv_secondLevelNum = headerLayout.findViewById(R.id.tv_secondLevelNum);
        tv_allLevelMoney = headerLayout.findViewById(R.id.tv_allLevelMoney);
        tv_firstLevelMoney = headerLayout.findViewById(R.id.tv_firstLevelMoney);
        tv_secondLevelMoney = headerLayout.findViewById(R.id.tv_secondLevelMoney);

        // Tapping the title row expands the detail section and hides the expand button.
        ly_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_hide.setVisibility(View.VISIBLE);
                tb_unfold.setVisibility(View.GONE);
            }
        });
        // Tapping the detail section collapses it again and shows the expand button.
        ly_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_hide.setVisibility(View.GONE);
                tb_unfold.setVisibility(View.VISIBLE);
            }
        });

        searchTextView.setHint("搜索用户");
        searchTextView.setTextSize(14);
        searchTextView.setHintColor(R.color.c9);
        searchTextView.setTextColor(R.color.c1);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.drop_down_view_bg);

        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String key) {
                // Trimming makes " bob " and "bob" give the same filter. key must not be null, or
                // trim throws.
                teamAdapter.setName(key.trim());
            }
        });

        tv_userlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLevelFilter();
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();


        teamAdapter = new DistributionTeamAdapter();
        teamAdapter.setListListener(new DistributionTeamAdapter.ExhibitionListListener() {
            @Override
            public void onCompile(DistributionTeamModel model) {
                // The last-level count is shown as a bare number. The first-level and second-level
                // counts get a "user count:" label.
                tv_lastLevelNum.setText(""+model.lastLevelNum);
                tv_firstLevelNum.setText("用户数："+model.firstLevelNum);
                tv_secondLevelNum.setText("用户数："+model.secondLevelNum);
                // Amounts are shown with two decimals; for example, 3.456 becomes "3.46".
                tv_allLevelMoney.setText(String.format("%1$.2f", model.allLevelMoney));
                tv_firstLevelMoney.setText("佣金总额："+String.format("%1$.2f", model.firstLevelMoney));
                tv_secondLevelMoney.setText("佣金总额："+String.format("%1$.2f", model.secondLevelMoney));
            }
        });
        gpListView.setAdapter(teamAdapter);
        gpListView.refresh();

    }

    //用户等级选择回调
    private void userLevelFilter() {
        // The position in this list is the index passed back: "first-level users" is 0,
        // "second-level users" is 1.
        ArrayList<String> strings = new ArrayList<>(Arrays.asList("一级用户", "二级用户"));
        ItemSelectorView.show("", strings, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer selectIndex, String selectString) {
                // Index 0 sets the adapter's level to "0" and index 1 sets it to "1". Any other
                // index changes neither the filter nor the label text.
                if (selectIndex==0) {
                    teamAdapter.setLevel("0");
                    tv_userlevel.setText(selectString);
                } else if (selectIndex==1){
                    teamAdapter.setLevel("1");
                    tv_userlevel.setText(selectString);
                }
            }
        });
    }


}
