/*
 * Manages the list of units or of categories, chosen by the "manageType" extra, and lets the user
 * add, edit and delete entries through ManageManager. onLoad wires the list adapter. Its edit
 * callback copies a row into the name and sort fields and switches the button into confirm mode,
 * and its delete callback asks for confirmation before calling the manager. The single button then
 * submits a UnitModel that carries the selected row's id when a row is being edited.
 * selectUnitModel and isManage together mark an edit in progress, and both are cleared after a
 * successful save or when the edited row is deleted. When the screen is opened with "isEdit",
 * tapping a row hands it back to the caller as the activity result.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.adapter.SotrManageMentAdapter;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

//单位、分类管理
public class ChooseSotrManageMentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edit_classlay)
    EditText editClasslay;          //名称
    @BindView(R.id.edit_sort)
    EditText editSort;              //排序
    @BindView(R.id.btn_add_class)
    Button btnAddClass;             //添加/确认修改
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    @BindView(R.id.tv_classlay)
    TextView tvClasslay;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_classify_title)
    TextView tvClassifyTitle;

    private SotrManageMentAdapter mentAdapter;
    /**
     * Row currently being edited, or null when the button adds a new entry. Its id is copied into
     * the submitted model, and clearSelectionIfDeleted drops it when that row is deleted.
     */
    UnitModel selectUnitModel;

    /**
     * Values compared with manageType. Only CHOOSEUNIT and CHOOSECLASS select a branch in this
     * class, so any other value, including the default 0, keeps the labels from the layout and
     * matches no add or delete call.
     */
    public static int CHOOSEUNIT = 1003;
    public static int CHOOSESecondUNIT = 1005;
    public static int CHOOSECLASS = 1004;
    /**
     * True from onCompile until a successful save, or until the edited row is deleted. It only
     * picks the success toast, "modified" versus "added".
     */
    private boolean isManage = false; //当前是否在修改中
    /**
     * Read from the intent. Only when it is true does a row tap return that row to the caller and
     * close the screen.
     */
    private boolean isEdit = false;
    private int manageType = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_sort_management;
    }

    /**
     * The extras are read before initParams runs, because every label it sets depends on
     * manageType.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //CHOOSEUNIT为单位，CHOOSECLASS为分类
        manageType = getIntent().getIntExtra("manageType", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initParams();
    }

    /**
     * Sets the title and labels for the current type. clearSelectionIfDeleted calls it again to
     * turn the button back from "confirm edit" to its add text.
     */
    private void initParams() {
        if (manageType == CHOOSEUNIT) {
            setTitle("单位管理");
            tvClasslay.setText("单位名称");
            btnAddClass.setText("添加单位");
            tvClassifyTitle.setText("单位名称");
        } else if (manageType == CHOOSECLASS) {
            setTitle("分类管理");
            tvClasslay.setText("分类名称");
            btnAddClass.setText("添加分类");
            tvClassifyTitle.setText("分类名称");
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The adapter receives the same manageType as the rest of the screen. Both listeners are
        // attached before setAdapter and refresh.
        mentAdapter = new SotrManageMentAdapter(manageType);
        mentAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<UnitModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isSuccess) {

            }

            @Override
            public void onClick(UnitModel var) {
                // Acts only in selection mode. The tapped row goes back under the "unitModel" key
                // with RESULT_OK, and the screen closes.
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("unitModel", var);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onLongClick(UnitModel var) {

            }

            @Override
            public void onCmd(int cmd, UnitModel var) {

            }
        });
        mentAdapter.setManageListener(new SotrManageMentAdapter.SotrManageMentListener() {
            @Override
            public void onCompile(UnitModel model) {
                // Enters edit mode. It remembers the row so that its id is sent with the next
                // submit, fills both fields, and changes the button text to the confirm label.
                selectUnitModel = model;
                btnAddClass.setText("确认修改");
                editClasslay.setText("" + model.name);
                editSort.setText("" + model.sort);
                isManage = true;
            }

            @Override
            public void onDelete(UnitModel data) {
                String message = "";
                if (manageType == CHOOSEUNIT) {
                    message = "是否删除单位(" + data.name + ")";
                } else if (manageType == CHOOSECLASS) {
                    message = "是否删除分类(" + data.name + ")";
                }
                // Only a which value of 2 starts the delete for the current type; any other value
                // does nothing here.
                DialogUtil.alert(message, "", "取消", "确定", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        switch (which) {
                            case 2:
                                if (manageType == CHOOSEUNIT) {
                                    deleteUnit(data);
                                } else if (manageType == CHOOSECLASS) {
                                    deleteClassify(data);
                                }
                                break;

                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });
        lvStatistic.setAdapter(mentAdapter);
        lvStatistic.refresh();
        // The go-to-top control is given the inner list view returned by getListView.
        gotoTopView.setListView(lvStatistic.getListView());
    }

    @Override
    @OnClick({R.id.btn_add_class})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_class:                //添加
                // Both fields must be non-blank before anything is sent. Example: with the row
                // whose id is 7 selected for editing, and the fields holding "box" and "3", the
                // model sent is {id 7, name "box", sort "3"}. With no selection, the id stays
                // unset.
                if (StringUtil.isEmpty(editClasslay.getText().toString())) {
                    ToastUtil.show("名称不能为空！");
                } else if (StringUtil.isEmpty(editSort.getText().toString())) {
                    ToastUtil.show("排序不能为空！");
                } else {
                    // The waiting indicator opened here is closed by hideWaiting in the add
                    // callbacks, whether the call succeeds or not.
                    showWaiting(null);
                    final UnitModel model = new UnitModel();
                    model.name = editClasslay.getText().toString();
                    model.sort = editSort.getText().toString();
                    if (selectUnitModel != null) {
                        model.id = selectUnitModel.id;
                    }
                    if (manageType == CHOOSEUNIT) {
                        addUnit(model);
                    } else if (manageType == CHOOSECLASS) {
                        addClassfy(model);
                    }
                }
                break;
        }
    }

    //添加单位
    private void addUnit(final UnitModel unitModel) {
        // Repeats the blank-name check from onClick before calling the manager. On success the
        // list reloads and the form returns to add mode. On failure hideWaiting still runs, but
        // the form and the selection stay as they are so the user can retry, and the manager's
        // message is not shown.
        if (StringUtil.isEmpty(unitModel.name)) {
            ToastUtil.show("名称不能为空！");
        } else {
            ManageManager.getInstance().addUnit(unitModel, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    hideWaiting();
                    if (success) {
                        lvStatistic.refresh();
                        if (isManage) {
                            ToastUtil.show("修改成功！");
                        } else {
                            ToastUtil.show("添加成功！");
                        }
                        if (manageType == CHOOSEUNIT) {
                            btnAddClass.setText("添加单位");
                        } else if (manageType == CHOOSECLASS) {
                            btnAddClass.setText("添加分类");
                        }
                        editClasslay.setText("");
                        editSort.setText("");
                        isManage = false;
                        selectUnitModel = null;
                    }
                }
            });
        }
    }

    //删除单位
    private void deleteUnit(UnitModel model) {
        // On success the list reloads. If the removed row was the one being edited, the form is
        // reset so that its id cannot be resubmitted.
        ManageManager.getInstance().deleteUnit(model, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    lvStatistic.refresh();
                    clearSelectionIfDeleted(model);
                    ToastUtil.show("删除成功！");
                }
            }
        });
    }

    /**
     * Ids are compared through String.valueOf, so the check does not depend on the type of id. On
     * a match, the fields and flags are reset and initParams restores the add label.
     */
    private void clearSelectionIfDeleted(UnitModel model) {
        if (selectUnitModel != null && String.valueOf(selectUnitModel.id).equals(String.valueOf(model.id))) {
            selectUnitModel = null;
            isManage = false;
            editClasslay.setText("");
            editSort.setText("");
            initParams();
        }
    }

    //删除分类
    private void deleteClassify(UnitModel model) {
        // Category counterpart of deleteUnit, with the same reload and selection cleanup on
        // success.
        ManageManager.getInstance().deleteClassify(model, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    lvStatistic.refresh();
                    clearSelectionIfDeleted(model);
                    ToastUtil.show("删除成功！");
                }
            }
        });
    }

    /**
     * Category save path. Unlike addUnit it does not re-check the name and relies on onClick for
     * that. On success the button text goes straight to the category label, since this path is
     * only reached when manageType is CHOOSECLASS.
     */
    private void addClassfy(UnitModel unitModel) {
        ManageManager.getInstance().addClassify(unitModel, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    lvStatistic.refresh();
                    if (isManage) {
                        ToastUtil.show("修改成功！");
                    } else {
                        ToastUtil.show("添加成功！");
                    }
                    btnAddClass.setText("添加分类");
                    editClasslay.setText("");
                    editSort.setText("");
                    isManage = false;
                    selectUnitModel = null;
                }
            }
        });
    }
}
