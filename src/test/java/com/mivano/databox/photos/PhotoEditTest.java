/*
 * Exercises the picture editor on a JPEG written to the app's cache. The tests draw a stroke,
 * crop, save to a new path, save to the device gallery on leaving, and check the cancel broadcast
 * a caller gets. Each test writes its own picture and opens the editor. It then calls
 * onWindowFocusChanged(true) and waits for the main image to be idle before touching it. stroke
 * turns coordinates into one down, move, up gesture on the main image, and the editor counts that
 * as one action.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;
import com.alibaba.mobileim.kit.photodeal.widget.DealCommitDialogFragment;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The photo editor as the picture preview opens it: draw on the picture, crop it, save it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    /**
     * points holds x,y pairs. The first pair is a down, the last an up, and any between are moves,
     * all with one timestamp. For example, 20,20,100,60,160,80 gives down at (20,20), a move to
     * (100,60) and up at (160,80). A single pair gives only a down, and an odd count reads past
     * the end.
     */
    private static void stroke(PhotoDealActivity editor, float... points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            editor.mainImage.dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i], points[i + 1], 0));
        }
    }

    @Test
    public void drawOnAPictureCropItAndSaveIt() throws Exception {
        MainActivity main = AppRun.signIn();
        File picture = new File(main.getCacheDir(), "picture.jpg");
        // A 200 by 100 picture. Its width of 200 is what the crop check at the end compares
        // against.
        Bitmap blue = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoDealActivity.launch(main, picture.getPath());
        PhotoDealActivity editor = AppRun.started(main, PhotoDealActivity.class);
        // Focus is reported by hand, then the wait holds until the main image reports idle.
        editor.onWindowFocusChanged(true);
        AppRun.waitFor("the picture in the editor", () -> editor.mainImage.isIdle());

        editor.penButton.performClick();
        stroke(editor, 20, 20, 100, 60, 160, 80);
        // Pen mode and one stroke give exactly one recorded action.
        assertEquals(1, editor.mainImage.getActionsCount());

        // Crop: the crop frame starts on the whole picture; the user drags a handle, then cuts.
        editor.cropButton.performClick();
        // Sets the crop rectangle where a handle drag would leave it, then activates the crop.
        editor.cropImageView.applyCropRect(new android.graphics.RectF(0, 80, 160, 240), -1);
        editor.cropImageView.activateCrop();
        // In crop mode, send applies the crop as a second action instead of saving.
        editor.sendButton.performClick();
        assertEquals(2, editor.mainImage.getActionsCount());

        // The second send saves and closes. The saved path must differ from the source file's
        // path.
        editor.sendButton.performClick();
        AppRun.idle();
        assertTrue(editor.isFinishing());
        String saved = editor.mainImage.getImagePath();
        assertNotEquals(picture.getPath(), saved);
        Bitmap edited = BitmapFactory.decodeFile(saved);
        // The decoded saved file must be narrower than the 200 pixels it started at. The message
        // reports the actual size on failure.
        assertTrue("cropped: " + edited.getWidth() + "x" + edited.getHeight(), edited.getWidth() < 200);
    }

    /** The gallery's insert decodes the picture with ImageDecoder, which needs the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leaveWithSaveTickedPutsThePictureInTheGallery() throws Exception {
        MainActivity main = AppRun.signIn();
        File picture = new File(main.getCacheDir(), "leave.jpg");
        Bitmap green = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoDealActivity.launch(main, picture.getPath());
        PhotoDealActivity editor = AppRun.started(main, PhotoDealActivity.class);
        editor.onWindowFocusChanged(true);
        AppRun.waitFor("the picture in the editor", () -> editor.mainImage.isIdle());
        editor.penButton.performClick();
        stroke(editor, 20, 20, 100, 60, 160, 80);

        // Back asks whether to keep the edit: the user ticks "save" and says yes.
        editor.onBackPressed();
        AppRun.idle();
        DealCommitDialogFragment dialog = (DealCommitDialogFragment) editor.getFragmentManager().findFragmentByTag("dialogFragment");
        // The checkbox asks for a gallery copy, and yes then leaves.
        dialog.checkBox.performClick();
        dialog.yesButton.performClick();
        AppRun.waitFor("the editor to close", editor::isFinishing);
        // The content resolver's shadow records inserts. One into the external images URI is the
        // gallery entry.
        assertTrue("the edited picture went to the gallery", shadowOf(editor.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())));
    }

    /** A caller that asks to be told of the result hears of a cancel only when the user leaves. */
    @Test
    public void keepEditingInTheExitDialogSendsNoCancel() throws Exception {
        MainActivity main = AppRun.signIn();
        File picture = new File(main.getCacheDir(), "keep.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Collects every local broadcast with the action named in the launch intent. It is
        // registered before the editor starts, so none can be missed.
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("photo.edited"));
        // Started by hand instead of through launch, so the notify action extra can go with the
        // picture path.
        main.startActivity(new Intent(main, PhotoDealActivity.class).putExtra("intent_key_pic_path", picture.getPath())
                .putExtra("photo_edit_notify_action", "photo.edited"));
        PhotoDealActivity editor = AppRun.started(main, PhotoDealActivity.class);
        editor.onWindowFocusChanged(true);
        AppRun.waitFor("the picture in the editor", () -> editor.mainImage.isIdle());
        editor.penButton.performClick();
        stroke(editor, 20, 20, 100, 60, 160, 80);

        editor.onBackPressed();
        AppRun.idle();
        ((DealCommitDialogFragment) editor.getFragmentManager().findFragmentByTag("dialogFragment")).noButton.performClick();
        AppRun.idle();
        // No keeps the user editing: the editor stays open and nothing has been broadcast yet.
        assertFalse(editor.isFinishing());
        assertEquals(0, told.size());

        editor.onBackPressed();
        AppRun.idle();
        ((DealCommitDialogFragment) editor.getFragmentManager().findFragmentByTag("dialogFragment")).yesButton.performClick();
        AppRun.idle();
        assertTrue(editor.isFinishing());
        // Yes on the second back leaves, and the first broadcast carries edit_picture_cancel set
        // to true.
        assertTrue(told.get(0).getBooleanExtra("edit_picture_cancel", false));
    }
}
