/*
 * Extension helpers on Activity and View that share no state. isTranslucentOrFloating and
 * fixOrientation use reflection on framework internals and do nothing on Android 10 and later.
 * Both catch every exception, pass it to TraceUtil.trace and return a Boolean instead of throwing.
 * setOnClickWithTracking records each click through BehaviorUtil.info, labelled by
 * getResourceName, before it calls the real listener.
 */
@file:JvmName("BaseActivityExtKt")

package com.mivano.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.view.View
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.log.TraceUtil
import java.lang.reflect.Field

/**
 * 判断当前Activity主题是否为透明或悬浮窗口
 */
@SuppressLint("PrivateApi")
fun Activity.isTranslucentOrFloating(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return false
    }

    // This is the answer used if reflection fails or the styleable field is not an int array: true
    // only on API 26, false on every other release below 29.
    var result = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
    try {
        val styleableClass = Class.forName("com.android.internal.R\$styleable")
        val lp = styleableClass.getField("Window").get(null)
        if (lp is IntArray) {
            // Reads the Window attributes from this activity's theme. The array is recycled in the
            // finally block even when the invoke throws.
            val ta = obtainStyledAttributes(lp)
            try {
                val isTranslucentOrFloatingMethod =
                    ActivityInfo::class.java.getMethod(
                        "isTranslucentOrFloating",
                        TypedArray::class.java
                    )
                isTranslucentOrFloatingMethod.isAccessible = true
                // Calls the static ActivityInfo.isTranslucentOrFloating(TypedArray) with a null
                // receiver, so the fallback is replaced only when this call succeeds.
                result = isTranslucentOrFloatingMethod.invoke(null, ta) as Boolean
                isTranslucentOrFloatingMethod.isAccessible = false
            } finally {
                ta.recycle()
            }
        }
    } catch (e: Exception) {
        TraceUtil.trace("[BaseActivity]isTranslucentOrFloating exception", e)
    }
    return result
}

/**
 * 通过反射将Activity的屏幕方向重置为SCREEN_ORIENTATION_UNSPECIFIED
 */
@SuppressLint("DiscouragedPrivateApi")
fun Activity.fixOrientation(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return false
    }

    var result = false
    try {
        val field: Field =
            Activity::class.java.getDeclaredField("mActivityInfo")
        field.isAccessible = true
        val obj: Any? = field.get(this)
        if (obj is ActivityInfo) {
            // 设置屏幕方向为未指定
            obj.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        field.isAccessible = false
        // True means the reflective access finished without an exception. If the field held no
        // ActivityInfo, the orientation was left unchanged but the result is still true.
        result = true
    } catch (e: Exception) {
        TraceUtil.trace("[BaseActivity]fixOrientation exception", e)
    }
    return result
}

/**
 * @param listener 点击监听，为空时点击不做处理
 */
fun View.setOnClickWithTracking(listener: View.OnClickListener?) {
    // A null listener still installs this wrapper, which replaces any earlier listener with one
    // that records nothing and does nothing.
    setOnClickListener { v ->
        if (listener != null) {
            BehaviorUtil.info("click", "view=${v.getResourceName()}")
            listener.onClick(v)
        }
    }
}

/**
 * 获取view名称，用于日志追踪
 */
fun View.getResourceName(): String? {
    // For example, a view with id btn_ok gives btn_ok and an unresolvable id gives its number as
    // text. An id-less TextView inside an id-less LinearLayout gives TextView_parent=LinearLayout,
    // and an id-less view whose parent is not a View gives TextView_parent= with nothing after it.
    // The result is never null despite the nullable type.
    return if (this.id != View.NO_ID) {
        try {
            this.resources.getResourceEntryName(this.id)
        } catch (e: Resources.NotFoundException) {
            this.id.toString()
        }
    } else {
        val parentName = if (this.parent is View) {
            val parent = this.parent as View
            if (parent.id != View.NO_ID) {
                try {
                    this.resources.getResourceEntryName(parent.id)
                } catch (e: Resources.NotFoundException) {
                    parent.id.toString()
                }
            } else {
                parent.javaClass.simpleName
            }
        } else {
            ""
        }
        "${this.javaClass.simpleName}_parent=$parentName"
    }
}
