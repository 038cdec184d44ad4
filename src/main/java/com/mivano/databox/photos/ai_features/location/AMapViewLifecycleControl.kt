/*
 * Forwards an AMap MapView's resume, pause and destroy calls from an activity's Lifecycle once
 * this object is added as an observer. No lifecycle event triggers onCreate, so the caller must
 * call onCreate(savedInstanceState) itself; it returns the same instance so it can be chained
 * after build. build registers the observer only for an AppCompatActivity; for any other Context
 * nothing is registered, and the caller must forward every lifecycle call by hand.
 */
package com.mivano.databox.photos.ai_features.location

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.amap.api.maps.MapView

/**
 * 正常流程中, mapview 的生命周期需要由 activity 来同步, 这个包装类可以处理生命周期, 在 Activity 生命周期回调中, 需要让 mapView 处理
 * @see mapView.onCreate(savedInstanceState)
 * @see mapView.onResume()
 * @see mapView.onPause()
 * @see mapView.onDestroy()
 */
class AMapViewLifecycleControl(val mapView: MapView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()  {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()  {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()  {
        mapView.onDestroy()
    }

    fun onCreate(savedInstanceState: Bundle?): AMapViewLifecycleControl {
        mapView.onCreate(savedInstanceState)
        return this
    }

    companion object {

        @JvmStatic
        fun build(activity: AppCompatActivity, mapView: MapView): AMapViewLifecycleControl {
            val amap = AMapViewLifecycleControl(mapView)
            // Registering here means ON_DESTROY later calls mapView.onDestroy without further
            // caller code.
            activity.lifecycle.addObserver(amap)
            return amap
        }

        @JvmStatic
        fun build(context: Context, mapView: MapView): AMapViewLifecycleControl {
            return if (context is AppCompatActivity) {
                build(context, mapView)
            } else {
               AMapViewLifecycleControl(mapView)
            }
        }
    }
}
