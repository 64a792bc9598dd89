/*
 * Shows a permission group as a tappable title over a list of permission rows, keeping the
 * expanded state in the group model's subPitch flag. setData stores the model, restores the arrow
 * icon and list visibility from it, and fills the list through a new adapter. Tapping the title
 * flips subPitch and updates the icon and visibility together, so a reused view shows each group
 * as it was left.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.contact.adapter.SubAccountPermissionItemAdapter;
import com.renrimex.sytplus.module.contact.model.SubAccountListModel;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.UIUtil;

import java.util.List;

public class SubAccountPermissionTitleItemView extends BaseView {
    @BindView(R.id.tv_permission_title)
    TextView tvPermissionTitle;
    @BindView(R.id.lv_permission)
    AutoSizeListView lvPermission;

    private SubAccountPermissionItemAdapter itemAdapter;

    private SubAccountListModel data;

    public SubAccountPermissionTitleItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_sub_account_permission_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener reads this.data, so setData must have run before the title is tapped.
        tvPermissionTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed group becomes expanded with the up icon, and an expanded one becomes
                // collapsed with the lower icon. Visibility and flag are always changed together.
                if(!data.subPitch){
                    UIUtil.setCompoundDrawables(
                            tvPermissionTitle,
                            null,
                            null,
                            R.mipmap.icon_son_up,
                            null
                    );
                    lvPermission.setVisibility(VISIBLE);
                    data.subPitch = true;
                }else{
                    UIUtil.setCompoundDrawables(
                            tvPermissionTitle,
                            null,
                            null,
                            R.mipmap.icon_son_lower,
                            null
                    );
                    lvPermission.setVisibility(GONE);
                    data.subPitch = false;
                }
            }
        });
    }

    public void setData(SubAccountListModel data){
        this.data = data;
        // The list's visibility and the title's arrow icon are both restored from the model here.
        UIUtil.setCompoundDrawables(
                tvPermissionTitle,
                null,
                null,
                data.subPitch ? R.mipmap.icon_son_up : R.mipmap.icon_son_lower,
                null
        );
        lvPermission.setVisibility(data.subPitch? VISIBLE : GONE);
        tvPermissionTitle.setText(data.subTitle);
        bindList(data.subList);
    }

    private void bindList(List<SubAccountModel> list){
        // A new adapter is made on each call, so no row state carries over from the previous group
        // apart from what the SubAccountModel objects hold.
        itemAdapter = new SubAccountPermissionItemAdapter();
        lvPermission.setAdapter(itemAdapter);
        itemAdapter.setData(list);
    }
}
