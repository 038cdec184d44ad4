package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.graphics.imagezoom.ImageViewTouch;

import java.io.File;

/**
 * One page of the photo pager: the zoomable image, a play button for videos and a progress bar.
 */
public class MediaPageView extends FrameLayout {
    public ImageViewTouch imageView;
    public ProgressBar progressBar;
    private final ImageView videoPlayButton;
    private final ImageMagician imageMagician;

    public MediaPageView(Activity activity, ImageMagician imageMagician) {
        super(activity);
        this.imageMagician = imageMagician;
        imageView = new ImageViewTouch(activity);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoPlayButton = new ImageView(activity);
        videoPlayButton.setImageResource(android.R.drawable.ic_media_play);
        videoPlayButton.setVisibility(View.GONE);
        addView(videoPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getVideoPlayButton() {
        return videoPlayButton;
    }

    /**
     * Shows the image at path (a file path or a uri) through the image artifact; without one the
     * view opens the file or uri itself.
     */
    public void loadImage(String path) {
        if (path == null) {
            imageView.setImageDrawable(null);
        } else if (imageMagician != null) {
            imageMagician.setImageDrawable(imageView, path, null);
        } else {
            imageView.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
    }
}
