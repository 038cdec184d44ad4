/*
 * Runs the contacts room end to end. AppRun.signIn reaches the main screen with a freshly reset
 * account, AddressBook is registered under the contacts authority, and both contact permissions
 * are granted. The test opens the room by link, waits for three local contacts and backs them all
 * up. It then uses the room's menu to open MergeSimilarContactsActivity, steps through next and
 * merge, and waits until the backed-up list shows one Ann Lee beside Bob Stone. named counts
 * visible TextViews by their text for these waits.
 */
package com.mivano.contacts;

import static com.mivano.databox.RoomRun.clickable;
import static com.mivano.databox.RoomRun.text;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.contacts.mergesimilar.MergeSimilarContactsActivity;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Contacts (smartdrive://app/addressbook): the device's contacts backed up, listed and merged. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The device's address book: its data rows (contact id, kind, name or number). */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row holds a contact id, a mimetype, then data1 to data3. Contacts 1 and 2 share the
         * name Ann Lee but have a mobile and a work number, which makes them the pair to merge.
         * Contact 3, Bob Stone, has a name and no number.
         */
        static final Object[][] ROWS = {
                {"1", StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Ann", "Lee"},
                {"1", Phone.CONTENT_ITEM_TYPE, "555 0101", String.valueOf(Phone.TYPE_MOBILE), null},
                {"2", StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Ann", "Lee"},
                {"2", Phone.CONTENT_ITEM_TYPE, "555 0202", String.valueOf(Phone.TYPE_WORK), null},
                {"3", StructuredName.CONTENT_ITEM_TYPE, "Bob Stone", "Bob", "Stone"},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored, so every query gets all rows with the
            // same 17 columns: contact_id, mimetype, and data1 to data15.
            String[] columns = new String[17];
            columns[0] = ContactsContract.Data.CONTACT_ID;
            columns[1] = ContactsContract.Data.MIMETYPE;
            for (int i = 1; i <= 15; i++) {
                columns[i + 1] = "data" + i;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS) {
                // copyOf pads each five-value row with nulls up to 17, leaving data4 to data15
                // empty.
                cursor.addRow(java.util.Arrays.copyOf(row, columns.length));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the rows fill the screen: a window tall enough to hold the contacts
    public void theDevicesContactsAreBackedUpListedAndTheDuplicatesMerged() {
        MainActivity main = AppRun.signIn();
        // Registered before the room is opened, under the contacts authority, so the room's
        // queries reach AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Navigator.navigate(main, Uri.parse("smartdrive://app/addressbook"));
        MainContainerActivity room = RoomRun.started(MainContainerActivity.class);
        // ROWS holds three distinct contact ids, so the local count ends with 3 even though Ann
        // Lee appears twice.
        RoomRun.waitFor("the device's three contacts", () -> text(room, "Backup all") != null
                && ((TextView) room.findViewById(R.id.tvLocal)).getText().toString().endsWith(" 3"));
        clickable(text(room, "Backup all")).performClick();
        View remote = room.findViewById(R.id.rcvRemote);
        // Before any merge, the two Ann Lee contacts are backed up separately.
        RoomRun.waitFor("the backed-up contacts", () -> named(remote, "Ann Lee") == 2 && named(remote, "Bob Stone") == 1);

        // The room's menu: merge similar contacts; the two Ann Lees are chosen and merged in the cloud only.
        room.findViewById(R.id.action_bar_btn_more).performClick();
        // The condition is already true, so the wait only idles the main looper once, which lets
        // the popup appear.
        RoomRun.waitFor("its menu", () -> true);
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickable(text(menu, "Merge similar contacts")).performClick();
        MergeSimilarContactsActivity merge = RoomRun.started(MergeSimilarContactsActivity.class);
        // Both numbers, one from each Ann Lee, must show on the merge screen.
        RoomRun.waitFor("the duplicates", () -> text(merge, "555 0101") != null && text(merge, "555 0202") != null);
        RoomRun.assertNoPlaces(merge.getWindow().getDecorView());
        merge.findViewById(R.id.tvNext).performClick();
        RoomRun.waitFor("the merged contact", () -> merge.findViewById(R.id.tvMerge).isShown());
        merge.findViewById(R.id.tvMerge).performClick();
        RoomRun.waitFor("the merge options", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_button_negative).performClick();
        // remote still belongs to the room. After the merge it lists one Ann Lee, and Bob Stone is
        // unchanged.
        RoomRun.waitFor("one Ann Lee left", () -> named(remote, "Ann Lee") == 1 && named(remote, "Bob Stone") == 1);
    }

    /** How many shown TextViews under root read that name. */
    private static int named(View root, String name) {
        // A view that is not visible hides its whole subtree, so nothing under it counts.
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (root instanceof TextView) {
            // contentEquals compares the characters of any CharSequence, so styled text matches
            // too.
            return name.contentEquals(((TextView) root).getText()) ? 1 : 0;
        }
        int count = 0;
        // Views that are neither a TextView nor a ViewGroup add 0. For a list whose two rows read
        // Ann Lee, the sum is 2.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += named(((ViewGroup) root).getChildAt(i), name);
        }
        return count;
    }
}
