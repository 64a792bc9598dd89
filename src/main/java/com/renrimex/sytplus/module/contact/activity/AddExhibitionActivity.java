/*
 * Finds a user by phone number and adds that user as a contact, sending type "2". The button does
 * two jobs: the first tap runs a lookup, and after a successful lookup the same button submits the
 * record it found. Any edit to the search text sends the button back to lookup mode. The fields
 * search, phone and entityData carry state between the text listener, the button handler and the
 * two server callbacks, and submit depends on getUserByPhone having filled entityData first.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AddExhibitionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Set to true only in the lookup callback, right after entityData is filled; it decides
     * whether the button looks up or submits.
     */
    private boolean search = false;
    /**
     * The trimmed search text. It starts empty, so a tap before any typing fails the isPhone check
     * and shows the format toast.
     */
    private String phone = "";
    /**
     * Set by each successful lookup and never cleared. Because every text change resets search to
     * false, submit only runs with the record from the latest lookup, made with no edit since.
     */
    private SubAccountContentModel entityData;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_exhibition;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("添加展厅客户");
        searchTextView.setHint("请输入手机号");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setTextColor(R.color.c2);
        searchTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_exhibition_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Any edit makes the last lookup stale, so the button returns to searching and its
                // label to "搜索".
                search = false;
                btnSearch.setText("搜索");
                phone = text.trim();
            }
        });
    }

    @OnClick(R.id.btn_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
                // With search false this starts a lookup. With search true the found record is
                // submitted, and the null check keeps submit from reading a missing record.
                if (!search) {
                    getUserByPhone();
                } else {
                    if (entityData == null) {
                        ToastUtil.show("请先搜索正确的展厅客户信息!");
                    } else {
                        submit();
                    }
                }
                break;
        }
    }

    private void submit() {
        showWaiting("");
        Map<String, String> params = new HashMap<>();
        params.put("phone", entityData.phone);
        // The nickname is always sent empty and base_due as "0", whatever the found record holds.
        params.put("nick_name", "");
        params.put("gender", entityData.gender);
        // The address is set to "" on the model object itself, so entityData keeps the empty
        // string after the submit.
        if (StringUtil.isEmpty(entityData.address)) {
            entityData.address = "";
        }
        params.put("address", entityData.address);
        // Unlike the fields around them, gender, location_id and company go into the map without
        // an empty check, so a null in the model is put as null.
        params.put("location_id", entityData.locationId);
        params.put("location_name", StringUtil.isEmpty(entityData.locationName) ? "" : entityData.locationName);
        params.put("city_id", StringUtil.isEmpty(entityData.cityId) ? "" : entityData.cityId);
        // An empty city name is sent as "".
        params.put("city_name", StringUtil.isEmpty(entityData.cityName) ? "" : entityData.cityName);
        params.put("base_due", "0");
        params.put("company", entityData.company);
        params.put("type", 2 + "");
        ContactManager.getInstance().setAddFriend(params, new Action2<String, String>() {
            @Override
            public void run(String error, String result) {
                // Each callback calls hideWaiting before it branches, so the waiting indicator
                // closes on success and failure alike.
                hideWaiting();
                // On failure the toast shows the error message; code 111 shows the message that
                // came with it.
                if (error == null) {
                    ToastUtil.show("添加成功!");
                    finish();
                } else {
                    // When the request fails, the server's result text is shown if there is one,
                    // and the error text otherwise.
                    ToastUtil.show(result == null ? error : result);
                }
            }
        });
    }

    private void getUserByPhone() {
        // An invalid number is rejected here, before any request is made.
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.show("请输入正确的手机号码!");
            return;
        }
        showWaiting("");
        ContactManager.getInstance().getUserByPhone(phone, new Action2<String, SubAccountContentModel>() {
            @Override
            public void run(String error, SubAccountContentModel entity) {
                hideWaiting();
                // The callback has three outcomes. An error shows the failure toast. No error with
                // a null entity shows the "not found" toast and leaves the button in search mode.
                // A returned entity switches the button to "确定" and fills the panel.
                if (error == null) {
                    if (entity != null) {
                        search = true;
                        btnSearch.setText("确定");
                        entityData = entity;
                        setData(entityData);
                    } else {
                        ToastUtil.show("您搜索的用户不存在");
                    }
                } else {
                    ToastUtil.show("搜索失败!");
                }
            }
        });
    }

    private void setData(SubAccountContentModel entity) {
        // The result panel is made visible on each successful lookup and shows the name, phone and
        // header built from the found record.
        llMessage.setVisibility(View.VISIBLE);
        tvUserName.setText(entity.userName);
        tvPhone.setText(entity.phone);
        ivHeader.setProperty(entity.headUrl, entity.userName, entity.gender);
    }
}
