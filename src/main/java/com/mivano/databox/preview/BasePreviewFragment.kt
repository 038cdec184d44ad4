/*
 * Abstract base for preview screens: inflates a layout holding a ViewPager2 and exposes the
 * pager's item count, current index and an unanimated jump. Subclasses set mAdapter and call
 * registerOnPageChange, so page selections pass through onPageChangeWithCheck, which drops repeats
 * before calling the abstract onPageChange.
 */
package com.mivano.databox.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.mivano.common.activity.BaseFragment
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.preview.databinding.FragmentLayoutPreviewBinding
import com.mivano.databox.preview.recyclerview.PreviewAdapter

abstract class BasePreviewFragment : BaseFragment() {

	var mAdapter: PreviewAdapter? = null

	lateinit var binding: FragmentLayoutPreviewBinding

	/**
	 * Last reported position, paired with mCurrentFileObjectFileId; null until the first report,
	 * so the first selection always passes.
	 */
	var mCurrentPosition : Int? = null

	val viewPager: ViewPager2
		get() = binding.viewPager

	val viewPagerItemCount: Int
		get() = binding.viewPager.adapter?.itemCount ?: 0

	val viewPageCurrentIndex: Int
		get() = binding.viewPager.currentItem

	fun scrollViewPagerToPosition(index: Int) {
		binding.viewPager.setCurrentItem(index, false)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentLayoutPreviewBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * binding is lateinit, so this only works after onCreateView has run.
	 */
	fun FragmentLayoutPreviewBinding.registerOnPageChange() {
		viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				onPageChangeWithCheck(position)
			}

			override fun onPageScrollStateChanged(state: Int) {
				onPageStateChanged(state)
			}

		})
	}

	private var mCurrentFileObjectFileId: String? = null

	/**
	 * Calls [onPageChange] only when the position or the file at it differs from the last one reported.
	 */
	fun onPageChangeWithCheck(currentPosition: Int) {
		// With no adapter or item, returns without touching the stored state.
		val adapter = mAdapter ?: return
		val item = adapter.getItem(currentPosition) ?: return
		// For example, reselecting position 3 with the same file id is skipped, but position 3
		// holding a different file is reported.
		if (mCurrentPosition != null && currentPosition == mCurrentPosition && item.fileObject.fileId == mCurrentFileObjectFileId) {
			return
		}
		mCurrentPosition = currentPosition
		mCurrentFileObjectFileId = item.fileObject.fileId
		onPageChange(currentPosition, item)
	}

	abstract fun onPageChange(currentPosition: Int, currentItem: PreviewItemObject)

	open fun onPageStateChanged(state: Int) {

	}

}
