/*
 * Shows the image folders as a list in a dialog anchored to the bottom of the screen and reports
 * the tapped row. onCreate inflates the layout and sizes the window to the full screen width and
 * to the screen height minus 120 dp. It then binds a FolderListAdapter over folders with
 * selectedIndex as the marked row. A tap stores the row in the adapter and calls
 * folderSelectedListener if one is set.
 */
package com.alibaba.laiwang.photokit.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.FolderListAdapter;
import unnamed.IdRes;
import unnamed.ImageFolder;
import unnamed.LayoutRes;
import unnamed.StyleRes;

public class ImageFolderDialog extends Dialog {
    public FolderListAdapter folderAdapter;
    public Context context;
    public List<ImageFolder> folders;
    /**
     * -1 means no folder is preselected. Set it before onCreate runs, since it is copied into the
     * adapter only there.
     */
    public int selectedIndex = -1;
    public ListView folderList;
    public FolderSelectedListener folderSelectedListener;

    public ImageFolderDialog(Context context, List<ImageFolder> folders) {
        super(context, StyleRes.Theme_ImageFolderDialog);
        this.context = context;
        this.folders = folders;
    }

    /**
     * This constructor leaves folders null and uses the default dialog theme.
     */
    public ImageFolderDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_image_folder);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the width and height change.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = DisplayUtils.getScreenWidth(getContext());
        // Leaves a 120 dp gap above the dialog, which the bottom gravity below places at the top
        // of the screen.
        lp.height = DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.dpToPx(getContext(), 120.0f);
        getWindow().setAttributes(lp);
        // The list rises from the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        folderList = findViewById(IdRes.lv_folder_list);
        folderAdapter = new FolderListAdapter(context, folders);
        folderAdapter.selectedPosition = selectedIndex;
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's selection follows the tap, and the listener receives the raw row
                // index i.
                folderAdapter.selectedPosition = i;
                if (folderSelectedListener != null) {
                    folderSelectedListener.onFolderSelected(i);
                }
            }
        });
    }


    public interface FolderSelectedListener {
        void onFolderSelected(int position);
    }
}
