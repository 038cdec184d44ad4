package unnamed;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;

/**
 * Started once the editor's workspace has its size: hands the picture to the canvas on the UI
 * thread.
 */
public class ImageLoadThread extends Thread {
    private final PhotoDealActivity activity;

    public ImageLoadThread(PhotoDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mainImage != null) {
                    activity.mainImage.setImagePath(activity.picPath);
                }
            }
        });
    }
}
