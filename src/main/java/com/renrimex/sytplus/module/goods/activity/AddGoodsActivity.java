/*
 * Builds the screen that creates a goods item, or edits one when a GoodsModel arrives in the
 * "goodsModel" extra, and publishes it through GoodsManager.addGoods as a flat string map. Units,
 * classification, colors, sizes and price types are picked in other activities started for a
 * result, and onActivityResult routes each reply by request code into the matching field. Pictures
 * follow a fixed chain: a tap on a tile opens starts(), then a permission check, then camera (161)
 * or gallery (160), then a square crop (162), then an upload in submipPics that writes into
 * picsLists. picsLists always ends with a placeholder tile whose imgUrl is "bitmap" while fewer
 * than four images are held, and every change renumbers each entry's subscript so it matches its
 * list position. isItemClick and isItemClickNum are set by the tile click and read later by the
 * upload callback, so they must stay untouched while an image is in flight.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.adapter.AddGoodsPicsAdapter;
import com.renrimex.sytplus.module.goods.adapter.ColorAndSizeAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.manage.activity.ChooseSizeManageActivity;
import com.renrimex.sytplus.module.manage.activity.ChooseSotrManageMentActivity;
import com.renrimex.sytplus.module.manage.model.SizeModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ListToString;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edit_goods_name)
    EditText editGoodsName;//商品名称
    @BindView(R.id.edit_goods_article)
    EditText editGoodsArticle;//商品货号
    @BindView(R.id.edit_retail_price)
    EditText editRetailPrice;//零售价
    @BindView(R.id.edit_trade_price)
    EditText editTradePrice;//批发价 接口中的price
    @BindView(R.id.edit_member_price)
    EditText editMemberPrice;//会员价
    @BindView(R.id.edit_cost_price)
    EditText editCostPrice;//成本价


    @BindView(R.id.tv_measurement)//计量单位
            TextView tvMeasurement;
    @BindView(R.id.grid_add_color)//颜色以及grig
            AutoSizeGridView gridAddColor;
    @BindView(R.id.grid_add_size)//尺码以及grig
            AutoSizeGridView gridAddSize;
    @BindView(R.id.tv_inventory)//库存
            TextView tvInventory;
    @BindView(R.id.cb_auxiliary_unit)//辅助单位
            CheckBox cbAuxiliaryUnit;
    @BindView(R.id.edit_auxiliary_unit)
    EditText editAuxiliaryUnit;
    @BindView(R.id.tv_auxiliary_unit)//辅助单位
            TextView tvAuxiliaryUnit;
    @BindView(R.id.tv_classify)
    TextView tvClassify;//分类
    @BindView(R.id.view_imgs)
    HorizontalListView viewImgs;
    @BindView(R.id.tv_empty_size)
    TextView tvEmptySize;
    @BindView(R.id.tv_empty_color)
    TextView tvEmptyColor;
    @BindView(R.id.tv_add_color)
    TextView tvAddColor;
    @BindView(R.id.tv_add_size)
    TextView tvAddSize;


    @BindView(R.id.lin_measurement_edit)
    LinearLayout lin_measurement_edit;

    private ColorAndSizeAdapter colorAdapter;
    private String strColor ="";
    private String priceJson ="";
    private String strGoodsImg = "";
    private String strSize = "";//尺码
    private ColorAndSizeAdapter sizeAdapter;
    private AddGoodsPicsAdapter picsAdapter;
    private GoodsModel goodsModel;
    private boolean isItemClick = true;
    private int isItemClickNum = 0;
    private List<GoodsPicsModel> picsLists = new ArrayList<>();
    List<PriceTypeModel> priceTypeModels = new ArrayList<>();
    List<SizeModel> sizeModelList = new ArrayList<>();
    List<SizeModel> colorModelList = new ArrayList<>();
    UnitModel firstUnitModel = new UnitModel();//计量单位
    UnitModel secondUnitModel = new UnitModel();
    boolean seconUnitChecked = false;
    UnitModel classModel  =  new UnitModel();

    private Uri imageUri;
    private Uri cropImageUri;
    //裁剪输出图片的长宽
    private  int output_X = 480;
    private  int output_Y = 480;

     GoodsPicsModel picsModel   ;
    @Override
    protected int getContentView() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        NumberUtil.setPricePoint(editCostPrice);
        NumberUtil.setPricePoint(editRetailPrice);
        NumberUtil.setPricePoint(editMemberPrice);
        NumberUtil.setPricePoint(editTradePrice);
        setRightBtn("发布");
        // A null model means create mode. It decides which permission is checked, the title, and
        // whether the form is prefilled; addGoods sends an id only in edit mode, and the color and
        // size pickers receive this model's csList.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");

        colorAdapter = new ColorAndSizeAdapter();
        gridAddColor.setAdapter(colorAdapter);
        sizeAdapter = new ColorAndSizeAdapter();
        gridAddSize.setAdapter(sizeAdapter);

        picsAdapter = new AddGoodsPicsAdapter( true);
        if (goodsModel == null) {//***新建商品***/
            setTitle("添加商品");
            // If the permission check fails, the screen shows a toast, finishes and returns at
            // once, so the picture adapter and the listeners below are never attached.
            if (!LoginManager.getInstance().checkPermission(8)){
                com.renrimex.sytplus.utils.ToastUtil.show("无操作权限");
                finish();
                return ;
            }
            lin_measurement_edit.setVisibility(View.VISIBLE );
        } else {//***编辑商品***//
            if (!LoginManager.getInstance().checkPermission(7)){
                com.renrimex.sytplus.utils.ToastUtil.show("无操作权限");
                finish();
                return ;
            }
            setTitle("编辑商品");
            lin_measurement_edit.setVisibility(View.VISIBLE );
            // Each comma-separated URL becomes one entry whose subscript equals its index. For
            // example, "a.jpg,b.jpg" yields entries 0 and 1, and the placeholder tile is appended
            // after them further down.
            if (!StringUtil.isEmpty(goodsModel.pic_urls) ){
                String[] str = goodsModel.pic_urls.split(",");
                for (int i = 0; i < str.length; i++) {
                    GoodsPicsModel model = new GoodsPicsModel();
                    model.imgUrl = str[i];
                    model.subscript = i;
                    picsLists.add(model);
                }
            }
            // Takes the model's price list. addGoods serializes this list into priceJson unless
            // PriceTypeActivity later returns a replacement.
            priceTypeModels = goodsModel.prices;
            firstUnitModel = new UnitModel();
            firstUnitModel.id = goodsModel.first_unit_id;
            firstUnitModel.name =goodsModel.firstUnit;
            secondUnitModel = new UnitModel();
            secondUnitModel.id = goodsModel.second_unit_id ;
            secondUnitModel.name = goodsModel.secondUnit;
            classModel = new UnitModel();
            classModel.id = goodsModel.classify_id;


            //***处理下页面颜色尺码的逻辑和初始化***//
            List<GoodsColorAndSizeModel> temList = goodsModel.csList;
            // Each csList row pairs one color with one size, so colors and sizes are collected
            // separately and duplicates are skipped by id. For example, rows (red,S), (red,M),
            // (blue,S) yield colors red, blue and sizes S, M, all marked selected.
            for (int i = 0; i < temList.size(); i++) {
                boolean isColor = false;//去重颜色
                for (int j = 0; j < colorModelList.size(); j++) {
                    if (temList.get(i).color_id.equals(colorModelList.get(j).id)) {
                        isColor = true;
                    }
                }
                boolean isSize = false;////去重尺码
                for (int j = 0; j < sizeModelList.size(); j++) {
                    if (temList.get(i).size_id.equals(sizeModelList.get(j).id)) {
                        isSize = true;
                    }
                }

                if (!isColor) {
                    SizeModel temTwoModel = new SizeModel();
                    temTwoModel.id = temList.get(i).color_id;
                    temTwoModel.color_name = temList.get(i).color_name;
                    temTwoModel.select = true;
                    colorModelList.add(temTwoModel);
                }

                if (!isSize) {
                    SizeModel temTwoModel = new SizeModel();
                    temTwoModel.id = temList.get(i).size_id;
                    temTwoModel.size_name = temList.get(i).size_name;
                    temTwoModel.select = true;
                    sizeModelList.add(temTwoModel);
                }

            }

            // With no colors, the adapter is left without data and the empty label shows instead.
            // The size block below works the same way.
            if (colorModelList.size() == 0 ){
                tvEmptyColor.setVisibility(View.VISIBLE);
            }else{
                colorAdapter.setDate(colorModelList, ChooseSizeManageActivity.CHOOSECOLOR);
                tvEmptyColor.setVisibility(View.GONE);
            }
            if (sizeModelList.size() == 0 ){
                tvEmptySize.setVisibility(View.VISIBLE);
            }else{
                sizeAdapter.setDate(sizeModelList, ChooseSizeManageActivity.CHOOSESIZE);
                tvEmptySize.setVisibility(View.GONE);
            }

            editGoodsName.setText(goodsModel.name );//商品名字
            editGoodsArticle.setText( goodsModel.number);//商品货号
            //成本价
            if (!LoginManager.getInstance().checkPermission(23) ){
                editCostPrice.setVisibility(View.GONE);
            }
            //零售价
            if (!LoginManager.getInstance().checkPermission(24)){
                editRetailPrice.setVisibility(View.GONE);
            }
            //批发价
            if (!LoginManager.getInstance().checkPermission(25)){
                editTradePrice.setVisibility(View.GONE);
            }
            //会员价
            if (!LoginManager.getInstance().checkPermission(26)){
                editMemberPrice.setVisibility(View.GONE);
            }
            // Prices are shown with two decimals; for example, 12.5 becomes "12.50".
            editCostPrice.setText( String.format("%1$.2f", goodsModel.cost_price));//成本价
            editTradePrice.setText(String.format("%1$.2f", goodsModel.price));//批发价
            editMemberPrice.setText(String.format("%1$.2f", goodsModel.vip_price));//会员价

            if (!StringUtil.isEmpty(goodsModel.secondUnit)){
                tvMeasurement.setText(goodsModel.unit_num + goodsModel.firstUnit + "/"+goodsModel.secondUnit);
                tvMeasurement.setText(goodsModel.firstUnit);
            }else {
                tvMeasurement.setText(goodsModel.firstUnit);
            }
            // A secondary unit on the model turns the checkbox on and sets seconUnitChecked. This
            // makes check() require the secondary fields and makes addGoods send them.
            if (!StringUtil.isEmpty(goodsModel.secondUnit)){
                tvAuxiliaryUnit.setText(goodsModel.secondUnit);//初始化第二单位
                editAuxiliaryUnit.setText(""+goodsModel.unit_num);

                cbAuxiliaryUnit.setChecked(true);
                seconUnitChecked = true;
            }

            tvClassify.setText(goodsModel.classifyName);//初始化商品分类
            tvInventory.setText(String.valueOf(goodsModel.quantity));//初始化商品库存
        }
        // Adds the add-image tile. Its imgUrl "bitmap" is the marker every picture path compares
        // against to tell it apart from a real image.
        picsModel = new GoodsPicsModel();
        picsModel.imgUrl = "bitmap";
        picsLists.add(picsModel);
        picsAdapter.setData(picsLists);
        viewImgs.setAdapter(picsAdapter);

        picsAdapter.setListener(new AddGoodsPicsAdapter.AddGoodsPicsViewListener() {
            @Override
            public void onClick(GoodsPicsModel model) {
                /***商品图片的设置事件***/
                isItemClick = model.imgUrl.equals("bitmap");
                // A tap on the add tile while picsLists already holds five entries only shows the
                // limit toast. Any other tap records which tile was hit and opens the action menu.
                if (isItemClick && picsLists.size() == 5){
                    com.renrimex.sytplus.utils.ToastUtil.show("图片最多添加4张") ;
                }else{//other
                    // The upload callback reads this subscript when isItemClick is false and
                    // replaces the image at that position.
                    isItemClickNum = model.subscript;
                    starts();
                }
            }

            @Override
            public void onDeleteClick(GoodsPicsModel model) {
                // Removal goes by subscript, so it depends on subscripts matching list positions;
                // every path that changes picsLists renumbers them for that reason.
                picsLists.remove(model.subscript);
                boolean one = true;
                for (GoodsPicsModel modelLevel :picsLists){
                     if(modelLevel.imgUrl.equals("bitmap") ){
                        one = false;
                    }
                }
                // When the list was full and had no placeholder, deleting an image brings the add
                // tile back at the end. It is also restored if the list is empty.
                if (one || picsLists.size() == 0){
                    picsModel = new GoodsPicsModel();
                    picsModel.imgUrl = "bitmap";
                    picsLists.add(picsModel);
                }

                for (int i = 0; i < picsLists.size(); i++) {
                    picsLists.get(i).subscript = i;
                }
                picsAdapter.setData(picsLists);
            }
        });

        // The checkbox drives seconUnitChecked. Unchecking resets the unit label and clears and
        // disables the ratio input, but secondUnitModel keeps its last value; it is only ignored
        // because addGoods skips it while the flag is false.
        cbAuxiliaryUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbAuxiliaryUnit.isChecked()){
                    seconUnitChecked = true;
                    editAuxiliaryUnit.setEnabled(true);
                }else{
                    seconUnitChecked = false;
                    tvAuxiliaryUnit.setText("请选择单位");
                    editAuxiliaryUnit.setEnabled(false);
                    editAuxiliaryUnit.setText("");
                }
            }
        });
    }


    @Override
    protected void onRightBtnClick() {
        // Publishing is attempted only after check() passes; otherwise check() has already shown
        // the reason as a toast.
        super.onRightBtnClick();
        /*****发布操作****/
        if (check()){
            addGoods();
        }
    }

    /**
     * Rebuilds the id strings and the picture string on every call, so they always match the
     * current lists, then validates the form. Only the first failing rule shows its toast, in
     * field order.
     */
    private boolean check() {
        boolean checked = true;
        strGoodsImg = "";
        strSize = "";
        strColor = "";
        // Each id is followed by a comma, so ids "a" and "b" become "a,b,". An empty list gives
        // "", which the color rule below relies on.
        for (SizeModel model :sizeModelList){
            strSize=strSize+model.id+",";
        }
        for (SizeModel model :colorModelList){
            strColor=strColor+model.id+",";
        }
        strGoodsImg= ListToString.listToStringPic(picsLists);
        /**---加判断用户是否输入数据--*/
        if ( StringUtil.isEmpty(editGoodsName.getText().toString()) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请输入商品名字");
            checked = false;
        }else if(StringUtil.isSpecial(editGoodsName.getText().toString())){
            com.renrimex.sytplus.utils.ToastUtil.show("商品不能包含特殊字符");
            checked = false;
        }
        else if ( StringUtil.isEmpty(editGoodsArticle.getText().toString()) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请输入商品货号");
            checked = false;
        }
        else if ( StringUtil.isEmpty(editTradePrice.getText().toString()) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请输入批发价");
            checked = false;
        }
        else if ( StringUtil.isEmpty(firstUnitModel.id) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请选择计量单位");
            checked = false;
        }
        else if (seconUnitChecked && StringUtil.isEmpty(secondUnitModel.id) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请选择辅助计量单位");
            checked = false;
        }
        else if (seconUnitChecked && StringUtil.isEmpty(editAuxiliaryUnit.getText().toString()) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请输入辅助计量单位");
            checked = false;
        }

        else if ( StringUtil.isEmpty(strColor) ){
            com.renrimex.sytplus.utils.ToastUtil.show("请选择颜色");
            checked = false;
        }

        else{
            checked = true;
        }
        return checked;
    }

    /**
     * Shows the waiting dialog and sends every form field as a string. The dialog is hidden in the
     * callback whatever the result.
     */
    private void addGoods(){
        showWaiting(null);
        Map<String,String> params = new HashMap<>();

        // id is present only in edit mode; without it the same call creates a new item.
        if (goodsModel != null){//id
            params.put("id" ,goodsModel.id);
        }
        params.put("name", editGoodsName.getText().toString() );//编辑商品名称
        params.put("number", "" + editGoodsArticle.getText().toString() );//商品货号
        // Empty cost, trade and member prices are sent as "0".
        params.put("cost_price", StringUtil.isEmpty(editCostPrice.getText().toString()) ? "0" :"" + editCostPrice.getText().toString() );//成本价
        params.put("price", StringUtil.isEmpty(editTradePrice.getText().toString()) ? "0" :"" + editTradePrice.getText().toString());//批发价
        params.put("vip_price", StringUtil.isEmpty(editMemberPrice.getText().toString()) ? "0" :"" + editMemberPrice.getText().toString());//会员价
        // The price-type list is sent as a serialized string built by ObjectCache.serialization.
        params.put("priceJson", "" + ObjectCache.serialization(priceTypeModels) );


        params.put("colorIds", "" + strColor );//颜色

        params.put("sizeIds", "" + strSize);//尺码
        //classify_id	分类ID
        if (!StringUtil.isEmpty(classModel.id)){
            params.put("classify_id",  "" + classModel.id);
        }
        //first_unit_id	计量单位ID
        params.put("first_unit_id", "" +firstUnitModel.id );
        //first_unit	计量单位
        params.put("first_unit", ""+firstUnitModel.name);
        //second_unit_id	辅助计量单位ID
        if (seconUnitChecked){
            // The secondary unit fields are sent only while the checkbox is on; otherwise unit_num
            // is forced to "0" so the server gets no ratio.
            params.put("second_unit_id", "" + secondUnitModel.id  );
            //second_unit	辅助计量单位
            params.put("second_unit", "" + secondUnitModel.name);
            //unit_num	辅助计量单位为primary_unit的个数
            params.put("unit_num", "" + editAuxiliaryUnit.getText().toString());
        }else{
            params.put("unit_num", "" + "0");
        }
        params.put("pic_urls", "" + strGoodsImg);//商品图片
        // The main picture is the first entry, unless that entry is the add tile, meaning no image
        // has been added.
        if (!picsLists.get(0).imgUrl.equals("bitmap")){
            params.put("pic_url", "" + picsLists.get(0).imgUrl);//主图
        }


        GoodsManager.getInstance().addGoods(params,new Action2<String,GoodsModel>() {
            @Override
            public void run(String error, GoodsModel result) {
                hideWaiting();
                // On success the returned model goes back to the caller as RESULT_OK and the
                // screen closes. On error only the dialog is hidden and the form stays open.
                if (error == null) {
                    ToastUtil.show("发布成功！");
                    Intent intent = new Intent();
                    intent.putExtra("goodsModel", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    /**
     * Each tap opens a picker activity for a result, and the request code passed here is what
     * onActivityResult uses to route the reply.
     */
    @OnClick({R.id.tv_measurement, R.id.tv_price_type, R.id.tv_classify,R.id.tv_auxiliary_unit,R.id.tv_add_color,R.id.tv_add_size})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_color://颜色
                // The color picker gets the edited item's combinations, or an empty list when
                // creating, plus the current selection so it can pre-check entries.
                List<GoodsColorAndSizeModel> tem = new ArrayList<>();
                if (goodsModel != null){
                    tem = goodsModel.csList ;
                }
                SytActivityManager.startForResult(AddGoodsActivity.this, ChooseSizeManageActivity.class, ChooseSizeManageActivity.CHOOSECOLOR
                        , "manageType", ChooseSizeManageActivity.CHOOSECOLOR
                        , "csList" , tem
                        , "checkModel", colorModelList);

                break;
            case R.id.tv_add_size://尺码
                List<GoodsColorAndSizeModel> temSize = new ArrayList<>();
                if (goodsModel != null){
                    temSize = goodsModel.csList ;
                }
                SytActivityManager.startForResult(AddGoodsActivity.this, ChooseSizeManageActivity.class, ChooseSizeManageActivity.CHOOSESIZE
                        , "manageType", ChooseSizeManageActivity.CHOOSESIZE
                        , "csList" , temSize
                        , "checkModel", sizeModelList);
                break;
            case R.id.tv_measurement://计量单位
                SytActivityManager.startForResult(AddGoodsActivity.this, ChooseSotrManageMentActivity.class, ChooseSotrManageMentActivity.CHOOSEUNIT
                        , "manageType", ChooseSotrManageMentActivity.CHOOSEUNIT,"isEdit", true );
                break;
            case R.id.tv_auxiliary_unit://辅助单位
                // The secondary unit picker opens only while the checkbox is on. It uses the
                // primary unit's manageType but the secondary request code, so the reply fills
                // secondUnitModel.
                if (seconUnitChecked){
                    SytActivityManager.startForResult(AddGoodsActivity.this, ChooseSotrManageMentActivity.class, ChooseSotrManageMentActivity.CHOOSESecondUNIT
                            , "manageType", ChooseSotrManageMentActivity.CHOOSEUNIT,"isEdit", true );
                }
                break;
            case R.id.tv_classify://分类
                SytActivityManager.startForResult(AddGoodsActivity.this, ChooseSotrManageMentActivity.class, ChooseSotrManageMentActivity.CHOOSECLASS
                        , "manageType", ChooseSotrManageMentActivity.CHOOSECLASS,"isEdit", true );

                break;
            case R.id.tv_price_type:
                // Editing price types needs its own permission; without it a toast is shown and
                // nothing opens.
                if (LoginManager.getInstance().checkPermission(29)){
                    SytActivityManager.startForResult(AddGoodsActivity.this, PriceTypeActivity.class, EDITPRICE
                            ,"priceTypeModels" , priceTypeModels);

                }else{
                    com.renrimex.sytplus.utils.ToastUtil.show("无操作权限");
                    return ;

                }

                break;
            default:
                break;
        }

    }
    /**
     * Request code used for PriceTypeActivity and matched in the final branch of onActivityResult.
     */
    public static int EDITPRICE = 1006;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == ChooseSotrManageMentActivity.CHOOSEUNIT){
                firstUnitModel = (UnitModel) data.getSerializableExtra("unitModel");
                tvMeasurement.setText(""+firstUnitModel.name);
            }else if (requestCode == ChooseSotrManageMentActivity.CHOOSESecondUNIT){//辅助单位
                secondUnitModel = (UnitModel) data.getSerializableExtra("unitModel");
                tvAuxiliaryUnit.setText(""+secondUnitModel.name);
            }
            else if (requestCode == ChooseSotrManageMentActivity.CHOOSECLASS){//分类
                classModel = (UnitModel) data.getSerializableExtra("unitModel");
                tvClassify.setText(""+classModel.name);
            }else if (requestCode == ChooseSizeManageActivity.CHOOSECOLOR){//颜色
                // The returned list replaces the selection entirely rather than merging into it,
                // and the empty label is toggled to match.
                colorModelList = (List<SizeModel>) data.getSerializableExtra("sizeModelList");
                colorAdapter.setDate(colorModelList, ChooseSizeManageActivity.CHOOSECOLOR);
                if (colorModelList.size() == 0 ){
                    tvEmptyColor.setVisibility(View.VISIBLE);
                }else{
                    tvEmptyColor.setVisibility(View.GONE);
                }
            }
            else if (requestCode == ChooseSizeManageActivity.CHOOSESIZE){//尺码
                sizeModelList = (List<SizeModel>) data.getSerializableExtra("sizeModelList");
                if (sizeModelList.size() == 0 ){
                    tvEmptySize.setVisibility(View.VISIBLE);
                }else{
                    tvEmptySize.setVisibility(View.GONE);
                }
                sizeAdapter.setDate(sizeModelList, ChooseSizeManageActivity.CHOOSESIZE);
            }
            else if (requestCode == 161) {
                // 如果是直接从相机获取
                cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                // Camera result: imageUri was set just before the camera was launched. The photo
                // is cropped to a 1:1, 480×480 image written to cropImageUri, and the crop reply
                // arrives as 162.
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, 162);

            } else if (requestCode == 160) {
                // 从相册取图片，有些手机有异常情况，请注意
                if (PhotoUtils.hasSdcard()) {
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    // Gallery result: the picked item is turned into a file path. From API 24
                    // onward that path is wrapped in a content Uri through the app's FileProvider
                    // before it goes to the crop step.
                    Uri uri = Uri.parse(PhotoUtils.getPath(AddGoodsActivity.this, data.getData()));
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(
                                this, "com.renrimex.sytplus.fileprovider", new File(uri.getPath()));
                    }
                    PhotoUtils.cropImageUri(this, uri, cropImageUri, 1, 1, output_X, output_Y, 162);
                } else {
                    ToastUtil.show("设备没有SD卡！");
                }

            } else if (requestCode == 162) {
                 // Crop result: the cropped file is decoded, and only a non-null bitmap is
                 // uploaded.
                 Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                 if (bitmap != null){
                     submipPics(bitmap);
                 }else{
                     com.renrimex.sytplus.utils.ToastUtil.show("图片不可用");

                 }
            }else{
                if (requestCode == EDITPRICE) {
                    priceTypeModels = (List<PriceTypeModel>) data.getSerializableExtra("priceTypeModels");
                }
            }
        }
    }

    /**
     * Uploads one cropped image. On success it either inserts it or replaces an existing one,
     * depending on the tap that started the flow. A failed upload only hides the dialog.
     */
    private void submipPics(Bitmap bitmap){
        showWaiting("");
        GoodsManager.getInstance().submitPic(bitmap, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String imgUrl) {
                hideWaiting();
                if (success){
                    picsModel =new GoodsPicsModel();
                    picsModel.bitmap = bitmap;
                    picsModel.imgUrl = imgUrl;
                    if (isItemClick){
                        // The add tile is always last, so a new image goes just before it.
                        picsLists.add(picsLists.size() - 1, picsModel);
                    }else{
                        picsLists.set(isItemClickNum, picsModel);
                    }
                    // Caps the list at four entries. For example, three images plus the add tile
                    // is four entries; adding one makes five, and the last entry (the add tile) is
                    // dropped, leaving four images and no add tile.
                    if (picsLists.size() > 4){
                        picsLists.remove(picsLists.size() -1) ;
                    }

                    // Renumbers after every insert, replace or trim so that later deletes and
                    // replacements by subscript hit the right entry.
                    for (int i = 0; i < picsLists.size(); i++) {
                        picsLists.get(i).subscript = i;
                    }
                    picsAdapter.setData(picsLists);


                }

            }
        });
    }

    /**
     * Prepares the picture folders when storage is present, then shows the action menu. "Set as
     * main image" appears only when a real image was tapped, not the add tile.
     */
    private void starts() {
        if (PhotoUtils.hasSdcard()) {

            // The inner folder is created second because mkdir makes only one level and needs its
            // parent to exist.
            File dir = new File(FileUtils.SAVE_PIC_PATH, "sytlpus");//创建文件夹
            if (!dir.exists()) {
                dir.mkdir();//创建一个文件夹
            }
            File dir_temp = new File(FileUtils.SAVE_PIC_PATH + "/sytlpus", "photo");//创建文件夹
            if (!dir_temp.exists()) {
                dir_temp.mkdir();//创建一个文件夹
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
        List <String > list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        if (!isItemClick){
            list.add("设置为主图");
        }
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String text) {
                // Index 0 starts the camera path and index 1 the gallery path; both go through a
                // permission check before anything launches.
                if ( index == 0){//打开Camera
                    autoObtainCameraPermission();
                }else if( index == 1 ){//打开相册
                    autoObtainStoragePermission();
                }
                else if( index == 2){//设置为主图
                    // Moves the tapped image to the front, which makes it the main picture sent as
                    // pic_url. For example, [A,B,C,+] with C tapped becomes [C,A,B,+].
                    picsLists.add(0, picsLists.remove(isItemClickNum));
                    for (int i = 0; i < picsLists.size(); i++) {
                        picsLists.get(i).subscript = i;
                    }
                    picsAdapter.setData(picsLists);
                }

            }
        });

    }

    /**
     * The camera path needs both camera and storage-read permission. If either is missing, both
     * are requested under code 3 and the capture resumes in onRequestPermissionsResult.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,  android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(this,  android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //拍照
            if (PhotoUtils.hasSdcard()) {
                // The capture target is the shared FileUtils.fileUri file, which is also where the
                // 161 result later reads it from through imageUri.
                imageUri = Uri.fromFile(FileUtils.fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(
                            this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, 161);

            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        }else {//再次判断
            // The rationale toast is only informational; the request below is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, 3);//自定义的code
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3://相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoUtils.hasSdcard()) {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(
                                    this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, 161);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                } else {
                    ToastUtil.show("请允许打开相机！！");
                }
                break;
            case 4://读取SD卡的权限申请
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(AddGoodsActivity.this, 160);
                } else {
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The gallery path needs only storage-read permission. If it is missing, the request uses code
     * 4; otherwise the picker opens directly and replies as 160.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            PhotoUtils.openPic(AddGoodsActivity.this, 160);
        }
    }


}
