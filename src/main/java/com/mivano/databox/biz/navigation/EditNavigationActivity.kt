/*
 * Lets the user rearrange bottom-navigation entries across an enabled list and a more list, each
 * shown by a NavigationAdapter whose callbacks come back to this activity. Each change rebuilds a
 * preview bottom menu from the enabled list. The complete button turns on only when either list's
 * id order differs from what was first loaded. Both lists are filled from NavigationViewModel
 * LiveData, and completing saves through the view model, passing null for an unchanged list, then
 * finishes when the save callback runs.
 */
package com.mivano.databox.biz.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityEditNavigationBinding
import unnamed.AlbumType
import unnamed.AppItem

class EditNavigationActivity : BaseActivity(), NavigationAdapter.NavigationChangeListener {

  companion object Launcher {
    @JvmStatic
    fun launch(context: Context) {
      context.startActivity(Intent(context, EditNavigationActivity::class.java))
    }
  }

  /**
   * Holds the id list as a string taken from the first LiveData emission only, so later emissions
   * don't move the baseline; it stays null until that first emission.
   */
  private var initialEnabled: String? = null
  private var initialMore: String? = null
  lateinit var binding: ActivityEditNavigationBinding
  private val enabledAdapter = NavigationAdapter(true, this)
  private val moreAdapter = NavigationAdapter(true, this)
  private lateinit var navigationViewModel: NavigationViewModel

  /**
   * Adds at most four items from the enabled list, then the trailing item when AlbumType allows
   * it, so the preview shows up to five entries.
   */
  private fun refreshBottomMenu() {
    binding.run {
      val menuItem = navigation.menu
      menuItem.clear()
      run loop@{
        enabledAdapter.data.forEach {
          if (menuItem.size() >= 4) {
            return@loop
          }
          menuItem.add(Menu.NONE, it.menuId, Menu.NONE, it.title).setIcon(it.icon)
        }
      }
      if (AlbumType.showTrailingItem()) {
        val appItem = AlbumType.trailingItem
        menuItem.add(Menu.NONE, appItem.menuId, Menu.NONE, appItem.title).setIcon(appItem.icon)
      }
      navigation.menu.getItem(0).isCheckable = false
    }
  }

  /**
   * The item is appended to the opposite adapter, so toggling it in the enabled list moves it into
   * more, and the reverse.
   */
  override fun onItemEnabledChanged(adapter: NavigationAdapter, appItem: AppItem) {
    if (adapter == enabledAdapter) {
      moreAdapter.addItem(appItem)
    } else if (adapter == moreAdapter) {
      enabledAdapter.addItem(appItem)
    }
    refreshBottomMenu()
    updateCompleteButton()
  }

  /**
   * Only the enabled list feeds the menu preview, but a reorder in either list can change the
   * button state.
   */
  override fun onOrderChanged(adapter: NavigationAdapter, data: MutableList<AppItem>) {
    if (adapter == enabledAdapter) {
      refreshBottomMenu()
    }
    updateCompleteButton()
  }

  private fun updateCompleteButton() {
    // Lists are compared through List.toString of their ids, so order counts: [a, b] and [b, a]
    // differ and enable the button.
    val currentEnables = enabledAdapter.data.map { it.id }.toString()
    val currentMores = moreAdapter.data.map { it.id }.toString()
    binding.buttonComplete.isEnabled = !(currentEnables == initialEnabled && currentMores == initialMore)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityEditNavigationBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.root)
    navigationViewModel = ViewModelProvider(this).get(NavigationViewModel::class.java)
    binding.run {
      cancelButton.setOnClickListener {
        onBackPressed()
      }
      buttonComplete.setOnClickListener {
        val enabled = enabledAdapter.data.map { it.id }.let {
          if (it.toString() == initialEnabled) {
            null
          } else {
            it
          }
        }
        val more = moreAdapter.data.map { it.id }.let {
          if (it.toString() == initialMore) {
            null
          } else {
            it
          }
        }
        navigationViewModel.saveNavigationOrder(enabled, more) {
          finish()
        }
      }
      // The button starts disabled because nothing has changed yet.
      buttonComplete.isEnabled = false
      rvEnabled.run {
        layoutManager = LinearLayoutManager(this@EditNavigationActivity)
        adapter = enabledAdapter
      }
      navigationViewModel.run {
        loadSystemApps()
        systemAppsLiveData.observe(this@EditNavigationActivity, Observer {
          if (initialEnabled == null) {
            initialEnabled = it.map { it.id }.toString()
          }
          enabledAdapter.setNewData(it)
          refreshBottomMenu()
        })
      }
      rvMore.run {
        layoutManager = LinearLayoutManager(this@EditNavigationActivity)
        adapter = moreAdapter
      }
      navigationViewModel.run {
        loadThirdPartyApps()
        thirdPartyAppsLiveData.observe(this@EditNavigationActivity, Observer {
          if (initialMore == null) {
            initialMore = it.map { it.id }.toString()
          }
          moreAdapter.setNewData(it)
        })
      }
      // Returning false means no tap selects an item, so the menu acts only as a preview.
      navigation.setOnNavigationItemSelectedListener { false }
    }
  }

  override fun getPageName2(): String {
    return "Page_app_list"
  }

  override fun getPageTrackId(): String {
    return "smartdrive.b2049639"
  }
}
