package com.youku.middlewareservice_impl.provider.analytics;

/**
 * The base of the app's analytics providers; the Youku provider adds the UT and exposure calls.
 */
public abstract class AnalyticsProviderImpl {
}
