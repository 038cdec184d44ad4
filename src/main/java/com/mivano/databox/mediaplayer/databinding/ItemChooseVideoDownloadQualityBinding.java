/*
 * Wraps the layout for a download-quality choice item, giving typed access to a downloaded marker,
 * a container, a pay-wall tag layout and two text views under a FrameLayout root. The inflate
 * overloads create the root unattached, optionally add it to a parent, and pass it to bind. bind
 * resolves all five children in a fixed order and returns only when every one of them exists. Each
 * method can first be taken over by the shared static surgeon hook.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;

public final class ItemChooseVideoDownloadQualityBinding implements ViewBinding {
  /**
   * Static hook shared by the class. Its support check on a method's key decides whether that
   * method's own body runs or the hook's dispatch result is returned.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final ImageView ivDownloaded;
  
  @NonNull
  public final LinearLayout llContainer;
  
  /**
   * The type is a custom layout from the account widgets package, so bind casts the found view to
   * it directly.
   */
  @NonNull
  public final PayWallRelativeLayout payTagLayout;
  
  @NonNull
  public final TextView textView;
  
  @NonNull
  public final TextView tvDescription;
  
  public ItemChooseVideoDownloadQualityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDownloaded, @NonNull LinearLayout llContainer, @NonNull PayWallRelativeLayout payTagLayout, @NonNull TextView textView, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivDownloaded = ivDownloaded;
    this.llContainer = llContainer;
    this.payTagLayout = payTagLayout;
    this.textView = textView;
    this.tvDescription = tvDescription;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1188044385")) {
      return (FrameLayout)iSurgeon.surgeon$dispatch("-1188044385", new Object[] { this });
    } 
    return this.rootView;
  }
  
  @NonNull
  public static ItemChooseVideoDownloadQualityBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-236494971")) {
      return (ItemChooseVideoDownloadQualityBinding)iSurgeon.surgeon$dispatch("-236494971", new Object[] { inflater });
    } 
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemChooseVideoDownloadQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1839073794")) {
      return (ItemChooseVideoDownloadQualityBinding)iSurgeon.surgeon$dispatch("-1839073794", new Object[] { inflater, parent, Boolean.valueOf(attachToParent) });
    } 
    // Inflating with attachToParent false and calling addView afterwards keeps bind working on the
    // item root either way. Passing attachToParent true requires a non-null parent.
    View view = inflater.inflate(R.layout.item_choose_video_download_quality, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ItemChooseVideoDownloadQualityBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1731870725")) {
      return (ItemChooseVideoDownloadQualityBinding)iSurgeon.surgeon$dispatch("1731870725", new Object[] { view });
    } 
    // The lookups run in the order iv_downloaded, ll_container, payTagLayout, text_view,
    // tvDescription, and each one is reached only if the previous lookup succeeded. id always
    // holds the ID currently being looked up. For example, if the first three are found but
    // text_view is absent, id stays text_view and the exception names it.
    int id = R.id.iv_downloaded;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
    if (imageView != null) {
      id = R.id.ll_container;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (linearLayout != null) {
        id = R.id.payTagLayout;
        PayWallRelativeLayout payWallRelativeLayout = (PayWallRelativeLayout)ViewBindings.findChildViewById(view, id);
        if (payWallRelativeLayout != null) {
          id = R.id.text_view;
          TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
          if (textView != null) {
            id = R.id.tvDescription;
            TextView descriptionView = (TextView)ViewBindings.findChildViewById(view, id);
            // A binding is built only when all five children are non-null. Any other outcome drops
            // through to the exception below.
            if (descriptionView != null)
              return new ItemChooseVideoDownloadQualityBinding((FrameLayout)view, imageView, linearLayout, payWallRelativeLayout, textView, descriptionView); 
          } 
        } 
      } 
    } 
    // This name lookup runs only after a failed search, so it reports exactly the ID that broke
    // the chain.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
