package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.clutter.duplicatedphoto.CleanDuplicatedPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

/** Clean-up: the cloud's duplicate photos (the same bytes) are listed, one group per picture, and cleaned. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCleanUpTest {

    @Test
    public void duplicatePhotosAreListedInOneGroup() throws Exception {
        MainActivity main = AppRun.signIn();
        Drive drive = PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "beach(1).jpg", "dunes.jpg");
        for (FileNode node : drive.children(Drive.ROOT)) {
            byte[] bytes = node.name.startsWith("beach") ? new byte[] {1, 2, 3} : new byte[] {4, 5};
            Files.write(node.blob().toPath(), bytes);
            node.size = bytes.length;
            // The server lists a group newest first and the app keeps the first: beach.jpg is the
            // newest, whatever millisecond each file was made in.
            node.createdAt = 1_700_000_000_000L + (node.name.equals("beach.jpg") ? 1000 : 0);
        }

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/cleanduplicatedphoto"));
        CleanDuplicatedPhotoActivity clean = AppRun.started(main, CleanDuplicatedPhotoActivity.class);
        RecyclerView list = clean.findViewById(R.id.recycle_view);
        AppRun.waitFor("the duplicates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        // The group comes selected; the user cleans it, sending the extra copy to the recycle bin.
        clean.findViewById(R.id.clean).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEGATIVE).performClick();
        AppRun.waitFor("the group cleaned", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, drive.children(Drive.ROOT).size());
        assertEquals(true, drive.all().stream().anyMatch(node -> node.name.equals("beach(1).jpg") && node.trashed));
    }
}
