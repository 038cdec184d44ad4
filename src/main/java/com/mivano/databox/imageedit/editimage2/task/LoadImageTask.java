/*
 * Loads an image file off the main thread and publishes it through EventBus. onPreExecute shows a
 * LoadingDialogFragment, doInBackground decodes the path in the first argument within the screen's
 * pixel bounds and rotates it by its EXIF orientation, and onPostExecute dismisses the dialog and
 * posts a LoadImageEvent whose bitmap may be null. Cancellation only dismisses the dialog. Each
 * method except the constructor first asks InstrumentAPI.support about $surgeonFlag and, when it
 * answers true, hands the call to surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.imageedit.editimage2.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.editimage2.event.LoadImageEvent;
import com.mivano.databox.imageedit.editimage2.view.LoadingDialogFragment;
import com.mivano.databox.imageedit.utils.BitmapUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载图片任务
 *
 */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

  private static transient ISurgeon $surgeonFlag;

  /**
   * Held weakly so the running task does not keep the Context reachable; onPreExecute skips the
   * dialog when it has already been cleared.
   */
  public final WeakReference<Context> mWeakReference;

  /**
   * Read once at construction from the context's DisplayMetrics and passed as the bounds for every
   * decode.
   */
  public final int imageWidth;
  public final int imageHeight;

  /**
   * Set in onPreExecute and read by the completion callbacks; stays null when the Context was
   * gone, and is cleared after a normal finish.
   */
  public DialogFragment dialog;

  public LoadImageTask(Context context) {
    mWeakReference = new WeakReference<>(context);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    imageWidth = com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(displayMetrics);
    imageHeight = com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getheightPixels(displayMetrics);
  }

  @Override
  public Bitmap doInBackground(String... params) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "109437077")) {
      return (Bitmap) surgeon.surgeon$dispatch("109437077", new Object[]{this, params});
    }
    // An empty params array throws ArrayIndexOutOfBoundsException here, outside the try.
    Bitmap srcBitmap = BitmapUtils.loadImageByPath(params[0], imageWidth, imageHeight);
    //按 EXIF 方向旋转
    Matrix mirrorMatrix = new Matrix();
    mirrorMatrix.postRotate(BitmapUtils.getExifOrientation(params[0]));
    // If loading failed and srcBitmap is null, getWidth throws NullPointerException, which the
    // catch turns into a null result, as it does for any createBitmap error.
    try {
      return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
          srcBitmap.getHeight(), mirrorMatrix, true);
    }catch (Exception e){
      return null;
    }
  }

  @Override
  public void onPreExecute() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2077203819")) {
      surgeon.surgeon$dispatch("-2077203819", new Object[]{this});
      return;
    }
    super.onPreExecute();
    Context context = mWeakReference.get();
    if (context != null) {
      dialog = getLoadingDialog(context);
    }
  }

  @Override
  public void onPostExecute(Bitmap o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-345677120")) {
      surgeon.surgeon$dispatch("-345677120", new Object[]{this, o});
      return;
    }
    super.onPostExecute(o);
    // isAdded is false when getLoadingDialog had no FragmentActivity to show on, so an unshown
    // dialog is never dismissed. The event below is posted whether or not decoding succeeded.
    if (dialog != null && dialog.isAdded()) {
      dialog.dismissAllowingStateLoss();
    }
    dialog = null;
    EventBus.getDefault().post(new LoadImageEvent(o));
  }

  @Override
  public void onCancelled(Bitmap bitmap) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1139370972")) {
      surgeon.surgeon$dispatch("1139370972", new Object[]{this, bitmap});
      return;
    }
    // AsyncTask's base onCancelled(Result) calls onCancelled(), so that override's dismissal also
    // runs from here. Unlike onPostExecute, no event is posted and dialog is not cleared.
    super.onCancelled(bitmap);
    if (dialog != null && dialog.isAdded()) {
      // dismiss throws IllegalStateException once the host's state has been saved; the fallback
      // dismisses without committing state.
      try {
        dialog.dismiss();
      }catch (IllegalStateException e){
        dialog.dismissAllowingStateLoss();
      }
    }
  }

  @Override
  public void onCancelled() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "462870162")) {
      surgeon.surgeon$dispatch("462870162", new Object[]{this});
      return;
    }
    super.onCancelled();
    if (dialog != null && dialog.isAdded()) {
      try {
        dialog.dismiss();
      }catch (IllegalStateException e){
        dialog.dismissAllowingStateLoss();
      }
    }
  }

  public final DialogFragment getLoadingDialog(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1232299062")) {
      return (DialogFragment) surgeon.surgeon$dispatch("1232299062", new Object[]{this, context});
    }
    DialogFragment dialog = new LoadingDialogFragment();
    // A plain Context cannot host a fragment, so the dialog is returned unshown and the later
    // isAdded checks skip it.
    if (context instanceof FragmentActivity) {
      dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
              "load_dialog");
    }
    return dialog;
  }
}
