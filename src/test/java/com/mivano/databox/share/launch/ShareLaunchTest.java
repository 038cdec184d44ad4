package com.mivano.databox.share.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.ShareCalls;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.community.share.ShareScreens;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filemenu.FileBottomSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sharing a file of the File tab from its action sheet: a public link. */
@RunWith(RobolectricTestRunner.class)
public class ShareLaunchTest {

    @Test
    public void aPublicLinkWithAValidityAndAnExtractCodeIsCopiedAndShownAsAQrCode() {
        FileBottomSheetActivity sheet = fileSheet("notes.txt");
        ShareScreens.shown(sheet, R.id.ll_share).performClick();
        ShareScreens.shown(sheet, R.id.layoutShareValidDate).performClick();
        RoomRun.assertNoPlaces(ShareScreens.shown(sheet, R.id.layout_valid_within_7_days).getRootView());
        ShareScreens.shown(sheet, R.id.layout_valid_within_7_days).performClick();
        tapShareType(sheet, R.id.rv_normal_share, 1);

        // The link with its extract code is copied, and a sheet says so.
        ShareScreens.sheet(sheet, ShareSuccessBottomSheetFragment.class);
        String copied = ((ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        Matcher link = Pattern.compile("https://www.disk.example/s/(\\w+) 提取码: (\\w{4})").matcher(copied);
        assertTrue(copied, link.find());
        JSONObject share = ShareCalls.link(link.group(1));
        assertEquals(link.group(2), share.getString("share_pwd"));
        long hours = Math.round((ShareCalls.parseTime(share.getString("expiration")) - System.currentTimeMillis()) / 3_600_000.0);
        assertEquals("valid for 7 days", 7 * 24, hours);

        // Again from the sheet: the link as a QR code.
        ShareScreens.shown(sheet, R.id.ll_share).performClick();
        tapShareType(sheet, R.id.rv_normal_share, 0);
        ShareQRCodeBottomSheetFragment qr = ShareScreens.sheet(sheet, ShareQRCodeBottomSheetFragment.class);
        assertEquals("notes.txt", ((TextView) ShareScreens.shown(sheet, R.id.tvShareName)).getText().toString());
        assertNotNull(((ImageView) ShareScreens.shown(sheet, R.id.ivShareQrCode)).getDrawable());
        assertNotNull(qr);
    }

    /** The action sheet of a new file at the top of the File tab (the resource drive). */
    static FileBottomSheetActivity fileSheet(String name) {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        FileNode file = account.drive(account.resourceDriveId).create(Drive.ROOT, name, FileNode.FILE, "refuse");
        // Uploaded without a content type: the app's default share settings pass it by its extension.
        file.contentType = "application/octet-stream";
        FileObject fileObject = FileObject.fromModel(JSON.parseObject(file.toModel().toJSONString(), FileModel.class));
        Intent intent = new Intent(main, FileBottomSheetActivity.class).putExtra(FileBottomSheetActivity.EXTRA_FILE_OBJECT, fileObject);
        FileBottomSheetActivity sheet = Robolectric.buildActivity(FileBottomSheetActivity.class, intent).setup().get();
        AppRun.idle();
        return sheet;
    }

    /** Taps the share type at position of the sheet's row (its items take a width the test host doesn't lay out). */
    static void tapShareType(FileBottomSheetActivity sheet, int rowId, int position) {
        RecyclerView row = (RecyclerView) ShareScreens.shown(sheet, rowId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) row.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row.getChildAt(0), position);
        AppRun.idle();
    }
}
