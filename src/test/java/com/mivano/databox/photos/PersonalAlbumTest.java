package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.AlbumRecords;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.filecore.idl.model.SimpleDriveFile;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment;
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity;
import com.mivano.databox.photos.albumdetails.AlbumDetailsFragment;
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity;
import com.mivano.databox.photos.preview.AlbumPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A personal album from the album gallery: create it, add cloud photos, rename it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumTest {

    /** The signed-in user's album drive (the app asks for it after sign-in), with photos on it. */
    static Drive albumDriveWithPhotos(String... names) {
        Account account = AppRun.server().account();
        AppRun.waitFor("the album drive", () -> account.driveOfKind("album") != null);
        Drive drive = account.driveOfKind("album");
        for (String name : names) {
            drive.create(Drive.ROOT, name, FileNode.FILE, "auto_rename");
        }
        return drive;
    }

    static AlbumRecords records() {
        return AppRun.server().account().area(AlbumRecords.class, AlbumRecords::new);
    }

    @Test
    public void createAddPhotosRenameAndDeleteAnAlbum() {
        MainActivity main = AppRun.signIn();
        Drive drive = albumDriveWithPhotos("beach.jpg", "dunes.jpg");

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/openalbum?tab=album"));
        AlbumGalleryActivity gallery = AppRun.started(main, AlbumGalleryActivity.class);
        gallery.findViewById(R.id.ivAdd).performClick();
        AppRun.idle();
        AlbumCreateDialogFragment create = (AlbumCreateDialogFragment) gallery.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AlbumCreateDialogFragment).findFirst().get();
        create.binding.editText.setText("Trip");
        create.binding.createAlbum.performClick();
        AppRun.waitFor("the album on the server", () -> records().albums.size() == 1);
        AlbumRecords.Album album = records().albums.values().iterator().next();
        assertEquals("Trip", album.name);

        Navigator.INSTANCE.navigate(gallery, Uri.parse("smartdrive://album/opencustomalbum?albumId=" + album.id));
        AlbumDetailsActivity details = AppRun.started(gallery, AlbumDetailsActivity.class);
        AlbumDetailsFragment fragment = (AlbumDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);

        // The cloud-photo picker hands back the photos chosen.
        ArrayList<SimpleDriveFile> chosen = new ArrayList<>();
        for (FileNode node : drive.children(Drive.ROOT)) {
            chosen.add(new SimpleDriveFile(drive.id, node.fileId));
        }
        fragment.onActivityResult(AlbumDetailsFragment.REQUEST_SELECT_PHOTO, Activity.RESULT_OK,
                new Intent().putExtra("selected_file_list_key", chosen));
        AppRun.waitFor("the photos in the album", () -> album.files.size() == 2);
        AppRun.waitFor("the album showing its photos", () -> fragment.mAdapter.getData().size() == 2);

        // A photo of the album opens in the album's preview.
        fragment.clickItem(fragment.mAdapter.getData().iterator().next());
        AlbumPreviewActivity preview = AppRun.started(details, AlbumPreviewActivity.class);
        assertTrue(preview.findViewById(R.id.bottomSheet) != null);

        fragment.clickMenu(3);
        fragment.binding.etAlbumName.setText("Summer");
        fragment.binding.etAlbumName.clearFocus();
        AppRun.waitFor("the new name on the server", () -> "Summer".equals(album.name));

        fragment.clickMenu(5);
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the album gone", () -> records().albums.isEmpty());
    }
}
