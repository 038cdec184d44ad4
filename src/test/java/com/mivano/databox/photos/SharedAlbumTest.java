package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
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
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity;
import com.mivano.databox.photos.sharedalbum.SharedAlbumDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Shared albums: create one, invite to it, post photos in it; quit one that another user shares. */
@RunWith(RobolectricTestRunner.class)
public class SharedAlbumTest {

    private static SharedAlbumDetailsFragment open(Activity from, String albumId) {
        Navigator.INSTANCE.navigate(from, Uri.parse("smartdrive://album/opensharedalbum?albumId=" + albumId));
        AlbumDetailsActivity details = AppRun.started(from, AlbumDetailsActivity.class);
        return (SharedAlbumDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void createInvitePostAndQuit() {
        MainActivity main = AppRun.signIn();
        Drive drive = PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "dunes.jpg");
        AlbumRecords records = PersonalAlbumTest.records();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/openalbum?tab=album"));
        AlbumGalleryActivity gallery = AppRun.started(main, AlbumGalleryActivity.class);
        gallery.findViewById(R.id.ivAdd).performClick();
        AppRun.idle();
        AlbumCreateDialogFragment create = (AlbumCreateDialogFragment) gallery.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AlbumCreateDialogFragment).findFirst().get();
        create.binding.sharedAlbumButton.performClick();
        create.binding.editText.setText("Family");
        create.binding.createAlbum.performClick();
        AppRun.waitFor("the shared album on the server", () -> records.sharedAlbums.size() == 1);
        AlbumRecords.SharedAlbum family = records.sharedAlbums.values().iterator().next();
        assertEquals("Family", family.name);

        SharedAlbumDetailsFragment fragment = open(gallery, family.id);
        AppRun.waitFor("the invite button", () -> fragment.binding.inviteMember.isShown());
        fragment.binding.inviteMember.performClick();
        AppRun.waitFor("the invitation's share sheet", () -> fragment.requireActivity().getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("ShareChannelBottomFragment")));

        // A post: the cloud-photo picker hands back the photos chosen, which the album then holds.
        ArrayList<SimpleDriveFile> chosen = new ArrayList<>();
        for (FileNode node : drive.children(Drive.ROOT)) {
            chosen.add(new SimpleDriveFile(drive.id, node.fileId));
        }
        fragment.onActivityResult(SharedAlbumDetailsFragment.REQUEST_SELECT_PHOTO, Activity.RESULT_OK,
                new Intent().putExtra("selected_file_list_key", chosen));
        AppRun.waitFor("the post", () -> family.moments.size() == 1 && family.moments.get(0).files.size() == 2);

        // An album that another user shares with this one: quit it.
        Account account = AppRun.server().account();
        Drive sharedDrive = account.driveOfKind("shared_album");
        AlbumRecords.SharedAlbum friends = new AlbumRecords.SharedAlbum();
        friends.name = "Friends";
        friends.owner = "another-user";
        friends.members.add("another-user");
        friends.members.add(account.userId);
        friends.folderId = sharedDrive.create(Drive.ROOT, friends.id, FileNode.FOLDER, "auto_rename").fileId;
        records.sharedAlbums.put(friends.id, friends);
        SharedAlbumDetailsFragment joined = open(gallery, friends.id);
        joined.clickMenu(5);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the user out of the album", () -> !friends.members.contains(account.userId));
        assertTrue(records.sharedAlbums.containsKey(friends.id));
    }
}
