/*
 * Applies a finished edit to the picker's preview: matching items switch to the edited file and
 * are recorded as changed, then the pager and the origin label are refreshed. The receiver keeps
 * only the fragment and reads and writes its fields directly.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.laiwang.photokit.picker.media.ImageItem;
import com.alibaba.selrovel.photokit.picker.PreviewFragment;

/**
 * Hears the photo editor's "action_edit_picture_change": once an edit is done, the previewed
 * picture at the original path takes the edited file, counts as changed and is shown again.
 */
public class EditPictureReceiver extends BroadcastReceiver {

    private final PreviewFragment fragment;

    public EditPictureReceiver(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or false done flag ends here, so a broadcast for an edit still in progress
        // changes nothing.
        if (!intent.getBooleanExtra("edit_picture_done", false)) {
            return;
        }
        String originalPath = intent.getStringExtra("intent_key_original_path");
        String currentPath = intent.getStringExtra("intent_key_current_path");
        // Without both paths no item is touched and no view is refreshed.
        if (originalPath == null || currentPath == null) {
            return;
        }
        // Every item whose content path equals the original is updated, not only the first, so
        // duplicates of one picture all switch.
        for (ImageItem item : fragment.pictures) {
            if (item != null && originalPath.equals(item.getContentPath())) {
                item.setContentPath(currentPath);
                item.setThumbnailPath(currentPath);
                fragment.changedPictures.add(item);
            }
        }
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.notifyDataSetChanged();
        }
        if (fragment.sendOriginCheckBox != null) {
            fragment.updateOriginLabel(fragment.currentIndex);
        }
    }
}
