/*
 * Tests the selection state of MultiSelectionFileObjectViewModel under Robolectric with a plain
 * Application. Selection is matched by fileId: a single toggle, a group add, select-all and clear
 * all change what getSelectedItemsLiveData and getSelectedItems report.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiSelectionFileObjectViewModelTest {

    @Before
    fun setUp() {
        // Runs before each test, so the context is set before any view model is built.
        ContextUtils.setContext(RuntimeEnvironment.getApplication())
    }

    /**
     * Only fileId and createdAt are set on the photo.
     */
    private fun photo(id: String, createdAt: Long) = FileObject().apply { fileId = id; this.createdAt = createdAt }

    @Test
    fun photosAreSelectedByIdAndToggledBack() {
        val viewModel = MultiSelectionFileObjectViewModel()
        val may = photo("a", 1_715_000_000_000L)
        // The two createdAt values differ by 3,000,000,000 ms, about 35 days.
        val june = photo("b", 1_718_000_000_000L)

        // True means the toggle left the photo selected.
        assertTrue(viewModel.updateItemSelectionState(may))
        viewModel.updateItemsGroupSelectionState(listOf(june), true)
        assertEquals(listOf("a", "b"), viewModel.getSelectedItemsLiveData().value!!.map { it.fileId }.sorted())

        // A new object with the same id "a" and createdAt 0 deselects the first photo, so matching
        // goes by fileId, not by object or time.
        assertFalse(viewModel.updateItemSelectionState(photo("a", 0)))
        assertFalse(viewModel.isItemSelected("a"))

        viewModel.setAllItemsAsSelected(listOf(may, june))
        // Selecting all of two photos yields exactly two, with no duplicate left from the earlier
        // selection of "b".
        assertEquals(2, viewModel.getSelectedItems().size)
        viewModel.clearAllSelectedItems()
        assertTrue(viewModel.getSelectedItemsLiveData().value!!.isEmpty())
    }
}
