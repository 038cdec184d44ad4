/*
 * Tests NamesakeFileInterceptionHelper.matchAndApplyNamesakePolicy, which takes an upload, the
 * names already in the target folder and a total, and answers through an Rx stream. When the
 * upload's name is among them, a MaterialDialog asks what to do; otherwise the upload passes
 * straight through. ask subscribes a TestObserver, drains the main looper so the dialog exists,
 * keeps the observer and returns the latest dialog. Each test then clicks a button, drains again
 * and checks three things: the value or error emitted, the policy set on the upload, and which
 * entries are left in the namesake list.
 */
package com.mivano.databox.biz.upload

import android.app.Application
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.mivano.common.fileobject.NameConflictPolicyEnum
import com.mivano.databox.R
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.pantransfer.upload.TaskUploadObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Before an upload, each file whose name is taken in the target folder asks what to do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NamesakeFileInterceptionHelperTest {

    @Before
    fun setUp() {
        // As the platform starts the manifest's providers: androidx.startup runs AppContext.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A set-up activity gives the app a resumed screen, and ShadowDialog.getLatestDialog later
        // picks up the dialog shown over it.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    /**
     * The FileModel has only its name set, which is all the name matching here reads.
     */
    private fun named(name: String) = FileModel().apply { this.name = name }

    /**
     * test() subscribes at once, and idle() runs the queued main-thread work so the dialog is
     * shown before it is read. The cast throws if a dialog of another type was shown last.
     */
    private fun ask(upload: TaskUploadObject, namesakes: MutableList<FileModel>, total: Int): MaterialDialog {
        val result = NamesakeFileInterceptionHelper.matchAndApplyNamesakePolicy(upload, namesakes, total).test()
        shadowOf(Looper.getMainLooper()).idle()
        // Observers are stored in call order, so results[0] is the first ask of the test. JUnit
        // creates a new test instance for each method, so the list starts empty.
        results += result
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    private val results = mutableListOf<io.reactivex.observers.TestObserver<TaskUploadObject>>()

    @Test
    fun keepingBothRenamesThisFileOnly() {
        val upload = TaskUploadObject("/sdcard/DCIM/a.jpg")
        val namesakes = mutableListOf(named("b.jpg"), named("a.jpg"))
        // The total of 3 is larger than the two namesakes given. The contains checks are loose:
        // any "2" or "3" in the message passes.
        val dialog = ask(upload, namesakes, 3)
        val message = dialog.findViewById<TextView>(R.id.tvMessage).text.toString()
        assertTrue(message, message.contains("a.jpg") && message.contains("2") && message.contains("3"))

        // The neutral button emits the same upload object with AUTO_RENAME set. It removes only
        // the matching "a.jpg" entry and leaves "b.jpg" for the upload that owns it.
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        results[0].assertValue(upload)
        assertEquals(NameConflictPolicyEnum.AUTO_RENAME, upload.nameConflictPolicy)
        assertEquals(listOf("b.jpg"), namesakes.map { it.name })
    }

    @Test
    fun applyToAllOverwritesEveryNamesake() {
        val upload = TaskUploadObject("/sdcard/DCIM/a.jpg")
        val namesakes = mutableListOf(named("a.jpg"), named("b.jpg"))
        val dialog = ask(upload, namesakes, 2)
        // With apply-all checked, the positive choice ends the stream with an ApplyPolicyToAll
        // error carrying OVERWRITE instead of a value, and the whole namesake list is emptied.
        dialog.findViewById<CheckBox>(R.id.cbApplyAll).isChecked = true
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        results[0].assertError { it is NamesakeFileInterceptionHelper.ApplyPolicyToAll && it.policy == NameConflictPolicyEnum.OVERWRITE }
        assertTrue(namesakes.isEmpty())
    }

    @Test
    fun aNameWithAHashIsAskedAbout() {
        // A name containing '#' still matches its namesake and appears unchanged in the message.
        val dialog = ask(TaskUploadObject("/sdcard/DCIM/a#1.jpg"), mutableListOf(named("a#1.jpg")), 1)
        val message = dialog.findViewById<TextView>(R.id.tvMessage).text.toString()
        assertTrue(message, message.contains("a#1.jpg"))
    }

    @Test
    fun aFileWithoutNamesakePassesUnasked() {
        // No entry is named c.jpg, so no dialog is involved: the observer gets the upload at once
        // and its policy stays null.
        val upload = TaskUploadObject("/sdcard/DCIM/c.jpg")
        val result = NamesakeFileInterceptionHelper.matchAndApplyNamesakePolicy(upload, mutableListOf(named("a.jpg")), 1).test()
        shadowOf(Looper.getMainLooper()).idle()
        result.assertValue(upload)
        assertSame(null, upload.nameConflictPolicy)
    }
}
