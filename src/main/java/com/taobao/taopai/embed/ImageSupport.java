/*
 * Static entry points for image loading and for thumbnail URIs, each delegating to
 * TPAdapterInstance.mImageAdapter. Overloads fill in defaults: a null Uri becomes a null URL,
 * missing options are passed as null, and thumbnail lookups default to MediaStore MINI_KIND.
 * getInstance separately builds and caches its own adapter, which the other methods do not use.
 */
package com.taobao.taopai.embed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.common.TPAdapterInstance;

import java.io.File;

import unnamed.DefaultImageAdapter;
import unnamed.FallbackImageAdapter;
import io.reactivex.Single;

public class ImageSupport {
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	static private ITPImageAdapter sInstance;
	
	static @Nullable
	public ITPImageAdapter getInstance(){
		if(sInstance==null){
			// Any Throwable from the default adapter's constructor, including a class-loading
			// error, selects the fallback adapter instead.
			try{
				sInstance = new DefaultImageAdapter();
			}
			catch(Throwable e){
				sInstance = new FallbackImageAdapter();
			}
		}
		return sInstance;
	}
	
	/**
	 * Each delegating method here dereferences TPAdapterInstance.mImageAdapter, so that adapter
	 * must be set before any of them is called.
	 */
	public static void setImageResource(ImageView mPhotoArrow, int id) {
		TPAdapterInstance.mImageAdapter.setImageResource(mPhotoArrow, id);
	}

	public static void setImageUri(ImageView imageView, @Nullable Uri uri) {
		setImageUrl(imageView, uri!=null ? uri.toString() : null);
	}

	public static void setImageUrl(ImageView imageView, String url) {
		setImageUrl(imageView,url,null);
	}

	/**
	 * The file must be non-null; its absolute path is passed to the String overload.
	 */
	public static void setImagePath(ImageView imageView,File file){
		setImagePath(imageView, file.getAbsolutePath());
	}

	public static void setImagePath(ImageView imageView,String path){
		TPAdapterInstance.mImageAdapter.setImagePath(imageView,path);
	}
	
	public static void setImageUrl(ImageView imageView, String url,@Nullable ImageOptions options ) {
		TPAdapterInstance.mImageAdapter.setImage(imageView, url, options);
	}
	
	public static boolean hasCustomFeature(ImageView imageView){
		return TPAdapterInstance.mImageAdapter.hasCustomFeature(imageView);
	}
	
	/**
	 * The returned Single comes straight from the adapter, with no options given.
	 */
	public static Single<BitmapDrawable> getImageBitmap(String url){
		return getImageBitmap(url, null);
	}
	
	public static Single<BitmapDrawable> getImageBitmap(String path, @Nullable ImageOptions options ){
		return TPAdapterInstance.mImageAdapter.getImageBitmap(path, options);
	}

	public static void setImageOptions(ImageView imageView, ImageOptions o) {
		TPAdapterInstance.mImageAdapter.setImageOptions(imageView, o);
	}

	public static @NonNull
	Uri getImageThumbnailUri(@NonNull Context context, long imageOid, int kind) {
		return TPAdapterInstance.mImageAdapter.getImageThumbnailUri(context, imageOid, kind);
	}

	public static @NonNull
	Uri getImageThumbnailUri(@NonNull Context context, long imageOid) {
		return getImageThumbnailUri(context, imageOid, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	public static @NonNull
	Uri getVideoThumbnailUri(@NonNull Context context, long videoOid, int kind) {
		return TPAdapterInstance.mImageAdapter.getVideoThumbnailUri(context, videoOid, kind);
	}

	public static @NonNull
	Uri getVideoThumbnailUri(@NonNull Context context, long videoOid) {
		return getVideoThumbnailUri(context, videoOid, MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
