/*
 * Shows file or folder search results, either as a preview inside the search screen or inside full
 * results, and acts as the view for a FilesPresenter. setupContent builds the adapter and wires
 * row taps and the load-more row to the presenter, then creates the presenter. The foldersView
 * flag read in onCreate is passed into that presenter, so it must be set before setupContent runs.
 * Loading, message and search start/finish calls go to the parent fragment when it implements the
 * matching interface, and otherwise to the base class. Bottom-sheet actions either open the move
 * screen through Navigator or, after a confirmation dialog, send the file to the recycle bin.
 */
package com.mivano.databox.biz.search.files;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivano.databox.R;
import com.mivano.databox.biz.search.BaseSearchFragment;
import com.mivano.databox.biz.search.files.recyclerview.FilesViewHolder;
import com.mivano.databox.biz.search.fullresults.FullResultsFragment;
import com.mivano.databox.biz.search.recyclerview.SearchResultsAdapter;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.EventCenter;
import unnamed.EventPayload;
import unnamed.FileData;
import unnamed.FileObjectCache;
import unnamed.FilesContract;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.SearchContract;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.FileSearchItem;
import unnamed.ListUtil;
import unnamed.ToastUtil;
import unnamed.Unit;

/**
 * The Fragment which presents a preview of Files and Folders search queries.
 */

public class FilesFragment extends BaseSearchFragment implements FilesContract.FilesView, FileBottomSheetDialogFragment.FileOperationListener {
    /**
     * Argument key under which newInstance stores the folders flag; onCreate reads it back.
     */
    private static final String ARG_FOLDERS_VIEW = "arg_folders_view";

    /**
     * Displays  the search results.
     */
    public SearchResultsAdapter adapter;
    /**
     * Set in onCreate only when the parent fragment implements FilesFragmentCallback, so it stays
     * null otherwise and every use is null-checked.
     */
    private FilesFragmentCallback callback;
    private LinearLayoutManager layoutManager;
    private SearchContract.Presenter presenter;
    /**
     * When set, this parent takes search start/finish and message calls in place of the base class
     * handling.
     */
    private SearchContract.View parentListener;
    /**
     * False unless the arguments say otherwise; it decides whether counts go to the folder or file
     * total and, in the presenter, which category and header text are used.
     */
    private boolean foldersView = false;

    /**
     * Initializes the Presenter which is the middle layer between the view and the model.
     */
    private void initPresenter(boolean isInFullResults) {
        // isInFullResults becomes the presenter's filterEnabled flag. The inherited expandedState
        // is passed as the presenter's starting page index.
        presenter = new FilesPresenter(this, isInFullResults, getActivity(), foldersView, expandedState);
    }

    @Override
    public void setupContent(View content) {

        FragmentActivity activity = getActivity();

        adapter = new SearchResultsAdapter(activity, expandedState);
        // The adapter hands the clicked SearchError row to this listener, and the presenter uses
        // it to fetch the next page.
        adapter.setHeaderListener((view, result) -> onMoreClicked(view, result)
        );
        adapter.setFilesListener(new FilesViewHolder.ItemActionListener() {
            @Override
            public void onMoreClick(View view, FileObject fileObject) {
                ((FilesPresenter) presenter).onFileClicked(fileObject);
            }

            @Override
            public void onItemClick(View view, FileObject fileObject) {
                // The file is wrapped in a FileSearchItem because the presenter casts the item
                // back to that type.
                presenter.onDetailClicked(view, new FileSearchItem(fileObject));
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Full-results mode turns on category filtering and span-based page sizes in the
        // presenter.
        boolean isInFullResults = getParentFragment() instanceof FullResultsFragment;
        if (!isInFullResults) {
            // Padding is cleared only in the preview, so the inherited padding stays in full
            // results.
            recyclerView.setPadding(0, 0, 0, 0);
        }

        // The presenter is created after the adapter exists, because its constructor subscribes to
        // file events whose handlers call updateList on this view.
        initPresenter(isInFullResults);
    }

    private void onMoreClicked(View view, SearchError result) {
        presenter.onLoadMore(result);
    }

    @Override
    public void showBottomSheet(FileObject fileObject) {
        // The cast is needed to reach the support FragmentManager. The method returns early when
        // the fragment is detached and getActivity is null.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        FileData data = new FileData(fileObject);
        // The sheet is given this fragment as its FileOperationListener, so its actions arrive in
        // moveFile, deleteFile and selectFile below.
        new FileBottomSheetDialogFragment(this, data, false, null).show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void onLoadStarted() {
        if (callback != null) {
            callback.showLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (callback != null) {
            callback.hideLoading();
        }
    }

    @Override
    public void updateCount(int results) {
        // Writes the total to the shared search view model under folders or files, according to
        // this fragment's mode.
        if (foldersView) {
            searchViewModel.setFolderCount(results);
        } else {
            searchViewModel.setFileCount(results);
        }
    }

    @Override
    public void showResults(List<SearchItem> items) {

        // A null list is ignored. An empty list hides the RecyclerView but is still passed to the
        // adapter.
        if (items == null) {
            return;
        }
        boolean hidelayout = items.isEmpty();
        int visibility = hidelayout ? View.GONE : View.VISIBLE;
        recyclerView.setVisibility(visibility);
        adapter.setItems(items);

    }

    @Override
    public void updateList(List<SearchItem> items, int pageIndex, String query) {
        // The presenter passes pageIndex 0 for a fresh search and 1 after a load-more append.
        adapter.replaceItems(items, pageIndex, query);
    }

    @Override
    public void moveFile(FileData fileData) {
        if (fileData == null) {
            return;
        }
        // The file is cached first. If its parent folder is not in the cache, "root" is used as
        // the source folder id for the move screen.
        FileObjectCache.getInstance().put(fileData.getFileObject());
        FileObject objectInCache = FileObjectCache.getInstance().get(fileData.getFileObject().getParentFileId());
        Navigator.startMoveFiles(getActivity(), objectInCache != null ? objectInCache.getFileId() : "root", new ArrayList<>(Collections.singletonList(fileData.getFileModel())));
    }

    @Override
    public void onSearchFinished() {
        // A parent SearchContract.View takes precedence, so the base class handling runs only when
        // there is no such parent.
        if (parentListener != null) {
            parentListener.onSearchFinished();
        } else {
            super.onSearchFinished();
        }
    }

    @Override
    public void onResultCount(int resultCount) {
        super.onResultCount(resultCount);
        // The adapter picks its layout from the count after the base class has recorded it.
        adapter.setDisplayMode(resultCount);
    }

    @Override
    public void onSearchStarted() {
        if (parentListener != null) {
            parentListener.onSearchStarted();
        } else {
            super.onSearchStarted();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message goes to a SearchContract.View parent first, then to the callback. When
        // neither exists it is dropped.
        if (parentListener != null) {
            parentListener.showMessage(message);
        } else if (callback != null) {
            callback.showEmptyMessage(message);
        }
    }

    @Override
    public void deleteFile(FileData fileData) {
        Activity activity = getActivity();
        // A dialog needs a live activity with a window attached. Both checks return silently
        // instead of showing it.
        if (!DensityUtil.isActivityAlive(activity)) {
            return;
        }
        if (activity.getWindow() != null) {
            View view = activity.getWindow().getDecorView();
            if (view.getWindowToken() == null) {
                return;
            }
        } else {
            return;
        }

        new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.album_delete_title, null)
                .message(R.string.document_recycle_bin_content, null, dialogSettings -> {
                    dialogSettings.lineSpacing(1.2f);
                    return null;
                })
                .positiveButton(R.string.document_into_recycle_bin, null, materialDialog -> onDeleteConfirmed(fileData, materialDialog))
                .negativeButton(R.string.album_delete_cancel, null, null)
                .show();
    }

    /**
     * Runs when the positive button is tapped and deletes just this one file. It returns null, as
     * the dialog callback type requires.
     */
    private Unit onDeleteConfirmed(FileData fileData, MaterialDialog dialog) {
        deleteFiles(Collections.singletonList(fileData));
        return null;
    }

    private void deleteFiles(List<FileData> files) {
        if (ListUtil.isEmpty(files)) {
            return;
        }

        // Copying into a List<FileModel> compiles because FileData is a FileModel subtype; the API
        // call takes the copy.
        List<FileModel> ret = new ArrayList<>(files);
        ApiClient.getInstance().moveToRecycleBin(ret, new AbstractApiEventListener<List<FileModel>>() {
            @Override
            public void onSuccess(List<FileModel> unused) {
                // notify listeners that each deleted file's model changed
                for (FileData file : files) {
                    // One file_model_changed event is posted per file, each built from that file's
                    // FileObject.
                    EventCenter.getInstance().post("file_model_changed", EventPayload.fromFileObject(file.getFileObject()));
                }
                ToastUtil.show(R.string.yp_document_operate_delete_done);
            }

            @Override
            public void onException(final String errCode, final String errMsg) {
                super.onException(errCode, errMsg);

                // A failure is only logged after the base listener's handling; no toast is shown
                // for it.
                Logger.apiError("DocumentRecycleBinPopupWindow", "deleteRemoteFile", errCode, errMsg);
            }
        });
    }

    @Override
    public void selectFile(FileData fileData) {

    }

    /**
     * Initializes the Fragment.
     *
     * @param savedInstanceState the saved state of the Fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag defaults to false when no arguments were set, for example when the fragment was
        // built without newInstance.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            foldersView = args.getBoolean(ARG_FOLDERS_VIEW);
        }
        // The parent may implement both interfaces, in which case messages reach parentListener
        // rather than callback.
        Fragment fragment = getParentFragment();
        if (fragment instanceof FilesFragmentCallback) {
            callback = (FilesFragmentCallback) fragment;
        }
        if (fragment instanceof SearchContract.View) {
            parentListener = (SearchContract.View) fragment;
        }
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Creates a new instance of FilesFragment.
     *
     * @param isExpandedState current view is expanded state in the Full search results.
     * @param foldersView     whether the results show folders instead of files.
     * @return The Fragment.
     */
    public static FilesFragment newInstance(boolean isExpandedState, boolean foldersView) {
        FilesFragment filesFragment = new FilesFragment();
        Bundle args = new Bundle();
        // This key is a literal rather than a constant, and this class does not read it back
        // itself.
        args.putBoolean("arg_is_expanded_state", isExpandedState);
        args.putBoolean(ARG_FOLDERS_VIEW, foldersView);
        filesFragment.setArguments(args);
        return filesFragment;
    }

    /**
     * Callback implemented by the parent Fragment.
     */
    public interface FilesFragmentCallback {
        /**
         * showLoading is driven by onLoadStarted and hideLoading by onLoadFinished.
         * showEmptyMessage is used only when there is no SearchContract.View parent.
         */
        void showLoading();

        void hideLoading();

        void showEmptyMessage(String message);
    }
}
