/*
 * Runs the image editor from an album photo's preview and checks the saved picture. The config
 * entry that switches editing on is put in before sign-in and cleared after the test. A 200×100
 * solid blue JPEG is written into a new album file. The preview's edit button downloads it and
 * starts EditImageActivity2. The test then draws a line, drags the crop window's right edge inward
 * and writes "Hello", saving after each step. It decodes the saved file to check that it is
 * narrower and holds both red and white pixels.
 */
package com.mivano.databox.imageedit.editimage2;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.imageedit.editimage2.img.IMGImage;
import com.mivano.databox.imageedit.editimage2.view.IMGView;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.preview.AlbumPreviewActivity;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/**
 * The image editor as a photo's preview opens it (with image editing switched on by the config
 * server): the cloud photo is downloaded, drawn on, cropped and written on, and saved.
 * Native graphics, so that the saved pixels are really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {

    /** A finger dragged in five steps from (x0, y0) to (x1, y1). */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        // All six events share one down time, and each step is 10 ms later than the last, so the
        // gesture is a 50 ms drag.
        long time = SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {
            // Step 0 is the press, step 5 the release, and steps 1 to 4 are moves. For example, x
            // from 40 to 140 gives 40, 60, 80, 100, 120, 140.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, action,
                    x0 + (x1 - x0) * step / 5, y0 + (y1 - y0) * step / 5, 0));
        }
    }

    @After
    public void serveNoConfig() {
        // The config holder comes from getInstance, so the map is shared. Clearing it keeps the
        // editing switch from carrying into later tests.
        OrangeConfig.getInstance().served.clear();
    }

    @Test
    public void drawCropAndTextFromThePhotosPreviewAreInTheSavedPicture() throws Exception {
        OrangeConfig.getInstance().served.put("image_edit_config", Collections.singletonMap("enable_image_edit", "true"));
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Account account = AppRun.server().account();
        // The album drive shows up on the account only after sign-in has done its calls, so it is
        // polled for.
        AppRun.waitFor("the album drive", () -> account.driveOfKind("album") != null);
        Drive album = account.driveOfKind("album");
        FileNode photo = album.create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        // The 200-pixel width is the yardstick for the crop check. A blue background has almost no
        // red, so it adds to neither pixel count.
        Bitmap blue = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo.blob())) {
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The size is set after the JPEG is written, because its byte length is known only then.
        photo.size = photo.blob().length();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://file/preview?driveId=" + album.id + "&fileId=" + photo.fileId));
        AlbumPreviewActivity preview = AppRun.started(main, AlbumPreviewActivity.class);
        // The edit button as the photo's page shows it.
        AppRun.shown(preview, R.id.imgEdit).performClick();
        // Each poll moves the main looper on by 500 ms so that the download's callbacks run. It
        // stops once the editor's start intent is queued.
        AppRun.waitFor("the photo downloaded into the editor", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(preview).peekNextStartedActivity() != null;
        });
        EditImageActivity2 editor = AppRun.started(preview, EditImageActivity2.class);
        // The view holds DEFAULT_IMAGE until the decoded photo replaces it.
        AppRun.waitFor("the picture in the editor", () -> editor.mImgView.getImage().mCurrentImage != IMGImage.DEFAULT_IMAGE);

        AppRun.idle();
        IMGView canvas = editor.mImgView;

        // Draw: a line across the middle, in the pen's red.
        editor.findViewById(R.id.ll_doodle).performClick();
        // A 120-pixel horizontal stroke, 10 pixels below the centre, with its midpoint at the
        // canvas centre.
        touch(canvas, canvas.getWidth() / 2f - 60, canvas.getHeight() / 2f + 10, canvas.getWidth() / 2f + 60, canvas.getHeight() / 2f + 10);
        // The header's save button ends the current mode, here the doodle, before the next mode is
        // chosen.
        editor.editImageHeaderBinding.saveBtn.performClick();
        // Crop: the crop window's right edge dragged a quarter of the way in.
        editor.findViewById(R.id.ll_crop).performClick();
        // The looper is run on so that crop mode has laid out its window before mClipWin's frame
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RectF window = canvas.getImage().mClipWin.getOffsetFrame(0, 0);
        // The drag starts on the right edge at mid-height and moves left by a quarter of the
        // window's width. For example, a 400-wide window with its right edge at 500 ends at 400.
        touch(canvas, window.right, window.centerY(), window.right - window.width() / 4, window.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.editImageHeaderBinding.saveBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Text.
        editor.findViewById(R.id.ll_text).performClick();
        AppRun.idle();
        // The text input lives in the dialog that the text button just opened, which is the latest
        // one shown.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.text_input);
        input.setText("Hello");
        // The done action is what hands the typed text to the editor.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.idle();
        editor.editImageHeaderBinding.saveBtn.performClick(); // done with the text
        AppRun.idle();
        editor.editImageHeaderBinding.saveBtn.performClick(); // save the picture
        // The path is taken now, but the file is read only once the editor has finished.
        File saved = new File(editor.saveFilePath);
        // Each poll moves the looper on 200 ms so that the save can finish and the activity can
        // close.
        AppRun.waitFor("the picture saved and the editor closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return editor.isFinishing();
        });

        // Cut narrower; the red line and the text's white strokes on the blue.
        Bitmap edited = BitmapFactory.decodeFile(saved.getPath());
        // The photo began 200 pixels wide, so any width below that shows the crop was applied.
        assertTrue("cropped: " + edited.getWidth(), edited.getWidth() < 200);
        int red = 0;
        int white = 0;
        for (int x = 0; x < edited.getWidth(); x++) {
            for (int y = 0; y < edited.getHeight(); y++) {
                int pixel = edited.getPixel(x, y);
                // Red counts pixels with a high red and a low blue, such as the pen's line. White
                // counts pixels that are high in both red and blue, which pure blue never is.
                red += Color.red(pixel) > 200 && Color.blue(pixel) < 60 ? 1 : 0;
                white += Color.red(pixel) > 200 && Color.blue(pixel) > 200 ? 1 : 0;
            }
        }
        assertNotEquals("the line drawn", 0, red);
        assertNotEquals("the text written", 0, white);
    }
}
