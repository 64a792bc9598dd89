/*
 * One privilege cell: setData shows a MemberItemModel's icon and title in the two views bound by
 * MembershipPrivilegesView_ViewBinding.
 */
package com.renrimex.sytplus.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.setting.model.MemberItemModel;

/**
 * 会员特权网格的一格：特权图标和名称。
 */
public class MembershipPrivilegesView extends BaseView {
    @BindView(R.id.iv_privilege_icon)
    ImageView ivPrivilegeIcon;
    @BindView(R.id.tv_privilege_title)
    TextView tvPrivilegeTitle;

    public MembershipPrivilegesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_membership_privileges;
    }

    public void setData(MemberItemModel model) {
        // 没有图标时清空，避免复用的格子留着上一项的图标
        if (model.iconResource != null) {
            // iconResource is compared with null, so it is a boxed value, and the check comes
            // first because unboxing null here would throw.
            ivPrivilegeIcon.setImageResource(model.iconResource);
        } else {
            ivPrivilegeIcon.setImageDrawable(null);
        }
        // A null title shows as empty text.
        tvPrivilegeTitle.setText(model.title);
    }
}
