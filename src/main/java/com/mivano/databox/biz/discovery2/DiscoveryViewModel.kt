/*
 * Loads the discovery screen's widget groups from a remote service, fills per-widget status into
 * each widget's template data, hands the widgets' templates to the DinamicX engine for download,
 * and flattens the favor, recommend and apathetic groups into one list of display items. Guide
 * visibility, the group map and the apathetic expand flag all feed one MediatorLiveData through a
 * shared observer, so any change rebuilds the whole list. Adapter positions index that built list,
 * which getWidgetAt, getGroupAt and changeWidgetGroup rely on. Moving a widget edits the group map
 * in place, republishes it, then reports the move remotely.
 */
package com.mivano.databox.biz.discovery2

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.R
import com.mivano.databox.biz.album.AlbumSourceType
import com.mivano.databox.biz.discovery2.model.Widget
import com.mivano.databox.biz.filebackup.model.BackupSource
import com.mivano.databox.biz.filebackup.worker.FileBackupManager
import com.mivano.databox.client.RemoteRpc
import com.mivano.pantransfer.exception.PanException
import com.taobao.android.dinamicx.DXAbsEventHandler
import com.taobao.android.dinamicx.DXRuntimeContext
import com.taobao.android.dinamicx.DinamicXEngine
import com.taobao.android.dinamicx.expression.event.DXEvent
import com.taobao.android.dinamicx.template.utils.DXHashUtil
import java.util.Date
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AlbumDataManager
import unnamed.ApatheticWidgetItem
import unnamed.DiscoveryItem
import unnamed.ExpandableGroupTitleItem
import unnamed.FavorWidgetItem
import unnamed.GroupTitleItem
import unnamed.GuideItem
import unnamed.Logger
import unnamed.PreferenceStore
import unnamed.RecommendWidgetItem
import unnamed.ResourceUtil
import unnamed.StorageAccessUtil
import unnamed.TemplateEngineHolder
import unnamed.WidgetCodes
import unnamed.WidgetGroup
import unnamed.WidgetItem
import unnamed.of5

class DiscoveryViewModel : ViewModel() {

    companion object {
        const val TAG = "Discovery2"

        const val FAVOR_GROUP = "favor"
        const val RECOMMEND_GROUP = "recommend"
        const val APATHETIC_GROUP = "apathetic"

        const val GUIDE_SP_KEY = "discovery2_guide_001_sp_key"

        private fun onSourceChanged(viewModel: DiscoveryViewModel) {
            viewModel.buildSource()
        }

        private fun applyWidgetStatus(viewModel: DiscoveryViewModel, widget: Widget) {
            viewModel.fillWidgetStatus(widget)
        }
    }

    val engine: DinamicXEngine = TemplateEngineHolder.instance.engine()

    /**
     * Handles "asdOpenUrl" events: only a String first argument is used, anything else is ignored,
     * and the parsed Uri goes to urlOpener only when one has been set.
     */
    private val urlEventHandler = object : DXAbsEventHandler() {
        override fun handleEvent(
            event: DXEvent,
            args: Array<out Any>?,
            runtimeContext: DXRuntimeContext
        ) {
            if (args == null || args.isEmpty()) {
                return
            }
            val url = args[0] as? String ?: return
            Logger.info(TAG, "asdOpenUrl", url)
            urlOpener?.invoke(Uri.parse(url))
        }
    }

    init {
        // Kotlin runs initializers in textual order, so urlEventHandler has to stay declared above
        // this block or it would still be null here.
        engine.registerEventHandler(DXHashUtil.hash("asdOpenUrl"), urlEventHandler)
    }

    private val widgetGroupMap: MutableLiveData<MutableMap<String, WidgetGroup>> = MutableLiveData(mutableMapOf())

    private val widgetItems = MediatorLiveData<List<DiscoveryItem<*>>>()
    /**
     * One observer serves all three sources; whichever source emits, buildSource rebuilds the full
     * item list from scratch.
     */
    private val dataObserver = Observer<Any> { onSourceChanged(this@DiscoveryViewModel) }

    /**
     * The guide shows when the preference is absent; dismissGuide stores false so it stays hidden
     * afterwards.
     */
    private val guideShown = PreferenceStore.getBoolean(GUIDE_SP_KEY, true)
    private val guideVisible = MutableLiveData(guideShown)
    private val guideVisibleLiveData: LiveData<Boolean> = guideVisible

    private val apatheticExpanded = MutableLiveData(false)

    init {
        // observers
        widgetItems.addSource(guideVisibleLiveData, dataObserver)
        widgetItems.addSource(widgetGroupMap, dataObserver)
        widgetItems.addSource(apatheticExpanded, dataObserver)
    }

    /**
     * Sorts newest or highest first: w1's key is passed before w0's, so for recommend scores 3 and
     * 7 the widget scoring 7 comes first; other groups order by updateAt the same way.
     */
    private class GroupWidgetComparator(private val group: WidgetGroup) : Comparator<Widget> {
        override fun compare(w0: Widget, w1: Widget): Int {
            return compareValues(
                if (group.code() == RECOMMEND_GROUP) { w1.score } else { w1.updateAt },
                if (group.code() == RECOMMEND_GROUP) { w0.score } else { w0.updateAt }
            )
        }
    }

    private fun buildGroupItems(
        group: WidgetGroup?,
        @StringRes titleResId: Int,
        isExpandable: Boolean = false,
        isExpanded: Boolean = true,
        itemTransform: ((Widget) -> WidgetItem?)?
    ): Collection<DiscoveryItem<*>> {
        // A missing or empty group yields nothing at all, not even its title row.
        if (group == null || group.widgets().isNullOrEmpty()) {
            return emptyList()
        }
        // widgets() is a call, so the earlier check doesn't smart-cast it and it is fetched again
        // here.
        val widgetList = group.widgets() ?: return emptyList()
        val result = mutableListOf<DiscoveryItem<*>>()
        val header = ResourceUtil.getContext().getString(titleResId)
            .let { String.format(it, widgetList.size) }
        if (isExpandable) {
            result.add(ExpandableGroupTitleItem(group, header))
        } else {
            result.add(GroupTitleItem(group, header))
        }
        // A collapsed group contributes only its title; a null itemTransform also leaves just the
        // title, since mapNotNull drops every widget.
        if (isExpanded) {
            result.addAll(
                widgetList
                    .sortedWith(GroupWidgetComparator(group))
                    .mapNotNull { itemTransform?.invoke(it) }
            )
        }
        return result
    }

    private fun fillWidgetStatus(widget: Widget) {
        // Status is written into the widget's templateData map; a widget without that map is left
        // unchanged.
        val data = widget.templateData ?: return
        when (widget.widgetCode) {
            WidgetCodes.instance.album() -> {
                // 快速访问，相册元素的跳转和状态
                val grantedRead = ContextCompat.checkSelfPermission(
                    ResourceUtil.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_DENIED
                // The album jump opens tab=1 only when read permission isn't denied and storage
                // access is available; otherwise it opens tab=0.
                data["jump"] = if (grantedRead && StorageAccessUtil.hasStorageAccess(ResourceUtil.getContext())) {
                    "smartdrive://album/openAlbum?tab=1"
                } else {
                    "smartdrive://album/openAlbum?tab=0"
                }
                AlbumDataManager.getInstance().getMediaList("ALL", AlbumSourceType.ALL).size.toString()
            }

            // Reflects whether WeChat file backup is enabled as "on" or "off" for the template.
            WidgetCodes.instance.wechatBackup() -> {
                // 微信，设置开关状态
                data["configStatus"] = if (FileBackupManager.isBackupEnabled(BackupSource.WeChat)) {
                    "on"
                } else {
                    "off"
                }
            }

            WidgetCodes.instance.qqBackup() -> {
                // QQ，设置开关状态
                data["configStatus"] = if (FileBackupManager.isBackupEnabled(BackupSource.QQ)) {
                    "on"
                } else {
                    "off"
                }
            }
        }
    }

    /**
     * Groups are laid out in a fixed order: favorites, recommended, then the expandable apathetic
     * group, whose title resource depends on its expand state.
     */
    private fun buildSource() {
        val result = mutableListOf<DiscoveryItem<*>>()
        result.addAll(buildGroupItems(
            widgetGroupMap.value?.get(FAVOR_GROUP),
            R.string.discovery2_favorites,
            itemTransform = { FavorWidgetItem(it) }
        ))
        result.addAll(buildGroupItems(
            widgetGroupMap.value?.get(RECOMMEND_GROUP),
            R.string.discovery2_recommend,
            itemTransform = { RecommendWidgetItem(it) }
        ))
        val isExpanded = getApatheticExpanded()
        val headerResId = if (isExpanded) {
            R.string.discovery2_apathetices_w_status_expand
        } else {
            R.string.discovery2_apathetices_w_status_collapsed
        }
        result.addAll(buildGroupItems(
            widgetGroupMap.value?.get(APATHETIC_GROUP),
            headerResId,
            isExpandable = true,
            isExpanded = isExpanded,
            itemTransform = { ApatheticWidgetItem(it) }
        ))
        // The guide goes at index 0 only when visible and at least one group produced items, which
        // shifts every later adapter position by one.
        if (guideVisibleLiveData.value == true && result.size > 0) {
            result.add(0, GuideItem())
        }
        widgetItems.value = result
    }

    fun getWidgetAt(adapterPosition: Int): Widget? {
        // Returns null for out-of-range positions and for items whose data isn't a Widget.
        val item = widgetItems.value?.getOrNull(adapterPosition) ?: return null
        return item.data() as? Widget
    }

    fun getGroupAt(adapterPosition: Int): WidgetGroup? {
        val widget = getWidgetAt(adapterPosition)
        // Finds the first group whose widget list contains the widget at that position, then looks
        // the group up again in the map by its code.
        val targetGroup = widgetGroupMap.value?.entries?.firstOrNull { entry ->
            val group = entry.value
            val groupItems = group.widgets()
            widget != null && groupItems?.contains(widget) == true
        }?.value?.code()?.let { code ->
            widgetGroupMap.value?.get(code)
        }
        return targetGroup
    }

    private var urlOpener: ((Uri) -> Unit)? = null

    fun setUrlOpener(opener: ((Uri) -> Unit)?) {
        urlOpener = opener
    }

    fun getUrlOpener(): ((Uri) -> Unit)? = urlOpener

    fun getWidgetItems(): MediatorLiveData<List<DiscoveryItem<*>>> = widgetItems

    fun getDataObserver(): Observer<Any> = dataObserver

    fun getGuideVisible(): LiveData<Boolean> = guideVisibleLiveData

    /**
     * An unset value counts as collapsed.
     */
    fun getApatheticExpanded(): Boolean {
        return apatheticExpanded.value == true
    }

    fun setApatheticExpanded(expand: Boolean) {
        // Setting the flag makes the mediator rebuild the list with the matching title and rows.
        apatheticExpanded.value = expand
    }

    fun dismissGuide() {
        // Only acts while the guide is visible, so repeated calls don't rewrite the preference.
        if (guideVisible.value == true) {
            guideVisible.value = false
            PreferenceStore.putBoolean(GUIDE_SP_KEY, false)
        }
    }

    fun changeWidgetGroup(adapterPosition: Int, targetGroupCode: String) {
        val dataSource = widgetGroupMap.value ?: return
        val targetGroup = dataSource[targetGroupCode] ?: return
        // Source group and widget are resolved from the current list before anything is changed,
        // so the position still matches what the adapter showed.
        val widgetGroup = getGroupAt(adapterPosition) ?: return
        val widget = getWidgetAt(adapterPosition) ?: return
        widgetGroup.widgets()?.remove(widget)
        // A target group with a null or empty list gets a fresh mutable list before the widget is
        // added.
        if (targetGroup.widgets().isNullOrEmpty()) {
            targetGroup.setWidgets(mutableListOf())
        }
        targetGroup.widgets()?.add(widget)
        // A current updateAt puts the moved widget first in non-recommend groups, which sort by
        // updateAt descending.
        widget.updateAt = Date().time
        // The map was changed in place; assigning the same instance again still makes LiveData
        // notify, which triggers the rebuild.
        widgetGroupMap.value = dataSource
        val widgetId = widget.widgetId
        // The remote call runs after the local change; a PanException is only logged and the local
        // move stays.
        viewModelScope.launch {
            try {
                RemoteRpc.instance.changeWidgetGroup(widgetId, targetGroup.groupId())
            } catch (ex: PanException) {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * If the fetch fails or returns null, the coroutine ends early and onFetchComplete is never
     * called.
     */
    fun fetchTemplates(onFetchComplete: () -> Unit) {
        viewModelScope.launch(of5.a()) {
            val source = try {
                RemoteRpc.instance.fetchWidgetGroups()
            } catch (ex: PanException) {
                Logger.error(TAG, "fetchTemplates", ex)
                null
            }
            if (source == null) {
                return@launch
            }
            val parsedSource = mutableMapOf<String, WidgetGroup>()
            // Each widget's status is filled before its template item is collected for download;
            // groups are keyed by code, so a later group with the same code replaces an earlier
            // one.
            source.forEach { group ->
                group.widgets()?.asSequence()
                    ?.onEach { applyWidgetStatus(this@DiscoveryViewModel, it) }
                    ?.map { it.templateItem }
                    ?.toList()
                    ?.let(engine::downLoadTemplates)
                parsedSource[group.code()] = group
            }
            withContext(of5.e()) {
                widgetGroupMap.run {
                    // The existing map is cleared and refilled in place and then posted; if the
                    // LiveData holds no map, nothing is posted.
                    this.value?.let {
                        it.clear()
                        it.putAll(parsedSource)
                        this.postValue(it)
                    }
                }
            }
            // The completion callback runs only while the coroutine is still active, so it is
            // skipped once viewModelScope has been cancelled.
            if (isActive) {
                withContext(of5.e()) {
                    onFetchComplete()
                }
            }
        }
    }

}
