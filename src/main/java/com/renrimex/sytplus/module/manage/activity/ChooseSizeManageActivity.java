/*
 * Grid picker shared by color and size selection; manageType picks which one. The launching intent
 * supplies the goods' colors and sizes, the models already checked and the mode, and all three go
 * into the adapter. The edit button opens EditSizeManageActivity in the same mode. The grid
 * reloads on every resume. Submit returns the adapter's current selection as the "sizeModelList"
 * result with RESULT_OK and closes the screen.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.manage.adapter.SizeItemAdapter;
import com.renrimex.sytplus.module.manage.model.SizeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理-颜色尺码选择
 */

public class ChooseSizeManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_editing_size)
    Button btnEditingSize;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_bottom)
    RelativeLayout viewBottom;
    @BindView(R.id.view_size)
    GpGridView viewSize;
    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;

    private SizeItemAdapter sizeAdapter;
    //尺码Model集合
    private List<SizeModel> sizeModelList = new ArrayList<>();
    //入口
    private int manageType = 0;

    /**
     * Marks color mode; any other manageType, including the default 0, gives size mode.
     */
    public static int CHOOSECOLOR = 1001;//颜色选择
    public static int CHOOSESIZE = 1002;//尺码选择
    //选中的
    private List<SizeModel> checkModel = new ArrayList<>();

    //接收的颜色尺码的集合
    public List<GoodsColorAndSizeModel> csList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_manage_size;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These unchecked casts replace the empty-list defaults; if an extra is missing,
        // getSerializableExtra yields null and the field becomes null.
        csList = (List<GoodsColorAndSizeModel>) getIntent().getSerializableExtra("csList");
        checkModel = (List<SizeModel>) getIntent().getSerializableExtra("checkModel");
        manageType = getIntent().getIntExtra("manageType", 0);

        if (manageType == CHOOSECOLOR) {
            setTitle("颜色选择");
        } else {
            setTitle("尺码选择");
        }
        //设置为4列
        viewSize.setNumColumns(4);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // The adapter receives the checked models so it can preselect them; the false flag is
        // passed as is.
        sizeAdapter = new SizeItemAdapter(manageType, false, csList, checkModel);
        viewSize.setAdapter(sizeAdapter);
        viewSize.refresh();

        gotoTopView.setListView(viewSize.getListView());
    }

    /**
     * Reloads each time the screen comes back to the foreground, such as after the edit screen
     * opened below is closed, so edits made there show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewSize.refresh();
    }

    @Override
    @OnClick({R.id.btn_editing_size, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_editing_size:
                //尺码编辑
                SytActivityManager.startNew(EditSizeManageActivity.class, "manageType", manageType);
                break;
            case R.id.btn_submit:

                //确定
                sizeModelList = sizeAdapter.getSelectSizeModelList();

                Intent intent = new Intent();
                // The cast requires the adapter's list to be Serializable; the caller reads it
                // under the key sizeModelList.
                intent.putExtra("sizeModelList", (Serializable) sizeModelList);

                setResult(Activity.RESULT_OK, intent);

                finish();
                break;
        }
    }


}
