/*
 * Edits the grid of sizes, or of colors when the "manageType" extra equals CHOOSECOLOR, and saves
 * all changes in one request. The add button appends a blank SizeModel to the adapter. Submit
 * collects the adapter's current items plus those from getDeleteSize and sends them to
 * ManageManager, after checking that no current item has an empty name for its type. Whatever the
 * result, the adapter's delete list is reset and the grid is refreshed; on failure the manager's
 * message is also shown.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.adapter.SizeItemAdapter;
import com.renrimex.sytplus.module.manage.model.SizeModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

//尺码、颜色管理
public class EditSizeManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.btn_editing_size)
    Button btnEditingSize;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_bottom)
    RelativeLayout viewBottom;
    @BindView(R.id.view_size)
    GpGridView viewSize;
    private SizeItemAdapter sizeAdapter;

    @BindView(R.id.goto_top_view)
    GoToTopGridView gotoTopView;
    /**
     * Set from the intent in initViews. CHOOSECOLOR selects colors, and any other value, including
     * the default 0, is treated as sizes.
     */
    private int manageType=0;
    public static int CHOOSECOLOR =1001;
    public static int CHOOSESIZE =1002;


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_manage_size;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //CHOOSECOLOR为颜色，其余为尺码
        manageType=getIntent().getIntExtra("manageType",0);
        // The title depends on manageType, and the grid shows four items per row.
        if (manageType==CHOOSECOLOR){
            setTitle("颜色管理");
        }else {
            setTitle("尺码管理");
        }
        viewSize.setNumColumns(4);

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Built here rather than in initViews, after manageType has been read. The grid is
        // refreshed once the adapter is attached, and the go-to-top control is given the grid's
        // inner list.
        sizeAdapter=new SizeItemAdapter(manageType,true,null,null);
        viewSize.setAdapter(sizeAdapter);
        viewSize.refresh();
        gotoTopView.setListView(viewSize.getListView());
    }

    @Override
    @OnClick({R.id.btn_editing_size,R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_editing_size:                         //增加
                // Only adds a local row; nothing is sent until submit.
                isAdd();

                break;
            case R.id.btn_submit:                                //提交
                if (manageType==CHOOSECOLOR){
                    addColor();
                }else {
                    addSize();
                }


                break;
        }
    }

    private  void isAdd(){

            // The new row starts with an empty size_name, so a size submit fails its check until
            // the user fills that name in.
            final SizeModel size=new SizeModel();
            if (manageType==CHOOSECOLOR){
                size.size_name="";
            }else {
                size.size_name="";
            }
            sizeAdapter.addSize(size);



    }

    //添加尺码
    private void addSize(){
        // Current items come first, then the ones from getDeleteSize, so one request covers both.
        List<SizeModel> list=new ArrayList<>();
        list.addAll(sizeAdapter.getData());
        list.addAll(sizeAdapter.getDeleteSize());
        // Only current items are checked. Example: rows "S", "" and "M" stop at the second row,
        // show the empty-size toast and send nothing.
        boolean isEmpty=false;
        for (SizeModel model:sizeAdapter.getData()){

            if (StringUtil.isEmpty(model.size_name)){
                isEmpty=true;
                break;
            }
        }
        if (!isEmpty){
            showWaiting(null);
            ManageManager.getInstance().addSize(list, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    hideWaiting();
                    // Both outcomes clear the adapter's delete list and reload the grid. A failure
                    // also shows the message returned by the manager.
                    if (success){
                        ToastUtil.show("保存成功！");
                        sizeAdapter.initDeleteSize();
                        sizeAdapter.notifyDataSetChanged();
                        viewSize.refresh();
                    }else{
                        Toast.makeText(EditSizeManageActivity.this, message, Toast.LENGTH_SHORT).show();
                        sizeAdapter.initDeleteSize();
                        sizeAdapter.notifyDataSetChanged();
                        viewSize.refresh();
                    }
                }
            });
        }else{
            ToastUtil.show("尺码不能为空！");
        }

    }

    //添加颜色
    private void addColor(){
        // Same flow as addSize, but it checks color_name and calls addColor.
        List<SizeModel> list=new ArrayList<>();
        list.addAll(sizeAdapter.getData());
        list.addAll(sizeAdapter.getDeleteSize());
        boolean isColor=false;
        for (SizeModel model:sizeAdapter.getData()){

            if (StringUtil.isEmpty(model.color_name)){
                isColor=true;
                break;
            }
        }
        if (!isColor){
            showWaiting(null);
            ManageManager.getInstance().addColor(list, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    hideWaiting();
                    if (success){
                        ToastUtil.show("保存成功！");
                        sizeAdapter.initDeleteSize();
                        sizeAdapter.notifyDataSetChanged();
                        viewSize.refresh();
                    }else{
                        Toast.makeText(EditSizeManageActivity.this, message, Toast.LENGTH_SHORT).show();
                        sizeAdapter.initDeleteSize();
                        sizeAdapter.notifyDataSetChanged();
                        viewSize.refresh();                    }
                }
            });
        }else{
            ToastUtil.show("颜色不能为空！");
        }

    }



}
