package unnamed;

import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;
import com.mivano.databox.R;

import java.io.File;

/**
 * Saves the edited picture to the gallery when the user leaves the editor with "save" ticked,
 * then closes the editor.
 */
public class SavePhotoThread extends Thread {
    private final PhotoDealActivity activity;

    public SavePhotoThread(PhotoDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String path = activity.mainImage.getImagePath();
        boolean failed = false;
        try {
            if (path != null && new File(path).exists()) {
                // A failed insert into the store returns null rather than throwing.
                failed = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, new File(path).getName(), null) == null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        final boolean saveFailed = failed;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressLayout.setVisibility(View.GONE);
                if (saveFailed) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.img_save_to_album_state_fail), Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }
        });
    }
}
