package com.mivano.databox.imageedit.editimage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.imageedit.editimage2.img.IMGImage;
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
 * server): the cloud photo is downloaded, a text is written on it, and the picture is saved.
 * Native graphics, so that the saved pixels are really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {

    @After
    public void serveNoConfig() {
        OrangeConfig.getInstance().served.clear();
    }

    @Test
    public void aTextWrittenFromThePhotosPreviewIsInTheSavedPicture() throws Exception {
        OrangeConfig.getInstance().served.put("image_edit_config", Collections.singletonMap("enable_image_edit", "true"));
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Account account = AppRun.server().account();
        AppRun.waitFor("the album drive", () -> account.driveOfKind("album") != null);
        Drive album = account.driveOfKind("album");
        FileNode photo = album.create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        Bitmap blue = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo.blob())) {
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo.size = photo.blob().length();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://file/preview?driveId=" + album.id + "&fileId=" + photo.fileId));
        AlbumPreviewActivity preview = AppRun.started(main, AlbumPreviewActivity.class);
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        AppRun.waitFor("the photo's page", () -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0) != null);
        View edit = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEdit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        AppRun.waitFor("the photo downloaded into the editor", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(preview).peekNextStartedActivity() != null;
        });
        EditImageActivity2 editor = AppRun.started(preview, EditImageActivity2.class);
        AppRun.waitFor("the picture in the editor", () -> editor.mImgView.getImage().mCurrentImage != IMGImage.DEFAULT_IMAGE);

        editor.findViewById(R.id.ll_text).performClick();
        AppRun.idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.text_input);
        input.setText("Hello");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.idle();
        editor.editImageHeaderBinding.saveBtn.performClick(); // done with the text
        AppRun.idle();
        editor.editImageHeaderBinding.saveBtn.performClick(); // save the picture
        File saved = new File(editor.saveFilePath);
        AppRun.waitFor("the picture saved and the editor closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return editor.isFinishing();
        });

        // The same size, blue at the corners, and the text's white strokes across the middle.
        Bitmap edited = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, edited.getWidth());
        assertEquals(100, edited.getHeight());
        assertEquals(0, Color.red(edited.getPixel(2, 2)), 30);
        int white = 0;
        for (int x = 0; x < 200; x++) {
            white += Color.red(edited.getPixel(x, 50)) > 200 ? 1 : 0;
        }
        assertNotEquals("the text's strokes in the middle row", 0, white);
    }
}
