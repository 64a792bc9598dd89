/*
 * Shows a filterable log list: a date-range picker plus two drop-down menus, one for sub-accounts
 * and one for operation types, each narrowing what LogManageAdapter loads into the GpListView.
 * initViews reads the account list from the launching intent and wires the range picker. onLoad
 * requests operation types from ContactManager, then creates the adapter and triggers the first
 * refresh. Each menu list gets an "all" entry with a null id at index 0, and the click handlers
 * turn that entry into an empty-string filter. Chosen menu positions are also written to static
 * fields on GoodsManager, which onDestroy overwrites.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.setting.adapter.LogManageAdapter;
import com.renrimex.sytplus.module.setting.view.LogManageAccountPopWindow;
import com.renrimex.sytplus.module.setting.view.LogManagePopWindow;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.lv_log_manage)
    GpListView lvLogManage;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    /**
     * Created in onLoad. The range listener and both menu handlers push their filter changes into
     * it.
     */
    private LogManageAdapter manageAdapter;
    /**
     * Built on first open and reused afterwards, so each popup keeps the list reference it was
     * created with.
     */
    private LogManagePopWindow basePopWindow;
    private LogManageAccountPopWindow baseAccount;


    @Override
    protected int getContentView() {
        return R.layout.activity_log_management;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("日志管理");
        // A missing extra leaves the account list null, so no placeholder is added. When present,
        // the received list is copied and the placeholder is inserted at index 0 of the copy.
        contentModelList = (List<SubAccountContentModel>) getIntent().getSerializableExtra("subAccount");
        if (contentModelList != null) {
            contentModelList = new ArrayList<>(contentModelList);
            SubAccountContentModel model = new SubAccountContentModel();
            model.id = null;
            model.userName = "全部账户";
            contentModelList.add(0, model);
        }
        Date date = new Date();
        timeRangeView.setMode(1);
        // The selectable range runs from a fixed start date up to the moment the screen opened.
        timeRangeView.setRange(
                DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), date);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(60.0F));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        timeRangeView.setTextColor(R.color.white);
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date begin, Date end) {
                // Every range change goes straight to the adapter created in onLoad.
                manageAdapter.update(begin, end);
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Starts the asynchronous operation-type request before the list is set up. subList is
        // filled only once its callback runs.
        getUserResList();
        manageAdapter = new LogManageAdapter();
        lvLogManage.setAdapter(manageAdapter);
        lvLogManage.refresh();
        // Links the go-to-top button to the inner list it scrolls.
        gotoTopView.setListView(lvLogManage.getListView());
    }

    /**
     * Operation types from the server, with the "all operations" entry at index 0 once loaded.
     */
    private List<BannerModel> subList;
    private List<SubAccountContentModel> contentModelList;

    private void showMenuPop(View view) {
        if (basePopWindow == null) {
            basePopWindow = new LogManagePopWindow(this, subList, itemsOnClick, false);
        }
        int width = basePopWindow.getWidth();
        int width1 = basePopWindow.getWidth();
        // Shows the menu below the tapped header. The horizontal offset comes from two reads of
        // the popup width, and the vertical offset is 0.
        PopupWindowUtils.showAsDropDown(basePopWindow, view, (width1 - width) / 2, 0);
        // The dismiss listener is set again on every open. It restores the header's normal colour
        // and upward icon, undoing the highlight applied in onClick.
        basePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvOperation.setTextColor(UIUtil.getColor(R.color.c1));
                UIUtil.setCompoundDrawables(tvOperation, null, null, R.mipmap.icon_journal_upper, null);
            }
        });
    }

    private void showMenuPopAccount(View view) {
        if (baseAccount == null) {
            baseAccount = new LogManageAccountPopWindow(this, contentModelList, accountOnClick, true);
        }
        int width = baseAccount.getWidth();
        int width1 = baseAccount.getWidth();
        PopupWindowUtils.showAsDropDown(baseAccount, view, (width1 - width) / 2, 0);
        baseAccount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAccount.setTextColor(UIUtil.getColor(R.color.c1));
                UIUtil.setCompoundDrawables(tvAccount, null, null, R.mipmap.icon_journal_upper, null);
            }
        });
    }


    private AdapterView.OnItemClickListener itemsOnClick =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the chosen index in a static GoodsManager field. onDestroy
                    // overwrites it later.
                    GoodsManager.ELECTs = position;
                    // The prepended "all" entry has a null id, so tapping index 0 calls
                    // updateType(""). Any other entry passes its own id.
                    if (subList.get(position).id == null) {
                        manageAdapter.updateType("");
                    } else {
                        manageAdapter.updateType(subList.get(position).id);
                    }
                    // The header text mirrors the chosen entry, and dismissing the menu then fires
                    // its dismiss listener.
                    tvOperation.setText(subList.get(position).name);
                    basePopWindow.dismiss();
                }
            };

    private AdapterView.OnItemClickListener accountOnClick =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same pattern as the operation menu, but it stores the position in a separate
                    // static field.
                    GoodsManager.LOG = position;
                    if (contentModelList.get(position).id == null) {
                        manageAdapter.updateUserId("");
                    } else {
                        // Account ids are converted with String.valueOf before being passed as the
                        // user filter.
                        manageAdapter.updateUserId(String.valueOf(contentModelList.get(position).id));
                    }
                    tvAccount.setText(contentModelList.get(position).userName);
                    baseAccount.dismiss();
                }
            };

    private void getUserResList() {
        showWaiting("");
        // The callback fills subList and inserts the placeholder at index 0, shifting the server
        // entries by one so that menu positions match list indices.
        ContactManager.getInstance().getSonUserLogType(new Action2<String, List<BannerModel>>() {
            @Override
            public void run(String error, List<BannerModel> logTypes) {
                // Dismisses the waiting indicator shown above as soon as the result arrives.
                hideWaiting();
                subList = logTypes;
                BannerModel model = new BannerModel();
                model.id = null;
                model.name = "全部操作";
                // The placeholder is added to the returned list itself, unlike the account list in
                // initViews, which is copied first.
                subList.add(0, model);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both static selection fields are overwritten with the same constant when the screen is
        // destroyed.
        GoodsManager.LOG = 999999;
        GoodsManager.ELECTs = 999999;
    }

    @OnClick({R.id.ll_account, R.id.ll_operation})
    public void onClick(View v) {
        // Highlights the tapped header in red with the drop-down icon and resets the other
        // header's text colour before opening its menu.
        switch (v.getId()) {
            case R.id.ll_account:
                tvAccount.setTextColor(UIUtil.getColor(R.color.syt_red));
                UIUtil.setCompoundDrawables(tvAccount, null, null, R.mipmap.drop_down, null);
                tvOperation.setTextColor(UIUtil.getColor(R.color.c1));
                showMenuPopAccount(v);
                break;
            case R.id.ll_operation:
                UIUtil.setCompoundDrawables(tvOperation, null, null, R.mipmap.drop_down, null);
                tvAccount.setTextColor(UIUtil.getColor(R.color.c1));
                tvOperation.setTextColor(UIUtil.getColor(R.color.syt_red));
                showMenuPop(v);
                break;
            default:
                break;
        }
    }
}
