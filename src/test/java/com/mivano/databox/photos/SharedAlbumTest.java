/*
 * Exercises shared albums under Robolectric: the tests reach screens through navigator URIs, click
 * their views, and check the effect in the records that PersonalAlbumTest.records() returns. open
 * navigates to an album by id and hands back the first fragment of the AlbumDetailsActivity that
 * the navigation starts. sharedAlbum seeds an album straight into those records, backed by a
 * folder on the account's shared_album drive. In createInvitePostAndQuit, the gallery activity it
 * opens is the starting point for both album screens. The upload test installs device photos and
 * grants media permissions before signing in, so the album's device picker has the camera file to
 * list.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.AlbumRecords;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.biz.upload.album.BottomAddToAlbumUploadDialog;
import com.mivano.databox.filecore.idl.model.SimpleDriveFile;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.add.AlbumDetailsMenuAddSourceFragment;
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment;
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity;
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity;
import com.mivano.databox.photos.sharedalbum.SharedAlbumDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Shared albums: create one, invite to it, post photos in it; quit one that another user shares; upload a device photo into one. */
@RunWith(RobolectricTestRunner.class)
public class SharedAlbumTest {

    /**
     * The cast takes index 0 of the details activity's fragment list, so it relies on the shared
     * album details fragment being the first one added; any other fragment there ends in a
     * ClassCastException.
     */
    private static SharedAlbumDetailsFragment open(Activity from, String albumId) {
        Navigator.INSTANCE.navigate(from, Uri.parse("smartdrive://album/opensharedalbum?albumId=" + albumId));
        AlbumDetailsActivity details = AppRun.started(from, AlbumDetailsActivity.class);
        return (SharedAlbumDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);
    }

    /** A shared album on the server, of owner, that this user is a member of. */
    private static AlbumRecords.SharedAlbum sharedAlbum(String name, String owner) {
        Account account = AppRun.server().account();
        // The first driveOfKind call only tests whether the drive exists; if it does, the second
        // call returns it, otherwise a new one is made, so every album seeded in one test shares a
        // single shared_album drive.
        Drive drive = account.driveOfKind("shared_album") != null ? account.driveOfKind("shared_album") : account.newDrive("shared_album");
        AlbumRecords.SharedAlbum album = new AlbumRecords.SharedAlbum();
        album.name = name;
        album.owner = owner;
        // When owner is this account's own userId, as in the upload test, that same id is added to
        // members twice.
        album.members.add(owner);
        album.members.add(account.userId);
        // The album's folder is named after album.id under the drive root, and its fileId ties the
        // album record to its storage.
        album.folderId = drive.create(Drive.ROOT, album.id, FileNode.FOLDER, "auto_rename").fileId;
        // Keyed by album.id, the same id that open later puts into the URI's albumId parameter.
        PersonalAlbumTest.records().sharedAlbums.put(album.id, album);
        return album;
    }

    @Test
    public void createInvitePostAndQuit() {
        MainActivity main = AppRun.signIn();
        Drive drive = PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "dunes.jpg");
        AlbumRecords records = PersonalAlbumTest.records();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/openalbum?tab=album"));
        AlbumGalleryActivity gallery = AppRun.started(main, AlbumGalleryActivity.class);
        // The idle call lets the click's pending work run so the create dialog fragment is
        // attached before the stream search, whose get() throws if no AlbumCreateDialogFragment is
        // found.
        gallery.findViewById(R.id.ivAdd).performClick();
        AppRun.idle();
        AlbumCreateDialogFragment create = (AlbumCreateDialogFragment) gallery.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AlbumCreateDialogFragment).findFirst().get();
        // The shared-album option is picked before the name is typed and create is pressed.
        create.binding.sharedAlbumButton.performClick();
        create.binding.editText.setText("Family");
        create.binding.createAlbum.performClick();
        // The check expects this to be the only shared album in the records by now, which is why
        // iterator().next() picks it up as the new one.
        AppRun.waitFor("the shared album on the server", () -> records.sharedAlbums.size() == 1);
        AlbumRecords.SharedAlbum family = records.sharedAlbums.values().iterator().next();
        assertEquals("Family", family.name);

        SharedAlbumDetailsFragment fragment = open(gallery, family.id);
        AppRun.waitFor("the invite button", () -> fragment.binding.inviteMember.isShown());
        fragment.binding.inviteMember.performClick();
        // The share sheet is matched by its simple class name as a string, since the test does not
        // import that class.
        AppRun.waitFor("the invitation's share sheet", () -> fragment.requireActivity().getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("ShareChannelBottomFragment")));

        // A post: the cloud-photo picker hands back the photos chosen, which the album then holds.
        ArrayList<SimpleDriveFile> chosen = new ArrayList<>();
        // Each child of the drive root becomes one SimpleDriveFile; with beach.jpg and dunes.jpg
        // that gives two, which is why the post's wait expects files.size() == 2.
        for (FileNode node : drive.children(Drive.ROOT)) {
            chosen.add(new SimpleDriveFile(drive.id, node.fileId));
        }
        // The picker's result is fed straight into onActivityResult with REQUEST_SELECT_PHOTO and
        // RESULT_OK, under the extra key the fragment reads the chosen list from.
        fragment.onActivityResult(SharedAlbumDetailsFragment.REQUEST_SELECT_PHOTO, Activity.RESULT_OK,
                new Intent().putExtra("selected_file_list_key", chosen));
        AppRun.waitFor("the post", () -> family.moments.size() == 1 && family.moments.get(0).files.size() == 2);

        // An album that another user shares with this one: quit it.
        Account account = AppRun.server().account();
        // Owned by another-user, with this account as a member, so it is an album to quit rather
        // than one this user owns.
        AlbumRecords.SharedAlbum friends = sharedAlbum("Friends", "another-user");
        SharedAlbumDetailsFragment joined = open(gallery, friends.id);
        joined.clickMenu(5);
        // Presses the positive button of the most recent dialog, which the menu click raised; the
        // cast assumes that dialog is a MaterialDialog.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the user out of the album", () -> !friends.members.contains(account.userId));
        // Quitting removes only this user from members; the other user's album stays in the
        // records under its id.
        assertTrue(records.sharedAlbums.containsKey(friends.id));
    }

    @Test
    public void aDevicePhotoUploadedIntoTheAlbumShowsInIt() throws Exception {
        DevicePhotos.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // The photo is written under the cache's DCIM/Camera folder, and its bytes are kept to
        // compare with the uploaded copy at the end.
        byte[] photo = Files.readAllBytes(DevicePhotos.take(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "DCIM/Camera"), "IMG_1.jpg", Color.RED).toPath());
        MainActivity main = AppRun.signIn();
        // Here this user is the owner, so the album is one the user may upload into.
        AlbumRecords.SharedAlbum family = sharedAlbum("Family", AppRun.server().account().userId);

        // The album's upload button, from the device, the photo, upload.
        SharedAlbumDetailsFragment fragment = open(main, family.id);
        fragment.binding.uploadBtn.performClick();
        AppRun.idle();
        ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(AlbumDetailsMenuAddSourceFragment.class.getName()))
                .requireDialog().findViewById(R.id.btnAddLocal).performClick();
        AppRun.idle();
        // The picker is looked up in the parent fragment manager under the tag
        // "SharedAlbumDetailsFragment", not under a tag of its own class name.
        BottomAddToAlbumUploadDialog picker = (BottomAddToAlbumUploadDialog) fragment.getParentFragmentManager()
                .findFragmentByTag("SharedAlbumDetailsFragment");
        // Adapter position 1 is where the test expects the device photo; the wait lasts until that
        // row's view holder has been bound.
        AppRun.waitFor("the device's photo", () -> picker.getPhotoRecycler().findViewHolderForAdapterPosition(1) != null);
        picker.getPhotoRecycler().findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.getDoneButton().performClick();

        // The photo goes up into the album, in a post of this user's, and the album shows that post with it.
        AppRun.waitFor("the photo in the album's post", () -> family.moments.size() == 1 && family.moments.get(0).files.size() == 1);
        // The uploaded file is looked up on the shared_album drive by the id of the first file in
        // the album's first post.
        FileNode uploaded = AppRun.server().account().driveOfKind("shared_album").get(family.moments.get(0).files.get(0).fileId);
        assertEquals("IMG_1.jpg", uploaded.name);
        // A byte-for-byte comparison, so the upload must carry the file unchanged.
        assertArrayEquals(photo, Files.readAllBytes(uploaded.blob().toPath()));
        AppRun.waitFor("the post shown with its photo", () -> {
            // Idling inside the condition lets each check see the list after pending layout work;
            // the post is the first child of rvAlbumDetails, and its moment_file list must show
            // one photo.
            AppRun.idle();
            View post = fragment.binding.rvAlbumDetails.getChildAt(0);
            return post != null && ((RecyclerView) post.findViewById(R.id.moment_file)).getChildCount() == 1;
        });
    }
}
