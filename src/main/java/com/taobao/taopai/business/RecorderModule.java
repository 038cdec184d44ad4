/*
 * Supplies the recorder screen's objects to a Dagger graph: a working directory, the compositor's
 * composition and video output extension, a filter manager built from launch parameters, the
 * filter pane view, and a factory for topic media actions. Apart from the topic factory, which is
 * marked reusable, the providers are unscoped, so each injection runs the method again. Several
 * providers only read from the injected Compositor or root view, so those must be bound in the
 * graph before these can resolve.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.view.View;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.VideoOutputExtension;
import com.taobao.taopai.utils.TPFileUtils;

import dagger.Provides;
import dagger.Reusable;

import java.io.File;

import javax.inject.Provider;

import unnamed.ObjectFactory;

@dagger.Module
public class RecorderModule {

    public static final String VIEW_NAME_FILTER_PANE = "pane_filter";

    @Provides
    public static File getProjectDir(Context context, Project project) {
        final File result = new File(TPFileUtils.getDefaultFileDir(context));
        // mkdirs returns false both when the directory already exists and when it cannot be
        // created; the result is not checked, so the File is returned in either case.
        result.mkdirs();
        return result;
    }

    @Provides
    public static Composition0 getComposition(Compositor compositor) {
        return compositor.getComposition();
    }

    @Provides @Reusable
    public static ObjectFactory<TopicMediaAction.TopicCallback,TopicMediaAction> getTopicMediaActionCreator(
            Provider<RecordTemplateParser> parser,
            DataService dataService,
            DownloadableContentCatalog catalog
    ) {
        // Each call to the returned factory builds a new TopicMediaAction; the parser goes in as a
        // Provider so every action can obtain one on demand, while dataService and catalog are the
        // instances resolved when this factory was provided.
        return (callback) -> new TopicMediaAction(callback,parser,dataService,catalog);
    }

    @Provides
    public static VideoOutputExtension getVideoSource(Compositor compositor) {
        // The extension is looked up by class; if the compositor has none, the null reaches the
        // wrapping provider, which throws NullPointerException.
        return compositor.getExtension(VideoOutputExtension.class);
    }

    @Provides
    public static FilterManager newFilterManager(
            Context context,
            TaopaiParams params,
            DownloadableContentCache downloadableContentCache,
            DataService dataService
    ) {
        // Channel code, template id and biz line are read from params once, at construction, so
        // later changes to params do not reach this manager.
        return new FilterManager(
                context,
                dataService,
                downloadableContentCache,
                params.getContentChannelCode(),
                params.getProductTemplateId(),
                params.bizLine
        );
    }

    @Provides
    public static View getFilterPanel(View recorderRootView) {
        // findViewById yields null when the root view holds no pane_filter child, and the wrapping
        // provider turns that null into a NullPointerException.
        return recorderRootView.findViewById(R.id.pane_filter);
    }

}
