/*
 * Tests the album tab's listings against the test server. It covers the cloud timeline grouped by
 * year and month, the device's photos, the smart tidy tab's folders with photos and hiding one,
 * and a folder screen whose next page comes back empty. find, pull, texts and count are shared
 * helpers, and PersonalAlbumTest also uses find and pull. find walks a fragment tree, pull fires a
 * swipe refresh, and texts and count read only the rows laid out at that moment. Most waits idle
 * the main looper for half a second per poll, so delayed loads and list updates can run.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.UserRun;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.design.CloudAlbumFragment;
import com.mivano.databox.photos.design.albumtab.PersonalAlbumFragment;
import com.mivano.databox.photos.design.localalbum.LocalAlbumFragment;
import com.mivano.databox.photos.fileimages.FileDriveImagesActivity;
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicFragment;
import com.mivano.databox.photos.fileimages.foldercontentview.FileDriveImagesFolderContentFragment;
import com.mivano.databox.photos.fileimages.foldersview.FileDriveImagesFoldersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** The album tab: the cloud timeline (the album drive's photos), the device's photos, and the photos in the file drive's folders. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTimelineTest {

    /**
     * Searches depth-first through each fragment and then its child manager, returning the first
     * match in that order, or null. isInstance guards the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T inside = find(fragment.getChildFragmentManager(), type);
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /**
     * Runs the refresh work that a user's pull would trigger, through the listener held in the
     * private mListener field, with no gesture. If no listener is set, the cast yields null and
     * the call throws NullPointerException.
     */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The texts of those views in the list's rows, top to bottom. */
    private static List<String> texts(RecyclerView list, int... ids) {
        // Only rows laid out now are read, so the list must be tall enough to show every expected
        // row. Within a row, texts follow the order of ids, and ids a row lacks are skipped.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts;
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for both years' rows below the album strip
    public void theAlbumTabShowsTheCloudTimelineAndTheDevicePhotos() throws Exception {
        DevicePhotos.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // A red device photo for the local album part. Permissions are granted first so the device
        // list can read it.
        DevicePhotos.take(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera"), "IMG_1.jpg", Color.RED);
        MainActivity main = AppRun.signIn();
        // The expected counts are 2 for July 2025 and 1 for May 2024, so the video waves.mp4 is
        // counted with dunes.jpg.
        Drive drive = PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "dunes.jpg", "waves.mp4");
        // beach.jpg is from May 2024, the other two from July 2025.
        for (FileNode photo : drive.children(Drive.ROOT)) {
            // Created and updated times are both set, so the photos land in the intended months
            // whichever of the two is used for grouping.
            photo.createdAt = photo.updatedAt = Instant.parse(photo.name.equals("beach.jpg")
                    ? "2024-05-10T12:00:00Z" : "2025-07-20T12:00:00Z").toEpochMilli();
        }

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        // The user pulls the timeline down to see the photos the cloud got since.
        AppRun.waitFor("the cloud timeline", () -> find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class) != null);
        View timeline = find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class).requireView();
        pull(timeline.findViewById(R.id.pullRefreshLayout));
        // Expected rows, top to bottom: 2025 with its month label and a count of 2, then 2024 with
        // a count of 1, newest first. Counts come from album_count_zhang formatted with the
        // number.
        AppRun.waitFor("the photos on the cloud timeline, by month", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Each year, then each month's name and number of photos.
            return texts(timeline.findViewById(R.id.recycler_view), R.id.tv_album_item_header_title, R.id.month, R.id.count)
                    .equals(List.of("2025", "七月",
                    tab.getString(R.string.album_count_zhang, 2), "2024", "五月", tab.getString(R.string.album_count_zhang, 1)));
        });
        AppRun.waitFor("the device's photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            LocalAlbumFragment local = find(tab.getSupportFragmentManager(), LocalAlbumFragment.class);
            // The device list's adapter must hold exactly the one camera photo.
            return local != null && local.getMAdapter() != null && local.getMAdapter().getDataList().size() == 1;
        });
    }

    @Test
    public void theSmartTidyTabShowsTheFoldersWithPhotosAndHidesOne() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        // The folders go on the drive at backupDriveId, which the smart tidy tab is expected to
        // list.
        Drive files = account.drive(account.backupDriveId);
        FileNode trip = files.create(Drive.ROOT, "Trip", FileNode.FOLDER, "auto_rename");
        files.create(trip.fileId, "beach.jpg", FileNode.FILE, "auto_rename");
        files.create(trip.fileId, "dunes.jpg", FileNode.FILE, "auto_rename");
        FileNode day2 = files.create(trip.fileId, "Day2", FileNode.FOLDER, "auto_rename");
        files.create(day2.fileId, "sea.png", FileNode.FILE, "auto_rename");
        day2.createdAt = trip.createdAt - 60_000; // the folders come newest first: Trip, then Day2
        // Docs holds only a text file, so it must not appear among the folders with photos.
        FileNode docs = files.create(Drive.ROOT, "Docs", FileNode.FOLDER, "auto_rename");
        files.create(docs.fileId, "notes.txt", FileNode.FILE, "auto_rename");

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        AppRun.waitFor("the cloud album", () -> find(tab.getSupportFragmentManager(), CloudAlbumFragment.class) != null);
        // Tab index 1 is expected to bring up the smart tidy tab's folders fragment, which is
        // waited for next.
        find(tab.getSupportFragmentManager(), CloudAlbumFragment.class).setSelectTab(1);
        AppRun.waitFor("the smart tidy tab", () -> find(tab.getSupportFragmentManager(), FileDriveImagesFoldersFragment.class) != null);
        RecyclerView folders = find(tab.getSupportFragmentManager(), FileDriveImagesFoldersFragment.class)
                .requireView().findViewById(R.id.recycler_view);
        // Each folder holding photos: its name, where it is, and its photos.
        AppRun.waitFor("the folders with photos", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Each folder's title, then its subtitle with the folder's path. The subfolder Day2 is
            // listed on its own with the path "Trip/Day2".
            return texts(folders, R.id.tv_title, R.id.tv_subtitle).equals(List.of("Trip", "From Trip", "Day2", "From Trip/Day2"));
        });
        // count tallies laid-out rows that contain a thumbnail view, not the thumbnails
        // themselves.
        assertEquals(3, count(folders, R.id.iv_thumb));

        // Hiding Trip (the row under the list's header): confirmed, it leaves the list.
        folders.getChildAt(1).findViewById(R.id.hide_folder_btn).performClick();
        // The positive button confirms hiding.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("Trip hidden", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Only Day2 is left, still with its path under Trip, so hiding Trip leaves its
            // subfolder listed.
            return texts(folders, R.id.tv_title, R.id.tv_subtitle).equals(List.of("Day2", "From Trip/Day2"));
        });
    }

    /**
     * A folder of 101 photos in the album drive, opened from the smart tidy tab's "more" row: the
     * folder's photos screen, its first hundred shown. Then one of them is deleted elsewhere, so the
     * page after the hundred comes back empty.
     */
    private static FileDriveImagesActivity folderOfPhotosWithAnEmptyNextPage() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive files = account.drive(account.backupDriveId);
        FileNode trip = files.create(Drive.ROOT, "Trip", FileNode.FOLDER, "auto_rename");
        // i runs from 0 to 100 inclusive, making 101 photos, one more than the first page of 100.
        for (int i = 0; i <= 100; i++) {
            files.create(trip.fileId, "photo" + i + ".jpg", FileNode.FILE, "auto_rename");
        }
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        AppRun.waitFor("the cloud album", () -> find(tab.getSupportFragmentManager(), CloudAlbumFragment.class) != null);
        find(tab.getSupportFragmentManager(), CloudAlbumFragment.class).setSelectTab(1);
        // A one-slot array lets the lambda hand out the view it found.
        View[] more = new View[1];
        AppRun.waitFor("Trip's more row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            FileDriveImagesFoldersFragment folders = find(tab.getSupportFragmentManager(), FileDriveImagesFoldersFragment.class);
            RecyclerView list = folders == null ? null : folders.requireView().findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter().getItemCount() > 0) {
                // Scrolls to the last item so the more row gets laid out and can be found.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            // The assignment inside the condition stores the found view while testing it.
            return list != null && (more[0] = list.findViewById(R.id.tv_content)) != null;
        });
        UserRun.tap(more[0]);
        FileDriveImagesActivity folder = AppRun.started(tab, FileDriveImagesActivity.class);
        AppRun.waitFor("the first hundred photos", () -> {
            FileDriveImagesFolderContentFragment content = find(folder.getSupportFragmentManager(), FileDriveImagesFolderContentFragment.class);
            return content != null && content.getAllItems().size() == 100;
        });
        // Removing one photo after the first page loads leaves 100 on the server, so the page
        // after the hundred is empty.
        files.remove(files.named(trip.fileId, "photo0.jpg"));
        return folder;
    }

    /** Scrolls the screen's photos to the bottom: whether that asks for a page (waiting for it). */
    private static boolean scrolledForAPage(FileDriveImagesBasicFragment photos) {
        RecyclerView list = photos.requireView().findViewById(R.id.recycler_view);
        // Scrolling up one pixel and then far down makes a scroll happen even if the list already
        // sits at the bottom. isLoading is read right after to learn whether that scroll asked for
        // a page.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1_000_000);
        boolean asked = photos.getMDataViewModelImages().isLoading();
        // Waits for any load to end and idles, so its result is applied before the caller checks
        // the items.
        AppRun.waitFor("the next page", () -> !photos.getMDataViewModelImages().isLoading());
        AppRun.idle();
        return asked;
    }

    @Test
    public void aFolderKeepsItsPhotosWhenItsNextPageComesBackEmpty() {
        FileDriveImagesActivity folder = folderOfPhotosWithAnEmptyNextPage();
        FileDriveImagesFolderContentFragment content = find(folder.getSupportFragmentManager(), FileDriveImagesFolderContentFragment.class);
        // The first scroll must ask for a page. The empty reply must leave all 100 items and keep
        // the empty-state view hidden.
        assertTrue(scrolledForAPage(content));
        assertEquals(100, content.getAllItems().size());
        assertFalse(content.requireView().findViewById(R.id.layout_file_images_empty).isShown());
        // That page was the last: scrolling down again asks for nothing more.
        assertFalse(scrolledForAPage(content));
    }

    private static int count(RecyclerView list, int id) {
        // Counts laid-out rows that contain a view with the id. A row with several such views
        // still adds one.
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            count += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return count;
    }
}
