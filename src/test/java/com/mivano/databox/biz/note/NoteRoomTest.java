/*
 * Exercises the notes feature under Robolectric through the app's route, its screens and its
 * popups. The first test opens a note created from the route and follows it through the list, the
 * search dialog, deletion by long press and restoring from the recycle bin. It waits on RoomRun
 * after each action, because lists and dialogs update after the app's calls return. The second
 * test creates a note with the room's button and checks that reopening it from its row loads the
 * same editor page. The third lays out the editor's toolbar container on its own. The helpers find
 * the window's WebView and the content of the latest popup window.
 */
package com.mivano.databox.biz.note;

import static com.mivano.databox.RoomRun.clickable;
import static com.mivano.databox.RoomRun.text;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.AppRun;
import com.mivano.databox.RoomRun;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.alicloud.databox.note.toolbar.ControlContainerLayout;

/** Notes (smartdrive://app/note). */
@RunWith(RobolectricTestRunner.class)
public class NoteRoomTest {

    @Test
    public void aNoteIsWrittenListedFoundDeletedAndRestoredFromTheRecycleBin() {
        MainActivity main = AppRun.signIn();
        // The route's new note with its text: the editor opens on it and the list shows it.
        Navigator.navigate(main, Uri.parse("smartdrive://app/note?action=new&text=Buy%20milk"));
        // RoomRun.started returns the started activity of each class. The route opens the editor
        // over the room, and finishing it at once brings the room's list back to the front.
        MainContainerActivity room = RoomRun.started(MainContainerActivity.class);
        RoomRun.started(EditNoteActivity.class).finish();
        RoomRun.waitFor("the note listed", () -> text(room, "Buy milk") != null);

        // The room's search button, a word of the note's title typed (the route's note is titled
        // "<date> 来自剪切板"; its text lacks the word): the note shows among the results.
        room.findViewById(R.id.action_bar_btn_search).performClick();
        // The dialog is added through a fragment transaction, so the wait comes before it is
        // fetched by tag and its view is used.
        RoomRun.waitFor("the search", () -> room.getSupportFragmentManager().findFragmentByTag("searchDialog") != null);
        DialogFragment search = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) search.requireView().findViewById(R.id.editor)).setText("来自剪切板");
        // Only the dialog's own view is searched, so the row still shown in the room's list behind
        // it cannot satisfy the wait.
        RoomRun.waitFor("the note among the results", () -> text(search.requireView(), "Buy milk") != null);
        search.dismiss();

        // Chosen with a long press and deleted from the toolbar: the list no longer shows it.
        clickable(text(room, "Buy milk")).performLongClick();
        // The condition is already true, so this wait matters only for the pending work it lets
        // run before the toolbar popup is read.
        RoomRun.waitFor("the toolbar", () -> true);
        // The selection toolbar is a popup window, not part of the room's views. The labels are
        // matched exactly as displayed.
        clickable(text(toolbar(), "Album action delete")).performClick();
        RoomRun.waitFor("the note gone from the list", () -> text(room, "Buy milk") == null);

        // The room's menu opens the note recycle bin, which lists it; restored from its toolbar.
        room.findViewById(R.id.action_bar_btn_more).performClick();
        RoomRun.waitFor("the menu", () -> true);
        // The menu must be read here, while it is still the latest popup; the later toolbar() call
        // reads whichever popup opened last.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickable(text(menu, "File action recently deleted notes")).performClick();
        // The recycle bin is a separate activity started from the menu item. It lists the deleted
        // note by the same text.
        RecycleNoteActivity bin = RoomRun.started(RecycleNoteActivity.class);
        RoomRun.waitFor("the deleted note", () -> text(bin, "Buy milk") != null);
        clickable(text(bin, "Buy milk")).performLongClick();
        RoomRun.waitFor("the toolbar", () -> true);
        clickable(text(toolbar(), "File action restore")).performClick();
        RoomRun.waitFor("the note gone from the recycle bin", () -> text(bin, "Buy milk") == null);
        // Finishing the bin returns to the room, whose list must then show the restored note
        // again.
        bin.finish();
        RoomRun.waitFor("the note listed again", () -> text(room, "Buy milk") != null);
    }

    @Test
    public void theRoomsNewNoteButtonOpensTheEditorOnANewNoteThatIsListedAndItsRowOpensItAgain() {
        MainActivity main = AppRun.signIn();
        Navigator.navigate(main, Uri.parse("smartdrive://app/note"));
        MainContainerActivity room = RoomRun.started(MainContainerActivity.class);
        // Both checks are needed because findViewById can return the button before the room has
        // shown it.
        RoomRun.waitFor("the new-note button", () -> room.findViewById(R.id.iv_create_note) != null && room.findViewById(R.id.iv_create_note).isShown());
        room.findViewById(R.id.iv_create_note).performClick();

        // The server made the note; the editor loads its document page (the web editor, which
        // writes the text itself).
        EditNoteActivity editor = RoomRun.started(EditNoteActivity.class);
        // docId comes from the note the server created, and it is the only varying part of the
        // expected address. The other part is the fixed page with noTitle=true.
        String docId = editor.noteObject.getDocId();
        assertEquals("https://www.disk.example/static/note-mobile-editor?docId=" + docId + "&noTitle=true", loadedPage(editor));

        // Closed: the list, read again from the server, shows the untitled note; its row opens the same note.
        editor.findViewById(R.id.ivClose).performClick();
        // A note without a title is listed as "Unnamed", and that label is what the row is found
        // and clicked by.
        RoomRun.waitFor("the new note listed", () -> text(room, "Unnamed") != null);
        clickable(text(room, "Unnamed")).performClick();
        EditNoteActivity again = RoomRun.started(EditNoteActivity.class);
        // The same docId and the same loaded address show that the row reopened the note just made
        // rather than creating a new one.
        assertEquals(docId, again.noteObject.getDocId());
        assertEquals(loadedPage(editor), loadedPage(again));
    }

    @Test
    public void theEditorsToolbarContainerKeepsItsSecondChildAboveAFirstChildWithItsOwnId() {
        // The container is built directly, with a null AttributeSet and zero style values, so only
        // its own layout rules place the children.
        ControlContainerLayout container = new ControlContainerLayout(RuntimeEnvironment.getApplication(), null, 0, 0);
        View toolbar = new View(RuntimeEnvironment.getApplication());
        // Only the first child gets an id, matching the case the test name describes.
        toolbar.setId(View.generateViewId());
        View content = new View(RuntimeEnvironment.getApplication());
        container.addView(toolbar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        container.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // With an exact 400 × 1000 size, the assertions expect the toolbar's top at 900 = 1000 −
        // its height 100, so it sits at the bottom. The content's bottom is also 900, so it fills
        // the space above the toolbar.
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 1000);

        assertEquals(900, toolbar.getTop());
        assertEquals(900, content.getBottom());
    }

    /**
     * Returns the last address the shadow WebView was asked to load.
     */
    private static String loadedPage(EditNoteActivity editor) {
        return Shadows.shadowOf(webView(editor.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Searches depth first: the view itself if it is a WebView, otherwise each child in order,
     * returning the first match. The instanceof check in the loop condition skips the loop for
     * plain views, so leaves without a WebView return null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns whichever popup showed last, so each call must directly follow the long press or
     * click that opened the expected popup.
     */
    private static View toolbar() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
