/*
 * Exercises the File tab against the test server's resource drive. It covers listing, refresh,
 * opening a folder, rename, move, delete, favourite, details, Back and the more button's download,
 * and checks each on both the server's nodes and the shown rows. The static helpers below are
 * shared with other screens' tests. row waits for a shown row by its name text: it finds
 * candidates with views, widens a match with itemOf, and after a miss scrolls every list on with
 * scrollOn. toolbar clicks an item of the select mode's popup, which rename uses after a long
 * press, and pickFolder drives the move picker and hands its result back.
 */
package com.mivano.databox.filepages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.common.lifecycle.NotDuplicatesMutableLiveData;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.filemenu.FileBottomSheetDialogFragmentTest;
import com.mivano.databox.filepages.document.move.BaseDocumentMoveActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** The File tab: the resource drive's folders, as a signed-in user browses and changes them. */
@RunWith(RobolectricTestRunner.class)
public class FileTabTest {

    @Test
    public void theFileTabListsTheRootAndASubFolderRefreshesAndShowsThePath() throws Exception {
        MainActivity main = AppRun.signIn();
        Drive drive = resourceDrive();
        FileNode docs = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        drive.create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        drive.create(docs.fileId, "inner.txt", FileNode.FILE, "refuse");

        main.findViewById(R.id.navigation_file).performClick();
        View row = row(main, "Docs");
        row(main, "a.txt");

        drive.create(Drive.ROOT, "b.txt", FileNode.FILE, "refuse");
        // b.txt is added on the server after the list has shown, and the test counts on the pull
        // to bring it in.
        pullToRefresh(main);
        row(main, "b.txt");

        // Clicking the folder row's root view opens Docs, and the path bar then has to name it.
        row.findViewById(R.id.root).performClick();
        row(main, "inner.txt");
        AppRun.waitFor("the path bar names Docs", () -> texts(main.getWindow().getDecorView(), R.id.tv_parent_file).contains("Docs"));
    }

    @Test
    public void theToolbarListKeepsTheLastListPostedEvenWhenItEqualsTheShownOne() {
        NotDuplicatesMutableLiveData<String> items = new NotDuplicatesMutableLiveData<>();
        items.setValue("shown");
        items.postValue("newer");
        items.postValue("shown");
        shadowOf(Looper.getMainLooper()).idle();
        // Both posts are queued before the looper runs. The test expects the last one to win:
        // "newer" is superseded, and the final "shown" must not be dropped for matching the value
        // already set.
        assertEquals("shown", items.getValue());
    }

    @Test
    public void renameGivesTheFileItsNewNameAndAClashLeavesItAsItWas() throws Exception {
        MainActivity main = AppRun.signIn();
        Drive drive = resourceDrive();
        FileNode file = drive.create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        drive.create(Drive.ROOT, "taken.txt", FileNode.FILE, "refuse");
        main.findViewById(R.id.navigation_file).performClick();

        rename(main, "a.txt", "b");
        row(main, "b.txt");
        // The new name is typed without an extension, and the file is expected to keep .txt: "b"
        // gives b.txt, checked on the server's node as well as on the row.
        assertEquals("b.txt", file.name);

        // The server refuses the taken name (409 AlreadyExist.File); the file keeps its name.
        rename(main, "b.txt", "taken");
        pullToRefresh(main);
        row(main, "b.txt");
        assertEquals("b.txt", file.name);
        // Two root children remain, b.txt and taken.txt, so the refused rename made no copy.
        assertEquals(2, drive.children(Drive.ROOT).size());
    }

    @Test
    public void moveTakesTheFileIntoTheFolderPickedInTheMovePicker() {
        MainActivity main = AppRun.signIn();
        Drive drive = resourceDrive();
        FileNode docs = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        FileNode file = drive.create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        main.findViewById(R.id.navigation_file).performClick();

        row(main, "a.txt").performLongClick();
        toolbar(main, R.string.file_action_move);
        pickFolder(main, "Docs");

        // The move is checked on the server's node first, whose parent must become Docs, and only
        // then is the root list expected to lose the row.
        AppRun.waitFor("a.txt in Docs", () -> docs.fileId.equals(file.parentFileId));
        AppRun.waitFor("a.txt gone from the root's list", () -> row(main.getWindow().getDecorView(), R.id.tv_filename, "a.txt") == null);
        row(main, "Docs");
    }

    @Test
    public void deleteMovesTheFileToTheRecycleBin() {
        MainActivity main = AppRun.signIn();
        FileNode file = resourceDrive().create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        main.findViewById(R.id.navigation_file).performClick();

        row(main, "a.txt").performLongClick();
        toolbar(main, R.string.album_action_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.file_action_move_to_recycle_bin2));

        // The server's node must be marked trashed, and then the row must leave the list.
        AppRun.waitFor("a.txt in the recycle bin", () -> file.trashed);
        AppRun.waitFor("a.txt gone from the list", () -> row(main.getWindow().getDecorView(), R.id.tv_filename, "a.txt") == null);
    }

    @Test
    public void favouriteStarsTheFile() {
        MainActivity main = AppRun.signIn();
        FileNode file = resourceDrive().create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        main.findViewById(R.id.navigation_file).performClick();

        row(main, "a.txt").performLongClick();
        toolbar(main, R.string.file_action_favorite);

        AppRun.waitFor("a.txt starred", () -> file.starred);
    }

    @Test
    public void detailsShowWhatTheFolderHoldsAndWhereItIs() {
        MainActivity main = AppRun.signIn();
        Drive drive = resourceDrive();
        FileNode docs = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        drive.create(docs.fileId, "Inner", FileNode.FOLDER, "refuse");
        drive.create(docs.fileId, "Other", FileNode.FOLDER, "refuse");
        // Docs holds two folders and one 2048-byte file, and 2048 / 1024 gives the 2.00 KB the
        // summary must show.
        drive.create(docs.fileId, "a.txt", FileNode.FILE, "refuse").size = 2048;
        main.findViewById(R.id.navigation_file).performClick();

        row(main, "Docs").performLongClick();
        toolbar(main, R.string.file_action_view_details);

        // One shown text holds the folder count, the file count and the size, in that order.
        Pattern summary = Pattern.compile("\\b2\\b[^|]*\\b1\\b[^|]*2\\.00 KB");
        AppRun.waitFor("the details' summary: 2 folders, 1 file, 2.00 KB", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && summary.matcher(RoomRun.shownText(dialog.getWindow().getDecorView())).find();
        });
    }

    @Test
    public void backInASubFolderShowsTheParentsListAndAtTheRootLeavesTheApp() throws Exception {
        MainActivity main = AppRun.signIn();
        FileNode invoices = RoomRun.put(Drive.ROOT, "Invoices", null);
        RoomRun.put(Drive.ROOT, "q1.csv", new byte[1]);
        RoomRun.put(invoices.fileId, "inv-0042.pdf", new byte[1]);
        main.findViewById(R.id.navigation_file).performClick();
        row(main, "Invoices").findViewById(R.id.root).performClick();
        row(main, "inv-0042.pdf");

        pressBack(main);
        row(main, "q1.csv");
        // The first Back from Invoices returns to the root's list without closing the activity.
        assertFalse(main.isFinishing());

        pressBack(main);
        // The second Back, already at the root, finishes the main activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFilesMoreButtonOpensItsActionSheetWhoseDownloadFetchesTheFile() throws Exception {
        byte[] bytes = "quarter,total\nq1,42\n".getBytes(StandardCharsets.UTF_8);
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        RoomRun.put(Drive.ROOT, "summary.md", new byte[1]);
        RoomRun.put(Drive.ROOT, "q1.csv", bytes);
        main.findViewById(R.id.navigation_file).performClick();

        View more = row(main, "q1.csv").findViewById(R.id.dt_file_more);
        assertTrue(more.isShown());
        more.performClick();
        AppRun.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet belongs to one file: it names q1.csv and does not name the other root file,
        // summary.md.
        assertTrue(RoomRun.text(sheet, "q1.csv") != null && RoomRun.text(sheet, "summary.md") == null);

        sheet.findViewById(R.id.file_download_to_local).performClick();
        File[] local = new File[1];
        // The download helper of the action sheet test is reused. The length check waits out a
        // file that is only partly written.
        AppRun.waitFor("q1.csv downloaded", () -> (local[0] = FileBottomSheetDialogFragmentTest.downloaded("q1.csv")) != null && local[0].length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(local[0].toPath()));
    }

    /** The device's Back key, pressed and released on the activity's window. */
    static void pressBack(Activity activity) {
        // Both halves of the key press are sent, because an Activity handles Back on the key's
        // release after the press has started tracking it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.idle();
    }

    /** In the move picker that the screen opened: opens folder name, confirms, hands the result back. */
    public static void pickFolder(FragmentActivity from, String name) {
        BaseDocumentMoveActivity picker = AppRun.started(from, BaseDocumentMoveActivity.class);
        // The folder row is opened by its root view. The wait on the path bar makes sure the
        // confirm applies inside that folder.
        row(picker, R.id.tvFileName, name).findViewById(R.id.root).performClick();
        AppRun.waitFor("the picker in " + name, () -> texts(picker.getWindow().getDecorView(), R.id.tv_parent_file).contains(name));
        picker.findViewById(R.id.ll_button_positive).performClick();
        AppRun.idle();
        // Confirming has to finish the picker before its result is read.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the finished picker's result by itself, so it is handed to
        // the opening screen here: the request intent, the result code and the result data the
        // picker set. Without this step the screen never gets the chosen folder.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idle();
    }

    /** Clicks the shown view under root whose text is text. */
    public static void click(View root, String text) {
        View view = RoomRun.text(root, text);
        // If no view is found, the test fails with the text it looked for, instead of a
        // NullPointerException on the click.
        assertTrue("a view reading " + text, view != null);
        view.performClick();
        AppRun.idle();
    }

    /** Long-presses the row and renames it through the toolbar's rename dialog. */
    static void rename(MainActivity main, String name, String newBaseName) {
        row(main, name).performLongClick();
        toolbar(main, R.string.file_action_rename);
        View[] dialog = new View[1];
        // The rename dialog is the DialogFragment whose view holds an edit_text. The wait keeps
        // looking until that view exists and stores it in dialog[0].
        AppRun.waitFor("the rename dialog", () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.edit_text) != null)
                .findFirst().map(f -> dialog[0] = f.getView()).isPresent());
        ((TextView) dialog[0].findViewById(R.id.edit_text)).setText(newBaseName);
        dialog[0].findViewById(R.id.create_folder).performClick();
        AppRun.idle();
    }

    /** Clicks the item of the shown toolbar (the select mode's popup) that reads the text of textRes. */
    public static void toolbar(FragmentActivity activity, int textRes) {
        String text = activity.getString(textRes);
        View[] item = new View[1];
        AppRun.waitFor("the toolbar item " + text, () -> {
            // Robolectric's shadow application keeps the latest PopupWindow. Until one is showing,
            // the try fails and the wait goes on.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) {
                return false;
            }
            for (View title : views(popup.getContentView(), R.id.text)) {
                if (text.contentEquals(((TextView) title).getText())) {
                    // The loop does not stop at a match, so if several items have that text the
                    // last one wins. The click goes to the title's parent, which is the item
                    // itself.
                    item[0] = (View) title.getParent();
                }
            }
            return item[0] != null;
        });
        item[0].performClick();
        AppRun.idle();
    }

    /**
     * Collects every view with that id in depth-first order, the view itself before its children,
     * whether or not it is shown; callers that need visibility check it themselves.
     */
    static List<View> views(View view, int id) {
        List<View> views = new ArrayList<>();
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return views;
    }

    /** The screen that the app's route uri opens from the main screen (the app's Navigator). */
    public static <T extends Activity> T open(MainActivity main, String uri, Class<T> type) {
        Navigator.navigate(main, Uri.parse(uri));
        return AppRun.started(main, type);
    }

    public static Drive resourceDrive() {
        return AppRun.server().account().drive(AppRun.server().account().resourceDriveId);
    }

    /** The shown list row (its whole item) whose file name is name, waiting until it shows. */
    public static View row(FragmentActivity activity, String name) {
        return row(activity, R.id.tv_filename, name);
    }

    /** The shown list row whose view nameId reads name, waiting until it shows: the lists scroll on, as a user's finger would, until it does. */
    public static View row(FragmentActivity activity, int nameId, String name) {
        View[] found = new View[1];
        AppRun.waitFor("a row " + name, () -> {
            // A miss scrolls every shown list on before the next try, so the wait also pages
            // through rows a list has not laid out yet.
            found[0] = row(activity.getWindow().getDecorView(), nameId, name);
            if (found[0] == null) {
                scrollOn(activity.getWindow().getDecorView());
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Scrolls each shown vertical list down by half its height, or back to its top once at its end. */
    static void scrollOn(View view) {
        // Hidden subtrees are skipped, so only lists the user could scroll are moved.
        if (!view.isShown()) {
            return;
        }
        // Only a RecyclerView whose layout manager scrolls vertically is moved. Its own children
        // are not visited, so a list nested inside it is left alone.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            RecyclerView list = (RecyclerView) view;
            if (list.canScrollVertically(1)) {
                // Each step is half the list's height, and at least 1 pixel: an 800-pixel list
                // moves 400, and a list of height 0 still moves 1.
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            } else {
                // At the end the list jumps back to the first position, so repeated tries cycle
                // through it instead of stopping at the bottom.
                list.scrollToPosition(0);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollOn(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static View row(View view, int nameId, String name) {
        // Each view with nameId must be a TextView, since it is cast to read its text. The first
        // shown one whose text is exactly name gives the row.
        for (View title : views(view, nameId)) {
            if (title.isShown() && name.contentEquals(((TextView) title).getText())) {
                return itemOf(title);
            }
        }
        return null;
    }

    /** The list item (the RecyclerView's child) that holds view. */
    public static View itemOf(View view) {
        View row = view;
        // Climbs while the parent is a View other than a RecyclerView, so the result is the list's
        // direct child. With no RecyclerView above, the climb stops at the window's top view,
        // whose parent is not a View.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The texts of the shown views of that id. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE both end the walk here, so nothing under a hidden view is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** Pulls the shown list down: its SwipeRefreshLayout tells its listener, as a drag would. */
    public static void pullToRefresh(FragmentActivity activity) throws ReflectiveOperationException {
        SwipeRefreshLayout pull = shown(activity.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // SwipeRefreshLayout keeps its listener in a private field, mListener, which is read by
        // reflection, and onRefresh is called on it without any drag. If no shown
        // SwipeRefreshLayout is found, pull is null and reading the field throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppRun.idle();
    }

    static <T extends View> T shown(View view, Class<T> type) {
        // Only this view's own visibility is checked. Because the walk starts at the window's top
        // view and stops at any view that is not VISIBLE, a view found this way has only visible
        // ancestors.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, so among overlapping siblings the one drawn
            // on top is found first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
