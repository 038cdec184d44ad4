/*
 * Builds a FilterManager around a data service that answers every content request with a download
 * URL, and a content cache that never finishes a download and has nothing cached. After the warm
 * filter is registered next to the manager's filterNone and its content is requested, the filter
 * has taken the URL but its status stays 0, because the archive never arrives.
 */
package com.taobao.taopai.business.beautyfilter;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.dlc.DownloadableContentCache;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterManagerTest {

    @Test
    public void aFilterWhoseArchiveIsStillDownloadingIsNotReady() {
        // Answers every content id the same way, and at once through Single.just.
        DataService service = new DataService() {
            @Override
            public Single<MaterialContent> getVideoMaterialContentParsed(String arContentId) {
                MaterialContent content = new MaterialContent();
                content.downloadUrl = "https://cdn.example/warm.zip";
                return Single.just(content);
            }
        };
        DownloadableContentCache cache = new DownloadableContentCache() {
            @Override
            public Single<File> addArchiveToCache(int type, String tid, String url) {
                // Single.never neither succeeds nor fails, so the download stays pending for the
                // whole test.
                return Single.never();
            }

            @Override
            public Single<File> addFileToCache(int type, String tid, String url) {
                return Single.never();
            }

            @Override
            public File getCachedPath(int type, String tid, String url) {
                // No cached path, so nothing already on disk can make the filter ready.
                return null;
            }
        };
        FilterManager manager = new FilterManager(RuntimeEnvironment.getApplication(), service, cache, 0, null, "taopai");
        FilterRes1 warm = new FilterRes1();
        warm.tid = "warm";
        ArrayList<FilterRes1> filters = new ArrayList<>();
        filters.add(manager.filterNone);
        filters.add(warm);
        manager.initBeautyFilterRes(filters);

        // Requests by the tid set on the warm filter above.
        manager.requestArContent("warm");

        assertEquals("https://cdn.example/warm.zip", warm.zipUrl);
        // tapping a filter with status 0 starts its download; status 1 would apply it with no files
        assertEquals(0, warm.status);
    }
}
