package com.mivano.databox.filepages.document.resourcetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.safebox.SafeBoxBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The special folders at the top of the File tab's root, tapped (the root's item click, with the
 * items its view model puts there): the safe box and the album open their routes, the backup
 * folder opens as a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialFoldersTest {

    @Test
    public void eachSpecialFolderOpensWhatItLeadsTo() {
        MainActivity first = AppRun.signIn();
        Navigator.navigate(first, Uri.parse("smartdrive://app/file"));
        MainActivity main = AppRun.started(first, MainActivity.class);
        ResourceRootFolderFragment root = find(main.getSupportFragmentManager(), ResourceRootFolderFragment.class);

        root.handleItemClick(SpecialFolderBuilder.INSTANCE.getSafeBoxTopFolder(), 0);
        AppRun.waitFor("the safe box's activation sheet",
                () -> find(main.getSupportFragmentManager(), SafeBoxBottomSheetDialogFragment.class) != null);

        root.handleItemClick(SpecialFolderBuilder.INSTANCE.getAlbumTopFolder(), 1);
        AppRun.started(main, MainContainerActivity.class);

        root.handleItemClick(SpecialFolderBuilder.INSTANCE.getBackupTopFolder(), 2);
        AppRun.idle();
        ResourceSubFolderFragment backup = find(main.getSupportFragmentManager(), ResourceSubFolderFragment.class);
        assertNotNull(backup);
        assertEquals(SpecialFolderBuilder.INSTANCE.getBackupTopFolder().getName(), backup.getFolderNameView().getText().toString());
    }

    /** The shown fragment of that type, in the manager or below it. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && (fragment.isVisible() || fragment.getView() == null)) {
                return type.cast(fragment);
            }
            T found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
