/*
 * Drives the side-drawer screen. It shows the user's name, avatar and storage use, and routes taps
 * on eight menu entries, the scan area and an optional fee-plan button to other screens. The
 * presenter is built with the fragment, started in onViewCreated, resumed in onResume and
 * destroyed in onDestroy, and it reports back through the DrawerContract.View callbacks. Every
 * menu tap goes through one replaceable ItemHandler, which addItemHandler can grow into a chain.
 * Scanning runs as a permission request, then the scan screen, and a failure screen can restart
 * the permission request.
 */
package com.mivano.databox.drawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.SpmManualFragment;
import com.mivano.databox.biz.login.ScanCodeFailedActivity;
import com.mivano.databox.biz.safebox.SafeBoxBottomSheetDialogFragment;
import com.mivano.databox.databinding.FragmentDrawerBinding;
import com.mivano.databox.diagnosis.UploadTraceActivity;
import com.mivano.databox.idl.model.PersonalSpaceInfo;
import com.mivano.databox.idl.model.SafeBoxInfo;
import com.mivano.databox.permission.PermissionDialogFragment;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.DrawerContract;
import unnamed.DrawerPresenter;
import unnamed.ImageLoader;
import unnamed.Navigator;
import unnamed.PageRouter;
import unnamed.PermissionHelper;
import unnamed.RemoteConfig;
import unnamed.ScanHelper;
import unnamed.SizeFormatter;
import unnamed.UserAgentUtil;
import unnamed.UserSession;
import unnamed.uk4;

public class DrawerFragment extends SpmManualFragment
        implements DrawerContract.View, PermissionDialogFragment.PermissionResultListener {
    /**
     * Tag under which the safe-box intro sheet is added to the activity's fragment manager.
     */
    private static final String safeBoxDialogTag = "SafeBoxBottomSheetDialogFragment";
    /**
     * Request code for the permission asked before scanning; onResult acts only when this code
     * comes back granted.
     */
    private static final int permissionRequestCode = 0xcb;
    /**
     * Request code for the scan-failure screen; a RESULT_OK under it asks for the scan permission
     * again.
     */
    private static final int scanCodeRequestCode = 0xcc;

    /**
     * The lint check is silenced because these resource ids serve here as annotation values and
     * elsewhere as switch case labels.
     */
    @SuppressLint("NonConstantResourceId")
    @IntDef({
            R.id.favorite_item,
            R.id.vault_item,
            R.id.share_item,
            R.id.recycle_bin_item,
            R.id.setting_item,
            R.id.feedback_item,
            R.id.vip_item,
            R.id.socialisation_item,
    })
    public @interface Item {

    }


    /**
     * Tap callback that gets the fragment and the tapped item's id; the first one installed is
     * handleItemClick.
     */
    public interface ItemHandler {
        void invoke(DrawerFragment drawerFragment, @Item int itemId);
    }

    /**
     * Public names for the eight item ids, for code that adds handlers or asks for item views from
     * outside.
     */
    public static final int favoriteItemId = R.id.favorite_item;
    public static final int vaultItemId = R.id.vault_item;
    public static final int shareItemId = R.id.share_item;
    public static final int recycleBinItemId = R.id.recycle_bin_item;
    public static final int settingItemId = R.id.setting_item;
    public static final int feedbackItemId = R.id.feedback_item;
    public static final int vipItemId = R.id.vip_item;
    public static final int socialisationItemId = R.id.socialisation_item;

    /**
     * Set in onCreateView; setUserName, setBadgeVisible and the storage methods use it unchecked,
     * so they must only run while the view exists.
     */
    private FragmentDrawerBinding binding;

    /**
     * Current tap handler; each addItemHandler call replaces it with a lambda that runs the old
     * one first.
     */
    private ItemHandler itemHandler = this::handleItemClick;

    /**
     * Built with the fragment itself as its view, so it is never null.
     */
    final private DrawerContract.Presenter presenter = new DrawerPresenter(this);
    /**
     * Created in onViewCreated only when an activity is attached, so it can stay null; released in
     * onDestroy.
     */
    private ScanHelper scanHelper;

    public DrawerFragment() {
    }

    /**
     * Runs the first handler and then the second, passing this fragment and the item id to both.
     */
    private void chainItemHandlers(ItemHandler handler, ItemHandler next, DrawerFragment h, int v) {
        handler.invoke(this, v);
        next.invoke(this, v);
    }

    private void openSafeBox(SafeBoxInfo safeBoxInfo) {
        Navigator.toSafeBox(getActivity(), safeBoxInfo);
    }

    /**
     * Default action for each item; ids outside the eight do nothing. The vip and invite entries
     * log an analytics event under this page's spm id and page name before they navigate.
     */
    private void handleItemClick(DrawerFragment drawerFragment, @Item int itemId) {
        switch (itemId) {
            case favoriteItemId:
                Navigator.toFavorite(getActivity());
                break;
            case vaultItemId:
                // The vault does not open here; the presenter loads safe-box info, and the
                // callback that answers decides where to go.
                openVault();
                break;
            case shareItemId:
                Navigator.toShare(getActivity());
                break;
            case recycleBinItemId:
                Navigator.toRecycleBin(getActivity());
                break;
            case settingItemId:
                // Settings and feedback open by page name through PageRouter, not through
                // Navigator.
                PageRouter.getInstance().openPage(getActivity(), "setting_page");
                break;
            case feedbackItemId:
                PageRouter.getInstance().openPage(getActivity(), "feedback_page");
                break;
            case vipItemId:
                AnalyticsTracker.track(getSpmId(), getPageName(), "Button-click_my_shop");
                Navigator.toVip(getActivity());
                break;
            case socialisationItemId:
                AnalyticsTracker.track(getSpmId(), getPageName(), "Button-click_invite_friends");
                Navigator.openUrl(requireActivity(), "https://pages.example/mobile-page/web/toinvited.html");
                break;
        }
    }

    private void onAvatarClicked(View v) {
        Navigator.toProfile(getContext(), "profile_page");
    }

    private void onNameClicked(View v) {
        Navigator.toProfile(getContext(), "profile_page");
    }

    /**
     * A tap on the scan area only starts the permission request; the scan screen opens from
     * onResult.
     */
    private void requestScanPermission(View v) {
        PermissionHelper.request(this, permissionRequestCode);
    }

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private boolean onTraceLongClick(View v) {
        startActivity(new Intent(getContext(), UploadTraceActivity.class));
        return true;
    }

    private void onToolItemClick(View v) {
        itemHandler.invoke(this, v.getId());
    }

    /**
     * Called by ScanHelper on failure; it opens the failure screen for a result under
     * scanCodeRequestCode and returns null to the helper.
     */
    private uk4 onScanFailed(String str, Throwable t) {
        ScanCodeFailedActivity.start(this, scanCodeRequestCode);
        return null;
    }

    /**
     * Only the settings, invite and vip entries have a dot; other ids, or a call before the view
     * exists, do nothing.
     */
    public void setItemDotVisible(@Item int view, boolean visible) {
        if (binding != null) {
            switch (view) {
                case R.id.setting_item:
                    binding.divSetting.setDotShow(visible);
                    break;
                case R.id.socialisation_item:
                    binding.divSocialisation.setDotShow(visible);
                    break;
                case R.id.vip_item:
                    binding.divVip.setDotShow(visible);
                    break;
            }
        }
    }

    /**
     * Shows or hides the share entry; does nothing before the view exists.
     */
    public void setTipVisible(boolean visible) {
        if (binding != null) {
            binding.shareItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void openLink(@NonNull String url, View view) {
        Navigator.openUrl(requireActivity(), url);
    }

    /**
     * Displays "used/total", with each size formatted by SizeFormatter.
     */
    private void showStorageText(PersonalSpaceInfo spaceInfo) {
        binding.tvSpaceInfo.setText(String.format("%s/%s", SizeFormatter.format(spaceInfo.usedSize), SizeFormatter.format(spaceInfo.totalSize)));
    }

    @Override
    public void setUserName(String name) {
        binding.nameTextView.setText(name);
    }

    /**
     * The answer comes back through the onSafeBoxReady or onSafeBoxInfoLoaded callback.
     */
    public void openVault() {
        if (presenter == null) return;
        presenter.requestSafeBoxInfo();
    }

    /**
     * Skips loading when the fragment has no context, that is, when it is not attached.
     */
    private void loadAvatar(String avatarUrl) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        ImageLoader.load(context, avatarUrl, binding.avatarImageView);
    }

    @Override
    public void onAvatarUrlReady(String avatarUrl) {
        loadAvatar(avatarUrl);
    }

    /**
     * A null text counts as empty. Empty text hides the vip tip layout and any other text shows
     * it; ids other than vip are ignored.
     */
    public void setVipText(@Item int view, @Nullable String text) {
        if (binding != null) {
            if (text == null) {
                text = "";
            }
            int visibility = text.isEmpty() ? View.GONE : View.VISIBLE;
            if (view == R.id.vip_item) {
                binding.layoutVipTips.getRoot().setVisibility(visibility);
                binding.layoutVipTips.tvTips.setText(text);
            }
        }
    }

    /**
     * Needs the binding, so call it only while the view exists.
     */
    public void setBadgeVisible(boolean visible) {
        binding.tvVipTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setStorageProgress(int progress) {
        binding.progressSpace.setProgress(progress);
    }

    /**
     * Opens the safe-box setup screen rather than the safe box itself.
     */
    @Override
    public void onSafeBoxReady(@NonNull SafeBoxInfo safeBoxInfo) {
        Navigator.toSafeBoxSetup(getActivity(), safeBoxInfo);
    }

    /**
     * Scanning opens only when the permission was granted and the request code is the scan
     * permission's.
     */
    @Override
    public void onResult(int requestCode, String[] args, int result) {
        if (result == PackageManager.PERMISSION_GRANTED && requestCode == permissionRequestCode) {
            Navigator.toScan(this);
        }
    }

    /**
     * The old handler is captured in a local so that the lambda calls it and not the field. After
     * adding A and then B, a tap runs handleItemClick, then A, then B.
     */
    public void addItemHandler(ItemHandler itemHandler) {
        ItemHandler previous = this.itemHandler;
        this.itemHandler = (fragment, id) -> chainItemHandlers(previous, itemHandler, fragment, id);
    }

    /**
     * Returns the text view of the given item, or null for any other id; the view must exist.
     */
    @Nullable
    public View getItemView(@Item int itemId) {
        switch (itemId) {
            default:
                return null;
            case R.id.favorite_item:
                return binding.tvFavorite;
            case R.id.vault_item:
                return binding.tvVault;
            case R.id.share_item:
                return binding.tvShare;
            case R.id.recycle_bin_item:
                return binding.tvRecycleBin;
            case R.id.setting_item:
                return binding.tvSetting;
            case R.id.feedback_item:
                return binding.tvFeedback;
            case R.id.vip_item:
                return binding.tvVip;
            case R.id.socialisation_item:
                return binding.tvSocialisation;
        }
    }

    @Override
    public void onSpaceInfoLoaded(@NonNull PersonalSpaceInfo spaceInfo) {
        long totalSize = spaceInfo.totalSize;

        // A zero total skips the progress update, which avoids dividing by zero, and leaves the
        // bar as it was.
        if (totalSize != 0) {
            // Scales use to parts per ten thousand; for example, a used size of 3 and a total of
            // 12 give 3*10000/12 = 2500.
            int progress = (int) (spaceInfo.usedSize * 10000 / totalSize);
            // View.post runs the update on the UI thread, whatever thread delivered this callback.
            binding.progressSpace.post(() -> setStorageProgress(progress));
        }
        // The text is updated even when the total is zero.
        binding.tvSpaceInfo.post(() -> showStorageText(spaceInfo));
    }

    @Override
    public void onSafeBoxInfoLoaded(@NonNull SafeBoxInfo safeBoxInfo) {
        // The intro sheet needs the activity's fragment manager, so nothing happens if the
        // activity is invalid or the fragment is detached.
        if (!DensityUtil.isActivityValid(getActivity()) || isDetached()) {
            return;
        }

        // Without a PIN, the intro sheet is shown first and its listener opens the safe box; with
        // a PIN, the safe box opens directly.
        if (!safeBoxInfo.pinSetup) {
            SafeBoxBottomSheetDialogFragment dialog = new SafeBoxBottomSheetDialogFragment();
            dialog.setListener(() -> openSafeBox(safeBoxInfo));
            dialog.show(getActivity().getSupportFragmentManager(), safeBoxDialogTag);
        } else {
            Navigator.toSafeBox(getActivity(), safeBoxInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under request code 161, the qr_scan_result string goes to scanHelper. Missing data,
        // extras, string or helper end handling here, which is harmless because the check below
        // uses a different code.
        if (requestCode == 161) {
            if (data == null) return;

            Bundle extras = data.getExtras();
            String result = extras != null ? extras.getString("qr_scan_result") : null;
            if (result == null) {
                return;
            }

            ScanHelper helper = scanHelper;
            if (helper != null) {
                helper.handleResult(result);
            }
        }

        // The failure screen returned OK, so the permission request and then the scan start again.
        if (resultCode == Activity.RESULT_OK && requestCode == scanCodeRequestCode) {
            PermissionHelper.request(this, permissionRequestCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here, because the fragment manager attaches the returned view
        // itself.
        binding = FragmentDrawerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Presenter teardown and helper release happen before super.onDestroy.
        presenter.onDestroy();
        if (scanHelper != null) {
            scanHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter refreshes each time the fragment resumes.
        presenter.onResume();
    }

    private void setupFeeLink(View v) {
        // The fee button is shown only when the remote flag is on and both the text and the
        // address are non-empty; otherwise it keeps its layout visibility.
        if (!RemoteConfig.getBoolean("drawer_config", "fee_link_enable")) {
            return;
        }

        if (v == null) {
            return;
        }

        final String linkText = RemoteConfig.getString("drawer_config", "fee_link_text");
        final String linkAddr = RemoteConfig.getString("drawer_config", "fee_link_addr");
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkAddr)) {
            binding.btnFeePlan.setVisibility(View.VISIBLE);
            binding.btnFeePlan.setText(linkText);
            binding.btnFeePlan.setOnClickListener((v1) -> openLink(linkAddr, v1));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is filled before presenter.start, so that the presenter's callbacks find the
        // views ready.
        binding.nameTextView.setText(UserAgentUtil.getNickname());
        loadAvatar(UserSession.getInstance().getAvatar());
        binding.avatarImageView.setOnClickListener(this::onAvatarClicked);
        binding.nameTextView.setOnClickListener(this::onNameClicked);
        binding.containerScan.setOnClickListener(this::requestScanPermission);
        binding.avatarImageView.setOnLongClickListener(this::onTraceLongClick);

        presenter.start();

        // One shared listener sends all eight entries through itemHandler.
        final View.OnClickListener toolItemsClick = this::onToolItemClick;
        binding.settingItem.setOnClickListener(toolItemsClick);
        binding.favoriteItem.setOnClickListener(toolItemsClick);
        binding.recycleBinItem.setOnClickListener(toolItemsClick);
        binding.feedbackItem.setOnClickListener(toolItemsClick);
        binding.shareItem.setOnClickListener(toolItemsClick);
        binding.vaultItem.setOnClickListener(toolItemsClick);
        binding.vipItem.setOnClickListener(toolItemsClick);
        binding.socialisationItem.setOnClickListener(toolItemsClick);

        setupFeeLink(view);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Failed scans come back through onScanFailed.
            scanHelper = new ScanHelper(activity, this::onScanFailed);
        }
    }

    /**
     * Used with getPageName as the analytics ids in the track calls of handleItemClick.
     */
    @Override
    public String getSpmId() {
        return "smartdrive.b34269335";
    }

    @Override
    public String getPageName() {
        return "Page_my";
    }
}
