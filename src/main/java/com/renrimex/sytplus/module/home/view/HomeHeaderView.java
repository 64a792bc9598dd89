/*
 * Builds the home screen header: a scrolling notice strip, an image banner whose taps act by entry
 * type, a four-column grid of shortcut icons, and two count panels. The grid comes from the
 * logged-in account's configJson, or from the built-in icon JSON when that is missing, and always
 * ends with a fixed "更多应用" entry. A tap on an icon matches the icon's name against a fixed set of
 * labels. It then checks a permission number, and for some labels the account's payd level,
 * through LoginManager, and starts an activity through SytActivityManager. onLoad starts the
 * notice strip and builds the grid; banner data and counts arrive only through initBanner,
 * setTodayData and setYesterdayData.
 */
package com.renrimex.sytplus.module.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.contact.activity.ContactsActivity;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;
import com.renrimex.sytplus.module.home.activity.MenuEditActivity;
import com.renrimex.sytplus.module.home.activity.MessageActivity;
import com.renrimex.sytplus.module.home.adapter.RecyclerAdapter;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.home.model.HomeCountModel;
import com.renrimex.sytplus.module.home.model.MenuIconModel;
import com.renrimex.sytplus.module.home.model.RecyclerModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveActivity;
import com.renrimex.sytplus.module.statistic.activity.HomeStatisticActivity;
import com.renrimex.sytplus.module.statistic.activity.OperatingStatisticsActivity;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.a.b;
import com.youth.banner.b.a;
import com.youth.banner.e;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends BaseView implements View.OnClickListener {
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vf_notice_scroll;
    @BindView(R.id.tv_today_fahuo)
    TextView tvTodayFahuo;
    @BindView(R.id.tv_today_dingdan)
    TextView tvTodayDingdan;
    @BindView(R.id.tv_today_jinhuo)
    TextView tvTodayJinhuo;
    @BindView(R.id.tv_today_shoukuan)
    TextView tvTodayShoukuan;
    @BindView(R.id.tv_today_youhui)
    TextView tvTodayYouhui;
    @BindView(R.id.tv_today_fukuan)
    TextView tvTodayFukuan;
    @BindView(R.id.tv_today_shishou)
    TextView tvTodayShishou;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    @BindView(R.id.tv_yesterday_shoukuan)
    TextView tvYesterdayShoukuan;
    @BindView(R.id.tv_yesterday_youhui)
    TextView tvYesterdayYouhui;
    @BindView(R.id.tv_yesterday_shishou)
    TextView tvYesterdayShishou;
    @BindView(R.id.tv_yesterday_fukuan)
    TextView tvYesterdayFukuan;
    @BindView(R.id.tv_yesterday_fahuo)
    TextView tvYesterdayFahuo;
    @BindView(R.id.tv_yesterday_dingdan)
    TextView tvYesterdayDingdan;
    @BindView(R.id.tv_yesterday_jinhuo)
    TextView tvYesterdayJinhuo;
    @BindView(R.id.lin_yesterday)
    LinearLayout linYesterday;
    @BindView(R.id.view_right_container)
    LinearLayout viewRightContainer;
    /**
     * setTodayData and setYesterdayData both hide this view when their permission is missing; no
     * code here makes it visible again.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_left_container)
    LinearLayout viewLeftContainer;
    @BindView(R.id.view_top_container)
    LinearLayout viewTopContainer;
    @BindView(R.id.view_recycler)
    RecyclerView viewRecycler;
    @BindView(R.id.lin_message)
    LinearLayout lin_message;

    /**
     * Kept from the constructor and used for the grid layout manager, the adapter and the flipper
     * animations.
     */
    private Context context;

    /**
     * Default icon configuration as a JSON array of MenuIconModel records, used when the account
     * has no configJson. Its seven entries plus the appended more-apps entry make eight grid
     * cells, which is two full rows of four.
     */
    String icon = "[{\"create_time\":\"2019-02-18 15:41:33\",\"id\":\"1\",\"name\":\"开订货单\",\"pic_url\":\"https://images.example/b5efc6664acc4aa78d0943b31830cdf2..jpg\",\"type\":0},{\"create_time\":\"2019-02-18 15:42:57\",\"id\":\"6\",\"name\":\"开付款单\",\"pic_url\":\"https://images.example/4a2fdc6ee5254d3d899c729aae6ed8aa..jpg\",\"type\":1},{\"create_time\":\"2019-02-18 15:43:56\",\"id\":\"10\",\"name\":\"客户管理\",\"pic_url\":\"https://images.example/85568ce2fba64d519c7e233d281a764e..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:04\",\"id\":\"11\",\"name\":\"供应商管理\",\"pic_url\":\"https://images.example/58f3c952d8844300b740ce72cca15650..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:09\",\"id\":\"12\",\"name\":\"经营统计\",\"pic_url\":\"https://images.example/4c898d5476c048d09c82f26e2c376d13..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:20\",\"id\":\"14\",\"name\":\"应收汇总\",\"pic_url\":\"https://images.example/d565e25ca7b047b785046a03cab789c6..jpg\",\"type\":2},{\"create_time\":\"2019-02-18 15:44:15\",\"id\":\"13\",\"name\":\"应付汇总\",\"pic_url\":\"https://images.example/025e3572271849a792ec421bd05de72e..jpg\",\"type\":2}]";

    /**
     * Current grid items. The item click listener reads this field at click time, so its positions
     * must match the list handed to the adapter.
     */
    private List<MenuIconModel> meun_list;

    private RecyclerModel model;

    /**
     * Only this two-argument constructor is provided, which is the form used when inflating from
     * XML.
     */
    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_home_header;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Rebuilds the whole grid from the account's current configJson, replacing the adapter and its
     * click listener.
     */
    public void refreshIcon() {

        getAllIcoList();

    }

    /**
     * Recreated on every getAllIcoList call, so a reference held elsewhere goes stale after a
     * rebuild.
     */
    RecyclerAdapter adapter;

    /**
     * Parses the account's icon JSON into meun_list, appends the more-apps entry, and installs a
     * new GridLayoutManager and adapter with a name-based click handler.
     */
    private void getAllIcoList() {

        meun_list = new ArrayList<>();

        Account account = LoginManager.getInstance().getAccount();
        // A null config falls back to the default icon JSON, which is written onto the account
        // object itself.
        if (account.configJson == null) account.configJson = icon;
        try {
            Gson gson = new Gson();
            meun_list = gson.fromJson(account.configJson, new TypeToken<List<MenuIconModel>>() {
            }.getType());
        } catch (Exception e) {
            // On malformed JSON the list is dropped and the account is saved with configJson
            // cleared, so the next call starts again from the default icons.
            meun_list = null;

            account.configJson = null;
            LoginManager.getInstance().setAccount(account);
        }

        // Gson returns null for empty input, so this covers that case as well as the parse-failure
        // path. The list always ends up holding at least the more-apps entry.
        if (meun_list == null) meun_list = new ArrayList<>();

        // The more-apps entry is appended last and carries only a name, which is all the click
        // switch reads.
        MenuIconModel model = new MenuIconModel();
        model.name = "更多应用";
        meun_list.add(model);
        // 创建GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        // Four columns laid out vertically: eight items fill two rows, and a ninth would start a
        // third row.
        viewRecycler.setLayoutManager(manager);
        adapter = new RecyclerAdapter(context, meun_list,false);
        viewRecycler.setAdapter(adapter);
        adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // Dispatch is by display name, not by id or type. A name that matches no case
                // falls through the switch, and nothing happens.
                switch (meun_list.get(position).name) {
                    case "开订货单":
                        // Each action case first checks its own permission number. On refusal it
                        // shows a toast and breaks out before starting anything.
                        if (!LoginManager.getInstance().checkPermission(9)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        // CommodityWarehouseActivity serves both this entry and 客户退货单; only the
                        // orderType extra, 1001 or 1003, tells them apart.
                        SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1001);
                        break;

                    case "开收款单":
                        if (!LoginManager.getInstance().checkPermission(10)) {

                            ToastUtil.show("无操作权限");
                            break;
                        }
                        // CreateBillActivity, CreateSupplierBillActivity and CreateReturnActivity
                        // each take billType 10002 for one entry and 10003 for the paired return
                        // entry.
                        SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002);

                        break;

                    case "客户退货单":
                        if (!LoginManager.getInstance().checkPermission(11)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(CommodityWarehouseActivity.class, "orderType", 1003);
                        break;
                    case "客户退款单":
                        if (!LoginManager.getInstance().checkPermission(12)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(CreateBillActivity.class, "billType", 10003);

                        break;

                    case "开进货单":

                        if (!LoginManager.getInstance().checkPermission(13)) {

                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10002);
                        break;
                    case "开付款单":
                        if (!LoginManager.getInstance().checkPermission(14)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }

                        SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002);

                        break;

                    case "供应商退货单":
                        if (!LoginManager.getInstance().checkPermission(15)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10003);

                        break;

                    case "供应商退款单":
                        if (!LoginManager.getInstance().checkPermission(16)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10003);

                        break;
                    case "供应商管理":
                        if (!LoginManager.getInstance().checkPermission(20)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        // ContactsActivity receives type 1 for the supplier entry and type 0 for
                        // the customer entry.
                        SytActivityManager.startNew(ContactsActivity.class, "type", 1);
                        break;

                    case "客户管理":
                        if (!LoginManager.getInstance().checkPermission(21)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(ContactsActivity.class, "type", 0);
                        break;

                    case "经营统计":

                        if (!LoginManager.getInstance().checkPermission(17)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }

                        // Needs both permission 17 and a payd above 3. A payd of 3 passes the
                        // exhibition check below but is refused here.
                        if (LoginManager.getInstance().getAccount().payd > 3) {
                            SytActivityManager.startNew(OperatingStatisticsActivity.class);
                        } else {
                            ToastUtil.show("该功能需开通白金会员才可使用");
                        }

                        break;

                    case "应收汇总":
                        if (!LoginManager.getInstance().checkPermission(18)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(BillReceiveActivity.class);
                        break;

                    case "应付汇总":
                        if (!LoginManager.getInstance().checkPermission(19)) {
                            ToastUtil.show("无操作权限");
                            break;
                        }
                        SytActivityManager.startNew(BillPayActivity.class);
                        break;
                    case "我的展厅":
                        // The payd check runs before the permission check, so a low payd shows the
                        // membership toast even to users who lack permission 22.
                        if (LoginManager.getInstance().getAccount().payd > 2) {
                            // Type 1 accounts pass a permission check and then open the exhibition
                            // with the main account's mainName and pid. Other accounts use their
                            // own userName and id, with no permission check.
                            if (LoginManager.getInstance().getAccount().type == 1) {
                                if (!LoginManager.getInstance().checkPermission(22)) {
                                    ToastUtil.show("无操作权限");
                                    break;
                                }
                                SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true, "userName", LoginManager.getInstance().getAccount().mainName, "userId", "" + LoginManager.getInstance().getAccount().pid);
                            } else {
                                SytActivityManager.startNew(MyExhibitionActivity.class, "isSearch", true, "userName", LoginManager.getInstance().getAccount().userName, "userId", "" + LoginManager.getInstance().getAccount().id);
                            }

                        } else {
                            ToastUtil.show("该功能需开通白金会员才可使用");
                        }
                        break;
                    // Needs no permission, so the menu editor can always be reached from the grid.
                    case "更多应用":

                        SytActivityManager.startNew(MenuEditActivity.class);
                        break;
                }
            }

            @Override
            public void onEditClick(View view, int position) {

            }


        });
    }


    /**
     * Sets the enter and exit animations, inflates one item_notice_view per tip with the tip as
     * its title, and starts cycling.
     */
    public void startFlipping(Context context, ViewFlipper vf_notice_scroll, List<String> listTip) {

        vf_notice_scroll.setInAnimation(context,
                R.anim.notice_in);
        vf_notice_scroll.setOutAnimation(context,
                R.anim.notice_out);
        // Children are appended to whatever the flipper already holds. An empty list adds none,
        // yet flipping is still started.
        int tipSize = listTip.size();
        for (int i = 0; i < tipSize; i++) {
            String finalNotice = listTip.get(i);
            // Inflated with the application context and no parent, so the item root's layout_
            // attributes are not applied by a parent.
            View view = LayoutInflater.from(BaseApplication.getApp())
                    .inflate(R.layout.item_notice_view, null);
            final TextView title = (TextView) view.findViewById(R.id.tv_notice_title);
            title.setText(finalNotice);
            vf_notice_scroll.addView(view);
        }

        vf_notice_scroll.startFlipping();
    }

    /**
     * Configures and starts the banner from bannerDate, which must be non-null. The click handler
     * captures that same list, so changing it afterwards would put click positions out of step
     * with the images shown.
     */
    public void initBanner(final List<BannerModel> bannerDate) {
        // Left as a raw List because the banner takes image paths as objects; MyLoader casts each
        // one back to String.
        List picUrls = new ArrayList();
        List<String> titles = new ArrayList();
        // Image URLs and titles are built in bannerDate's order, so a click position indexes
        // straight back into bannerDate.
        for (BannerModel model : bannerDate) {
            picUrls.add(model.pic_url);
            titles.add(model.name);
        }
        MyLoader myLoader = new MyLoader();
        // Looked up by id because there is no bound field for the banner.
        Banner banner = (Banner) findViewById(R.id.banner);
        //设置样式
        banner.d(1);
        //设置图片加载器，图片加载器在下方
        banner.a(myLoader);
        banner.a(e.m);
//设置轮播要显示的标题
        banner.a(titles);
//设置轮播图片间隔时间
        banner.a(4000);
//设置自动轮播
        banner.a(true);
//设置指示器的位置
        banner.b(6);
//设置图片集合
        banner.b(picUrls);


        //设置点击事件
        banner.a(new b() {
                     @Override
                     public void OnBannerClick(int position) {

                         // The entry type selects the action. Type 0 and any unlisted type open
                         // url in the web view titled with name; 1 opens the member center; 2
                         // passes url to WeiChatUtil's mini-program launcher; 3 shares an invite
                         // link; 4 opens messages; 5 offers to dial url.
                         if (bannerDate.get(position).type == 0) {
                             SytActivityManager.startNew(WebViewActivity.class, "title", bannerDate.get(position).name, "url", bannerDate.get(position).url);
                         } else if (bannerDate.get(position).type == 1) {
                             SytActivityManager.startNew(MemberCenterNewActivity.class);
                         } else if (bannerDate.get(position).type == 2) {
                             WeiChatUtil.openWXLaunchMiniProgram(bannerDate.get(position).url);
                         } else if (bannerDate.get(position).type == 3) {
                             //分享
                             String userId = "";
                             // Type 0 accounts share their own numeric id, and other accounts
                             // share pid.
                             if (LoginManager.getInstance().getAccount().type == 0) {
                                 userId = "" + LoginManager.getInstance().getAccount().id;
                             } else {
                                 userId = LoginManager.getInstance().getAccount().pid;
                             }

                             // The sig is the MD5 of userId with the digits 1001 appended as text.
                             // For example, userId "25" is hashed as "251001".
                             String url = "https://share.example/sytapi/sytApi/share/addNewShare" + "?userId=" + userId +
                                     "&sig=" + SecurityUtil.md5(userId + 1001);
                             // The invite text uses userName, or phone when userName is empty.
                             WeiChatUtil.showShare(url, null, String.format("%s邀请你使用商一通.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName));

                         } else if (bannerDate.get(position).type == 4) {
                             //消息
                             SytActivityManager.startNew(MessageActivity.class);
                         } else if (bannerDate.get(position).type == 5) {
                             //电话
                             final BannerModel bannerModel = bannerDate.get(position);
                             // The model is held in a final local for the dialog callback, whose
                             // own position parameter hides the banner position.
                             DialogUtil.alert("提示", "是否拨打电话：" + bannerDate.get(position).url, "取消", "确定",
                                     new AlertDialogBase.DialogListener() {
                                         @Override
                                         public void onDialogCancel() {
                                         }

                                         @Override
                                         public boolean onClick(Dialog dialog, int position) {
                                             // Position 2 is the confirm button, as the comment
                                             // below marks. Both branches dismiss the dialog, but
                                             // only confirm dials.
                                             if (position == 2) {
                                                 // 确定
                                                 callPhone(bannerModel.url);
                                                 dialog.dismiss();
                                             } else {
                                                 dialog.dismiss();
                                             }
                                             return false;
                                         }
                                     });
                         } else {
                             SytActivityManager.startNew(WebViewActivity.class, "title", bannerDate.get(position).name, "url", bannerDate.get(position).url);
                         }

                     }

                 }

//启动轮播图
        ).a();
    }

    /**
     * Hands the number to the system dialer as a tel: URI.
     */
    private void callPhone(String newPhone) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call permission is
        // needed, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + newPhone));
        // NEW_TASK lets the start succeed when getContext() is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Image loader for the banner. Each path is a pic_url string, loaded by Glide against the
     * application context so the request is not tied to this view's activity.
     */
    private class MyLoader extends a {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }


    /**
     * Permission 27 decides whether the left container is shown. The text fields below are filled
     * either way.
     */
    public void setTodayData(HomeCountModel model) {
        if (LoginManager.getInstance().checkPermission(27)) {
            viewLeftContainer.setVisibility(View.VISIBLE);
        } else {
            viewLeftContainer.setVisibility(View.GONE);
            // Either refusal hides the shared view, and nothing here shows it again, so it stays
            // hidden even if the other panel remains visible.
            view.setVisibility(View.GONE);
        }

        // Counts are turned into text by plain concatenation, while money amounts go through the
        // "{0}元" number template.
        tvTodayFahuo.setText("" + model.deliveryNum);
        tvTodayDingdan.setText("" + model.orderNum);
        tvTodayJinhuo.setText("" + model.receiveNum);
        tvTodayFukuan.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.payNum));
        tvTodayShoukuan.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.moneyNum));
        tvTodayShishou.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.realMoneyNum));
        tvTodayYouhui.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.discountNum));
    }

    /**
     * Mirrors setTodayData for the right container, using permission 28.
     */
    public void setYesterdayData(HomeCountModel model) {
        if (LoginManager.getInstance().checkPermission(28)) {
            viewRightContainer.setVisibility(View.VISIBLE);
        } else {
            viewRightContainer.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        tvYesterdayFahuo.setText("" + model.deliveryNum);
        tvYesterdayDingdan.setText("" + model.orderNum);
        tvYesterdayJinhuo.setText("" + model.receiveNum);
        tvYesterdayFukuan.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.payNum));
        tvYesterdayShoukuan.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.moneyNum));
        tvYesterdayShishou.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.realMoneyNum));
        tvYesterdayYouhui.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.discountNum));
    }

    /**
     * Starts the notice strip with a fixed two-entry list and then builds the icon grid. Each run
     * appends two more notices to the flipper.
     */
    @Override
    protected void onLoad() {
        super.onLoad();

        List<String> list = new ArrayList<>();
        list.add("好消息！商一通工厂版上线了");
        list.add("好消息！商一通工厂版上线了");
        startFlipping(context, vf_notice_scroll, list);

        getAllIcoList();
    }

    @Override
    @OnClick({R.id.lin_message, R.id.view_right_container, R.id.view_left_container})
    public void onClick(View view) {
        // statistic is true for the left container, which setTodayData controls, and false for the
        // right container, which setYesterdayData controls.
        switch (view.getId()) {

            case R.id.lin_message:
                SytActivityManager.startNew(MessageActivity.class);
                break;
            case R.id.view_right_container:

                SytActivityManager.startNew(HomeStatisticActivity.class, "statistic", false);

                break;

            case R.id.view_left_container:
                SytActivityManager.startNew(HomeStatisticActivity.class, "statistic", true);
                break;
        }
    }
}
