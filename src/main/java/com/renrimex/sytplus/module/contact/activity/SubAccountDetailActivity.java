/*
 * Lets the user add a sub-account or change an existing one's permissions. The intent's
 * sub_account extra decides the mode: null means adding, and otherwise its stored permission ids
 * are parsed so they can be pre-checked. onLoad copies the account's name, id, password and phone
 * into an AddSonUserModel for the header view. It then fetches every permission from
 * ContactManager, groups them into six titled sections by type and hands them to the list adapter.
 * Saving gathers the ids of all checked items, requires the header's check and at least one id,
 * and posts the request; success shows a toast and closes the screen.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.adapter.SubAccountPermissionTitleItemAdapter;
import com.renrimex.sytplus.module.contact.model.AddSonUserModel;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.contact.model.SubAccountListModel;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;
import com.renrimex.sytplus.module.contact.view.SubAccountHeaderView;
import com.renrimex.sytplus.utils.BeanCloneUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子账号权限设置
 */
public class SubAccountDetailActivity extends BaseActivity {

    /**
     * Section titles in order; a permission's type is the index of its section, so type 2 falls
     * under the third title and types outside 0 to 5 are never shown.
     */
    private List<String> subStrList = new ArrayList<String>(Arrays.asList("常用功能", "库存管理","客户应用","供应商应用","系统应用","商品价格"));

    @BindView(R.id.lv_permissions)
    ListView lvPermissions;

    private SubAccountContentModel contentModel;
    private SubAccountHeaderView headerView;
    private SubAccountPermissionTitleItemAdapter itemAdapter;

    /**
     * Set in initParams, which must run before the title and the header view are built, since both
     * read it.
     */
    private boolean isAdd;//是否添加子账号

    private List<SubAccountListModel> subAccountListModel = new ArrayList<>();

    /**
     * Ids to pre-check when editing; it stays empty when adding.
     */
    private List<Long> strListId = new ArrayList<>(); //选中的值

    /**
     * Edited through the header view and read on save; its privilegesJson is rebuilt on every tap
     * of the save button.
     */
    private AddSonUserModel addSonUserModel; //子帐号授权

    @Override
    protected int getContentView() {
        return R.layout.activity_sub_account_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
        setTitle(isAdd ? "添加子账号" : "修改子账号权限");
        setRightBtn("保存");
        headerView = new SubAccountHeaderView(this, isAdd);
        lvPermissions.addHeaderView(headerView);
    }

    private void initParams() {
        contentModel = (SubAccountContentModel) getIntent().getSerializableExtra("sub_account");
        isAdd = (contentModel == null);
        if (!isAdd) {
           // The stored ids are a JSON array, e.g. "[3,7]" gives 3L and 7L, which later mark the
           // matching permissions checked.
           strListId = Arrays.asList(new Gson().fromJson(contentModel.privilegesJson, Long[].class));
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        AddSonUserModel userModel = new AddSonUserModel();
        if(contentModel != null){
            userModel.userName = contentModel.userName;
            // The boxed id is narrowed to int for this model.
            userModel.id = contentModel.id.intValue();
            userModel.passwd = contentModel.passwd;
            userModel.phone = contentModel.phone;
        }
        // The header receives the result of BeanCloneUtil.cloneTo, with the original contentModel
        // passed alongside it.
        addSonUserModel = BeanCloneUtil.cloneTo(userModel);
        headerView.setSubAccount(addSonUserModel,contentModel);
        getUserResList();  //获取用户权限列表
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if(addSonUserModel.privilegesJson == null){
            addSonUserModel.privilegesJson = new ArrayList<>();
        }
        // Clearing before collecting keeps ids from piling up when save is tapped several times,
        // e.g. after a failed check.
        addSonUserModel.privilegesJson.clear();
        // Reads isPitch from the section copies built in getUserResList, not from the fetched
        // list.
        for(SubAccountListModel subList : subAccountListModel){
            for(SubAccountModel accountModel : subList.subList){
                if(accountModel.isPitch){
                   addSonUserModel.privilegesJson.add(Long.valueOf(accountModel.id));
                }
            }
        }
        if(check()){
          submit();
        }
    }

    private void submit() {
        showWaiting("");
        Map<String, String> map = new HashMap<>();
        map.put("user_name", addSonUserModel.userName);
        // The id is sent only in edit mode.
        if (!isAdd) {
            map.put("id", String.valueOf(addSonUserModel.id));
        }
        map.put("verify_code", addSonUserModel.verifyCode);
        map.put("phone", addSonUserModel.phone);
        // Adding always sends the password; editing sends it only when it is not empty, so a blank
        // field is left out of the request.
        if (isAdd){
            map.put("passwd", addSonUserModel.passwd);
        }else {
            if(!StringUtil.isEmpty(addSonUserModel.passwd)){
                map.put("passwd", addSonUserModel.passwd);
            }
        }
        map.put("privileges_json",ObjectCache.serialization(addSonUserModel.privilegesJson));
        ContactManager.getInstance().setAddSonUser(map, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                // On failure only the waiting dialog is hidden and the screen stays open.
                if(success){
                    ToastUtil.show(isAdd?"添加成功":"修改成功");
                    finish();
                }
            }
        });
    }

    private boolean check() {
        boolean legal =  true;
        // The header's own check runs first; when it fails, false is returned without the
        // permission toast.
        if(headerView.check()){
            if(addSonUserModel.privilegesJson == null || addSonUserModel.privilegesJson.size() == 0){
                legal = false;
                ToastUtil.show("请选择权限!");
            }
        }else {
           legal = false;
        }
        return legal;
    }

    //获取用户权限列表
    private void getUserResList() {
        showWaiting("");
        ContactManager.getInstance().getUserResList(new Action2<String, List<SubAccountModel>>() {
            @Override
            public void run(String e, List<SubAccountModel> subAccountModelList) {
                hideWaiting();
                if (e == null) {
                    // When editing, each fetched permission whose id is in strListId is marked
                    // checked before the sections are built, so the copies carry the mark.
                    if(!isAdd){ //权限修改
                        for(SubAccountModel accountModel : subAccountModelList){  //总权限值
                            for(Long strId: strListId){   // id的值
                                // Comparing against the unboxed long compares values rather than
                                // Long references.
                                if(accountModel.id == strId.longValue()){
                                   accountModel.isPitch = true;
                                }
                            }
                        }
                    }
                    // A section is built for every title even when no permission has its type,
                    // leaving an empty subList, and each section starts with subPitch set to true.
                    for (int i=0;i<subStrList.size();i++){
                        SubAccountListModel subAccountListModels = new SubAccountListModel();
                        subAccountListModels.subList = new ArrayList<>();
                        for(SubAccountModel accountModel : subAccountModelList){
                            if(accountModel.type == i){
                                // Each section holds new copies, so the checked state that save
                                // reads lives in these copies.
                                SubAccountModel subAccountModel = new SubAccountModel();
                                subAccountModel.name = accountModel.name;
                                subAccountModel.isOn = accountModel.isOn;
                                subAccountModel.id = accountModel.id;
                                subAccountModel.type = accountModel.type;
                                subAccountModel.isPitch = accountModel.isPitch;
                                subAccountModel.status = accountModel.status;
                                subAccountListModels.subList.add(subAccountModel);
                            }
                        }
                        subAccountListModels.subTitle = subStrList.get(i);
                        subAccountListModels.subPitch = true;
                        subAccountListModel.add(subAccountListModels);
                    }
                    bindList(subAccountListModel);
                }
            }
        });
    }

    private void bindList(List<SubAccountListModel> subAccountListModel) {
        // The adapter is created only on the first bind; later calls reuse it and just replace its
        // data.
        if(lvPermissions.getAdapter() == null){
            itemAdapter = new SubAccountPermissionTitleItemAdapter();
            lvPermissions.setAdapter(itemAdapter);
        }
        itemAdapter.setData(subAccountListModel);
    }


}
