/*
 * A form that adds a contact of the kind given by the "type" extra. Only type 0 loads a
 * price-category list and lets the user pick from it. The phone number can be typed or imported
 * from the device contacts; on API 23 and above, importing first goes through a READ_CONTACTS
 * permission request. Whenever the phone field holds a valid number, a lookup runs, and a found
 * user fills the name field. The city comes from CitySelectorActivity. Results from the contact
 * picker, the settings screen and the city selector all meet in onActivityResult, keyed by request
 * codes 0, 1 and 0xa3. Saving validates the form, posts a string map through ContactManager, and
 * handles the special error "111" by offering a retry with another value.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.addressselection.bean.City;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.setting.activity.CitySelectorActivity;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddContactActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_import)
    ImageView ivImport;
    @BindView(R.id.edt_remark_name)
    EditText edtRemarkName;
    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.edt_user_phone)
    EditText edtUserPhone;
    @BindView(R.id.edt_user_address)
    EditText edtUserAddress;

    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R.id.tv_beginning_balance)
    EditText tvBeginningBalance;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.rb_gender_box)
    RadioButton rbGenderBox;
    @BindView(R.id.rb_gender_gir)
    RadioButton rbGenderGir;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    @BindView(R.id.lin_type)
    LinearLayout lin_type;

    /**
     * Request code for the READ_CONTACTS request, matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * locationId stays 0 and locationName keeps its default until a city is picked. The same pair
     * is sent under both the city and location keys.
     */
    private Long locationId = 0L;
    private String remarkName, userName, userPhone, userDetailedAddress, beginningBalance, companName,gender="0",locationName="其他";

    private SubAccountContentModel contentModel;
    public static List<City> listCity = new ArrayList<>();
    /**
     * 0xa3 (163) is also written as a literal case in onActivityResult, so the two must stay
     * equal.
     */
    private static final int CODE_SELECTDOR_CITY = 0xa3;
    private static int currentapiVersion = 0;

    /**
     * priceTypeModels and priceTypeNames are parallel lists: position i in the names shown by the
     * selector maps to position i in the models. priceTypeId "0" matches the default entry
     * inserted at position 0.
     */
    List<PriceTypeModel> priceTypeModels = new ArrayList<>();
    List<String> priceTypeNames = new ArrayList<>();
    String priceTypeId = "0";
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;

    private int type = 0;//0 客户 1 供应商 2 展厅客户;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        type = getIntent().getIntExtra("type", 0);
        // Only type 0 shows the price-type row and loads the list, and only type 0 sends
        // price_type_id on save. Any type other than 0, 1 or 2 keeps the layout's own title and
        // label.
        if (type == 0){
            setTitle("添加客户");
            tvAccountName.setText("客户姓名");
            lin_type.setVisibility(View.VISIBLE);
            getPriceTypeList();
        }else if (type == 1){
            setTitle("添加供应商");
            tvAccountName.setText("供应商姓名");
        }else if (type == 2){
            setTitle("添加展厅客户");
            tvAccountName.setText("展厅客户");
        }

        setRightBtn("保存");

        // gender starts as "0" and changes only when the radio selection changes.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_gender_box) {
                    gender = "0";
                } else if (i == R.id.rb_gender_gir) {
                    gender = "1";
                }
            }
        });

        edtUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including setText from an import, that leaves a valid phone number
                // starts a user lookup.
                if (StringUtil.isPhone(editable.toString())) {
                    queryUser();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_import, R.id.tv_user_address, R.id.tv_user_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_import:
                currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // Below API 23 permissions are granted at install, so the picker opens at once.
                // The return and the break have the same effect here.
                if (currentapiVersion < 23) {
                    importContact();
                    return;
                } else {
                    requestPermission();
                }
                break;

            case R.id.tv_user_address:
                // The chosen city comes back in onActivityResult under CODE_SELECTDOR_CITY.
                SytActivityManager.startForResult(this, CitySelectorActivity.class, CODE_SELECTDOR_CITY);
                break;
            case R.id.tv_user_type:
                startsAccounts();
                break;
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        remarkName = edtRemarkName.getText().toString().trim();
        userName = edtUserName.getText().toString().trim();
        userPhone = edtUserPhone.getText().toString().trim();
        userDetailedAddress = edtUserAddress.getText().toString().trim();
        beginningBalance = tvBeginningBalance.getText().toString().trim();
        companName = edtCompanyName.getText().toString().trim();

        // The balance is sent as "0" when left empty. The name and company fields are read but
        // never validated.
        if (check()) {
            showWaiting("");

            Map<String, String> map = new HashMap<>();
            map.put("phone", userPhone);
            map.put("nick_name", remarkName);
            if (type == 0) {
                map.put("price_type_id", priceTypeId);
            }
            map.put("gender", gender);
            map.put("company", companName);
            map.put("address", userDetailedAddress);
            map.put("city_id", String.valueOf(locationId));
            map.put("city_name", locationName);
            map.put("location_id", String.valueOf(locationId));
            map.put("location_name", locationName);
            map.put("base_due", StringUtil.isEmpty(beginningBalance) ? "0" : beginningBalance);
            map.put("type", String.valueOf(type));

            ContactManager.getInstance().setAddFriend(map, new Action2<String, String>() {
                @Override
                public void run(String error, String userName) {
                    hideWaiting();
                    // A null error means success. "111" is a special code whose second argument is
                    // put into the alert text and, on confirm (button index 2), written into the
                    // phone field. The save then runs again and re-reads and re-validates every
                    // field. Any other error is shown as a toast.
                    if (error == null) {
                        ToastUtil.show("添加成功!");
                        finish();
                    } else if (error.equals("111")) {
                        DialogUtil.alert("该客户为" + userName + "的子账号，是否添加“" + userName + "”为客户",
                                "", "取消", "确定",
                                new AlertDialogBase.DialogListener() {
                                    @Override
                                    public boolean onClick(Dialog dialog, int index) {
                                        if (index == 2) {
                                            edtUserPhone.setText(userName + "");
                                            onRightBtnClick();
                                        }
                                        return true;
                                    }

                                    @Override
                                    public void onDialogCancel() {

                                    }
                                });
                    } else {
                        ToastUtil.show(error);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order: remark name present, remark name free of special characters, phone
     * number valid, address present. The first failure shows a toast and blocks the save.
     */
    private boolean check() {
        if (StringUtil.isEmpty(remarkName)) {
            ToastUtil.show("请输入备注名");
            return false;
        }
        else if (StringUtil.isSpecial(remarkName)) {
            ToastUtil.show("姓名不能包含特殊字符");
            return false;
        }
        else if (!StringUtil.isPhone(userPhone)) {
            ToastUtil.show("请输入正确的手机号码");
            return false;
        }
        else if (StringUtil.isEmpty(userDetailedAddress)) {
            ToastUtil.show("请输入详细地址");
            return false;
        }

        return true;
    }

    private void getPriceTypeList(){
        showWaiting("");
        ContactManager.getInstance().getPriceTypeList(new Action2<String, List<PriceTypeModel>>() {
            @Override
            public void run(String error, List<PriceTypeModel> priceTypeModels) {
                hideWaiting();
                if (error == null){
                    // The returned list is changed in place so that index 0 is a default entry
                    // with id "0". Names are appended without clearing, which works because this
                    // runs once, from initViews.
                    priceTypeModels.add(0,new PriceTypeModel("批发价","0"));
                    AddContactActivity.this.priceTypeModels = priceTypeModels;
                    for (PriceTypeModel priceTypeModel : priceTypeModels){
                        priceTypeNames.add(priceTypeModel.name);
                    }
                }
            }
        });
    }

    private void startsAccounts(){
        ItemSelectorView.show("选择客户价格分类", priceTypeNames, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView item, Integer index, String name) {
                // Only a non-negative index updates the selection. If loading failed, the name
                // list is empty and nothing can be picked.
                if (index >= 0) {

                    priceTypeId = priceTypeModels.get(index).price_type_id;
                    tv_user_type.setText(priceTypeModels.get(index).name);
                }
            }
        });
    }

    private void importContact() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is handled by case 0 in onActivityResult.
        startActivityForResult(intent, 0);
    }

    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult, where a grant
            // starts the import.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST);

        } else {
            importContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // An empty result array, as when the request is interrupted, is ignored without a
            // prompt.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                importContact();
            } else {
                // On denial, button index 2 opens this app's settings page with request code 1.
                // When the user returns, case 1 calls requestPermission again. Any other button,
                // or cancelling, closes the activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“通讯录”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int index) {
                        if (index == 2) {
                            Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, 1);
                        } else {
                            finish();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
            }
            return;
        }
        // Only other request codes fall through to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:
                // Only the successful import path breaks out to reach super.onActivityResult. A
                // cancelled picker (null data), an empty result and a failure all return early.
                if (data != null) {
                    try {
                        // 得到contactData 联系人信息
                        Uri contactData = data.getData();
                        String[] contacts = getPhoneContacts(contactData);
                        // A null array from getPhoneContacts, or any other exception while
                        // reading, ends up in the catch below, which shows the permission dialog.
                        if (contacts.length == 0) {
                            return;
                        }
                        edtRemarkName.setText(contacts[0]);
                        // contacts[1] stays null when the contact has no phone row. Spaces are
                        // removed, so "138 1234 5678" becomes "13812345678" before it is set and
                        // looked up.
                        if (!StringUtil.isEmpty(contacts[1])) {
                            contacts[1] = contacts[1].replaceAll(" ", "");
                            edtUserPhone.setText(contacts[1]);
                            queryUser();
                        }

                    } catch (Exception e) {
                        DialogUtil.alert("为了更好的体验，请在权限管理中打开“通讯录”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int index) {
                                if (index == 2) {
                                    Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, 1);
                                } else {
                                    finish();
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {
                                finish();
                            }
                        });
                        return;
                    }
                    break;
                }
                return;
            case 1:
                // Returning from the settings page re-checks the permission, which either starts
                // the import or asks again.
                requestPermission();
                break;
            case 0xa3:
                if (data != null) {
                    // cityCode falls back to 0 when the extra is missing.
                    locationId = data.getLongExtra("cityCode", 0);
                    locationName = data.getStringExtra("cityName");
                    tvUserAddress.setText(locationName);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void queryUser() {
        String account = edtUserPhone.getText().toString().trim();
        if (StringUtil.isPhone(account)) {
            showWaiting("");
            ContactManager.getInstance().getUserByPhone(account, new Action2<String, SubAccountContentModel>() {
                @Override
                public void run(String error, SubAccountContentModel subAccountContentModel) {
                    hideWaiting();
                    // An error or a null result leaves the form untouched.
                    if (error != null) return;
                    if (subAccountContentModel == null) return;

                    contentModel = subAccountContentModel;
                    setData(subAccountContentModel);
                }
            });
        }
    }

    private void setData(SubAccountContentModel subAccountContentModel) {
        // The typed name is replaced only when the lookup returned a non-empty name.
        if (!StringUtil.isEmpty(subAccountContentModel.userName)) {
            edtUserName.setText(subAccountContentModel.userName);
        }
    }

    /**
     * Returns a two-element array of {display name, first phone number}, or null when the first
     * query yields no cursor. The picked contact's row supplies the name and _ID, and a second
     * query on the phone table by CONTACT_ID supplies the number. The number stays null if no
     * phone row exists. Both cursors are closed in the finally block.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            Cursor phone = null;
            try {
                cursor.moveToFirst();
                // 取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                // 取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
                if (phone != null && phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                }
            } finally {
                if (phone != null) {
                    phone.close();
                }
                cursor.close();
            }
        } else {
            return null;
        }
        return contact;
    }
}
