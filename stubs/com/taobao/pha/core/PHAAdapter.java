// Stands in for the PHA SDK (com.taobao.pha, not served): the app's handlers, built once.
package com.taobao.pha.core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.jsbridge.IJSAPIHandler;
import com.taobao.pha.core.model.PageModel;
import com.taobao.pha.core.monitor.IMonitorHandler;
import com.taobao.pha.core.tabcontainer.IDowngradeHandler;

import java.util.Map;

public class PHAAdapter {
    public interface IWebViewFactory {
        WebView createWebView(Context context, String url);
    }

    public interface IPageViewFactory {
        View createPageView(AppController appController, PageModel pageModel, String url);
    }

    public interface ILogHandler {
        void logi(String tag, String msg);

        void loge(String tag, String msg);
    }

    private final Builder builder;
    private final ILogHandler logHandler = new ILogHandler() {
        @Override
        public void logi(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void loge(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    };

    private PHAAdapter(Builder builder) {
        this.builder = builder;
    }

    public IMonitorHandler getMonitorHandler() {
        return builder.monitorHandler;
    }

    public IDowngradeHandler getDowngradeHandler() {
        return builder.downgradeHandler;
    }

    public ILogHandler getLogHandler() {
        return logHandler;
    }

    public static class Builder {
        private Map<String, String> environmentOptions;
        private IWebViewFactory webViewFactory;
        private IPageViewFactory pageViewFactory;
        private IImageLoader imageLoader;
        private AssetsHandler assetsHandler;
        private INetworkHandler networkHandler;
        private IJSAPIHandler jsApiHandler;
        private IMonitorHandler monitorHandler;
        private IDowngradeHandler downgradeHandler;

        public Builder setPHAEnvironmentOptions(Map<String, String> options) {
            environmentOptions = options;
            return this;
        }

        public Builder setWebViewFactory(IWebViewFactory factory) {
            webViewFactory = factory;
            return this;
        }

        public Builder setPageViewFactory(IPageViewFactory factory) {
            pageViewFactory = factory;
            return this;
        }

        public Builder setImageLoader(IImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public Builder setAssetsHandler(AssetsHandler handler) {
            assetsHandler = handler;
            return this;
        }

        public Builder setNetworkHandler(INetworkHandler handler) {
            networkHandler = handler;
            return this;
        }

        public Builder setJSAPIHandler(IJSAPIHandler handler) {
            jsApiHandler = handler;
            return this;
        }

        public Builder setMonitorHandler(IMonitorHandler handler) {
            monitorHandler = handler;
            return this;
        }

        public Builder setDowngradeHandler(IDowngradeHandler handler) {
            downgradeHandler = handler;
            return this;
        }

        public PHAAdapter build() {
            return new PHAAdapter(this);
        }
    }
}
