/*
 * Lets a user publish a product to an exhibition, or edit an exhibition product already published,
 * by showing the product's details, pictures and colour/size grid, and collecting a description, a
 * release type and up to four pictures. A new release starts from an empty form. Tapping the add
 * tile opens a warehouse picker, and its result (request 1101) fills the form through
 * initGoodsData. Edit mode loads the product from ExhibitionManager and converts it to a
 * GoodsModel first. Adding a picture takes the permission, capture or gallery, crop and upload
 * steps, all through onActivityResult. The right button checks the form and sends it through
 * setAddShowGoods.
 */
package com.renrimex.sytplus.module.exhibition.activity;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.adapter.AddGoodsPicsAdapter;
import com.renrimex.sytplus.module.goods.adapter.GoodsColorAndSizeItemAdapter;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.EditTextChanged;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ListToString;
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

/**
 * 展会发布商品
 */

public class ReleaseCommoditiesActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Grid that shows one cell per colour/size entry built by GoodsUtils.getColorAndSize in
     * initGoodsData.
     */
    @BindView(R.id.grid_add_color)
    AutoSizeGridView gridAddColor;//颜色尺码Grid adapter
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_article)
    TextView tvGoodsArticle;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.tv_trade_price)
    TextView tvTradePrice;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_measurement)
    TextView tvMeasurement;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.view_imgs)
    HorizontalListView viewImgs;
    @BindView(R.id.rg_commodities_booths)
    RadioGroup rgCommoditiesBooths;
    @BindView(R.id.rb_cargo_treasure)
    RadioButton rbCargoTreasure;
    @BindView(R.id.rb_selling_goods)
    RadioButton rbSellingGoods;
    @BindView(R.id.rb_new_product)
    RadioButton rbNewProduct;

    /**
     * Adapter for picsLists; each click or delete callback edits picsLists and then hands it back
     * to the adapter through setData.
     */
    private AddGoodsPicsAdapter picsAdapter;
    /**
     * Ordered picture tiles. An entry whose imgUrl is "bitmap" is the add tile, which is kept
     * last. Each entry's subscript is re-set to its index after every change, because the click
     * and delete handlers use subscript as the list index.
     */
    private List<GoodsPicsModel> picsLists = new ArrayList<>();
    private GoodsPicsModel picsModel;//图片展示Model
    /**
     * Set on each picture click: true when the add tile was tapped, so an upload is inserted
     * before it; false when an existing picture was tapped, so an upload replaces it and "set as
     * main" is offered.
     */
    private boolean isItemClick = true;//点击图片：True 添加图片； False 展示图片
    /**
     * Index of the tapped tile. submipPics replaces the picture at this index, and the "set as
     * main" option moves it to the front.
     */
    private int isItemClickNum = 0;//响应图片item点击0=位置
    private GoodsColorAndSizeItemAdapter colorAndSizeItemAdapter;
    private List<ColorAndSizeListModel> colorAndSizeListModels = new ArrayList<>();

    /**
     * Null until a product is chosen or loaded; check() refuses to publish while it is null, and
     * the picture click opens the warehouse picker instead.
     */
    private GoodsModel goodsModel;//选择商品
    private String desc = "";//商品描述
    private String strGoodsImg = "";//商品图片
    /**
     * Sent as the "type" parameter. It is set by the radio group and also from goodsModel.type
     * when a product is loaded.
     */
    private String releaseType = "0";//0：厂家宝贝,1:销量爆款,2:新品推荐

    private Uri imageUri;//照相获取图片uri
    private Uri cropImageUri;//裁剪照片uri
    /**
     * Read from the launching intent in initViews. When true, picture clicks do nothing, no add
     * tile is appended on load, and the request carries the existing record id.
     */
    private boolean isCompile = false;//是否编辑，默认不是
    private String inventoryShowId;//编辑展会商品
    /**
     * Width and height in pixels passed to the cropper, together with a 1:1 aspect ratio, so
     * cropped pictures come out 480x480.
     */
    private int output_X = 480;//裁剪保存宽度
    private int output_Y = 480;//裁剪保存高度

    @Override
    protected int getContentView() {
        return R.layout.activity_release_commodities;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("商品信息");
        setRightBtn("发布");
        // isCompile must be read before setPicAdapter, because the adapter is built with its
        // negation.
        isCompile = getIntent().getBooleanExtra("isCompile", false);
        // setPicAdapter must run before onClickPicsAdapter, which attaches its listener to
        // picsAdapter.
        setPicAdapter();
        onClickPicsAdapter();

        // Maps the checked radio button to the release type string that setAddShowGoods sends.
        // Checking a button from initGoodsData also fires this listener, and it writes back the
        // same value.
        rgCommoditiesBooths.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_cargo_treasure) {//厂家宝贝
                    releaseType = "0";
                } else if (checkedId == R.id.rb_new_product) {//新品推荐
                    releaseType = "2";
                } else if (checkedId == R.id.rb_selling_goods) {//销量爆款
                    releaseType = "1";
                }
            }
        });

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Only edit mode with a non-empty inventoryShowId fetches details; otherwise the form
        // waits for the user to pick a product.
        if (isCompile) {
            inventoryShowId = getIntent().getStringExtra("inventoryShowId");
            if (!StringUtil.isEmpty(inventoryShowId)) {
                getShowGoodsInfo();
            }
        }
    }

    /**
     * 获取展会商品详情
     */
    private void getShowGoodsInfo() {
        showWaiting("");
        // The callback converts the response into a GoodsModel and renders it, so edit mode uses
        // the same display path as a product picked from the warehouse.
        ExhibitionManager.getInstance().getShowGoodsInfo(inventoryShowId, new Action2<String, ExhibitionModel>() {
            @Override
            public void run(String s, ExhibitionModel exhibitionModel) {
                hideWaiting();
                goodsModel = getGoodsnModel(exhibitionModel);
                initGoodsData();
            }
        });
    }


    /**
     * 处理数据源
     *
     * @param exhibitionModel
     * @return
     */
    private GoodsModel getGoodsnModel(ExhibitionModel exhibitionModel) {
        // Copies the exhibition record field by field into a new GoodsModel so initGoodsData can
        // render it. status is turned into a String, and inventoryShowId is kept because
        // setAddShowGoods sends it as "id" when editing.
        GoodsModel goodsModel1 = new GoodsModel();
        goodsModel1.id = exhibitionModel.id;
        goodsModel1.number = exhibitionModel.number;
        goodsModel1.csList = exhibitionModel.csList;
        goodsModel1.quantity = exhibitionModel.quantity;
        goodsModel1.wholesale_price = exhibitionModel.wholesalePrice;
        goodsModel1.vip_price = exhibitionModel.vipPrice;
        goodsModel1.user_id = exhibitionModel.userId;
        goodsModel1.update_time = exhibitionModel.updateTime;
        goodsModel1.unit_num = exhibitionModel.unitNum;
        goodsModel1.status = String.valueOf(exhibitionModel.status);
        goodsModel1.sort_num = exhibitionModel.sortNum;
        goodsModel1.second_unit_id = exhibitionModel.secondUnitId;
        goodsModel1.sales_quantity = exhibitionModel.salesQuantity;
        goodsModel1.qrcode_url = exhibitionModel.qrcodeUrl;
        goodsModel1.price = exhibitionModel.price;
        goodsModel1.pic_urls = exhibitionModel.picUrls;
        goodsModel1.pic_url = exhibitionModel.picUrl;
        goodsModel1.name = exhibitionModel.name;
        goodsModel1.last_deliver_time = exhibitionModel.lastDeliverTime;
        goodsModel1.inventor_base_id = exhibitionModel.inventorBaseId;
        goodsModel1.create_time = exhibitionModel.createTime;
        goodsModel1.desc = exhibitionModel.desc;
        goodsModel1.type = exhibitionModel.type;
        goodsModel1.first_unit_id = exhibitionModel.firstUnitId;
        goodsModel1.firstUnit = exhibitionModel.firstUnit;
        goodsModel1.secondUnit = exhibitionModel.secondUnit;
        goodsModel1.classifyName = exhibitionModel.classifyName;
        goodsModel1.inventoryShowId = exhibitionModel.inventoryShowId;
        return goodsModel1;
    }


    /**
     * addPicsAdapter button listener
     */
    private void onClickPicsAdapter() {
        //添加图片按钮 默认添加，在此处根据图片删除状况进行增或删
        picsModel = new GoodsPicsModel();
        // Seeds the list with the add tile, so an empty form shows a single tile that opens the
        // warehouse picker.
        picsModel.imgUrl = "bitmap";
        picsLists.add(picsModel);
        picsAdapter.setListener(new AddGoodsPicsAdapter.AddGoodsPicsViewListener() {
            @Override
            public void onClick(GoodsPicsModel goodsPicsModel) {
                if (!isCompile) {
                    if (goodsModel != null) {
                        isItemClick = goodsPicsModel.imgUrl.equals("bitmap");
                        // Five entries with an add tile means four pictures plus the tile, so
                        // adding is refused. For example [A,B,C,D,add] is size 5 and shows the
                        // limit message.
                        if (isItemClick && picsLists.size() == 5) {
                            ToastUtil.show("图片最多添加4张");
                        } else {
                            isItemClickNum = goodsPicsModel.subscript;
                            starts();
                        }
                    } else {
                        // With no product chosen yet, any tile opens the warehouse screen. Its
                        // result comes back as request 1101 and carries a "goodsModel" extra.
                        SytActivityManager.startForResult(ReleaseCommoditiesActivity.this, IndividualWarehouseActivity.class
                                , 1101, "isCommodities", true);
                    }
                }
            }

            @Override
            public void onDeleteClick(GoodsPicsModel goodsPicsModel) {//删除点击事件
                // subscript is used as the removal index, which works only because subscripts are
                // renumbered after each change.
                picsLists.remove(goodsPicsModel.subscript);
                boolean isAdd = true;
                for (GoodsPicsModel goodsPicsModel1 : picsLists) {
                    if (goodsPicsModel1.imgUrl.equals("bitmap"))
                        isAdd = false;
                }
                // Puts the add tile back if the deletion left none. For example, deleting B from
                // [A,B,C,D] gives [A,C,D], which has no tile, so the list becomes [A,C,D,add],
                // renumbered 0 to 3.
                if (isAdd || picsLists.size() == 0) {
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
    }

    /**
     * 设置图片Adapter
     */
    private void setPicAdapter() {
        // The adapter receives the negation of edit mode as its only constructor argument.
        picsAdapter = new AddGoodsPicsAdapter(!isCompile);
        picsAdapter.setData(picsLists);
        viewImgs.setAdapter(picsAdapter);
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // desc is trimmed before the length check, so leading and trailing spaces do not count
        // toward the 500-character limit.
        desc = edtIntroduce.getText().toString().trim();
        if (check()) {
            setAddShowGoods();
        }
    }


    /**
     * check data
     *
     * @return
     */
    private boolean check() {
        // Builds the pic_urls string from the current tiles before validation runs, so it reflects
        // the list at the moment of publishing.
        strGoodsImg = ListToString.listToStringPic(picsLists);
        if (goodsModel == null) {
            ToastUtil.show("请选择商品!");
            return false;
        } else if (desc.length() > 500) {
            ToastUtil.show("商品介绍不得多于500字");
            return false;
        }
        return true;
    }


    /**
     * 添加展会商品
     */
    private void setAddShowGoods() {
        Map<String, String> params = new HashMap<>();
        if (isCompile) {
            // "id" is added only when editing and comes from the inventoryShowId set in
            // getGoodsnModel. A new release omits it.
            params.put("id", goodsModel.inventoryShowId);
        }
        params.put("inventory_id", goodsModel.id);
        params.put("desc", desc);
        params.put("type", releaseType);
        params.put("pic_urls", strGoodsImg);

        ExhibitionManager.getInstance().setAddShowGoods(params, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean aBoolean, String s) {
                // The screen closes only on success; on failure it stays open with the user's
                // input intact.
                if (aBoolean) {
                    ToastUtil.show(isCompile ? "编辑成功" : "发布成功!");
                    finish();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, which leaves the chain of steps unchanged.
        if (resultCode == RESULT_OK) {
            // Result of the camera step (161): the photo saved at imageUri goes to the cropper,
            // which writes to a fresh crop file and reports back as 162.
            if (requestCode == 161) {
                cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y,
                        162);
            } else if (requestCode == 160) {
                //判断是否有SDCard
                if (PhotoUtils.hasSdcard()) {
                    // Gallery result (160): the picked content URI is resolved to a file path and
                    // then sent to the cropper, also reporting as 162.
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    if (Build.VERSION.SDK_INT >= 24) {
                        newUri = FileProvider.getUriForFile(this,
                                "com.renrimex.sytplus.fileprovider",
                                new File(newUri.getPath()));
                    }
                    PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, 162);
                } else {
                    ToastUtil.show("设备没有SD卡！");
                }
            } else if (requestCode == 162) {
                // Crop result (162): the cropped file is decoded and uploaded. A null bitmap only
                // shows a message, and no tile is changed.
                Bitmap bit = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bit != null) {
                    submipPics(bit);
                } else {
                    ToastUtil.show("图片不可用");
                }
            } else if (requestCode == 1101) {  //获取商品实体，进行展示和赋值
                // Warehouse picker result (1101): the returned product replaces goodsModel and the
                // whole form is rebuilt.
                goodsModel = (GoodsModel) data.getSerializableExtra("goodsModel");
                if (goodsModel != null)
                    initGoodsData();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initGoodsData() {
        // Rebuilds the tiles from the comma-separated pic_urls. For example "a.jpg,b.jpg" gives
        // two tiles with subscripts 0 and 1; when not editing, an add tile is then appended, for
        // three entries.
        picsLists.clear();
        if (!StringUtil.isEmpty(goodsModel.pic_urls)) {
            String[] pics = goodsModel.pic_urls.split(",");
            for (int i = 0; i < pics.length; i++) {
                GoodsPicsModel goodsPicsModel = new GoodsPicsModel();
                goodsPicsModel.imgUrl = pics[i];
                goodsPicsModel.subscript = i;
                picsLists.add(goodsPicsModel);
            }
        }
        // The add tile is appended only outside edit mode, only when fewer than five entries
        // exist, and only if none is present already.
        if (!isCompile && picsLists.size() < 5) {
            boolean isAdd = true;
            for (GoodsPicsModel goodsPicsModel : picsLists) {
                if (goodsPicsModel.imgUrl.equals("bitmap"))
                    isAdd = false;
            }
            if (isAdd) {
                picsModel = new GoodsPicsModel();
                picsModel.imgUrl = "bitmap";
                picsLists.add(picsModel);
            }
        }

        picsAdapter.setData(picsLists);
        viewImgs.setAdapter(picsAdapter);

        colorAndSizeItemAdapter = new GoodsColorAndSizeItemAdapter();
        gridAddColor.setAdapter(colorAndSizeItemAdapter);

        tvGoodsName.setText(goodsModel.name);
        tvGoodsArticle.setText(goodsModel.number);
        //商品介绍
        if (!StringUtil.isEmpty(goodsModel.desc))
            edtIntroduce.setText(goodsModel.desc);
        //零售价
        if (!LoginManager.getInstance().checkPermission(24)) {
            tvRetailPrice.setText("*****");
        } else {
            tvRetailPrice.setText(String.format("%1$.2f", goodsModel.price));
        }
        //批发价
        if (!LoginManager.getInstance().checkPermission(25)) {
            tvTradePrice.setText("*****");
        } else {
            tvTradePrice.setText(String.format("%1$.2f", goodsModel.wholesale_price));
        }
        //会员价
        if (!LoginManager.getInstance().checkPermission(26)) {
            tvMemberPrice.setText("*****");
        } else {
            tvMemberPrice.setText(String.format("%1$.2f", goodsModel.vip_price));
        }
        //库存
        tvInventory.setText(goodsModel.quantity + "");
        //计量单位
        String secondUni = !StringUtil.isEmpty(goodsModel.secondUnit) ? "/" + goodsModel.secondUnit : "";
        // Shows the first unit, followed by "/" and the second unit when there is one. For example
        // "pcs" and "box" give "pcs/box", while an empty second unit gives just "pcs".
        tvMeasurement.setText(goodsModel.firstUnit + secondUni);
        //商品分类
        tvClassify.setText(goodsModel.classifyName);
        //库存
        tvInventory.setText(goodsModel.quantity + "");

        // Derives the colour/size cells from the product's csList and its unit data, then shows
        // them in a new adapter.
        colorAndSizeListModels = GoodsUtils.getColorAndSize(goodsModel.csList, goodsModel.firstUnit, goodsModel.secondUnit, goodsModel.unit_num);

        colorAndSizeItemAdapter = new GoodsColorAndSizeItemAdapter();
        colorAndSizeItemAdapter.setDate(colorAndSizeListModels);
        gridAddColor.setAdapter(colorAndSizeItemAdapter);
        // Restores the release type from the product and checks the matching radio button. A type
        // outside 0 to 2 leaves every button unchanged.
        releaseType = String.valueOf(goodsModel.type);
        if (goodsModel.type == 0) {//0,厂家宝贝
            rbCargoTreasure.setChecked(true);
        } else if (goodsModel.type == 1) {//1销量爆款
            rbSellingGoods.setChecked(true);
        } else if (goodsModel.type == 2) {//2新品推荐
            rbNewProduct.setChecked(true);
        }
    }


    /**
     * 上传图片
     *
     * @param bitmap
     */
    private void submipPics(final Bitmap bitmap) {
        showWaiting("");
        // Uploads the cropped bitmap. On success the returned string becomes the tile's imgUrl,
        // and the bitmap is kept on the tile as well.
        GoodsManager.getInstance().submitPic(bitmap, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String result) {
                hideWaiting();
                if (success) {
                    picsModel = new GoodsPicsModel();
                    picsModel.bitmap = bitmap;
                    picsModel.imgUrl = result;

                    if (isItemClick) {
                        // A new picture goes just before the add tile, which is always the last
                        // entry in this case.
                        picsLists.add(picsLists.size() - 1, picsModel);
                    } else {
                        // An existing picture is replaced at the tapped index, so the count does
                        // not change.
                        picsLists.set(isItemClickNum, picsModel);
                    }
                    // Drops the last entry once there are more than four. After a fourth upload,
                    // [A,B,C,D,add] becomes [A,B,C,D], so the add tile disappears at the limit.
                    if (picsLists.size() > 4) {
                        picsLists.remove(picsLists.size() - 1);
                    }
                    for (int i = 0; i < picsLists.size(); i++) {
                        picsLists.get(i).subscript = i;
                    }
                    picsAdapter.setData(picsLists);
                }
            }
        });
    }


    /**
     * 弹出图片操作选择（拍照、相册、设为主图）
     */
    private void starts() {
        //判断是否有SDCard
        if (PhotoUtils.hasSdcard()) {
            File fileSdCard;
            // Creates the picture folder and its photo subfolder under FileUtils.SAVE_PIC_PATH one
            // level at a time, because mkdir does not create missing parents.
            fileSdCard = new File(FileUtils.SAVE_PIC_PATH, "sytlpus");
            if (!fileSdCard.exists()) {
                fileSdCard.mkdir();
            }
            fileSdCard = new File(FileUtils.SAVE_PIC_PATH + "/sytlpus", "photo");
            if (!fileSdCard.exists()) {
                fileSdCard.mkdir();
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("从相册选择");
        // "Set as main" is offered only when an existing picture was tapped.
        if (!isItemClick)
            strings.add("设置为主图");
        ItemSelectorView.show("", strings, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String value) {
                if (index == 0) {//拍照
                    autoObtainCameraPermission();
                } else if (index == 1) {
                    autoObtainStoragePermission();
                } else if (index == 2) {
                    // Moves the tapped picture to the front. For example, tapping C in [A,B,C,add]
                    // (index 2) gives [C,A,B,add], which is then renumbered.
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
     * 打开照相机
     */
    private void autoObtainCameraPermission() {
        // The camera is opened only when both CAMERA and READ_EXTERNAL_STORAGE are granted;
        // otherwise both are requested with code 3, and the result arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (PhotoUtils.hasSdcard()) {
                // The photo is written to FileUtils.fileUri, and imageUri is kept so that the 161
                // result can find the photo and pass it to the cropper.
                imageUri = Uri.fromFile(FileUtils.fileUri);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(ReleaseCommoditiesActivity.this,
                            "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);//通过FileProvider创建一个content类型的Uri
                }
                PhotoUtils.takePicture(ReleaseCommoditiesActivity.this, imageUri, 161);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            // The rationale check only decides whether a message is shown first; the permission
            // request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // For code 3, only the first grant result, CAMERA, is checked before the photo is
                // taken the same way as in autoObtainCameraPermission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoUtils.hasSdcard()) {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(ReleaseCommoditiesActivity.this,
                                    "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);//通过FileProvider创建一个content类型的Uri
                        }
                        PhotoUtils.takePicture(ReleaseCommoditiesActivity.this, imageUri, 161);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                } else {
                    // Permission Denied
                    ToastUtil.show("请允许打开相机！！");
                }
                break;
            case 4:
                // For code 4, a granted storage permission opens the gallery with result code 160.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(ReleaseCommoditiesActivity.this, 160);
                } else {
                    // Permission Denied
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
        }
    }

    /**
     * 打开相册
     */
    private void autoObtainStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE with code 4 when it is missing;
        // onRequestPermissionsResult then opens the gallery once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            PhotoUtils.openPic(ReleaseCommoditiesActivity.this, 160);
        }
    }

    @OnTouch( R.id.edt_introduce)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the description box can scroll vertically, its parent is told not to intercept the
        // touch, so the text scrolls instead of the page. The lock is released on ACTION_UP.
        if (v.getId() == R.id.edt_introduce) {
            if (EditTextChanged.canVerticalScroll(edtIntroduce)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returns false so the EditText still gets the event and handles its own scrolling and
        // cursor placement.
        return false;
    }

}
