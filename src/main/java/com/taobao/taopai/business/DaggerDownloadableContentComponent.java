/*
 * Builds a dependency graph from a Context and TaopaiParams and uses it to inject a DataService
 * and a DownloadableContentCatalog into two music activities, a music fragment and an image edit
 * fragment. The Builder collects both inputs, get() rejects a missing one, and the private
 * constructor wires every provider once in initialize. DataService and the catalog are wrapped in
 * DoubleCheck, so each component instance creates at most one of each and shares them across all
 * injections. The cache provider is left unwrapped and is only read when the catalog is first
 * built.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment_MembersInjector;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.TPSelectMusicActivity_MembersInjector;
import com.taobao.taopai.business.music2.TPSelectMusicFragment;
import com.taobao.taopai.business.music2.TPSelectMusicFragment_MembersInjector;
import com.taobao.taopai.business.music2.TPSelectOtherMusicActivity;
import com.taobao.taopai.business.music2.TPSelectOtherMusicActivity_MembersInjector;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerDownloadableContentComponent implements DownloadableContentComponent {
  /**
   * Unscoped: each get() on this provider goes through the factory again.
   */
  private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;

  private Provider<Context> setContextProvider;

  private Provider<TaopaiParams> setParamsProvider;

  private Provider<DataService> getDataServiceProvider;

  private Provider<DownloadableContentCatalog> getDownloadableContentCatalogProvider;

  /**
   * Only Builder.get() reaches this constructor, after both inputs have been checked.
   */
  private DaggerDownloadableContentComponent(Context setContext, TaopaiParams setParams) {

    initialize(setContext, setParams);

  }

  public static DownloadableContentComponent.Builder builder() {
    return new DaggerDownloadableContentComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context setContext, final TaopaiParams setParams) {

    // Repeats the builder's null checks, so a null input fails here with a message instead of
    // surfacing later inside a factory.
    Objects.requireNonNull(setContext, "instance cannot be null");
    this.setContextProvider = InstanceFactory.create(setContext);

    Objects.requireNonNull(setParams, "instance cannot be null");
    this.setParamsProvider = InstanceFactory.create(setParams);

    // DoubleCheck memoizes the first DataService, so every injection below receives the same
    // instance.
    this.getDataServiceProvider = DoubleCheck.provider(BusinessModule_GetDataServiceFactory.create(setContextProvider, setParamsProvider));

    // Unlike DataService and the catalog, this provider is not wrapped in DoubleCheck.provider.
    this.getDownloadableContentCacheProvider = BusinessModule_GetDownloadableContentCacheFactory.create(setContextProvider);

    // Must come after the DataService and cache providers are assigned; otherwise the factory
    // would capture null providers. Because it reuses getDataServiceProvider, the catalog and the
    // injected screens share one DataService.
    this.getDownloadableContentCatalogProvider = DoubleCheck.provider(BusinessModule_GetDownloadableContentCatalogFactory.create(setContextProvider, getDataServiceProvider, getDownloadableContentCacheProvider, setParamsProvider));

  }

  private ImageMultipleEditFragment injectImageMultipleEditFragment(
      ImageMultipleEditFragment instance) {
    // Instances are created lazily; the first injection that calls get() builds the DataService.
    ImageMultipleEditFragment_MembersInjector.injectDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  private TPSelectMusicActivity injectTPSelectMusicActivity(TPSelectMusicActivity instance) {
    TPSelectMusicActivity_MembersInjector.injectMDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  private TPSelectMusicFragment injectTPSelectMusicFragment(TPSelectMusicFragment instance) {
    // Getting the catalog first also builds the DataService through the shared provider, and the
    // next line then receives that same instance.
    TPSelectMusicFragment_MembersInjector.injectCatalog(instance, getDownloadableContentCatalogProvider.get());
    TPSelectMusicFragment_MembersInjector.injectMDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  private TPSelectOtherMusicActivity injectTPSelectOtherMusicActivity(
      TPSelectOtherMusicActivity instance) {
    TPSelectOtherMusicActivity_MembersInjector.injectMDataService(instance, getDataServiceProvider.get());
    TPSelectOtherMusicActivity_MembersInjector.injectCatalog(instance, getDownloadableContentCatalogProvider.get());
    return instance;
  }

  @Override
  public void inject(TPSelectOtherMusicActivity activity) {
    // The injected instance is returned by the helper, and that return value is dropped here.
    injectTPSelectOtherMusicActivity(activity);
  }

  @Override
  public void inject(TPSelectMusicFragment fragment) {
    injectTPSelectMusicFragment(fragment);
  }

  @Override
  public void inject(TPSelectMusicActivity activity) {
    injectTPSelectMusicActivity(activity);
  }

  @Override
  public void inject(ImageMultipleEditFragment fragment) {
    injectImageMultipleEditFragment(fragment);
  }

  public static final class Builder implements DownloadableContentComponent.Builder {
    private Context setContext;

    private TaopaiParams setParams;

    private Builder() {
    }

    @Override
    public DownloadableContentComponent get() {
      // Throws IllegalStateException naming the missing type if setContext or setParams was never
      // called.
      Preconditions.checkBuilderRequirement(setContext, Context.class);
      Preconditions.checkBuilderRequirement(setParams, TaopaiParams.class);
      return new DaggerDownloadableContentComponent(setContext, setParams);
    }

    /**
    * Sets the value for #setContext(Context).
    *
    * @param setContext must be non-null
     */
    @Override
    public DaggerDownloadableContentComponent.Builder setContext(Context setContext) {
      // Rejects null at once, so get() can fail only because a setter was skipped.
      Objects.requireNonNull(setContext);
      this.setContext = setContext;
      return this;
    }

    /**
    * Sets the value for #setParams(TaopaiParams).
    *
    * @param setParams must be non-null
     */
    @Override
    public DaggerDownloadableContentComponent.Builder setParams(TaopaiParams setParams) {
      // Same immediate null check as setContext.
      Objects.requireNonNull(setParams);
      this.setParams = setParams;
      return this;
    }
  }
}
