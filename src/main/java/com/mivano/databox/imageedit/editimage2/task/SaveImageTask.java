/*
 * Writes a bitmap to a file path on a background thread and reports the outcome. onPreExecute
 * shows a LoadingDialogFragment, doInBackground saves the first bitmap argument to saveFilePath
 * and registers the file with the media store, and onPostExecute dismisses the dialog and either
 * finishes the host Activity through onSaveTaskDone or shows a save-error toast. Cancellation only
 * dismisses the dialog. Each method except the constructor first asks InstrumentAPI.support about
 * $surgeonFlag and, when it answers true, hands the call to surgeon$dispatch instead of running
 * its own body.
 */
package com.mivano.databox.imageedit.editimage2.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;
import com.mivano.databox.imageedit.editimage2.event.SaveEditImageEvent;
import com.mivano.databox.imageedit.editimage2.view.LoadingDialogFragment;
import com.mivano.databox.imageedit.utils.BitmapUtils;
import com.mivano.databox.imageedit.utils.FileUtils;
import com.mivano.databox.library.widgets.CustomToast;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存图片
 *
 */
public class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {

  private static transient ISurgeon $surgeonFlag;

  /**
   * Held weakly so the task does not keep the Activity reachable; every use checks get() for null
   * first.
   */
  public final WeakReference<Context> mWeakReference;
  /**
   * Destination file; null or empty makes doInBackground return false before anything is written.
   */
  public final String saveFilePath;

  /**
   * Set in onPreExecute, dismissed by the completion callbacks, and cleared only after a normal
   * finish.
   */
  public DialogFragment dialog;

  public SaveImageTask(Context context, String path) {
    mWeakReference = new WeakReference<>(context);
    saveFilePath = path;
  }

  @Override
  public Boolean doInBackground(Bitmap... params) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-699100811")) {
      return (Boolean) surgeon.surgeon$dispatch("-699100811", new Object[]{this, params});
    }
    if (TextUtils.isEmpty(saveFilePath)) {
      return false;
    }
    Context context = mWeakReference.get();
    // params[0] must exist. If saveBitmap returns true but the Context has been collected, the
    // media store is not updated and the result is false, so onPostExecute takes the failure
    // branch.
    boolean result = BitmapUtils.saveBitmap(params[0], saveFilePath);
    if (result && context != null) {
      FileUtils.updateMediaStore(context, saveFilePath);
      return true;
    }
    return false;
  }

  @Override
  public void onPreExecute() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1090601068")) {
      surgeon.surgeon$dispatch("1090601068", new Object[]{this});
      return;
    }
    super.onPreExecute();
    Context context = mWeakReference.get();
    if (context != null) {
      dialog = getLoadingDialog(context);
    }
  }

  @Override
  public void onPostExecute(Boolean result) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-26740298")) {
      surgeon.surgeon$dispatch("-26740298", new Object[]{this, result});
      return;
    }
    super.onPostExecute(result);
    if (dialog != null && dialog.isAdded()) {
      dialog.dismissAllowingStateLoss();
    }
    dialog = null;
    // The failure toast also needs a live Context, so a save that succeeded after the Activity was
    // collected ends with no toast and no event.
    if(result){
      onSaveTaskDone();
    }else {
      if(mWeakReference.get() != null){
        CustomToast.showToast(R.string.save_error);
      }
    }
  }

  @Override
  public void onCancelled() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-958963237")) {
      surgeon.surgeon$dispatch("-958963237", new Object[]{this});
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

  @Override
  public void onCancelled(Boolean aBoolean) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "211104146")) {
      surgeon.surgeon$dispatch("211104146", new Object[]{this, aBoolean});
      return;
    }
    // AsyncTask's base onCancelled(Result) calls onCancelled(), so that override's dismissal also
    // runs from here; no toast or event follows a cancellation.
    super.onCancelled(aBoolean);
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

  public final void onSaveTaskDone(){
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2121890042")) {
      surgeon.surgeon$dispatch("2121890042", new Object[]{this});
      return;
    }
    // Posted before the Context check, so listeners hear of success even when the Activity is
    // gone.
    EventBus.getDefault().post(new SaveEditImageEvent(true));
    Context context = mWeakReference.get();
    if(context != null){
      // The Context must be an Activity here; any other live Context throws ClassCastException.
      Activity activity = (Activity)context;
      CustomToast.showToast(R.string.save_finish,null,Toast.LENGTH_SHORT, ResourcesCompat.getDrawable(activity.getResources(),R.drawable.image_edit_after_save_finish,null));
      // Called after the toast is shown, so the host Activity closes only once a save has been
      // reported.
      activity.finish();
    }
  }

  public final DialogFragment getLoadingDialog(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "697823309")) {
      return (DialogFragment) surgeon.surgeon$dispatch("697823309", new Object[]{this, context});
    }
    DialogFragment dialog = new LoadingDialogFragment();
    // Without a FragmentActivity the dialog is returned unshown under no tag, and the isAdded
    // checks later skip dismissing it.
    if (context instanceof FragmentActivity) {
      dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
              "save_dialog");
    }
    return dialog;
  }
}
