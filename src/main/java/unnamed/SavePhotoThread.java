package unnamed;

import android.provider.MediaStore;
import android.view.View;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;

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
        try {
            if (path != null && new File(path).exists()) {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, new File(path).getName(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressLayout.setVisibility(View.GONE);
                activity.finish();
            }
        });
    }
}
