/*
 * Builds an editor-side graph from an Activity, TaopaiParams and a SessionClient. It exposes a
 * FilterManager and the session client, and injects a DataService into two video preview
 * activities. The Builder gathers all three inputs and get() checks each one before construction.
 * The constructor stores the session client directly and wires the providers in initialize. The
 * FilterManager factory receives the same DataService provider that the injected activities use.
 */
package com.taobao.taopai.business;

import android.app.Activity;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.dlc.DownloadableContentCache;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.CachingProvider;
import unnamed.InstanceProvider;
import unnamed.NonNullChecker;

public final class DaggerEditorComponent implements EditorComponent {
  /**
   * Kept as a plain field, not a provider, because getSessionClient returns it unchanged.
   */
  private final SessionClient setSessionClient;

  private Provider<Activity> setActivityProvider;

  private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;

  private Provider<TaopaiParams> setParamsProvider;

  private Provider<DataService> getDataServiceProvider;

  private Provider<FilterManager> newFilterManagerProvider;

  private DaggerEditorComponent(Activity setActivity, TaopaiParams setParams,
      SessionClient setSessionClient) {
    // Assigned before initialize; initialize also receives the client but does not use it.
    this.setSessionClient = setSessionClient;
    initialize(setActivity, setParams, setSessionClient);
  }

  public static EditorComponent.Builder builder() {
    return new DaggerEditorComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Activity setActivity, final TaopaiParams setParams,
      final SessionClient setSessionClient) {

    Objects.requireNonNull(setActivity, "instance cannot be null");
    this.setActivityProvider = new InstanceProvider(setActivity);

    Objects.requireNonNull(setParams, "instance cannot be null");
    this.setParamsProvider = new InstanceProvider(setParams);

    // The raw Provider cast is needed because a Provider<Activity> is not a Provider of a
    // supertype under Java generics, even though an Activity is one.
    this.getDataServiceProvider = CachingProvider.cache(BusinessModule_GetDataServiceFactory.create((Provider) setActivityProvider, setParamsProvider));

    // Not wrapped in CachingProvider.cache, unlike the DataService and FilterManager providers.
    this.getDownloadableContentCacheProvider = BusinessModule_GetDownloadableContentCacheFactory.create((Provider) setActivityProvider);

    // Must follow the three providers it receives; reordering would hand the factory null fields.
    this.newFilterManagerProvider = CachingProvider.cache(EditorModule_NewFilterManagerFactory.create((Provider) setActivityProvider, getDataServiceProvider, getDownloadableContentCacheProvider, setParamsProvider));

  }

  private SocialVideoPreviewActivity injectSocialVideoPreviewActivity(
      SocialVideoPreviewActivity instance) {
    // Each injection calls get() on the wrapped DataService provider instead of building a
    // DataService directly.
    SocialVideoPreviewActivity_MembersInjector.injectDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  private SocialVideoPreviewActivityRefactor injectSocialVideoPreviewActivityRefactor(
      SocialVideoPreviewActivityRefactor instance) {
    SocialVideoPreviewActivityRefactor_MembersInjector.injectDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  @Override
  public FilterManager getFilterManager() {
    // Each call goes through the wrapped provider rather than calling the factory directly.
    return newFilterManagerProvider.get();
  }

  @Override
  public SessionClient getSessionClient() {
    return setSessionClient;
  }

  @Override
  public void inject(SocialVideoPreviewActivityRefactor activity) {
    injectSocialVideoPreviewActivityRefactor(activity);
  }

  @Override
  public void inject(SocialVideoPreviewActivity activity) {
    injectSocialVideoPreviewActivity(activity);
  }

  public static final class Builder implements EditorComponent.Builder {
    private Activity setActivity;

    private TaopaiParams setParams;

    private SessionClient setSessionClient;

    private Builder() {
    }

    @Override
    public EditorComponent get() {
      // All three inputs are checked before any provider is wired.
      NonNullChecker.check(setActivity, Activity.class);
      NonNullChecker.check(setParams, TaopaiParams.class);
      NonNullChecker.check(setSessionClient, SessionClient.class);
      return new DaggerEditorComponent(setActivity, setParams, setSessionClient);
    }

    /**
    * Sets the value for #setActivity(Activity).
    *
    * @param setActivity must be non-null
     */
    @Override
    public DaggerEditorComponent.Builder setActivity(Activity setActivity) {
      // Rejects null at the setter, so a later failure in get() means the call was skipped.
      Objects.requireNonNull(setActivity);
      this.setActivity = setActivity;
      return this;
    }

    /**
    * Sets the value for #setParams(TaopaiParams).
    *
    * @param setParams must be non-null
     */
    @Override
    public DaggerEditorComponent.Builder setParams(TaopaiParams setParams) {
      Objects.requireNonNull(setParams);
      this.setParams = setParams;
      return this;
    }

    /**
    * Sets the value for #setSessionClient(SessionClient).
    *
    * @param setSessionClient must be non-null
     */
    @Override
    public DaggerEditorComponent.Builder setSessionClient(SessionClient setSessionClient) {
      Objects.requireNonNull(setSessionClient);
      this.setSessionClient = setSessionClient;
      return this;
    }
  }
}
