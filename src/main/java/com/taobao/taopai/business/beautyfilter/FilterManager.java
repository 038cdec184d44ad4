/*
 * Loads filter materials, turns them into FilterRes1 lists, downloads and parses each archive, and
 * reports progress through two callback interfaces. With no template (null or -1), one channel
 * list fills `resArrayList`, whose index 0 is a "none" filter; each item's content is then fetched
 * to learn its zip url. With a template, categories are fetched first, then the items of each
 * category into `mCategoryResMap`. Archives go through DownloadableContentCache. A parsed archive
 * sets the item's status to 1 and fills its name and directory, then both callbacks hear about the
 * url. Downloaded tids are stored in SharedPreferences so later sessions mark them ready at once.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalkbase.utils.CollectionUtils;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.MaterialType;
import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.ut.MediaModuleTracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.tixel.api.content.FilterDocument2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FilterDocumentParser;
import unnamed.StringUtils;

public class FilterManager {
    private static final String TAG = "FilterManager";
    /**
     * SharedPreferences file that holds downloaded tids under keys FILTER_PRE + tid.
     */
    public static final String FILTER = "tpfilter";
    public static final String FILTER_PRE = "tp_";
    public FilterRes1 filterNone;
    public static final String FILTER_PREVIEW_SELECT_KEY = "preselectedfilter";
    public static final String FILTER_EDIT_SELECT_KEY = "editselectedfilter";

    /**
     * Holds the flat-list request made by requestMaterial.
     */
    private CompositeDisposable subscription = new CompositeDisposable();
    public interface MaterialCallback {
        public void updateFilterItemStatus(String id);

        public void onItemOnClick(FilterRes1 filterInfo, int position);

        public void onFilterUpdate(ArrayList<FilterRes1> mValues);

        public void onFaceUpdate();
    }
    public interface MultiTypeMaterialCallback {
        public void onTypeUpdate(List<MaterialType> materialTypes);
        public void onMaterialDetailUpdate(long categoryId, String url);
        public void onMaterialUpdate(long categoryId, ArrayList<FilterRes1> data);
    }
    public interface FilterResourceStrategy {
        ArrayList<FilterRes1> getFilterResource(long categoryId);
    }

    /**
     * Read once in the constructor. When true, updateFilterResUrl leaves status 1 to be set only
     * after the archive is parsed.
     */
    private final boolean mFixNewFilterDownloadStatus;


    /**
     * Uses the application context; apply() writes in the background and does not report failure.
     */
    public static void saveFilter2Sp(Context context, String key, String tid) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(FILTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, tid);
        editor.apply();
    }

    /**
     * A missing key reads as "", so only a stored non-empty tid counts as downloaded.
     */
    public static boolean getFilterFromSp(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILTER, Context.MODE_PRIVATE);
        String tid = settings.getString(key, "");
        if (tid.isEmpty() || tid.equals("")) {
            return false;
        }
        return true;
    }

    public static String getSelectFilterFromSp(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(FILTER, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    private ArrayList<FilterRes1> resArrayList;
    private final Context context;
    private DataService dataService;
    private final DownloadableContentCache cache;
    private MaterialCallback mMaterialCallback;
    private MultiTypeMaterialCallback mMultiTypeMaterialCallback;

    private final String bizLine;
    private final int mCurrentChannelCode;
    private final Long templateId;
    /**
     * Keyed by categoryId. The first non-empty item list for a category is kept, and later results
     * for it are dropped in onNewContentListResultV2.
     */
    private ConcurrentHashMap<Long, ArrayList<FilterRes1>> mCategoryResMap = new ConcurrentHashMap<>();

    private List<MaterialType> mMaterialTypes;
    /**
     * Ready once the map holds at least as many categories as there are types. A category whose
     * items all came back null never enters the map, so readiness stays false and requestMaterial
     * asks again.
     */
    private boolean isMultiTypeFilterReady() {
        return null != mMaterialTypes && !mMaterialTypes.isEmpty() && null != mCategoryResMap && mCategoryResMap.size() >= mMaterialTypes.size();
    }
    /**
     * The error is ignored. The types are kept even when callbacks are absent, and each category's
     * items are requested with the same arguments getBeautyFilterResByCategoryId uses.
     */
    private void onNewContentCategoryList(List<MaterialType> materialTypes, Throwable err) {
        if (materialTypes != null && materialTypes.size() > 0) {
            mMaterialTypes = materialTypes;// 保存 mMaterialTypes， 预览或者编辑页面切回始终请求素材
            if (null != mMultiTypeMaterialCallback) {
                mMultiTypeMaterialCallback.onTypeUpdate(materialTypes);
            }
            for (MaterialType pasterType : materialTypes) {
                if (pasterType == null) continue;
                dataService.getMaterialDatas(bizLine, 1, 80, 1, templateId, pasterType.categoryId)
                        .subscribe(this::onNewContentListResultV2);
            }
        }
    }

    private void onNewContentListResultV2(PasterData pasterData, Throwable throwable) {
        if (null != pasterData && null != pasterData.items) {
            long categoryId = pasterData.categoryId;
            // A category already filled is not rebuilt.
            if (!CollectionUtils.isEmpty(mCategoryResMap.get(categoryId))) {
                return;
            }
            ArrayList<FilterRes1> mAilterList = new ArrayList<>();
            for (int i = 0, size = pasterData.items.size(); i < size; i++) {
                PasterItemBean itemBean = pasterData.items.get(i);
                if (null == itemBean) {
                    continue;
                }
                FilterRes1 filterRes = new FilterRes1();
                filterRes.logo = itemBean.coverUrl;
                // id and filterIndex follow the server position, so skipped null items leave gaps:
                // items [A, null, B] give ids 1 and 3.
                filterRes.id = i + 1;
                filterRes.tid = itemBean.tid;
                filterRes.name = itemBean.name;
                filterRes.zipUrl = itemBean.zipUrl;
                filterRes.status = 0;
                filterRes.filterIndex = i;
                filterRes.categoryId = categoryId;
                mAilterList.add(filterRes);
            }
            if (!CollectionUtils.isEmpty(mAilterList)) {
                mCategoryResMap.put(categoryId, mAilterList);
                // Each item is first checked against stored downloads, then its archive is
                // requested under this category.
                batchRequestArTempDetailData(mAilterList, categoryId);
                if (null != mMultiTypeMaterialCallback) {
                    mMultiTypeMaterialCallback.onMaterialUpdate(categoryId, mAilterList);
                }
            }
        }
    }

    /**
     * Errors and null content reach updateFilterResUrl, which does nothing when content is null.
     */
    public void requestArContent(final String tid) {
        dataService.getVideoMaterialContentParsed(tid).subscribe(new BiConsumer<MaterialContent, Throwable>() {
            @Override
            public void accept(MaterialContent content, Throwable err) {
                updateFilterResUrl(tid, content);
            }
        });
    }

    private void batchRequestArTempDetailData(ArrayList<FilterRes1> mAilterList, long categoryId) {
        if (CollectionUtils.isEmpty(mAilterList)) {
            return;
        }
        for (int i=0; i< mAilterList.size(); i++) {
            FilterRes1 res = mAilterList.get(i);
            if (null != res) {
                updateDownStatus(res.tid, res, categoryId);
                requestArTempDetailData(res.tid, res.zipUrl, categoryId);
            }
        }
    }
    /**
     * Int overload used by the adapter and the flat list. `position` is not used; -1 tells
     * parseFilterData to update resArrayList.
     */
    public void requestArTempDetailData(final String tid, final String url, final int position) {
        if (url != null && tid != null) {
            cache.addArchiveToCache(14, tid, url)
                .subscribe((dir, throwable)-> {
                    // A null dir means the download failed, and the throwable is reported.
                    if (dir != null) {
                        parseFilterData(dir, url, -1);
                    } else {
                        MediaModuleTracker.TRACKER.onContentDownloadFailure(14, tid, url, throwable);
                    }
                });
        } else {
            // Without both tid and url nothing is fetched; only a DLC_NOT_READY message is sent.
            Trackers.sendMessage("DLC_NOT_READY", null, "tid=%s url=%s", tid, url);
        }
    }

    /**
     * Long overload for category lists. updateDownStatus also calls it with -1, which routes to
     * the flat list.
     */
    public void requestArTempDetailData(final String tid, final String url, long categoryId) {
        if (url != null && tid != null) {
            cache.addArchiveToCache(14, tid, url)
                    .subscribe((dir, throwable)-> {
                        if (dir != null) {
                            parseFilterData(dir, url, categoryId);
                        } else {
                            MediaModuleTracker.TRACKER.onContentDownloadFailure(14, tid, url, throwable);
                        }
                    });
        } else {
            Trackers.sendMessage("DLC_NOT_READY", null, "tid=%s url=%s", tid, url);
        }
    }

    /**
     * categoryId -1 selects resArrayList, any other value selects that category's list. A parse
     * exception is printed, and then neither callback fires.
     */
    private void parseFilterData(File dir, String url, long categoryId) {
        try {
            FilterDocument2 document2 = FilterDocumentParser.parse(dir);
            if (categoryId == -1) {
                updateFilterRes(resArrayList, document2, url, dir);
            } else {
                updateFilterRes(mCategoryResMap.get(categoryId), document2, url, dir);
            }
            // Both callbacks fire after a successful parse even if no item matched the url.
            if (null != mMaterialCallback) {
                mMaterialCallback.updateFilterItemStatus(url);
            }
            if (null != mMultiTypeMaterialCallback) {
                mMultiTypeMaterialCallback.onMaterialDetailUpdate(categoryId, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first item whose zipUrl equals the url is updated; its name is replaced by the
     * document title.
     */
    private void updateFilterRes(ArrayList<FilterRes1> filterResList, FilterDocument2 document2, String url, File dir) {
        if (filterResList != null && filterResList.size() > 0 && document2 != null) {
            for (int i=0; i< filterResList.size(); i++) {
                FilterRes1 res = filterResList.get(i);
                if (null != res && Objects.equals(res.zipUrl, url)) {
                    res.status = 1;
                    res.name = document2.title;
                    // 下载后更新本地url
                    res.dir = dir;
                    if (null != dir) {
                        res.dirPath = dir.getAbsolutePath();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Starts at 1 to skip the none filter. Every later item must carry a non-null tid. Unless the
     * download status fix is on, status becomes 1 here, before the archive is fetched.
     */
    private void updateFilterResUrl(final String tid, final MaterialContent content) {
        if (resArrayList != null && resArrayList.size() > 0 && content != null) {
            // Does not stop at the first match, so every item with this tid is updated. Passing
            // the int index selects the int overload and the flat list.
            for (int i = 1; i < resArrayList.size(); i++) {
                if (resArrayList.get(i).tid.equals(tid)) {
                    resArrayList.get(i).zipUrl = content.downloadUrl;
                    updateDownStatus(tid, resArrayList.get(i), -1);
                    if (!mFixNewFilterDownloadStatus) {
                        resArrayList.get(i).status = 1;
                    }
                    resArrayList.get(i).filterIndex = i;
                    requestArTempDetailData(tid, content.downloadUrl, i);
                }
            }
        }
    }

    /**
     * When a tid was stored as downloaded, the item becomes ready. If it has no directory yet, the
     * archive is fetched again so dir and dirPath get filled. Items never stored keep their
     * status.
     */
    private void updateDownStatus(final String tid, FilterRes1 filterRes, long categoryId) {
        // 获取本地下载状态
        boolean isExist =  getFilterFromSp(context, StringUtils.newBuilder(FILTER_PRE).append(filterRes.tid).toString());
        if (isExist) {
            // 已经下载
            filterRes.status = 1;
            // 本地文件不存在时重新请求
            if (null != filterRes.dir) {
                return;
            }

            requestArTempDetailData(tid, filterRes.zipUrl, categoryId);
        }
    }

    /**
     * Status 1 makes it selectable without a download, choosed makes it the default, and its empty
     * tid makes updateChooseStatus skip the tid search.
     */
    public FilterRes1 initNoneFilter() {
        FilterRes1 filterRes = new FilterRes1();
        filterRes.id = 0;
        filterRes.status = 1;
        filterRes.name = context.getString(R.string.taopai_null_filter_name);
        filterRes.choosed = true;
        filterRes.drawableId = R.drawable.taopai_filter_none_131;
        filterRes.tid = "";
        return filterRes;
    }

    public FilterManager(Context context, DataService dataService, DownloadableContentCache cache, int currentChannelCode, Long templateId, String bizLine) {
        this.context = context;
        this.cache = cache;
        this.dataService = dataService;
        mFixNewFilterDownloadStatus = OrangeUtil.shouldFixNewFilterDownloadStatus();
        mCurrentChannelCode = currentChannelCode;
        this.templateId = templateId;
        this.bizLine = "taopai";
        // This single instance is reused by initBeautyFilterRes(list); the PasterData overload
        // builds a fresh one each time.
        filterNone = initNoneFilter();
    }

    public void onItemOnClick(FilterRes1 filterInfo, int position) {
        if (null != mMaterialCallback) {
            mMaterialCallback.onItemOnClick(filterInfo, position);
        }
    }

    /**
     * The caller's list becomes resArrayList, so later loads fill that same object. A non-empty
     * list is returned as it is, with no request. Otherwise only the none filter is there now, and
     * the rest arrives later through onFilterUpdate.
     */
    public ArrayList<FilterRes1> initBeautyFilterRes(ArrayList<FilterRes1> filterResList) {
        if(filterResList == null){
            filterResList = new ArrayList<>();
        }
        resArrayList = filterResList;
        if (!resArrayList.isEmpty()) {
            return resArrayList;
        }
        resArrayList.add(filterNone);
        requestMaterial();
        return resArrayList;
    }

    /**
     * Rebuilds the flat list in place: it is cleared, a new none filter goes first, and items take
     * ids 1..n. Each item's content is requested to get its zip url, and the same list object is
     * passed to onFilterUpdate.
     */
    private ArrayList<FilterRes1> initBeautyFilterRes(PasterData pasterData) {
        if (resArrayList == null) {
            resArrayList = new ArrayList<>();
            resArrayList.add(initNoneFilter());
        } else {
            resArrayList.clear();
            resArrayList.add(initNoneFilter());
        }

        if (pasterData != null && pasterData.items != null && pasterData.items.size() > 0) {
            for (int i = 0; i < pasterData.items.size(); i++) {
                FilterRes1 filterRes = new FilterRes1();
                filterRes.logo = pasterData.items.get(i).coverUrl;
                filterRes.id = i + 1;
                filterRes.tid = pasterData.items.get(i).tid;
                filterRes.name = pasterData.items.get(i).name;
                resArrayList.add(filterRes);
                requestArContent(pasterData.items.get(i).tid);
            }
        }
        if (null != mMaterialCallback) {
            mMaterialCallback.onFilterUpdate(resArrayList);
        }
        return resArrayList;
    }

    public void requestMaterial() {
        requestMaterial(mCurrentChannelCode);
    }

    public void requestMaterial(int channelCode) {
        // 判断当前是否有模板
        if (templateId != null && -1L != templateId.longValue()) {
            // With a template, types are requested only until every category is loaded, and the
            // flat list is never used.
            if (!isMultiTypeFilterReady()) {
                dataService.getMaterialTypes(1, bizLine, templateId, 2)
                        .subscribe(this::onNewContentCategoryList);
            }
            return;
        }
        PasterType paster = new PasterType();
        // The error consumer ignores failures, so resArrayList keeps only the none filter.
        subscription.add(dataService.getFilterList(channelCode, 1, 80, paster)
            .doFinally(new Action() {
                @Override
                public void run() {
                }
            })
        .subscribe(new Consumer<PasterData>() {
            @Override
            public void accept(PasterData pasterData) {
                initBeautyFilterRes(pasterData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }));
    }

    /**
     * Created lazily and returned by reference, not copied.
     */
    public ArrayList<FilterRes1> getResArrayList() {
        if (resArrayList == null) {
            resArrayList = new ArrayList<>();
        }
        return resArrayList;
    }

    public void setMaterialCallback(MaterialCallback materialCallback) {
        this.mMaterialCallback = materialCallback;
    }

    public void setMultiTypeMaterialCallback(MultiTypeMaterialCallback materialCallback) {
        mMultiTypeMaterialCallback = materialCallback;
    }
    public List<MaterialType> getMaterialTypes() {
        return mMaterialTypes;
    }

    /**
     * 只获取对应 categoryId 的资源
     */
    public ArrayList<FilterRes1> getBeautyFilterResByCategoryId(ArrayList<FilterRes1> resList, long categoryId) {
        // Cached items are appended without clearing resList first. Otherwise a fetch starts and
        // resList returns unchanged; the items arrive through onMaterialUpdate.
        if (null == resList) {
            resList = new ArrayList<>();
        }
        List<FilterRes1> filterResList = mCategoryResMap.get(categoryId);
        if (CollectionUtils.isEmpty(filterResList)) {
            dataService.getMaterialDatas(bizLine, 1, 80, 1, templateId, categoryId)
                    .subscribe(this::onNewContentListResultV2);
        } else {
            resList.addAll(filterResList);
        }
        return resList;
    }

    /**
     * 没有模板为滤镜，否则为对应素材的滤镜
     */
    public FilterResourceStrategy getFilterStrategy(ArrayList<FilterRes1> filterList) {
        // Without a template the category argument is ignored and the flat list is used.
        if (null == templateId || -1 == templateId) {
            return (long categoryId) -> initBeautyFilterRes(filterList);
        }
        return (long categoryId) -> getBeautyFilterResByCategoryId(filterList, categoryId);
    }

    /**
     * Linear search of the flat list by name. resArrayList must already exist, and names may have
     * been replaced by document titles after download.
     */
    public int getIndexByName(String compareName) {
        if(compareName == null){
            return -1;
        }
        for (int i = 0; i< resArrayList.size(); i++) {
            if(compareName.equals(resArrayList.get(i).name)){
                return i;
            }
        }
        return -1;
    }
}
