/*
 * Answers designate-mode questions (normal, adolescent, elder, pure, browse) by delegating to
 * DesignateModeManager. It also publishes the integer mode codes and string keys that callers
 * compare against. Mode checks compare the manager's current mode with these codes; for example,
 * getMode equal to 6 means elder mode. Browse mode also depends on the activity the app was first
 * started from, as reported by StartupManagerUtil.
 */
package com.youku.middlewareservice_impl.provider.youku.designatemode;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.youku.android.middlewareservice_impl.R;
import service.device.designate.DesignateModeService;
import com.youku.phone.boot.utils.StartupManagerUtil;
import com.youku.phone.designatemode.DesignateModeManager;
import com.youku.phone.designatemode.adolescent.HomePageTipDialog;
import com.youku.phone.designatemode.callback.DesignateModeCallBack;
import com.youku.phone.designatemode.utils.Utils;
import com.youku.runtimepermission.BrowseModeUtil;

public class DesignateModeProviderImpl implements DesignateModeService {
    public void showAdolescentModeTipDialog(Context context) {
        DesignateModeManager.showAdolescentModeTipDialog(context);
    }

    public Dialog createHomePageTipDialog(Context context) {
        return HomePageTipDialog.create(context);
    }

    public void onHomePageCreate(Context context) {
        DesignateModeManager.onHomePageCreate(context);
    }

    public boolean isShowAdolescentModeDialog(Context context) {
        return Utils.isShowAdolescentModeDialog(context);
    }

    public boolean isNormalMode(Context context) {
        return DesignateModeManager.isNormalMode(context);
    }

    /**
     * Browse mode needs the stored mode to be 7, the browse code. When an original startup uri is
     * known, that uri must also be one of the browse pages; otherwise the mode alone decides.
     * Example: mode 7 with a recorded uri outside the browse pages gives false, while mode 7 with
     * no recorded uri gives true.
     */
    @Override
    public boolean isBrowseMode(Context context) {
        boolean browseMode = DesignateModeManager.getMode(context) == 7;
        Uri originalActivityUri = StartupManagerUtil.getOriginalActivityUri();
        if (originalActivityUri != null) {
            boolean browsePages = BrowseModeUtil.isBrowsePages(originalActivityUri);
            return browseMode && browsePages;
        }
        return browseMode;
    }

    public boolean isOpenAdolescentGuide(Context context) {
        return DesignateModeManager.isOpenAdolescentGuide(context);
    }

    /**
     * Fixed mode codes. isPureMode and isBrowseMode compare against the literals 4 and 7 rather
     * than calling these getters, so changing a value here does not change those checks.
     */
    public int getBrowseModeConst() {
        return 7;
    }

    public int getOverseaModeConst() {
        return 2;
    }

    public int getElderModeConst() {
        return 6;
    }

    public int getAdolescentModeConst() {
        return 1;
    }

    public int getNormalModeConst() {
        return 0;
    }

    public int getPureModeConst() {
        return 4;
    }

    /**
     * String keys for the mode-switch action and its old and new mode entries, returned as fixed
     * constants.
     */
    public String getDesignateModeSwitchActionConst() {
        return "designate_mode_switch_action";
    }

    public String getDesignateOldModeConst() {
        return "OLD_MODE";
    }

    public String getDesignateNewModeConst() {
        return "NEW_MODE";
    }

    /**
     * A non-null marker is replaced by an empty DesignateModeCallBack, and a null marker passes
     * null; the marker object itself is not handed to the manager.
     */
    public void switchMode(Context context, int mode, DesignateModeService.DesignateModeMarker designateModeMarker) {
        DesignateModeCallBack designateModeCallBack = null;
        if (designateModeMarker != null) {
            designateModeCallBack = new DesignateModeCallBack() {
            };
        }
        DesignateModeManager.switchMode(context, mode, designateModeCallBack);
    }

    /**
     * Overload that switches mode with no callback at all.
     */
    public void switchMode(Context context, int mode) {
        DesignateModeManager.switchMode(context, mode);
    }

    public boolean isAdolescentMode(Context context) {
        return DesignateModeManager.isAdolescentMode(context);
    }

    public boolean isElderMode(Context context) {
        return DesignateModeManager.getMode(context) == getElderModeConst();
    }

    public boolean isOpenAdolescentHomeGuide(Context context) {
        return DesignateModeManager.isOpenAdolescentHomeGuide(context);
    }

    public boolean isPureMode(Context context) {
        return DesignateModeManager.getMode(context) == 4;
    }

    public int getMode(Context context) {
        return DesignateModeManager.getMode(context);
    }

    /**
     * Reads the tip text from this module's string resources, so the result follows the given
     * context's locale.
     */
    public String getForbiddenTipText(Context context) {
        return context.getString(R.string.forbiden_tip_text);
    }
}
