/*
 * RecyclerView adapter over a flat list of search result items, where each item's viewType picks
 * its holder. Type 0 becomes a header holder, 2 becomes a nested image grid, and any other value
 * becomes a nested file list. setData replaces the whole list and calls notifyDataSetChanged. At
 * bind time the adapter passes the listeners, display state and highlighted text to the holders.
 * Because of this, set listeners and span count before the list is shown, so the holders pick them
 * up.
 */
package com.mivano.databox.searchpages.adapter.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.search.adapter.objects.SearchResultsFilesObject;
import com.mivano.databox.search.files.recyclerview.FilesViewHolder;
import com.mivano.databox.search.files.recyclerview.WrappedFilesViewHolder;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.adapter.objects.SearchHeaderObject;
import com.mivano.databox.searchpages.adapter.objects.SearchResultImagesObject;
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultsHeaderViewHolder;
import com.mivano.databox.searchpages.imagesvideos.recyclerview.ImagesViewHolder;
import com.mivano.databox.searchpages.imagesvideos.recyclerview.WrappedImagesViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFileImageResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  @NonNull
  public final List<AbstractSearchItemObject> mDataList = new ArrayList<>();
  public ImagesViewHolder.OnItemClickListener mOnImageItemClickListener;
  public FilesViewHolder.OnItemClickListener mOnFileItemClickListener;
  public SearchResultsHeaderViewHolder.HeaderClickListener mOnHeaderClickListener;
  public Activity mActivity;
  public int mDisplayState;
  public String mHighlightedText;

  /**
   * Read only in onCreateViewHolder, so a new span count reaches only holders created after the
   * change.
   */
  public int mImagesSpanCount = 4;

  public SearchFileImageResultAdapter(Activity activity, int displayState) {
    mActivity = activity;
    mDisplayState = displayState;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Compares against the constant 0, which is the value every SearchHeaderObject passes as its
    // view type.
    if(viewType == SearchHeaderObject.HEADER_TYPE_TITLE_ONLY) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_search_results_header, parent, false);
      return new SearchResultsHeaderViewHolder(view);
    } else if(viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_search_nested_images_recycler, parent, false);
      return new WrappedImagesViewHolder(view, mActivity, mDisplayState, mImagesSpanCount);
    } else if(viewType == 3) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_search_nested_images_recycler, parent, false);
      return new WrappedFilesViewHolder(view, mActivity, mDisplayState);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_search_nested_images_recycler, parent, false);
      return new WrappedFilesViewHolder(view, mActivity, mDisplayState);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Positions past the end of the list bind nothing and leave the holder as it was.
    if (position >= mDataList.size()) {
      return;
    }

    AbstractSearchItemObject data = mDataList.get(position);

    if (data == null) {
      return;
    }

    // Only the header branch checks the data type. A mismatch is reported through ExceptionUtil
    // and the bind is skipped. The other branches cast directly and depend on getItemViewType
    // having paired data and holder.
    if (holder instanceof SearchResultsHeaderViewHolder) {
      if (!(data instanceof SearchHeaderObject)) {
        DebugUtil.throwWhenDebug("Search result header bind view with error type object");
        ExceptionUtil.report("Search result header bind view with error type object");
        return;
      }
      ((SearchResultsHeaderViewHolder) holder).update((SearchHeaderObject)data, mOnHeaderClickListener);
    } else if (holder instanceof WrappedImagesViewHolder) {
      ((WrappedImagesViewHolder) holder).update((SearchResultImagesObject)data, mOnImageItemClickListener, mDisplayState);
    } else if(holder instanceof WrappedFilesViewHolder) {
      ((WrappedFilesViewHolder) holder).update((SearchResultsFilesObject)data, mOnFileItemClickListener, mDisplayState, mHighlightedText);
    }
  }

  @Override
  public int getItemCount() {
    return mDataList.size(); // total list size
  }

  @Override
  public int getItemViewType(int position) {
    // Out-of-range positions and null items both give -1, which onCreateViewHolder sends to its
    // fallback branch.
    if (position >= mDataList.size()) {
      return -1;
    }

    AbstractSearchItemObject data = mDataList.get(position);
    return data != null ? data.viewType : -1;
  }

  @Override
  public long getItemId(int position) {
    // Falls back to the base adapter's id whenever no item can supply one.
    if (position < 0 || position >= mDataList.size()) {
      return super.getItemId(position);
    }

    AbstractSearchItemObject data = mDataList.get(position);
    return data == null ? super.getItemId(position) : data.getItemId();
  }

  /**
   * Keeps the current display state. Through the next overload it also clears the highlighted text
   * to null.
   */
  public void setData(List<AbstractSearchItemObject> data) {
    setData(data, mDisplayState);
  }

  public void setData(List<AbstractSearchItemObject> data, int displayState) {
    setData(data, displayState, null);
  }

  /**
   * The list is cleared before anything is added, so each call replaces the content completely.
   * Nulls are removed from the caller's list in place, so that list is changed. For example,
   * [header, null, images] leaves two items in both lists.
   */
  public void setData(List<AbstractSearchItemObject> data, int displayState, String highlightedText) {
    mDisplayState = displayState;
    mHighlightedText = highlightedText;
    mDataList.clear();
    if (data == null || data.isEmpty()) {
      notifyDataSetChanged();
    } else {
      data.removeAll(Collections.singleton(null));
      mDataList.addAll(data);
      notifyDataSetChanged();
    }
  }

  public void setOnHeaderClickListener(SearchResultsHeaderViewHolder.HeaderClickListener listener) {
    mOnHeaderClickListener = listener;
  }

  public void setOnImageItemClickListener(ImagesViewHolder.OnItemClickListener listener) {
    mOnImageItemClickListener = listener;
  }

  public void setOnFileItemClickListener(FilesViewHolder.OnItemClickListener listener) {
    mOnFileItemClickListener = listener;
  }

  public void setImagesSpanCount(int count) {
    mImagesSpanCount = count;
  }

  public int getImageSpanCount() {
    return mImagesSpanCount;
  }

  /**
   * Rebinds every visible row, since each holder reads mDisplayState only in onBindViewHolder.
   */
  public void setDisplayState(int displayState) {
    mDisplayState = displayState;
    notifyDataSetChanged();
  }
}
