/*
 * Drives a personal album end to end against the test account server. A signed-in user creates an
 * album from the gallery, fills it with cloud photos through the remote picker, opens one in the
 * preview, renames the album and deletes it. Each step is checked on the server's AlbumRecords.
 * The helpers albumDriveWithPhotos and records seed the user's album drive and read the server's
 * album state, and the clean-up and timeline tests reuse the first. Two narrower tests bind the
 * all-albums adapter's cloud row twice, and tap two picker rows back to back.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.AlbumRecords;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment;
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity;
import com.mivano.databox.photos.albumdetails.AlbumDetailsFragment;
import com.mivano.databox.photos.data.AlbumDataSourceManager;
import com.mivano.databox.photos.design.albumtab.PersonalAlbumFragment;
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity;
import com.mivano.databox.photos.design.albumgallery.recycler.AllAlbumsAdapter;
import com.mivano.databox.photos.design.albumgallery.recycler.objects.DividedGalleryItem;
import com.mivano.databox.photos.design.recycler.objects.AlbumItem;
import com.mivano.databox.photos.preview.AlbumPreviewActivity;
import com.mivano.databox.photos.select.remote.SelectRemotePhotoActivity;
import com.mivano.databox.photos.select.remote.SelectRemotePhotoAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** A personal album from the album gallery: create it, add cloud photos, rename it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumTest {

    /** The signed-in user's album drive (the app asks for it after sign-in), with photos on it. */
    static Drive albumDriveWithPhotos(String... names) {
        // Reads the account from the running test server. driveOfKind("album") may still be null
        // right after sign-in, so the wait below must come before the drive is used.
        Account account = AppRun.server().account();
        AppRun.waitFor("the album drive", () -> account.driveOfKind("album") != null);
        Drive drive = account.driveOfKind("album");
        for (String name : names) {
            // Creates each given name as a file under the drive's root, in argument order. With no
            // names, the drive is returned as it is.
            drive.create(Drive.ROOT, name, FileNode.FILE, "auto_rename");
        }
        return drive;
    }

    /**
     * Returns the account's AlbumRecords area, with AlbumRecords::new given as its factory. The
     * tests poll its albums map through this helper.
     */
    static AlbumRecords records() {
        return AppRun.server().account().area(AlbumRecords.class, AlbumRecords::new);
    }

    @Test
    public void createAddPhotosRenameAndDeleteAnAlbum() throws Exception {
        // Sign-in comes first because albumDriveWithPhotos waits for the album drive that the app
        // asks for after sign-in.
        MainActivity main = AppRun.signIn();
        albumDriveWithPhotos("beach.jpg", "dunes.jpg");

        // The album tab: the user pulls the timeline down to get the cloud's photos, then opens the personal albums.
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        // The personal album fragment can sit inside child fragment managers, so find searches the
        // whole fragment tree. pull then fires its refresh listener directly.
        AppRun.waitFor("the cloud timeline", () -> PhotoTimelineTest.find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class) != null);
        PhotoTimelineTest.pull(PhotoTimelineTest.find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class)
                .requireView().findViewById(R.id.pullRefreshLayout));
        // The pull starts the app's photo query. Page 1 of the sorted images turning non-null
        // marks the cloud photos as loaded before the gallery opens.
        AppRun.waitFor("the app's photo query", () -> AlbumDataSourceManager.INSTANCE.getSortedPageImages(1) != null);
        Navigator.INSTANCE.navigate(tab, Uri.parse("smartdrive://album/openalbum?tab=album"));
        AlbumGalleryActivity gallery = AppRun.started(tab, AlbumGalleryActivity.class);
        gallery.findViewById(R.id.ivAdd).performClick();
        // Idling lets the dialog fragment's transaction commit, so it can be found in the
        // gallery's fragment manager below.
        AppRun.idle();
        AlbumCreateDialogFragment create = (AlbumCreateDialogFragment) gallery.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AlbumCreateDialogFragment).findFirst().get();
        create.binding.editText.setText("Trip");
        create.binding.createAlbum.performClick();
        // Polled rather than asserted, because the album reaches the server only after the create
        // click is handled.
        AppRun.waitFor("the album on the server", () -> records().albums.size() == 1);
        // With exactly one album in the map, its first value is the new album. Its id goes into
        // the deep link below.
        AlbumRecords.Album album = records().albums.values().iterator().next();
        assertEquals("Trip", album.name);

        Navigator.INSTANCE.navigate(gallery, Uri.parse("smartdrive://album/opencustomalbum?albumId=" + album.id));
        AlbumDetailsActivity details = AppRun.started(gallery, AlbumDetailsActivity.class);
        // The details activity is expected to host AlbumDetailsFragment as its first fragment. The
        // cast fails if anything else comes first.
        AlbumDetailsFragment fragment = (AlbumDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);

        // Add photos, from the cloud: the picker lists the drive's photos; both are chosen and added.
        fragment.binding.incEmptyAlbum.btnAddPhoto.performClick();
        AppRun.idle();
        // The add-photo button shows a source dialog. Its cloud button starts the remote picker,
        // which is then fetched as the started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddCloud).performClick();
        SelectRemotePhotoActivity picker = AppRun.started(details, SelectRemotePhotoActivity.class);
        SelectRemotePhotoAllFragment all = picker.getSelectRemotePhotoAllFragment();
        // Three rows means the date's header at index 0 and the two photos at 1 and 2, which is
        // why the clicks below use those indices.
        AppRun.waitFor("the drive's photos in the picker", () -> all.isVisible()
                && all.binding.recyclerView.getChildCount() == 3); // the date's title and the two photos
        RecyclerView photos = all.binding.recyclerView;
        photos.getChildAt(1).performClick();
        AppRun.idle();
        photos.getChildAt(2).performClick();
        // The confirm button's label ends with the chosen count, so "(2)" doubles as the selection
        // check.
        AppRun.waitFor("two chosen", () -> picker.getBinding().btnSure.getText().toString().endsWith("(2)"));
        picker.getBinding().btnSure.performClick();
        assertTrue(picker.isFinishing());
        // The picker has finished, and its result code and intent are handed to the details
        // activity by hand, as a return from the picker.
        shadowOf(details).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Polls the album object already held, relying on the server updating that record in
        // place, as it does again for the rename.
        AppRun.waitFor("the photos in the album", () -> album.files.size() == 2);
        // Server first, then the screen: the adapter holding two items shows the details list
        // caught up with the add.
        AppRun.waitFor("the album showing its photos", () -> fragment.mAdapter.getData().size() == 2);

        // A photo of the album opens in the album's preview.
        fragment.clickItem(fragment.mAdapter.getData().iterator().next());
        AlbumPreviewActivity preview = AppRun.started(details, AlbumPreviewActivity.class);
        // A non-null bottomSheet shows the preview's layout was inflated.
        assertTrue(preview.findViewById(R.id.bottomSheet) != null);

        // clickMenu(3) is the entry this test uses to rename. The new name is sent once the field
        // loses focus, hence clearFocus.
        fragment.clickMenu(3);
        fragment.binding.etAlbumName.setText("Summer");
        fragment.binding.etAlbumName.clearFocus();
        AppRun.waitFor("the new name on the server", () -> "Summer".equals(album.name));

        // clickMenu(5) shows a MaterialDialog. Its positive button deletes the album, leaving the
        // server's map empty.
        fragment.clickMenu(5);
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the album gone", () -> records().albums.isEmpty());
    }

    @Test
    public void theCloudRowBoundAgainWithFewerPhotosClearsTheirOldCovers() throws Exception {
        // A bare FragmentActivity host is enough, because only AllAlbumsAdapter's cloud row
        // binding is exercised, with no sign-in or server.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AllAlbumsAdapter adapter = new AllAlbumsAdapter(new AllAlbumsAdapter.IAllAlbumsAdapterListener() {
            @Override public void onCreateBtnClick() {}
            @Override public void onItemClick(AlbumItem item) {}
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setCloudList(List.of(new DividedGalleryItem()), true);
        // Waits for a laid-out row: a child can exist while a layout is still pending.
        AppRun.waitFor("the cloud row", () -> list.getChildCount() > 0 && !list.isLayoutRequested());
        View row = list.getChildAt(0);
        // The row shows a second photo's cover, set by hand: pictures don't decode here.
        ((ImageView) row.findViewById(R.id.cover_iv1)).setImageDrawable(new ColorDrawable(Color.BLUE));

        // The cloud now has one photo: the row is bound again and its second slot shows no cover.
        DividedGalleryItem one = new DividedGalleryItem();
        // Only the first cover is given a path, a cache file that need not exist, so the second
        // slot has no URL on this bind.
        one.setCoverUrl1(new File(activity.getCacheDir(), "a.jpg").getPath());
        adapter.setCloudList(List.of(one), true);
        AppRun.waitFor("the row bound again", () -> list.getChildCount() > 0 && !list.isLayoutRequested());
        // The same view object means the row was rebound in place, which is the case where a stale
        // cover could survive.
        assertEquals(row, list.getChildAt(0));
        // A null drawable shows the bind cleared the second slot instead of keeping the blue one
        // set by hand.
        assertNull(((ImageView) row.findViewById(R.id.cover_iv1)).getDrawable());
    }

    @Test
    public void twoQuickTapsInThePhotoPickerChooseBothPhotos() throws Exception {
        MainActivity main = AppRun.signIn();
        albumDriveWithPhotos("cliff.jpg", "cove.jpg");
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        AppRun.waitFor("the cloud timeline", () -> PhotoTimelineTest.find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class) != null);
        PhotoTimelineTest.pull(PhotoTimelineTest.find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class)
                .requireView().findViewById(R.id.pullRefreshLayout));
        AppRun.waitFor("the app's photo query", () -> AlbumDataSourceManager.INSTANCE.getSortedPageImages(1) != null);
        // Built directly, with no album behind it. It still lists the cloud photos that the pull
        // above loaded.
        SelectRemotePhotoActivity picker = Robolectric.buildActivity(SelectRemotePhotoActivity.class).setup().get();
        SelectRemotePhotoAllFragment all = picker.getSelectRemotePhotoAllFragment();
        // At least three rows: the date's header plus the two photos.
        AppRun.waitFor("the drive's photos in the picker", () -> all.isVisible()
                && all.binding.recyclerView.getChildCount() >= 3);
        // The second tap comes before the first selection reaches the screen.
        all.binding.recyclerView.getChildAt(1).performClick();
        all.binding.recyclerView.getChildAt(2).performClick();
        // Fails if the second tap was lost, since the label then would not end in "(2)".
        AppRun.waitFor("two chosen", () -> picker.getBinding().btnSure.getText().toString().endsWith("(2)"));
    }
}
