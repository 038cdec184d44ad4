/*
 * Drives the file preview under Robolectric from files seeded on the account's resource drive.
 * Each node is turned into a FileObject by way of its model's JSON and a FileModel, then handed to
 * the preview screens or to the label view model. open starts PreviewActivity through the
 * navigation helper and waits until pageOrNull finds the page. swipeTo moves the pager without
 * animation and waits the same way, and waitForDocument waits until the page's PreviewBrowser
 * reports the document's preview URL. pageOrNull gives a page only while the pager's current item
 * equals the asked position.
 */
package com.mivano.databox.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.UserRun;
import com.mivano.databox.biz.preview.label.EditLabelViewModel;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.preview.PreviewObject;
import com.mivano.databox.navigation.NavUtil;
import com.mivano.databox.preview.webview.PreviewBrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Files opened from a folder's list (the list hands the preview the folder's files): an image,
 * swiping to the next image, and an office document, whose preview page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void anImageShowsFromTheServerSwipingToTheNextAndADocumentOpensItsPreview() throws Exception {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode folder = drive.create(Drive.ROOT, "Trip", FileNode.FOLDER, "refuse");
        List<FileObject> files = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png", "plan.docx"}) {
            FileNode node = drive.create(folder.fileId, name, FileNode.FILE, "refuse");
            if (name.endsWith(".png")) {
                // A real 8 by 8 RGB PNG goes into the node's blob file, so the image preview has
                // valid image data to load.
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", node.blob());
            } else {
                // Files that are not images get a short UTF-8 text body.
                Files.write(node.blob().toPath(), ("the text of " + name).getBytes(StandardCharsets.UTF_8));
            }
            // The size is taken from the blob after it is written, so the model carries the real
            // length.
            node.size = node.blob().length();
            // As the folder's list reads it from the server.
            files.add(FileObject.fromModel(JSON.parseObject(node.toModel().toJSONString(), FileModel.class)));
        }

        PreviewActivity images = open(main, files.get(0), files, 0);
        assertEquals("a.png", title(images));
        View image = pageOrNull(images, 0).findViewById(R.id.bigImageView);
        // The image view's tag must start with the server's base URL, showing the image is fetched
        // from the server; the tag doubles as the failure message.
        assertTrue(String.valueOf(image.getTag()), String.valueOf(image.getTag()).startsWith(AppRun.server().getBaseUrl()));
        // Position 1 is b.png, the second file in the list.
        swipeTo(images, 1);
        assertEquals("b.png", title(images));

        // A document is shown on its own.
        PreviewActivity document = open(main, files.get(2), files, 0);
        assertEquals("plan.docx", title(document));
        // Position 0, the same position the document was opened at.
        waitForDocument(document, 0, files.get(2));
    }

    /** A label whose removal fails (the file was deleted elsewhere) stays on the file, in its place. */
    @Test
    public void aLabelWhoseRemovalFailsStaysOnTheFile() {
        AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode node = drive.create(Drive.ROOT, "a.png", FileNode.FILE, "refuse");
        FileObject file = FileObject.fromModel(JSON.parseObject(node.toModel().toJSONString(), FileModel.class));
        file.setLabels(new ArrayList<>(Arrays.asList("sea", "sun")));
        // The node is removed on the server while the local FileObject keeps its labels, so the
        // later removal request fails.
        drive.remove(node);

        EditLabelViewModel labels = new EditLabelViewModel();
        labels.loadFileObject(file);
        // Index 0 is "sea", the first label.
        labels.removeLabel(0);
        UserRun.toasted("Removed failed");
        // After the failure both labels remain, in their original order.
        assertEquals(Arrays.asList("sea", "sun"), file.getLabels());
    }

    /** The folder list's tap on file: the preview of it among the folder's files. */
    private static PreviewActivity open(MainActivity main, FileObject file, List<FileObject> files, int position) {
        // The preview object carries the whole list with FILE_LIST as its source, as a tap in a
        // folder's list would.
        NavUtil.INSTANCE.nav2FilePreviewWithSafeLockCheck(main,
                PreviewObject.buildPreviewObject(file, files, FileSource.FILE_LIST, null));
        PreviewActivity preview = AppRun.started(main, PreviewActivity.class);
        // The wait ends only once the pager shows this position and its view holder exists.
        AppRun.waitFor("the page of " + file.getName(), () -> pageOrNull(preview, position) != null);
        return preview;
    }

    /** The document's page loads the document's preview page. */
    private static void waitForDocument(PreviewActivity preview, int position, FileObject file) {
        // The expected URL suffix comes from the file's ids: drive "d1" and file "f9" give
        // "preview/in/doc/d1/f9?edit=false".
        String page = "preview/in/doc/" + file.getDriveId() + "/" + file.getFileId() + "?edit=false";
        AppRun.waitFor("the preview of " + file.getName(), () -> {
            View view = pageOrNull(preview, position);
            PreviewBrowser browser = view == null ? null : view.findViewById(R.id.preview_browser);
            // endsWith ignores the host part of the URL, so only the path and query have to match.
            return browser != null && browser.getCurrentUrl().endsWith(page);
        });
    }

    private static void swipeTo(PreviewActivity preview, int position) {
        ((ViewPager2) preview.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // Pending the wait, the page at the new position may not be bound yet.
        AppRun.waitFor("page " + position, () -> pageOrNull(preview, position) != null);
    }

    private static String title(PreviewActivity preview) {
        return ((TextView) preview.findViewById(R.id.file_preview_title)).getText().toString();
    }

    /** The pager's page at position once it is the current one, or null. */
    public static View pageOrNull(PreviewActivity preview, int position) {
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        // Null both when the pager is not yet in the layout and when it sits on another page.
        if (pager == null || pager.getCurrentItem() != position) {
            return null;
        }
        // The pager's first child is taken to be its inner RecyclerView; the holder stays null
        // until that position is laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
