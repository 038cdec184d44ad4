/*
 * Loads either an image thumbnail or a file-type icon into an ImageView through a Glide request
 * built from the view's context. Ebook extensions get their own drawables, and an empty extension
 * gets the unknown-type icon. It also maps ebook extensions to cover drawables, builds icon-font
 * drawables, inflates empty-state views and puts horizontal gradient shaders on text.
 * findTouchTarget reads ViewGroup's private touch-target chain by reflection: getFieldByFieldName
 * looks up the field through the superclasses, and logReflectException records a lookup that found
 * nothing.
 */
package com.mivano.databox.uikit.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.util.Preconditions
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.filetype.UnknownFileType
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.MimeUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import java.lang.reflect.Field

object ViewUtil {
  @JvmStatic
  fun resolveFileIcon(path: String?, imageView: ImageView) {
    val context = imageView.context
    // The request is nullable and every call on it is chained with ?., so when it is null nothing
    // is loaded and the ImageView keeps its current content.
    val glideRequests = GlideExt.buildGlideRequest(context)

    if (MimeUtil.isImageFile(MimeUtil.getFileNameExtension(path))) {
      // For image extensions the path itself is loaded, center-cropped, with 5dp rounded corners
      // converted to pixels by dp2px.
      glideRequests?.load(path)
          ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
          ?.into(imageView)
    } else {
      val ext = MimeUtil.getFileNameExtension(path)
      val resourceId = MimeUtil.getResIdByExtension(ext)
      // For other files the extension is mapped to a resource id, and the resolved drawable is
      // handed to Glide.
      val drawable = ContextUtils.getDrawable(resourceId)
      glideRequests?.load(drawable)
          ?.into(imageView)
    }
  }

  @JvmStatic
  fun resolveFileIconWhileCheckEbook(path: String?, imageView: ImageView) {
    val context = imageView.context
    val glideRequests = GlideExt.buildGlideRequest(context)

    if (MimeUtil.isImageFile(MimeUtil.getFileNameExtension(path))) {
      glideRequests?.load(path)
          ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
          ?.into(imageView)
    } else {
      val ext = MimeUtil.getFileNameExtension(path)
      // Only epub and mobi have list icons, and those take precedence over MimeUtil's mapping; any
      // other extension returns null here and falls through to getResIdByExtension.
      val getEbookIcon = getEbookIconInFileList(ext)

      //ext为空时给unknowFileType的图标
      val resourceId =
          if (ext.isNullOrEmpty()) UnknownFileType().getFileIconResId()
          else getEbookIcon ?: MimeUtil.getResIdByExtension(ext)

      // For example, an epub extension loads icon_file_epub, while a txt extension uses whatever
      // MimeUtil maps it to.
      glideRequests?.load(resourceId)
          ?.into(imageView)
    }
  }

  @JvmStatic
  fun configLinearGradient(textView: TextView, startColorStr: String?, endColorStr: String?) {
    // The gradient runs from x=0 to textSize times the character count, which is an estimate of
    // the text width. With 14px text and 10 characters it ends at 140px, and CLAMP holds the end
    // color beyond that. parseColor throws IllegalArgumentException on a string it cannot parse.
    val shader = LinearGradient(0f, 0f, textView.paint.textSize * textView.length(),
        0f, Color.parseColor(startColorStr), Color.parseColor(endColorStr), Shader.TileMode.CLAMP)
    textView.paint.shader = shader
    // Forces a redraw so that the new shader is used.
    textView.invalidate()
  }

  @JvmStatic
  fun resolveLocalFileIcon(path: String?, imageView: ImageView, isDirectory: Boolean) {
    val context = imageView.context
    val glideRequests = GlideExt.buildGlideRequest(context)

    if (isDirectory) {
      // A directory always gets the local folder icon, and the path is not examined.
      glideRequests?.load(R.drawable.file_icon_folder_local)?.into(imageView)
    } else {
      val ext = MimeUtil.getFileNameExtension(path)
      val getEbookIcon = getEbookIconInFileList(ext)
      val resourceId =
          if (ext.isNullOrEmpty()) UnknownFileType().getFileIconResId()  //ext为空时给unknowFileType的图标
          else getEbookIcon ?: MimeUtil.getResIdByExtension(ext)

      // The fallback icon is computed before the image check so that it can serve as the
      // placeholder while the local image decodes.
      if (MimeUtil.isImageFile(MimeUtil.getFileNameExtension(path))) {
        // Loads from a File rather than from the path string, so only local files are read here.
        glideRequests?.load(File(path ?: ""))
            ?.placeholder(resourceId)
            ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
            ?.into(imageView)
      } else {
        glideRequests?.load(resourceId)
            ?.into(imageView)
      }
    }
  }

  /**
   * The cases are checked in order with exact, case-sensitive matches. A fileType equal to
   * ADOBE_PDF's value selects the pdf cover whatever the extension is. When nothing matches,
   * defaultIcon is returned, and it may be null.
   */
  fun getEbookCoverIcon(fileExtension: String?,
                        fileType: Int? = null,
                        defaultIcon: Int?
  ): Int?{
    return when{
      fileExtension == "pdf" || fileType == FileTypeEnum.ADOBE_PDF.value -> R.drawable.ic_book_cover_pdf
      fileExtension == "epub" -> R.drawable.ic_book_cover_epub
      fileExtension == "mobi" -> R.drawable.ic_book_cover_mobi
      fileExtension == "txt" -> R.drawable.ic_book_cover_txt
      else -> defaultIcon
    }
  }

  fun getEbookCoverIcon(fileExtension: String?,
                        fileType: Int? = null
  ): Int{
    // Passing a null default makes every unmatched extension fall back to ic_book_cover_default,
    // so this overload always returns a non-null Int.
    return getEbookCoverIcon(fileExtension, fileType, null)?: R.drawable.ic_book_cover_default
  }

  @JvmStatic
  fun getEbookIconInFileList(fileExtension: String?): Int? {
    return when {
      fileExtension == "epub" -> R.drawable.icon_file_epub
      fileExtension == "mobi" -> R.drawable.icon_file_mobi
      else -> null
    }
  }

  @JvmStatic
  fun getVideoQualitySuperHDIcon() : Int{
    return R.drawable.icon_video_quality_super_hd
  }

  /**
   * The glyph string and the color come from resources. The intrinsic size comes from dimension
   * resources in pixels and is truncated by toInt, so 20.7px becomes 20.
   */
  fun getIconFontDrawable(@StringRes iconFontResId: Int, @ColorRes colorResId:Int, @DimenRes widthResId:Int, @DimenRes heightResId:Int) : Drawable? {
    return DtIconFontDrawable(
        ContextUtils.getString(iconFontResId),
        ContextUtils.getColor(colorResId)
    ).apply {
      this.intrinsicWidth = ContextUtils.getContext().resources.getDimension(widthResId).toInt()
      this.intrinsicHeight = ContextUtils.getContext().resources.getDimension(heightResId).toInt()
    }
  }

  fun getEmptyView(context : Context, @DrawableRes iconResId: Int, @StringRes tileResId: Int, @StringRes hintResId: Int = 0, @StringRes actionResId: Int = 0, action: View.OnClickListener? = null): View {
    val emptyView = View.inflate(context, R.layout.layout_empty_view, null)
    val emptyIcon = emptyView.findViewById<ImageView>(R.id.ivEmptyIcon)
    val emptyTitle = emptyView.findViewById<TextView>(R.id.tvEmptyList)
    val emptyHint = emptyView.findViewById<TextView>(R.id.tvContentHint)
    val emptyAction = emptyView.findViewById<TextView>(R.id.btAction)

    emptyIcon.setImageResource(iconResId)
    emptyTitle.setText(tileResId)
    // A resource id of 0 means the text is absent: the hint is hidden instead of being set.
    if(hintResId == 0) {
      emptyHint.visibility = View.GONE
    }else {
      emptyHint.setText(hintResId)
      emptyHint.visibility = View.VISIBLE
    }

    if (actionResId == 0) {
      emptyAction.visibility = View.GONE
    }else{
      emptyAction.setText(actionResId)
      emptyAction.visibility = View.VISIBLE
      // The click listener is attached only when the action button is shown. A null action is
      // passed through as it is.
      emptyAction.setOnClickWithTracking(action)
    }
    return emptyView
  }

  fun getEmptyViewWithLuckBottle(
      context: Context,
      @DrawableRes iconResId: Int,
      @StringRes tileResId: Int,
      @StringRes actionResId: Int,
      action: View.OnClickListener? = null
  ): View {

    // Unlike getEmptyView, there is no hint, and the action is always shown, with gradient-colored
    // text.
    val emptyView = View.inflate(context, R.layout.layout_empty_lucky_view, null)
    val emptyIcon = emptyView.findViewById<ImageView>(R.id.ivEmptyIcon)
    val emptyTitle = emptyView.findViewById<TextView>(R.id.tvEmptyList)
    val emptyAction = emptyView.findViewById<LinearLayout>(R.id.btAction)
    val emptyActionText = emptyView.findViewById<TextView>(R.id.btActionText)

    emptyIcon.setImageResource(iconResId)
    emptyTitle.setText(tileResId)
    //设置文本渐变色
    emptyActionText.setText(actionResId)
    // The gradient width uses the length of the text set just above, so setText must run first.
    // For example, 16px text with 6 characters spans 96px.
    val shader = LinearGradient(0f, 0f, emptyActionText.textSize * emptyActionText.text.length, 0f,
        Color.parseColor("#ff8273E8"), Color.parseColor("#ff74CAF1"), Shader.TileMode.CLAMP)
    emptyActionText.paint.shader = shader
    // The listener goes on the LinearLayout wrapper rather than on the text view, so taps anywhere
    // on the button trigger it.
    emptyAction.setOnClickWithTracking(action)

    return emptyView
  }

  /**
   * Returns the child view held by the first entry of the ViewGroup's mFirstTouchTarget list. It
   * returns the ancestor itself when that list is empty, and null when the lookup fails.
   */
  @SuppressLint("RestrictedApi")
  fun findTouchTarget(ancestor: ViewGroup): View? {
    var firstTouchTarget: Any?
    try {
      Preconditions.checkNotNull(ancestor)
      //mFirstTouchTarget 为 ViewGroup 成员变量
      val fieldByFieldName = getFieldByFieldName(ancestor, "mFirstTouchTarget")
      if (fieldByFieldName == null) {
        logReflectException("mFirstTouchTarget")
        return null
      }
      fieldByFieldName.isAccessible = true
      // A null head means no child currently holds the gesture, so the ancestor is treated as the
      // target.
      firstTouchTarget = fieldByFieldName.get(ancestor)
      if (firstTouchTarget == null) {
        return ancestor
      }
      val childField = firstTouchTarget.javaClass.getDeclaredField("child")
      //此处child为 TouchTarget的成员变量
      if (childField == null) {
        logReflectException("child")
        return null
      } else {
        childField.isAccessible = true
        // Only the first TouchTarget is read, so with several touching pointers any later targets
        // are ignored.
        val childTarget = childField[firstTouchTarget]
        return childTarget as View
      }
    } catch (exception: Exception) {
      // Any reflection failure or a failed View cast is logged here, and the method then returns
      // null.
      TraceUtil.error("ViewUtil", "findTouchTarget", exception)
    }
    return null
  }

  /**
   * Walks from the runtime class up through its superclasses and stops before Object. This means a
   * field declared in ViewGroup is still found on subclasses such as LinearLayout. The nearest
   * declaring class wins, and null is returned if no class declares the field.
   */
  fun getFieldByFieldName(obj: Any, fieldName: String?): Field? {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != Any::class.java && clazz != null) {
      try {
        return clazz.getDeclaredField(fieldName!!)
      } catch (e: NoSuchFieldException) {
        // not declared here, look in the superclass
      }
      clazz = clazz.superclass
    }

    return null

  }

  fun logReflectException(field: String?) {
    // Logs the field name at info level under the same tag and method name that findTouchTarget
    // uses for its errors.
    TraceUtil.info("ViewUtil", "findTouchTarget", "$field = field")
  }

}
