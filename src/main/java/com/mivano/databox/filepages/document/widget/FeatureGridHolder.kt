/*
 * Holds one grid cell's icon, title and Lottie animation views, looked up once when the holder is
 * created so binding can reuse them.
 */
package com.mivano.databox.filepages.document.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.mivano.databox.filepages.R

class FeatureGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivIcon: ImageView = itemView.findViewById(R.id.featureImageView)

    val tvTitle: TextView = itemView.findViewById(R.id.featureTextView)

    val luckBottle: LottieAnimationView = itemView.findViewById(R.id.luck_bottle_gif)

}
