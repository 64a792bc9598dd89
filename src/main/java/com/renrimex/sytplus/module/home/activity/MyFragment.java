/*
 * Builds the account tab: a header with the logged-in account's name, phone, avatar and membership
 * badge, and a fixed list of nine menu rows that open screens after permission or membership
 * checks. onLoad fills the row list, paints the header from LoginManager's account, installs the
 * list adapter and subscribes to the login event bus. onResume fetches tip counts and puts red
 * dots on rows 2 to 4. A login event of type 5 repaints the header. Rows act by their icon
 * resource id, so the order in initData matters only for where the red dots land.
 */
package com.renrimex.sytplus.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseFragment;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.TemplateClickableItem;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.contact.activity.ContactsActivity;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.activity.DistributionApplyActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionApprovalActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionCenterActivity;
import com.renrimex.sytplus.module.exhibition.activity.ExhibitionListActivity;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.model.UserTipsModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.event.LoginEvent;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.manage.activity.ManagementSettingsActivity;
import com.renrimex.sytplus.module.order.activity.WaitReceivingActivity;
import com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity;
import com.renrimex.sytplus.module.setting.activity.PersonalCenterActivity;
import com.renrimex.sytplus.module.setting.activity.SystemSetupActivity;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.my_header_view)
    ImageView myHeaderView;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_member)
    TextView ivMember;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view_header)
    LinearLayout viewHeader;
    @BindView(R.id.template_list_view)
    TemplateListView templateListView;
    @BindView(R.id.tv_center)
    TextView tv_center;

    /**
     * Account read from LoginManager in initParams; when it is null, the header keeps its layout
     * defaults.
     */
    private Account account;
    /**
     * Menu rows built in initData; their order fixes each row's position in the list.
     */
    private List<Item> items;
    /**
     * Latest tip counts, 0 until the first successful fetch in onResume.
     */
    private int receiveTip=0;
    private int deliverTip =0;
    private int stockTip =0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onLoad() {

        // initData must run before the adapter is set, because getItem and setCount both read
        // items.
        initData();

        initParams();
        templateListView.setAdapter(new TemplateListView.TemplateListViewAdapter() {

            @Override
            public View getItem(int i) {
                Item item = items.get(i);

                // Each row is a new TemplateClickableItem showing the item's icon and title, with
                // the same two true flags for every row.
                TemplateClickableItem view = new TemplateClickableItem(UIUtil.getAppContext(), null);

                view.setProperty(item.iconResource, item.title, true, true);

                return view;
            }

            @Override
            public boolean clickable(int i) {
                return true;
            }

            @Override
            public void onClick(int i) {
                // Forwards to the private onClick(int), which chooses the action from the row's
                // icon id.
                MyFragment.this.onClick(i);
            }

            @Override
            public int itemHeight(int i) {
                // Every row is 50 dp tall, converted to pixels.
                return UIUtil.dp2px(50);
            }
        });

        templateListView.setCount(items.size());

        // Paired with removeSubscriber in onDestroy.
        LoginManager.getInstance().getEventBus().addSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取用户红点
        HomeManager.getInstance().getUserTips(new Action2<Boolean, UserTipsModel>() {
            @Override
            public void run(Boolean aBoolean, UserTipsModel model) {
                // Runs only on success; the fetch repeats on every resume, so the dots refresh
                // each time the fragment comes back.
                if (aBoolean) {
                    receiveTip = model.receiveTip;
                    deliverTip = model.deliverTip;
                    stockTip = model.stockTip;

                    // Positions 2, 3 and 4 are the 展厅商品, 待发货 and 待收货 rows from initData; stockTip
                    // goes to 展厅商品. Reordering items would move the dots to other rows. The casts
                    // hold because getItem builds every row as a TemplateClickableItem.
                    View stockView = templateListView.getView(2);
                    View deliverView = templateListView.getView(3);
                    View receiveView = templateListView.getView(4);
                    ((TemplateClickableItem) stockView).setRedDot(stockTip);
                    ((TemplateClickableItem) deliverView).setRedDot(deliverTip);
                    ((TemplateClickableItem) receiveView).setRedDot(receiveTip);
                }
            }
        });
    }

    private void initParams() {
        // Re-read on every call, so a login event shows the current account.
        account = LoginManager.getInstance().getAccount();
        //type 不为 0 的账号不显示个人中心入口
        if (account != null && account.type != 0) {
            // Accounts with a nonzero type lose the personal-center entry, matching the type-0
            // check in onClick(View).
            tv_center.setVisibility(View.GONE);
        }
        if (account != null) {
            tvPhone.setText(account.phone);
            tvMyName.setText(StringUtil.isEmpty(account.userName) ? "设置用户名" : account.userName);
            ImageViewUtil.setScaleUrlGlideRoundCircle(myHeaderView, account.head_url, 1, -1);
            // payd picks the badge text and background. 0 shows 会员中心 on the layout's background,
            // and 1 to 4 map to a tier icon; for example, payd 3 gives VIP会员 with icon_vip_vip.
            // Any other value leaves the badge unchanged.
            if (account.payd == 0) {
                ivMember.setText("会员中心");
            } else if (account.payd == 1) {
                ivMember.setText("普通会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_ordinary);
            } else if (account.payd == 2) {
                ivMember.setText("高级会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_senior);
            } else if (account.payd == 3) {
                ivMember.setText("VIP会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_vip);
            } else if (account.payd == 4) {
                ivMember.setText("白金会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_platinum);
            }
        }
    }

    private void onClick(int i) {
        // Switching on the icon id rather than the position keeps each action tied to its row
        // whatever the list order; each guarded feature passes its own number, 1 to 5, to
        // checkPermission.
        switch (items.get(i).iconResource) {
            case R.mipmap.icon_management_settings://管理设置
                if (LoginManager.getInstance().checkPermission(5)) {
                    SytActivityManager.startNew(ManagementSettingsActivity.class);
                } else {
                    ToastUtil.show("无操作权限");
                }
                break;
            case R.mipmap.icon_contacts://通讯录
                if (LoginManager.getInstance().checkPermission(4)) {
                    SytActivityManager.startNew(ContactsActivity.class, "type", 2);
                } else {
                    ToastUtil.show("无操作权限");
                }
                break;
            case R.mipmap.icon_releases://展厅商品
                // Tiers 0 to 2 are refused before the permission check, so only payd 3 or above
                // reaches checkPermission(1).
                if (LoginManager.getInstance().getAccount().payd <= 2) {
                    ToastUtil.show("该功能需开通白金会员才可使用");
                } else {
                    if (LoginManager.getInstance().checkPermission(1)) {
                        SytActivityManager.startNew(ExhibitionListActivity.class);
                    } else {
                        ToastUtil.show("无操作权限");
                    }
                }

                break;
            case R.mipmap.icon_shipped://待发货
                if (LoginManager.getInstance().checkPermission(2)) {
                    // One screen serves both rows: showStatus "0" for 待发货 and "1" for 待收货.
                    SytActivityManager.startNew(WaitReceivingActivity.class, "showStatus", "0");
                } else {
                    ToastUtil.show("无操作权限");
                }
                break;
            case R.mipmap.icon_take://待收货
                if (LoginManager.getInstance().checkPermission(3)) {
                    SytActivityManager.startNew(WaitReceivingActivity.class, "showStatus", "1");
                } else {
                    ToastUtil.show("无操作权限");
                }
                break;
            case R.mipmap.icon_system://系统设置
                SytActivityManager.startNew(SystemSetupActivity.class);
                break;
            case R.mipmap.icon_my_share://分享功能
                String userId;
                // Type 0 accounts share their own id, and other accounts share pid; the signature
                // is the MD5 of that id with a fixed suffix appended.
                if(LoginManager.getInstance().getAccount().type==0){
                    userId=LoginManager.getInstance().getAccount().id+"";
                }else{
                    userId=LoginManager.getInstance().getAccount().pid;
                }
                String url = "https://share.example/sytapi/sytApi/share/addNewShare?userId="+userId+"&sig="+ SecurityUtil.md5(userId+"YOUR_SHARE_SIGN_SALT");
                // The invitation text uses the user name, or the phone when the name is empty.
                WeiChatUtil.showShare(url,null,String.format("%s邀请你使用商一通.",StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName)?LoginManager.getInstance().getAccount().phone:LoginManager.getInstance().getAccount().userName));
                break;
            case R.mipmap.icon_me_vip_center://会员中心
                SytActivityManager.startNew(MemberCenterNewActivity.class);
                break;
            case R.mipmap.icon_me_parts://硬件商城
                WeiChatUtil.openWXLaunchMiniProgram("YOUR_MINI_PROGRAM_ID");
                break;
            case R.mipmap.icon_my_distribution://分销中心
                // The reseller state is fetched fresh on each tap; a non-null first argument or a
                // null account ends the callback without opening anything.
                DistributionManager.getInstance().getUserInfo(new Action2<String, Account>() {
                    @Override
                    public void run(String s, Account account) {
                        if (s != null || account == null) {
                            return;
                        }
                        // is_reseller 0, 1 and 2 open the apply, approval and center screens;
                        // other values do nothing.
                        if (account.is_reseller==0) {
                            SytActivityManager.startNew(DistributionApplyActivity.class);
                        }else if (account.is_reseller==1) {
                            SytActivityManager.startNew(DistributionApprovalActivity.class);
                        }else if (account.is_reseller==2) {
                            SytActivityManager.startNew(DistributionCenterActivity.class);
                        }
                    }
                });
                break;
        }
    }

    private void initData() {
        // Icon ids double as action keys in onClick(int), so each row's icon must be unique.
        items = new ArrayList<>();
        items.add(new Item(R.mipmap.icon_me_vip_center, "会员中心"));
        items.add(new Item(R.mipmap.icon_me_parts, "硬件商城"));
        items.add(new Item(R.mipmap.icon_releases, "展厅商品"));
        items.add(new Item(R.mipmap.icon_shipped, "待发货"));
        items.add(new Item(R.mipmap.icon_take, "待收货"));
        items.add(new Item(R.mipmap.icon_management_settings, "管理设置"));
        items.add(new Item(R.mipmap.icon_system, "系统设置"));
        items.add(new Item(R.mipmap.icon_my_share, "分享"));
        items.add(new Item(R.mipmap.icon_my_distribution, "分销中心"));
    }

    @Override
    @OnClick({R.id.tv_center,R.id.iv_member})
    public void onClick(View v) {
        // Handles the two views bound for clicks. The badge always opens the member center, and
        // the personal center opens only for type 0 accounts.
        switch (v.getId()) {
            case R.id.iv_member:
                SytActivityManager.startNew(MemberCenterNewActivity.class);
                break;
            case R.id.tv_center://个人中心
                if (LoginManager.getInstance().getAccount().type == 0) {
                    SytActivityManager.startNew(PersonalCenterActivity.class);
                }
                break;
        }
    }

    private static class Item {
        public int iconResource;
        public String title;


        public Item(int iconResource, String title) {
            this.iconResource = iconResource;
            this.title = title;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus stops delivering login events to this fragment.
        LoginManager.getInstance().getEventBus().removeSubscriber(this);
    }

    @EventBus.Event
    private void onEvent(LoginEvent e) {

        // Only event type 5 repaints the header from the current account; other login events are
        // ignored.
        if (e.getEventArg().eventType == 5) {
            initParams();
        }

    }
}
