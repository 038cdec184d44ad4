/*
 * Shows the upload, download and album-backup lists as three ViewPager2 pages linked to a custom
 * tab strip. onCreate inflates the layout, and initViews then builds the tabs before the pager.
 * Tab selection changes are passed to the page fragments as page-show and page-hide calls.
 */
package com.mivano.databox.biz.transfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.SpmManualFragment
import com.mivano.databox.biz.transfer.backup.AlbumBackUpFragment
import com.mivano.databox.biz.transfer.download.DownloadListFragment
import com.mivano.databox.biz.transfer.upload.UploadListFragment
import com.mivano.databox.widgets.ViewPageTabView
import unnamed.ViewPager2Helper

class TransferListActivity : BaseActivity() {

  private lateinit var mViewPager: ViewPager2
  private lateinit var mTabLayout: ViewPageTabView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_transfer_list)
    initViews()
  }

  private fun initViews() {
    mTabLayout = findViewById(R.id.tab_select_view)
    mViewPager = findViewById(R.id.vp_progress_list)
    findViewById<View>(R.id.transfer_list_close)?.setOnClickListener {
      finish()
    }
    setupTabs()
    setupViewPager()
  }

  private fun setupTabs() {
    // The titles are stored in a shared companion array and are overwritten on each creation.
    // Their order, upload then download then backup, must match the fragment array.
    tabTitles[0] = getString(R.string.transfer_list_title_upload)
    tabTitles[1] = getString(R.string.transfer_list_title_download)
    tabTitles[2] = getString(R.string.transfer_list_title_backup)
    val tabItem0 = ViewPageTabView.TabItem()
    val tabItem1 = ViewPageTabView.TabItem()
    val tabItem2 = ViewPageTabView.TabItem()
    tabItem0.text = tabTitles[0]
    tabItem1.text = tabTitles[1]
    tabItem2.text = tabTitles[2]
    tabItem0.textSize = tabTextSize
    tabItem1.textSize = tabTextSize
    tabItem2.textSize = tabTextSize
    // Each subtitle is the decimal text of its title's hash code, so it follows the localized
    // title.
    tabItem0.subtitle = tabTitles[0].hashCode().toString()
    tabItem1.subtitle = tabTitles[1].hashCode().toString()
    tabItem2.subtitle = tabTitles[2].hashCode().toString()
    val tabItems = ArrayList<ViewPageTabView.TabItem>()
    tabItems.add(tabItem0)
    tabItems.add(tabItem1)
    tabItems.add(tabItem2)
    mTabLayout.setSelectItemObjectList(tabItems)
    mTabLayout.bindViewPager(mViewPager)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupViewPager() {
    // The instances are created up front, and createFragment returns them by index.
    val fragments = arrayOf<SpmManualFragment>(
      UploadListFragment(),
      DownloadListFragment(),
      AlbumBackUpFragment()
    )
    mViewPager.adapter = object : FragmentStateAdapter(this) {
      override fun createFragment(position: Int): Fragment {
        return fragments[position]
      }

      override fun getItemCount(): Int {
        return fragments.size
      }
    }
    // With three pages, a limit of 2 keeps every page attached whichever page is current.
    mViewPager.offscreenPageLimit = 2
    // A missing extra or a null intent falls back to tabDownload. In the mapping below, 0 gives
    // page 0, 2 gives page 2, and any other value, such as 1 or 7, gives page 1.
    val defaultTag = intent?.getIntExtra(
      defaultTagKey,
      defaultTab
    ) ?: defaultTab
    // 根据传入的标签确定初始页
    val defaultIndex = when (defaultTag) {
      tabUpload -> 0

      tabBackup -> 2

      else -> 1
    }
    mTabLayout.setOnSelectChangeListener { selectedObject, position ->
      if (selectedObject.isSelected) {
        // FragmentStateAdapter tags fragments "f" plus the item id, which equals the position
        // here. The lookup therefore finds the live fragment, and the array instance is used until
        // that fragment exists. The range check skips positions such as -1.
        if (position > -1 && position < fragments.size) {
          ((supportFragmentManager.findFragmentByTag("f$position") as? SpmManualFragment) ?: fragments[position]).onPageShow()
        }
      } else {
        if (position > -1 && position < fragments.size) {
          ((supportFragmentManager.findFragmentByTag("f$position") as? SpmManualFragment) ?: fragments[position]).onPageHide()
        }
      }
    }
    mViewPager.setCurrentItem(defaultIndex, false)
    ViewPager2Helper.configure(mViewPager)
  }

  override fun getPageName2(): String {
    return "Page_transfer_list"
  }

  override fun getPageTrackId(): String {
    return "smartdrive.b33415421"
  }

  companion object {
    /**
     * Callers put tabUpload, tabDownload or tabBackup under this key to choose the opening page.
     */
    const val defaultTagKey = "key_default_tag"
    const val tabUpload = 0
    const val tabDownload = 1
    const val tabBackup = 2
    const val defaultTab = tabDownload

    private const val tabTextSize = 14
    private val tabTitles = arrayOfNulls<String>(3)
  }
}
