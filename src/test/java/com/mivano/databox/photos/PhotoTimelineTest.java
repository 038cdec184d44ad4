package com.mivano.databox.photos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.filecore.album.AlbumSourceType;
import com.mivano.databox.photos.data.AlbumDataSourceManager;
import com.mivano.databox.photos.design.albumtab.PersonalAlbumFragment;
import com.mivano.databox.photos.design.localalbum.LocalAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The album tab: the cloud timeline (the album drive's photos) and the device's photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTimelineTest {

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

    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theAlbumTabShowsTheCloudTimelineAndTheDevicePhotos() throws Exception {
        DevicePhotos.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        DevicePhotos.take(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera"), "IMG_1.jpg", Color.RED);
        MainActivity main = AppRun.signIn();
        PersonalAlbumTest.albumDriveWithPhotos("beach.jpg", "dunes.jpg", "waves.mp4");

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://app/album"));
        MainContainerActivity tab = AppRun.started(main, MainContainerActivity.class);
        // The user pulls the timeline down to see the photos the cloud got since.
        AppRun.waitFor("the cloud timeline", () -> find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class) != null);
        pull(find(tab.getSupportFragmentManager(), PersonalAlbumFragment.class).requireView().findViewById(R.id.pullRefreshLayout));
        AppRun.waitFor("the photos on the cloud timeline", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return AlbumDataSourceManager.INSTANCE.getRemoteImages(AlbumSourceType.ALL).values().stream()
                    .mapToInt(List::size).sum() == 3;
        });
        AppRun.waitFor("the device's photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            LocalAlbumFragment local = find(tab.getSupportFragmentManager(), LocalAlbumFragment.class);
            return local != null && local.getMAdapter() != null && local.getMAdapter().getDataList().size() == 1;
        });
    }
}
