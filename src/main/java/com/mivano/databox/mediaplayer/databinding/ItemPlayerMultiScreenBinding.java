/*
 * Wraps the multi-screen player item layout, exposing start and end images, a main text, a tag
 * text and the LinearLayout root. The inflate overloads produce an unattached root, add it on
 * request, and hand it to bind. bind finds the four children in sequence and throws a
 * NullPointerException naming the first absent one. The shared static surgeon hook is consulted
 * before each method's own logic.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemPlayerMultiScreenBinding implements ViewBinding {
  /**
   * Class-wide static hook. A supported key sends the call to surgeon$dispatch, whose result is
   * cast and returned.
   */
  private static transient ISurgeon $surgeonFlag;
  
  @NonNull
  public final LinearLayout rootView;
  
  /**
   * This field is filled from the image_end ID, and imageStart below from image_start. The
   * constructor receives them in end-then-start order, so swapping the arguments would mix up the
   * two images.
   */
  @NonNull
  public final ImageView imageEnd;
  
  @NonNull
  public final ImageView imageStart;
  
  @NonNull
  public final TextView textView;
  
  @NonNull
  public final TextView tvTag;
  
  public ItemPlayerMultiScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEnd, @NonNull ImageView imageStart, @NonNull TextView textView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.textView = textView;
    this.tvTag = tvTag;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-126820436")) {
      return (LinearLayout)iSurgeon.surgeon$dispatch("-126820436", new Object[] { this });
    } 
    return this.rootView;
  }
  
  @NonNull
  public static ItemPlayerMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-776403677")) {
      return (ItemPlayerMultiScreenBinding)iSurgeon.surgeon$dispatch("-776403677", new Object[] { inflater });
    } 
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemPlayerMultiScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1046308000")) {
      return (ItemPlayerMultiScreenBinding)iSurgeon.surgeon$dispatch("1046308000", new Object[] { inflater, parent, Boolean.valueOf(attachToParent) });
    } 
    // The layout is inflated with attachToParent false so that bind always gets the item root.
    // addView then attaches it only when requested, which requires a non-null parent.
    View view = inflater.inflate(R.layout.item_player_multi_screen, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ItemPlayerMultiScreenBinding bind(@NonNull View view) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-995749127")) {
      return (ItemPlayerMultiScreenBinding)iSurgeon.surgeon$dispatch("-995749127", new Object[] { view });
    } 
    // The lookup order is image_end, image_start, text_view, tvTag. id is updated before each
    // step, so after a failure it names the missing child. For example, if only tvTag is absent,
    // the message reports tvTag.
    int id = R.id.image_end;
    ImageView imageEndView = (ImageView)ViewBindings.findChildViewById(view, id);
    if (imageEndView != null) {
      id = R.id.image_start;
      ImageView imageStartView = (ImageView)ViewBindings.findChildViewById(view, id);
      if (imageStartView != null) {
        id = R.id.text_view;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
          id = R.id.tvTag;
          TextView tagView = (TextView)ViewBindings.findChildViewById(view, id);
          // All four children must be found for the binding to be built. The root must also be a
          // LinearLayout, or the cast throws ClassCastException.
          if (tagView != null)
            return new ItemPlayerMultiScreenBinding((LinearLayout)view, imageEndView, imageStartView, textView, tagView); 
        } 
      } 
    } 
    // The failing ID is turned into its resource name through the root view's Resources to build
    // the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
