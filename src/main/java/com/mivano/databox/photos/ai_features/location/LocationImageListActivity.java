/*
 * Shows the photos and videos whose address matches one location, reusing the discovery image
 * list. navigate starts the activity with the title stored both as the display title and as the
 * address. onCreate reads the address into mAddressTag and immediately loads the first results,
 * and onLoadMore reissues the same address query after the superclass's handling. The adapter and
 * click tracking are tagged with this page's name and the location, and the bottom bar offers
 * batch share and save of the selected files. Each method defers to the $surgeonFlag hook when the
 * hook claims the method's key.
 */
package com.mivano.databox.photos.ai_features.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.ai_features.DiscoveryImageListActivity;
import com.mivano.databox.photos.ai_features.DiscoveryImageListAdapter;
import com.mivano.databox.search.FilterCategory;
import com.mivano.databox.uikit.widgets.BaseBottomOptionsMenuBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocationImageListActivity extends DiscoveryImageListActivity {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Intent key under which navigate stores the address and onCreate reads it back.
     */
    public static final String KEY_LOCATION_ADDRESS = "key_location_address";

    public static void navigate(Context context, String title) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-64282807")) {
            surgeon.surgeon$dispatch("-64282807", new Object[]{context, title});
            return;
        }
        // The one-argument form marks the visit as not coming from search.
        navigate(context, title, false);
    }

    public static void navigate(Context context, String title, Boolean isFromSearch) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "993030500")) {
            surgeon.surgeon$dispatch("993030500", new Object[]{context, title, isFromSearch});
            return;
        }
        Intent intent = new Intent(context, LocationImageListActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra(KEY_LOCATION_ADDRESS, title);
        intent.putExtra("key_from_search", isFromSearch);
        context.startActivity(intent);
    }

    /**
     * Address read from the intent in onCreate; it is null if the extra is absent, and it is then
     * used as-is in the query and in the tracking extras.
     */
    public String mAddressTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "505537621")) {
            surgeon.surgeon$dispatch("505537621", new Object[]{this, savedInstanceState});
            return;
        }
        // The superclass sets up first; mAddressTag must be set before onLoadData because the
        // query is built from it.
        super.onCreate(savedInstanceState);

        mAddressTag = getIntent().getStringExtra(KEY_LOCATION_ADDRESS);
        onLoadData();
    }

    @NotNull
    @Override
    public DiscoveryImageListAdapter buildAdapter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-619561131")) {
            return (DiscoveryImageListAdapter) surgeon.surgeon$dispatch("-619561131", new Object[]{this});
        }

        DiscoveryImageListAdapter adapter = super.buildAdapter();

        // Same page name that getPageName returns, so adapter exposure events and page clicks
        // share one page.
        adapter.setSpmPageName("Page_image_list_for_location");
        adapter.setSpmExposureEvent("Exposure-image_list_for_location");
        Map<String, String> spmExtras = new HashMap<>();
        // Attaches the address under location_name in the adapter's tracking extras.
        spmExtras.put("location_name", mAddressTag);
        adapter.setSpmExtras(spmExtras);

        return adapter;
    }

    public final void onLoadData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1677112171")) {
            surgeon.surgeon$dispatch("1677112171", new Object[]{this});
            return;
        }
        // The address is placed between single quotes, with backslashes and quotes escaped by a
        // backslash. Example: an address of Park gives address = 'Park'.
        String searchQuery = "address = '" + escapeQueryValue(mAddressTag) + "'";
        onLoadData(searchQuery, FilterCategory.IMAGES_AND_VIDEOS, false);
    }

    @Override
    public void onImageViewHolderClick(@NotNull FileObject file) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1471123402")) {
            surgeon.surgeon$dispatch("-1471123402", new Object[]{this, file});
            return;
        }
        super.onImageViewHolderClick(file);
        //埋点
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_detail", new HashMap<String, String>(){{put("file_id", file.getFileId());}});
    }

    @Override
    public void onLoadMore() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1473790944")) {
            surgeon.surgeon$dispatch("1473790944", new Object[]{this});
            return;
        }
        super.onLoadMore();
        onLoadData();
    }

    @Override
    public String getPageName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1254988608")) {
            return (String) surgeon.surgeon$dispatch("-1254988608", new Object[]{this});
        }
        return "Page_image_list_for_location";
    }

    @Override
    public String getPageSpmCnt() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1508618830")) {
            return (String) surgeon.surgeon$dispatch("1508618830", new Object[]{this});
        }
        return "smartdrive.b77742668";
    }

    @Override
    public void initBottomMenuBar() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2135921623")) {
            surgeon.surgeon$dispatch("2135921623", new Object[]{this});
            return;
        }
        // 分享
        BaseBottomOptionsMenuBar.MenuItem shareMenuItem = getBottomBarMenu().getMenuItem1();
        shareMenuItem.getIcon().setImageResource(R.drawable.ic_share_2);
        shareMenuItem.getTitle().setText(getString(R.string.file_action_share));
        shareMenuItem.setOnClickListener(v -> {
            // The selected items are copied into a new list before tracking, so the event gets a
            // snapshot taken at the click; then the batch share starts.
            trackFilesClick("Button-click_images_share", new ArrayList<>(getMViewModel().getSelectedItems()));
            commitBatchShare();
        });

        // 保存
        BaseBottomOptionsMenuBar.MenuItem downloadMenuItem = getBottomBarMenu().getMenuItem2();
        downloadMenuItem.getIcon().setImageResource(R.drawable.ic_arrow_down_circle);
        downloadMenuItem.getTitle().setText(getString(R.string.btn_save));
        downloadMenuItem.setOnClickListener(v -> {
            // Same pattern for Save: track a snapshot of the selection under the download event,
            // then start the batch download.
            trackFilesClick("Button-click_images_download", new ArrayList<>(getMViewModel().getSelectedItems()));
            commitBatchDownload();
        });
    }

    /**
     * Backslashes are doubled first so that the backslashes added before quotes are not doubled
     * again; for example, O'Hare becomes O\'Hare and a\b becomes a\\b.
     */
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
}
