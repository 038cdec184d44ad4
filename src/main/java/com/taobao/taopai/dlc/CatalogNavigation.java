package com.taobao.taopai.dlc;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

/**
 * The user's way through a content catalog: its root directory, the directory open in the panel
 * and the item chosen. Observers hear when either changes and when the chosen item's content
 * arrives.
 */
public class CatalogNavigation extends BaseObservable {

    private final ContentNode root;

    private ContentNode currentDirectory;

    private ContentItem selectedItem;

    private final Observable.OnPropertyChangedCallback selectedItemCallback =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };

    public CatalogNavigation(ContentNode root) {
        this.root = root;
    }

    public ContentNode getRoot() {
        return root;
    }

    public ContentNode getCurrentDirectory() {
        return currentDirectory;
    }

    /**
     * Opens directory and loads its content if it has none yet.
     */
    public void setCurrentDirectory(ContentNode directory) {
        currentDirectory = directory;
        if (directory != null) {
            directory.loadContent();
        }
        notifyChange();
    }

    public ContentItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Chooses item, or nothing for null, and loads its content if it has none yet.
     */
    public void setSelectedItem(ContentItem item) {
        if (selectedItem == item) {
            return;
        }
        if (selectedItem != null) {
            selectedItem.removeOnPropertyChangedCallback(selectedItemCallback);
        }
        selectedItem = item;
        if (item != null) {
            item.addOnPropertyChangedCallback(selectedItemCallback);
            item.loadContent();
        }
        notifyChange();
    }
}
