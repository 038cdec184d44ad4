/*
 * Customises the SDK's mobile registration screen. The window pans instead of resizing for the
 * keyboard, and the action bar title is blank. The number field is filled from the "registParam"
 * argument and uses a fixed area code and the same spacing watcher as the login screen. The
 * agreement text is built from this fragment's own two title-and-URL protocol pairs.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.ali.user.mobile.model.RegistParam;
import com.ali.user.mobile.register.ProtocolModel;
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment;
import com.ali.user.mobile.utils.ProtocolHelper;
import com.mivano.databox_sd_platform.R;

import java.util.HashMap;
import java.util.Map;

public class CustomRegisteredFragment extends AliUserMobileRegisterFragment {
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setTitle("");
        }
        // Requires a RegistParam under the "registParam" argument; its registAccount fills the
        // number field.
        RegistParam registParam = getArguments().getParcelable("registParam");
        mMobileET.setText(registParam.registAccount);
        mRegionTV.setText(R.string.aliuser_area_code);
        mMobileET.addTextChangedListener(HavanaTextWatcher.getTextWatcher(mMobileET));
    }

    @Override
    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_register;
    }

    @Override
    protected void generateProtocol() {
        // Passes this fragment's protocol model to ProtocolHelper with the page name "Page_Reg"
        // and false.
        ProtocolHelper.generateProtocol(getProtocolModel(), mAttachedActivity,
                mProtocolTV, "Page_Reg", false);
    }

    @Override
    protected ProtocolModel getProtocolModel() {
        // Both protocol links use the activated edit-text colour resource; a HashMap gives no
        // fixed order between the two items.
        ProtocolModel protocolModel = new ProtocolModel();
        Map<String, String> protocolItems = new HashMap<>();
        protocolItems.put(getString(R.string.aliuser_tb_protocal),
                getString(R.string.aliuser_tb_protocal_url));
        protocolItems.put(getString(R.string.aliuser_policy_protocal),
                getString(R.string.aliuser_policy_protocal_url));
        protocolModel.protocolTitle = getString(R.string.aliuser_protocal_text);
        protocolModel.protocolItems = protocolItems;
        protocolModel.protocolItemColor = R.color.aliuser_edittext_bg_color_activated;
        return protocolModel;
    }


}
