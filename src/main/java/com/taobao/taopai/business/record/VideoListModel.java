package com.taobao.taopai.business.record;

import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's clips as a list with one selected item. Removing the selected clip takes it out of
 * the project's document; the selection then moves to the clip before it.
 */
public class VideoListModel extends BaseObservable {
    /** The property id that the callbacks get when the selection changes. */
    public static final int PROPERTY_CURRENT_INDEX = 13;
    /** The property id that the callbacks get when the list changes. */
    public static final int PROPERTY_ITEMS = 14;

    private final Project project;
    private final List<VideoTrack> items = new ArrayList<>();
    private int currentIndex = -1;

    public VideoListModel(Project project) {
        this.project = project;
        for (int i = 0; ; i++) {
            VideoTrack track = ProjectCompat.getVideoTrackByIndex(project, i);
            if (track == null) {
                break;
            }
            ProjectCompat.setRawIndex(track, i);
            items.add(track);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public VideoTrack getItem(int index) {
        return items.get(index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The selected clip, or null when none is. */
    public VideoTrack getCurrentItem() {
        return currentIndex >= 0 && currentIndex < items.size() ? items.get(currentIndex) : null;
    }

    public void setCurrentIndex(int index) {
        if (index >= items.size()) {
            index = items.size() - 1;
        }
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        notifyPropertyChanged(PROPERTY_CURRENT_INDEX);
    }

    public void selectLast() {
        setCurrentIndex(items.size() - 1);
    }

    public void removeSelected() {
        VideoTrack track = getCurrentItem();
        if (track == null) {
            return;
        }
        ProjectCompat.removeVideoTrack(project, track);
        items.remove(currentIndex);
        notifyPropertyChanged(PROPERTY_ITEMS);
        currentIndex = Math.max(currentIndex - 1, items.isEmpty() ? -1 : 0);
        notifyPropertyChanged(PROPERTY_CURRENT_INDEX);
    }
}
