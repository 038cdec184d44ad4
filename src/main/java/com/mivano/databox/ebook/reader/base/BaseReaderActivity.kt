/*
 * Sets up a reading screen and controls its window. In onCreate it shows the binding's root,
 * searches the view tree for a TitleBar, makes it the support action bar with an up arrow, and
 * then runs the onActivityCreated and observeLiveBus hooks in that order. The menu callbacks are
 * final and pass on to the onCompat methods, whose default handling of the up arrow closes the
 * screen. upSystemUiVisibility reads the title bar found in onCreate, so it has effect only after
 * onCreate.
 */
package com.mivano.databox.ebook.reader.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.widget.TitleBar

/**
 * The reading screens' base: shows the binding's view with its title bar as the action bar, and
 * hides the system bars while the title bar is hidden.
 */
abstract class BaseReaderActivity<VM : ViewModel> : AppCompatActivity() {

    /**
     * Read by onCreate before either hook runs, so a subclass must be able to supply it at that
     * point.
     */
    abstract val binding: ViewBinding

    /**
     * Null when the layout holds no TitleBar; outside multi-window, upSystemUiVisibility then
     * always hides the status bar.
     */
    private var titleBar: TitleBar? = null

    /**
     * isInMultiWindowMode exists only from API 24, so the version check runs first and older
     * devices read false.
     */
    val isInMultiWindow: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        titleBar = findTitleBar(binding.root)?.also {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The hooks run after the action bar is set, so subclasses can already use
        // supportActionBar in them.
        onActivityCreated(savedInstanceState)
        observeLiveBus()
    }

    /**
     * Depth-first search in child order that returns the first TitleBar it meets, so with two
     * title bars the one earlier in the tree wins.
     */
    private fun findTitleBar(view: View): TitleBar? {
        if (view is TitleBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTitleBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) {}

    open fun observeLiveBus() {}

    /**
     * Final, so subclasses change menus only through the onCompat methods.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean = onCompatCreateOptionsMenu(menu)

    open fun onCompatCreateOptionsMenu(menu: Menu): Boolean = super.onCreateOptionsMenu(menu)

    final override fun onOptionsItemSelected(item: MenuItem): Boolean = onCompatOptionsItemSelected(item)

    open fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        // This is the up arrow enabled in onCreate; it closes the screen and consumes the click.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows the status bar while the title bar shows (always in multi-window), hides it else; the navigation bar as set. */
    fun upSystemUiVisibility(isInMultiWindow: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // A swipe brings hidden bars back for a short time, and they hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isInMultiWindow || titleBar?.visibility == View.VISIBLE) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
        if (ReadBookConfig.hideNavigationBar) {
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        } else {
            controller.show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    /** The navigation bar takes the page's background colour. */
    fun upNavigationBarColor() {
        // Any string that parseColor rejects makes the navigation bar white, because the exception
        // is caught.
        window.navigationBarColor = runCatching { Color.parseColor(ReadBookConfig.config.curBgStr()) }
            .getOrDefault(Color.WHITE)
    }

    /**
     * The flag keeps the screen awake only while this window is visible.
     */
    fun keepScreenOn(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
