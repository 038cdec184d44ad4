/*
 * Builds a card that inflates its layout once in init, fixes its own row weight, elevation, colour
 * and corners, and is then filled by setBackupData each time its model binds. A null model clears
 * every view and the click listener, so a reused card never shows or opens an earlier device. A
 * non-null model loads the brand icon through Glide, chooses the info text, and hides the record
 * line when it has nothing to show.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.home.R
import com.mivano.databox.library.util.dp2px

/**
 * The home card of the main backup device, beside the sign-in card: the device's icon and name,
 * its last backup time (or whether backup is on) and its backup record. A click opens the device's
 * backups through the app's channel-backup route.
 */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class BackupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvInfo: TextView
    private val tvSecond: TextView

    init {
        View.inflate(context, R.layout.item_home_section_backup, this)
        ivIcon = findViewById(R.id.ivIcon)
        tvTitle = findViewById(R.id.tvTitle)
        tvInfo = findViewById(R.id.tvInfo)
        tvSecond = findViewById(R.id.tvSecond)
        // Shares the row with the sign-in card, as that card does.
        val container = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.weight = 1f
        layoutParams = container
        // Elevation, background and an 8dp corner converted to pixels are set in code, so the
        // card's look does not depend on layout attributes.
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ui_group_secondary))
        radius = context.dp2px(8f).toFloat()
    }

    @ModelProp
    fun setBackupData(data: BackupDeviceItemModel?) {
        // Epoxy reuses this view for other models, so null wipes the text, the icon and the
        // listener instead of leaving the previous device visible.
        if (data == null) {
            ivIcon.setImageDrawable(null)
            tvTitle.text = ""
            tvInfo.text = ""
            tvSecond.text = ""
            tvSecond.visibility = View.GONE
            setOnClickListener(null)
            return
        }
        GlideExt.buildGlideRequest(ivIcon.context)?.load(data.item.deviceBrandIcon)?.into(ivIcon)
        tvTitle.text = data.deviceDisplayName
        // The last backup time wins, and the enable status shows only when that time is null.
        tvInfo.text = data.backupLastTime ?: data.backupEnableStatus
        tvSecond.text = data.backupRecord
        // This reads the text as set, so a null or empty record hides the line. TextView turns
        // null into an empty string.
        tvSecond.visibility = if (tvSecond.text.isNotEmpty()) View.VISIBLE else View.GONE
        // The listener captures this data, so each bind replaces it. The deviceid query parameter
        // is added only when the id is non-null. Navigation is skipped when MainModuleApi has no
        // instance.
        RxUtil.setOnShakeProofClickListener(this) {
            val builder = Uri.parse("smartdrive://channel_backup/device_group").buildUpon()
            data.item.deviceId?.let { builder.appendQueryParameter("deviceid", it) }
            val uri = builder.build()
            MainModuleApi.getInstance()?.navigate(context, uri)
        }
    }
}
