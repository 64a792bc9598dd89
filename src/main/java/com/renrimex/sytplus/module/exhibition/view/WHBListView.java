/*
 * Shows a two-choice radio group for the account's tailCargo show setting and saves each change to
 * the server. onLoad checks the button that matches the stored value first: 3 selects rb1 and 2
 * selects rb2. Only then does it attach the change listener. Each change sets tailCargo on the
 * account's show config, serializes the whole config and submits it under the account's id or pid.
 * The reply hides the waiting indicator and shows a toast only on success.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.contact.model.ShowConfigModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WHBListView extends BaseView {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    ShowConfigModel showConfigModel;

    /**
     * showConfigModel gives the saved state shown at onLoad; each save starts again from the account's
     * current show config. It must not be null by onLoad.
     */
    public WHBListView(Context context, AttributeSet attrs, ShowConfigModel showConfigModel) {
        super(context, attrs);
        this.showConfigModel = showConfigModel;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_whb_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * The field is replaced here, so the model passed to the constructor only decides the first
     * display in onLoad.
     */
    private void saveShowConfig(int type) {
        Map<String, String> params = new HashMap<>();
        showConfigModel = LoginManager.getInstance().getAccount().getShow_config(); // the other tabs may have saved since
        showConfigModel.tailCargo = type;
        // Accounts of type 0 save under their own id, and any other type saves under pid. For
        // example, type 1 with pid 7 sends id "7".
        if (0 == LoginManager.getInstance().getAccount().type) {
            params.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
        } else {
            params.put("id", String.valueOf(LoginManager.getInstance().getAccount().pid));
        }
        // The whole config goes as one serialized string, so its other fields are sent again along
        // with the new tailCargo.
        params.put("show_config", ObjectCache.serialization(showConfigModel));
        SettingManage.getInstance().setSaveUserInfo(params, new Action2<String, WriteInviteCodeModel>() {
            @Override
            public void run(String error, WriteInviteCodeModel value) {
                // Runs for both outcomes; only success shows a toast, and an error ends without
                // any message.
                hideWaiting();
                if (null == error) {
                    ToastUtil.show("修改成功");
                }
            }
        });
    }

    /**
     * Only 2 and 3 change the buttons; any other value, such as 0, leaves both buttons as the
     * layout set them.
     */
    public void setData(int tail_cargo) {
        if (tail_cargo == 2) {
            rb1.setChecked(false);
            rb2.setChecked(true);
        } else if (tail_cargo == 3) {
            rb1.setChecked(true);
            rb2.setChecked(false);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Done before the listener below is set, because checking a button fires onCheckedChanged
        // and would otherwise save the value just loaded.
        setData(showConfigModel.tailCargo);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 saves 3 and rb2 saves 2, the reverse of what setData reads. Any other id,
                // such as -1 when the group is cleared, saves nothing.
                switch (checkedId) {
                    case R.id.rb1:
                        saveShowConfig(3);
                        break;
                    case R.id.rb2:
                        saveShowConfig(2);
                        break;
                }
            }
        });
    }
}
