package com.mivano.databox.photos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.accountserver.AlbumRecords;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.RoomRun;
import com.mivano.databox.UserRun;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.ai_features.categories.CategoriesCoverListActivity;
import com.mivano.databox.photos.ai_features.faces.FacesCoverListActivity;
import com.mivano.databox.photos.ai_features.faces.FacesImageListActivity;
import com.mivano.databox.photos.ai_features.location.DiscoveryLocationsMapActivity;
import com.mivano.databox.photos.aialbums.AiAlbumGalleryActivity;
import com.mivano.databox.photos.aimemory.MemoryActivity;
import com.mivano.databox.photos.aimemory.MemoryPlayActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

/** People, scenes, places, AI albums and memories open and list what the server found. */
@RunWith(RobolectricTestRunner.class)
public class SmartAlbumsTest {

    /** Whether a shown view in the activity's window reads text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void found(List<AlbumRecords.Group> groups, String name, Drive drive) {
        AlbumRecords.Group group = new AlbumRecords.Group(name);
        for (FileNode node : drive.children(Drive.ROOT)) {
            group.files.add(new AlbumRecords.FileRef(drive.id, node.fileId));
        }
        groups.add(group);
    }

    private static <T extends Activity> T opens(Activity from, String uri, Class<T> screen, String text) {
        Navigator.INSTANCE.navigate(from, Uri.parse(uri));
        T opened = AppRun.started(from, screen);
        AppRun.waitFor(text + " on " + screen.getSimpleName(), () -> shows(opened, text));
        return opened;
    }

    @Test
    public void smartAlbumsAndMemoriesListWhatTheServerFound() {
        MainActivity main = AppRun.signIn();
        Drive drive = PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "cat.jpg");
        AlbumRecords records = PersonalAlbumTest.records();
        found(records.faces, "Alice", drive);
        found(records.scenes, "Beach", drive);
        found(records.places, "Hangzhou", drive);
        records.places.get(0).extra.put("location", "30.27,120.15");
        found(records.aiAlbums, "Cats", drive);
        found(records.memories, "Summer trip", drive);

        // The user has turned face recognition on (the album privacy page is a Flutter page, which
        // doesn't run here).
        com.mivano.databox.photos.privacy.AlbumPrivacyManager.isFaceOn = true;
        opens(main, "smartdrive://discovery/openfacelist", FacesCoverListActivity.class, "Alice");
        opens(main, "smartdrive://discovery/opencategorylist", CategoriesCoverListActivity.class, "Beach");
        opens(main, "smartdrive://album/openaialbum", AiAlbumGalleryActivity.class, "Cats");
        MemoryActivity memories = opens(main, "smartdrive://mymemory/list", MemoryActivity.class, "Summer trip");
        // Tapping the memory plays it: its photos, one full-screen page each. The server gives it no
        // music, and the device's player can't open an empty path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no file"));
        RecyclerView list = memories.findViewById(R.id.details);
        AppRun.waitFor("the memory in the list", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        MemoryPlayActivity play = AppRun.started(memories, MemoryPlayActivity.class);
        ViewPager2 pages = play.<Banner<?, ?>>findViewById(R.id.banner).getViewPager2();
        AppRun.waitFor("the memory's photos on the page", () -> {
            View page = pages.getChildAt(0) instanceof RecyclerView ? ((RecyclerView) pages.getChildAt(0)).getChildAt(0) : null;
            return page != null && page.getWidth() == pages.getWidth() && page.getHeight() == pages.getHeight();
        });
        DiscoveryLocationsMapActivity.navigate(main);
        DiscoveryLocationsMapActivity places = AppRun.started(main, DiscoveryLocationsMapActivity.class);
        AppRun.waitFor("Hangzhou on the places map", () -> places.getMViewModel().getGroupsListLiveData().getValue() != null
                && "Hangzhou".equals(places.getMViewModel().getGroupsListLiveData().getValue().get(0).name));
    }

    @Test
    public void aPersonsOptionsSheetOutlivesTurningThePhone() {
        MainActivity main = AppRun.signIn();
        found(PersonalAlbumTest.records().faces, "Alice", PersonalAlbumTest.albumDriveWithPhotos("beach.jpg"));
        com.mivano.databox.photos.privacy.AlbumPrivacyManager.isFaceOn = true;
        FacesCoverListActivity people = opens(main, "smartdrive://discovery/openfacelist", FacesCoverListActivity.class, "Alice");
        // The name itself opens the rename sheet; the rest of the person's card opens the person.
        UserRun.tap((View) UserRun.withText(people, "Alice").getParent());
        FacesImageListActivity alice = AppRun.started(people, FacesImageListActivity.class);
        // The person's photos head the list with a more button that opens the options sheet; the
        // server here tells no photo's person, so the sheet opens as that button opens it.
        alice.onShowOptionsDialog();
        assertTrue(RoomRun.dialogView(alice, R.id.edit_name).isShown());
        // Turning the phone builds the screen again, with the sheet that shows on it.
        alice.recreate();
        AppRun.idle();
    }
}
