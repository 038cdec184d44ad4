/*
 * Shows a horizontal set of membership cards from a list of MineUserVipInfo and keeps that list in
 * step with new data through updateData. onCreateViewHolder sizes each card once, when the holder
 * is created, from the screen size and the item count at that moment. onBindViewHolder then fills
 * the card's texts and images and picks one of two styles from the identity field. It also fills
 * the shared usage bar, through drawTraffic for "thirdParty" entries and drawCapacity for all
 * others. Every click and exposure event here is tagged with pageSpmCnt and pageName.
 */
package com.mivano.databox.mine

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.business.MineUserVipInfo
import com.mivano.databox.account.service.idl.user.PersonalSpaceInfo
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isScreenLarge
import com.mivano.databox.mine.databinding.ItemBusinessCardBinding
import com.mivano.databox.uikit.utils.ViewUtil
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The constructor's list is the adapter's own backing store, so updateData changes the caller's
 * list too.
 */
class MineBusinessAdapter(val data: MutableList<MineUserVipInfo>) :
    RecyclerView.Adapter<MineBusinessAdapter.Companion.CardHolder>() {

    /**
     * Clears and refills the same list in place; a null argument leaves the adapter empty. The
     * full notifyDataSetChanged rebinds every visible card, but card sizing is only decided in
     * onCreateViewHolder.
     */
    fun updateData(vipInfoList: List<MineUserVipInfo>?) {
        data.clear()
        if (vipInfoList != null) {
            data.addAll(vipInfoList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val businessCardBinding = ItemBusinessCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val context = parent.context
        // On screens that are not large, the card keeps the sizes from its layout file.
        if (context.isScreenLarge()) {
            // itemCount is read when the holder is created, so two or more entries give half-width
            // cards. For a 1080 px wide display where 48 dp is 144 px, each card is (1080 - 144) /
            // 2 = 468 px wide.
            if (itemCount > 1) {
                businessCardBinding.layoutCard.layoutParams.width =
                    (DisplayMetrics.getwidthPixels(parent.context.resources.displayMetrics) - dp2px(context, 48f)) / 2
                businessCardBinding.layoutCard.layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT

                (businessCardBinding.cardBusiness.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = 0
                    it.height = 0
                }
            } else {
                // A single card takes the full width at a fixed 153 dp height. The ratio is
                // cleared so the inner card simply fills that box.
                businessCardBinding.layoutCard.layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                businessCardBinding.layoutCard.layoutParams.height =
                    dp2px(context, 153f)

                (businessCardBinding.cardBusiness.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.apply {
                        this.dimensionRatio = null
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                        this.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
            }
        }

        return CardHolder(businessCardBinding.root)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val context = holder.item.context ?: return
        // Skips positions outside the list, for example a bind that runs after updateData has
        // shrunk it.
        if (position < 0 || position >= data.size) {
            return
        }
        // The binding is not stored in the holder, so the views are looked up again on each bind.
        val cardBinding = ItemBusinessCardBinding.bind(holder.itemView)
        val info: MineUserVipInfo = data[position]
        // The listener captures this position's info, so a recycled card navigates for the entry
        // it now shows. An empty cardAction falls back to the web business page with fixed
        // arguments.
        RxUtil.setOnShakeProofClickListener(cardBinding.cardBusiness) {
            if (info.identity == "thirdParty") {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_3rd_detail")
            } else {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_svip_detail")
            }
            if (info.cardAction.isNullOrEmpty()) {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    context,
                    "svip_center",
                    "entrance"
                )
            } else {
                MainModuleApi.getInstance()?.navigate(context, info.cardAction.toString())
            }
        }

        loadImage(
            context,
            info.backgroundImage,
            cardBinding.ivBusinessBg,
            transformation = ImageWidthTransformation()
        )
        loadImage(context, info.titleImage, cardBinding.ivBusiness)

        // Each text field is set or hidden on every bind, so a recycled view never keeps an
        // earlier entry's values.
        if (info.description.isNullOrEmpty()) {
            cardBinding.tvExpireTime.visibility = View.GONE
        } else {
            cardBinding.tvExpireTime.visibility = View.VISIBLE
            cardBinding.tvExpireTime.text = info.description
        }
        // A null button text becomes empty rather than leaving the old label in place.
        cardBinding.btRightBusiness.text = info.rightButtonText ?: ""
        if (info.titleNotice.isNullOrEmpty()) {
            cardBinding.tvBusinessHint.visibility = View.GONE
        } else {
            cardBinding.tvBusinessHint.text = info.titleNotice
            cardBinding.tvBusinessHint.visibility = View.VISIBLE
        }

        if (info.identity == "thirdParty") {
            // Removing the paint shader makes the solid colour set next the one that draws, even
            // when an earlier bind of this view used a gradient.
            cardBinding.btRightBusiness.paint.shader = null
            cardBinding.btRightBusiness.setTextColor(
                ContextCompat.getColor(context, R.color.ui_brown_primary)
            )
            val color = ContextCompat.getColor(context, R.color.ui_brown_secondary)
            cardBinding.tvExpireTime.paint.shader = null
            cardBinding.tvExpireTime.setTextColor(color)

            // Third-party cards show traffic usage in the same layout that other cards use for
            // storage capacity.
            drawTraffic(context, info, cardBinding.layoutCapacity)

            // Exposure is logged on every bind, so it fires again whenever the card is rebound.
            SpmUtil.exposureManual(pageSpmCnt, pageName, "Exposure_card_3rd")
        } else {
            // Member and non-member cards differ only in the gradient colours and in the colour of
            // the expiry text.
            if (AccountModuleApi.getInstance().isUserIdentityMember()) {
                ViewUtil.configLinearGradient(
                    cardBinding.btRightBusiness,
                    "#ff4F6CFF",
                    "#ff7BA1FC"
                )
                ViewUtil.configLinearGradient(
                    cardBinding.tvExpireTime,
                    "#ff8664FF",
                    "#ff3763FF"
                )
            } else {
                ViewUtil.configLinearGradient(
                    cardBinding.btRightBusiness,
                    "#ff8664FF",
                    "#ff3763FF"
                )
                val color = ContextCompat.getColor(context, R.color.ui_basic_white_secondary)
                cardBinding.tvExpireTime.setTextColor(color)
            }

            // personalSpaceInfo may be null; drawCapacity then shows only the label.
            drawCapacity(context, info.personalSpaceInfo, cardBinding.layoutCapacity)

            SpmUtil.exposureManual(pageSpmCnt, pageName, "Exposure_card_svip")
        }
    }

    fun drawTraffic(
        context: Context,
        vipInfo: MineUserVipInfo,
        layoutTraffic: LinearLayout?
    ) {
        // Missing traffic values count as 0, so the bar and texts still draw.
        val used = vipInfo.currentTraffic ?: 0L
        val total = vipInfo.totalTraffic ?: 0L

        if (layoutTraffic == null) return

        // Tapping the usage area logs a click and opens the entry's trafficUri.
        RxUtil.setOnShakeProofClickListener(layoutTraffic) {
            SpmUtil.click(
                pageSpmCnt, pageName, "Button-click_trffice_detail",
                mapOf("type" to context.getString(R.string.mine_traffic))
            )
            MainModuleApi.getInstance()?.navigate(context, vipInfo.trafficUri)
        }

        val progressBar: ProgressBar = layoutTraffic.findViewById(R.id.progressBar)
        val tvTotal: TextView = layoutTraffic.findViewById(R.id.tvTotal)
        val tvUsed: TextView = layoutTraffic.findViewById(R.id.tvUsed)
        val tvRight: TextView = layoutTraffic.findViewById(R.id.tvRight)

        tvRight.text = context.getString(R.string.mine_traffic)
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.ui_context_secondary))
        // The bar and texts are shown again because drawCapacity may have hidden them when this
        // view was bound earlier.
        progressBar.visibility = View.VISIBLE
        tvTotal.visibility = View.VISIBLE
        tvUsed.visibility = View.VISIBLE

        when {
            // A full or over-full quota turns red only when a total exists; with total 0 the next
            // checks decide the colour.
            used >= total && total != 0L -> {
                tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_red_primary))
                progressBar.progressDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_progress_bar_capacity_red
                )
            }

            vipInfo.isTrafficMoreThan80Percent() -> {
                tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_orange_primary))
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_progress_bar_capacity_orange
                    )
            }

            else -> {
                tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_capacity)
            }
        }

        tvTotal.text = String.format("/%s", SizeUtil.getFormatSizeMoreThanGB(total.toDouble()))
        tvUsed.text = SizeUtil.getFormatSizeMoreThanGB(used.toDouble())

        // Resetting to 0 first means that zero usage leaves an empty bar, not the value from an
        // earlier bind.
        progressBar.progress = 0
        // Progress is in hundredths of a percent; any non-zero usage shows at least 300.
        val progress =
            (used.toDouble() * 1.0 / total.toDouble() * 10000.0)
                .toInt()
        // For example, 1 GB used of 100 GB gives 0.01 × 10000 = 100, which is raised to 300. 60 of
        // 100 gives 6000 and is used as is. With both values 0, the division is NaN and toInt
        // gives 0, so the bar stays empty.
        if (progress != 0) {
            if (progress < 300) {
                progressBar.progress = 300
            } else {
                progressBar.progress = progress
            }
        }
    }

    fun drawCapacity(
        context: Context,
        spaceInfo: PersonalSpaceInfo?,
        capacityLayout: LinearLayout?
    ) {
        // A zero total is sent to this path before the division below can run. The click listener
        // is removed so a recycled view does not keep the navigation of an earlier entry.
        if (spaceInfo == null || spaceInfo.totalSize == 0L || capacityLayout == null) {
            capacityLayout?.let { layout ->
                layout.setOnClickListener(null)
                layout.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                layout.findViewById<View>(R.id.tvTotal)?.visibility = View.GONE
                layout.findViewById<View>(R.id.tvUsed)?.visibility = View.GONE
                // The label is reset because drawTraffic may have written the traffic label into
                // this same layout.
                layout.findViewById<TextView>(R.id.tvRight)?.let { tvRight ->
                    tvRight.text = context.getString(R.string.mine_capacity)
                    tvRight.setTextColor(ContextCompat.getColor(context, R.color.ui_context_secondary))
                }
            }
            return
        }

        // Every card with capacity opens the same fixed capacity-management route.
        RxUtil.setOnShakeProofClickListener(capacityLayout) {
            SpmUtil.click(
                pageSpmCnt, pageName, "Button-click_space_detail",
                mapOf("type" to context.getString(R.string.mine_capacity))
            )
            MainModuleApi.getInstance()?.navigate(
                context,
                "smartdrive://personalprofile/capacitymanage"
            )
        }

        val progressBar: ProgressBar = capacityLayout.findViewById(R.id.progressBar)
        val tvTotal: TextView = capacityLayout.findViewById(R.id.tvTotal)
        val tvUsed: TextView = capacityLayout.findViewById(R.id.tvUsed)
        val tvRight: TextView = capacityLayout.findViewById(R.id.tvRight)

        progressBar.visibility = View.VISIBLE
        tvTotal.visibility = View.VISIBLE
        tvUsed.visibility = View.VISIBLE

        // Usage at or over the total is red, above 80 % (per isMoreThan80Percent) is orange, and
        // otherwise the colour is normal.
        if (spaceInfo.usedSize >= spaceInfo.totalSize) {
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_red_primary))
            progressBar.progressDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.bg_progress_bar_capacity_red
            )
        } else if (spaceInfo.isMoreThan80Percent()) {
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_orange_primary))
            progressBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_capacity_orange)
        } else {
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
            progressBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_capacity)
        }

        // Any non-zero expiringCapacity swaps the label for the about-to-expire text in red.
        if (spaceInfo.expiringCapacity == 0L) {
            tvRight.text = context.getString(R.string.mine_capacity)
            tvRight.setTextColor(ContextCompat.getColor(context, R.color.ui_context_secondary))
        } else {
            tvRight.text = context.getString(R.string.mine_capacity_about_expiration)
            tvRight.setTextColor(ContextCompat.getColor(context, R.color.ui_red_primary))
        }

        tvTotal.text = String.format("/%s", SizeUtil.getFormatSize(spaceInfo.totalSize.toDouble()))
        tvUsed.text = SizeUtil.getFormatSize(spaceInfo.usedSize.toDouble())

        // With 3 GB used of 12 GB, 3 / 12 × 10000 = 2500. totalSize is non-zero at this point, so
        // the division is finite.
        progressBar.progress = 0
        // Progress is in hundredths of a percent; any non-zero usage shows at least 300.
        val progress =
            (spaceInfo.usedSize * 1.0 / spaceInfo.totalSize * 10000.0).toInt()
        if (progress != 0) {
            if (progress < 300) {
                progressBar.progress = 300
            } else {
                progressBar.progress = progress
            }
        }
    }

    fun loadImage(
        context: Context,
        url: String?,
        imgView: ImageView,
        transformation: Transformation<Bitmap>? = null,
        radius: Float? = null
    ) {
        // With a null or empty url nothing is requested, and any earlier request and image on the
        // view are cleared.
        if (url.isNullOrEmpty()) {
            // Clearing cancels any pending load, so a late image cannot land in a view that has
            // since been rebound.
            GlideExt.buildGlideRequest(context)?.clear(imgView)
            imgView.setImageDrawable(null)
        } else {
            // RESOURCE caches the decoded and transformed result on disk, not the original
            // download.
            var builder =
                GlideExt.buildGlideRequest(context)?.load(url)
                    ?.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            // Only the top-left and top-right corners are rounded by radius dp; the bottom corners
            // stay square.
            if (radius != null) {
                builder = builder?.transform(
                    GranularRoundedCorners(
                        1f * dp2px(context, radius),
                        1f * dp2px(context, radius),
                        0f,
                        0f
                    )
                )
            }
            if (transformation != null) {
                builder = builder?.transform(transformation)
            }
            // If buildGlideRequest returns null, nothing is loaded and the view keeps its current
            // image.
            builder?.into(imgView)
        }
    }

    /**
     * Fixed page name passed to every SpmUtil call in this adapter.
     */
    val pageName: String
        get() = "Page_my_new"

    /**
     * Fixed page counter passed together with pageName to every SpmUtil call.
     */
    val pageSpmCnt: String
        get() = "smartdrive.b21640705"

    companion object {
        /**
         * Holds only the root view; onBindViewHolder rebuilds the binding from it on each bind.
         */
        class CardHolder(val item: View) : RecyclerView.ViewHolder(item)
    }
}
