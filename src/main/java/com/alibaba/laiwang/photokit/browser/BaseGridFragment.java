/*
 * Base fragment that inflates a grid layout and switches between a picture grid and an empty or
 * loading state. Arguments, adapter creation and the picture count are left to subclasses.
 * onCreate hands any arguments to readArguments; onCreateView then looks up the views, enables
 * fast scroll through the IMAGE artifact and calls initView. When targetPosition is positive, a
 * one-shot pre-draw listener scrolls the grid to the row whose item carries that position.
 */
package com.alibaba.laiwang.photokit.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

import unnamed.DelayedScrollTask;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.MainThreadHelper;
import unnamed.PhotoGridAdapter;

/**
 * Presents a grid of pictures.
 */
public abstract class BaseGridFragment extends Fragment {

	public GridView gridView;
	public View emptyView;
	public View emptyTextView;
	public ProgressBar progressBar;

	public BasePictureListAdapter adapter;
	public int columnCount;
	/**
	 * When true and there are no pictures, initView hides the empty text and posts a delayed task
	 * instead of showing the empty message.
	 */
	public boolean loadFailed = false;

	/**
	 * Item position to bring into view on the first draw; 0 or less means no scrolling.
	 */
	public int targetPosition;

	/**
	 * Reads the fragment arguments; called from onCreate when arguments are
	 * present.
	 */
	public abstract void readArguments(Bundle args);

	/**
	 * Called by initView to create the subclass-specific adapter instance.
	 */
	public abstract BasePictureListAdapter createAdapter();

	/**
	 * Get the number of pictures.
	 */
	public abstract int getPictureCount();

	/**
	 * Shows the grid with a freshly created adapter when there are pictures,
	 * otherwise shows the empty state.
	 */
	public void initView() {

		// These views are null until onCreateView runs, so earlier calls do nothing.
		if (null == emptyView || null == gridView) {
			return;
		}

		if (null == getActivity() || getActivity().isFinishing()) {
			return;
		}

		if (getPictureCount() > 0) {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			adapter = createAdapter();
			adapter.dataSource = null;
			if (targetPosition > 0) {
				gridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						// Finds the grid row whose photo item's position equals targetPosition,
						// e.g. targetPosition 12 found at row 9 selects row 9; with no match, row
						// 0 is selected.
						if (gridView.getAdapter() instanceof PhotoGridAdapter) {
							PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) gridView.getAdapter();
							int item = targetPosition;
							int selectPosition = 0;
							for (int dstPos = 0; dstPos < photoGridAdapter.itemCount; dstPos++) {
								if (photoGridAdapter.getPhotoItem(dstPos).position == item) {
									selectPosition = dstPos;
									break;
								}
							}
							gridView.setSelection(selectPosition);
						}
						// The listener removes itself after one pass, and returning false cancels
						// that draw so the frame is redrawn at the new selection.
						gridView.getViewTreeObserver().removeOnPreDrawListener(this);
						return false;
					}
				});

			}
			// The listener is registered before setAdapter, so it runs on the first draw that has
			// the adapter's items.
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			// With no pictures and no failure flag, the empty message shows and the spinner hides.
			if(!loadFailed) {
			    emptyTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
			} else {
                emptyTextView.setVisibility(View.GONE);
                // Otherwise the empty text is hidden and DelayedScrollTask runs on the main-thread
                // handler after 300 ms.
                if(progressBar !=null){
                    MainThreadHelper.Holder.handler.postDelayed(new DelayedScrollTask(this), 300L);
                }
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Without arguments readArguments is never called, so subclass fields keep their defaults.
		if (null != args) {
			readArguments(args);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutRes.fragment_layout_grid, container, false);
		emptyView = contentView.findViewById(IdRes.empty_tip);
		emptyTextView = contentView.findViewById(IdRes.empty_tip_txt);
		gridView = (GridView) contentView.findViewById(IdRes.gv_pic);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// do nothing
			}
		});

		progressBar = (ProgressBar) contentView.findViewById(IdRes.progress_bar);

		// Assumes the IMAGE artifact is an ImageMagician; the cast fails for any other type.
		ImageMagician iMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
		iMagician.setFastScrollEnabled(gridView, true);

		// Called after all view lookups so that initView's null checks pass.
		initView();
		return contentView;
	}
}
