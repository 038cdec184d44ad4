/*
 * Signs in, writes a one-entry zip into a new file on the account's resource drive, and opens the
 * File tab through its route. It then opens that file's action sheet from the resource root folder
 * fragment and taps the online uncompress entry. The test expects the plain preview: a page that
 * fills the pager and shows the file's size and its button row. The helper find walks the fragment
 * tree so that the root folder fragment is found however deeply it is nested.
 */
package com.mivano.databox.preview.onlineuncompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filepages.document.resourcetab.ResourceRootFolderFragment;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.preview.PreviewActivity;
import com.mivano.databox.preview.PreviewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Online unzip from a zip file's action sheet: a free user stays behind the "cloud.unzip" trial check. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUnzipTest {

    @Test
    public void aFreeUsersZipOpensInThePlainPreviewNotTheOnlineUnzip() throws IOException {
        MainActivity first = AppRun.signIn();
        Drive resource = AppRun.server().account().drive(AppRun.server().account().resourceDriveId);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream at the end of this block finishes the archive by writing its
        // trailing directory, so the bytes are read only after the block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("notes/a.txt"));
            zip.write("a".getBytes());
        }
        // The blob's contents and size are set by hand so that the size on the preview page can be
        // compared with the node's own size below.
        FileNode archive = resource.create(Drive.ROOT, "pack.zip", FileNode.FILE, "refuse");
        Files.write(archive.blob().toPath(), bytes.toByteArray());
        archive.size = bytes.size();

        Navigator.navigate(first, Uri.parse("smartdrive://app/file"));
        MainActivity main = AppRun.started(first, MainActivity.class);
        // The root folder fragment can sit among child fragments, so a search over the whole tree
        // is used rather than a single lookup.
        ResourceRootFolderFragment root = (ResourceRootFolderFragment) find(main.getSupportFragmentManager(), ResourceRootFolderFragment.class);
        assertNotNull(root);
        // Turns the server's node into the app's FileModel through its JSON text, then wraps it as
        // the DocumentItem that the file menu takes.
        FileModel model = JSON.parseObject(archive.toModel().toJSONString(), FileModel.class);
        root.showFileMenu(new DocumentItem(FileObject.fromModel(model)));
        AppRun.idle();
        // The action sheet is looked up by the file's id as its tag.
        DialogFragment sheet = (DialogFragment) root.getChildFragmentManager().findFragmentByTag(archive.fileId);
        sheet.requireDialog().findViewById(R.id.onlineUnCompress).performClick();
        AppRun.idle();
        // No trial is granted to a free user, so the archive opens in the plain preview. Its
        // account lists no "cloud.unzip" business, so the zip can't be previewed inside: its page
        // fills the pager and offers the archive (its size) for download.
        PreviewActivity preview = AppRun.started(main, PreviewActivity.class);
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        // A one-element array lets the wait's lambda hand the page it finds back to the test,
        // since a lambda can only capture locals that are effectively final.
        View[] page = new View[1];
        // The wait also needs a laid-out page (height above zero); otherwise an unmeasured page
        // and pager could pass the height check with 0 equal to 0.
        AppRun.waitFor("the zip's page", () -> (page[0] = PreviewActivityTest.pageOrNull(preview, pager.getCurrentItem())) != null
                && page[0].getHeight() > 0);
        assertEquals(pager.getHeight(), page[0].getHeight());
        assertEquals(SizeUtil.getFormatSize(archive.size), ((TextView) page[0].findViewById(R.id.tv_file_size)).getText().toString());
        assertTrue(page[0].findViewById(R.id.ll_button).isShown());
    }

    /**
     * Depth-first, in each manager's fragment order, and returns the first fragment of the given
     * type, or null if there is none. Child managers are only read from added fragments.
     */
    static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
