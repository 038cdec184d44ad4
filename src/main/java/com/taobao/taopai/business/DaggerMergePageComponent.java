/*
 * Builds a small graph from a single BaseActivity and injects an ExtensionModule and a DataService
 * into TPMergeVideoActivity. The params are not a builder input: they are produced from the
 * activity provider and then fed into both the DataService factory and the extension module.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.api.extension.ExtensionModule;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.CachingProvider;
import unnamed.InstanceProvider;
import unnamed.NonNullChecker;

public final class DaggerMergePageComponent implements MergePageComponent {
  /**
   * Kept as a field because getExtensionModule passes the activity directly instead of reading it
   * from a provider.
   */
  private final BaseActivity setActivity;

  private Provider<BaseActivity> setActivityProvider;

  private Provider<TaopaiParams> getParamsProvider;

  private Provider<DataService> getDataServiceProvider;

  private DaggerMergePageComponent(BaseActivity setActivity) {
    this.setActivity = setActivity;
    initialize(setActivity);
  }

  public static MergePageComponent.Builder builder() {
    return new DaggerMergePageComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseActivity setActivity) {

    Objects.requireNonNull(setActivity, "instance cannot be null");
    this.setActivityProvider = new InstanceProvider(setActivity);

    // Derives the params from the activity, so the DataService and the extension module are both
    // built from this one params provider.
    this.getParamsProvider = CachingProvider.cache(BaseActivityModule_GetParamsFactory.create(setActivityProvider));

    // The raw cast passes the BaseActivity provider where the factory expects a provider of a
    // broader type.
    this.getDataServiceProvider = CachingProvider.cache(BusinessModule_GetDataServiceFactory.create((Provider) setActivityProvider, getParamsProvider));

  }

  private TPMergeVideoActivity injectTPMergeVideoActivity(TPMergeVideoActivity instance) {
    // The ExtensionModule is not held in a provider; each injection calls the static module method
    // again.
    TPMergeVideoActivity_MembersInjector.injectExtensionModule(instance, getExtensionModule());
    TPMergeVideoActivity_MembersInjector.injectDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  private ExtensionModule getExtensionModule() {
    return BusinessActivityModule.getExtensionModule(setActivity, getParamsProvider.get());
  }

  @Override
  public void inject(TPMergeVideoActivity activity) {
    injectTPMergeVideoActivity(activity);
  }

  public static final class Builder implements MergePageComponent.Builder {
    private BaseActivity setActivity;

    private Builder() {
    }

    @Override
    public MergePageComponent get() {
      // Fails before construction if setActivity was never called.
      NonNullChecker.check(setActivity, BaseActivity.class);
      return new DaggerMergePageComponent(setActivity);
    }

    /**
    * Sets the value for #setActivity(BaseActivity).
    *
    * @param setActivity must be non-null
     */
    @Override
    public DaggerMergePageComponent.Builder setActivity(BaseActivity setActivity) {
      Objects.requireNonNull(setActivity);
      this.setActivity = setActivity;
      return this;
    }
  }
}
