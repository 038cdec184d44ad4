/*
 * Checks that files another app shares into this one reach the share screen and then upload to the
 * folder the user picks. The nested provider writes each shared text to a temporary directory and
 * serves it by content URI: openFile returns its bytes, and query returns its display name and
 * size. The test sends each intent to whatever activity the package manager resolves and checks
 * the name that activity shows. For the two-file share it presses upload, answers the folder
 * picker with the root folder, and waits until both files are in the default drive with their
 * bytes intact.
 */
package com.mivano.databox.inwardshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.filepages.document.move.BaseDocumentMoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Files that another app shares into this one. */
@RunWith(RobolectricTestRunner.class)
public class InwardShareTest {

    @Test
    public void filesSharedFromAnotherAppGoToTheChosenFolderForUpload() throws IOException {
        // Sign-in comes first, because its activity's application is where the permission is
        // granted and where the toasts are read.
        MainActivity main = AppRun.signIn();
        // The user has let the app at the files (the storage permission that it asks for).
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The provider must be registered under its authority before the share screens resolve or
        // open any of its URIs; share() only writes files and builds their URIs.
        Robolectric.setupContentProvider(OtherAppFiles.class, OtherAppFiles.AUTHORITY);
        // Both URIs are reused below: each single share sends one of them, and the two-file share
        // sends both.
        Uri a = OtherAppFiles.share("notes.txt", "some notes");
        Uri b = OtherAppFiles.share("photo.jpg", "not really a photo");

        // ACTION_SEND carries the URI in EXTRA_STREAM, while ACTION_VIEW at the next intent
        // carries it as the data, so both ways of receiving a file are checked.
        InwardShareHandlerActivity one = shared(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, a));
        // The screen shows the name that the provider's query returns, without its extension, so
        // "notes.txt" shows as "notes".
        assertEquals("notes", ((TextView) one.findViewById(R.id.tvFileName)).getText().toString());
        InwardShareHandlerActivity viewed = shared(new Intent(Intent.ACTION_VIEW).setDataAndType(b, "image/jpeg"));
        assertEquals("photo", ((TextView) viewed.findViewById(R.id.tvFileName)).getText().toString());

        // With more than one stream the screen shows a count instead of a name, formatted here
        // with 2.
        InwardShareHandlerActivity both = shared(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(a, b))));
        assertEquals(both.getString(R.string.file_count_with_placeholder, 2),
                ((TextView) both.findViewById(R.id.tvFileName)).getText().toString());
        AppRun.shown(both, R.id.tvUpload).performClick();
        // Pressing upload starts the folder picker for a result; the test checks that the next
        // activity started for a result is the move screen.
        ShadowActivity.IntentForResult picker = shadowOf(both).getNextStartedActivityForResult();
        assertEquals(BaseDocumentMoveActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is built from the very intent that was started, so it receives the same
        // extras it would get on a device.
        Robolectric.buildActivity(BaseDocumentMoveActivity.class, picker.intent).setup();
        AppRun.idle();

        // The picker's answer: the drive's root folder.
        shadowOf(both).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("result_selected_folder_id", "root")
                .putExtra("result_selected_folder_drive_id", AppRun.server().account().defaultDriveId)
                .putExtra("result_selected_folder_name", "root"));
        // The wait ends when a shown toast's view contains the upload text, gathered by texts();
        // at that point the upload tasks have been queued.
        AppRun.waitFor("the upload tasks", () -> shadowOf(main.getApplication()).getShownToasts().stream()
                .anyMatch(t -> texts(t.getView()).contains(both.getString(R.string.undertaking_upload))));

        // Both files go up to the chosen folder, their bytes as the other app shared them.
        Account account = AppRun.server().account();
        // The picker's answer names defaultDriveId, so this is the drive the uploads should land
        // in.
        Drive drive = account.drive(account.defaultDriveId);
        // Both names are checked inside one synchronized block on the account, so the two lookups
        // are made together in a single locked step.
        AppRun.waitFor("the uploads to complete", () -> {
            synchronized (account) {
                return uploaded(drive, "notes.txt") && uploaded(drive, "photo.jpg");
            }
        });
        // The stored blob must hold exactly the text that share() wrote, for example "some notes"
        // for notes.txt.
        assertEquals("some notes", Files.readString(drive.named(Drive.ROOT, "notes.txt").blob().toPath()));
        assertEquals("not really a photo", Files.readString(drive.named(Drive.ROOT, "photo.jpg").blob().toPath()));
    }

    /**
     * A file counts as uploaded when its node exists and has no "status" key in extra; a node that
     * still has a status is not finished yet.
     */
    private static boolean uploaded(Drive drive, String name) {
        FileNode node = drive.named(Drive.ROOT, name);
        return node != null && !node.extra.containsKey("status");
    }

    /** The share screen that the system opens for the intent, its files read. */
    private static InwardShareHandlerActivity shared(Intent intent) {
        // Resolving through the package manager shows that the manifest sends this intent to the
        // share handler, not just that the class exists.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(InwardShareHandlerActivity.class.getName(), handler.activityInfo.name);
        // The resolved component is set on the intent so the screen is built from an explicit
        // intent, as the system would deliver it.
        InwardShareHandlerActivity screen = Robolectric.buildActivity(InwardShareHandlerActivity.class,
                intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        TextView name = screen.findViewById(R.id.tvFileName);
        // The wait also ends if the screen is finishing, so a screen that closes on a share it
        // rejects does not hold the wait open.
        AppRun.waitFor("the shared files read", () -> screen.isFinishing() || name.getText().length() > 0);
        return screen;
    }

    /**
     * Works recursively: a TextView gives its text plus a space, a ViewGroup joins the results of
     * its children, and any other view gives "". For example, a toast layout holding one TextView
     * "Uploading" yields "Uploading ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // rounds and returns the empty builder.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The other app's files, handed out by content address as apps share them. */
    public static final class OtherAppFiles extends ContentProvider {
        /**
         * This is the authority in every URI that share() builds and that setupContentProvider
         * registers.
         */
        static final String AUTHORITY = "org.example.otherapp.files";
        /**
         * Static, so every provider instance reads from the one directory; share() creates it on
         * its first call.
         */
        private static File dir;

        /**
         * The returned URI's last path segment is the file name, which openFile and query use to
         * find the file again; sharing the same name twice overwrites the earlier text.
         */
        static Uri share(String name, String text) throws IOException {
            if (dir == null) {
                dir = Files.createTempDirectory("other-app").toFile();
            }
            Files.writeString(new File(dir, name).toPath(), text);
            return Uri.parse("content://" + AUTHORITY + "/" + name);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is always opened read-only, whatever mode the caller asks for.
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection is ignored. There is always one row, holding the name and its length
            // in bytes; "some notes" gives a size of 10.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), new File(dir, uri.getLastPathSegment()).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given; the tests put the type on the intents themselves.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only reading is supported here, so insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
