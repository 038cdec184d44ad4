/*
 * Dagger provider for TaopaiParams. Each get fetches the BaseActivity from its provider and reads
 * its params through BaseActivityModule.getParams.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;

import java.util.Objects;

import javax.inject.Provider;

public final class BaseActivityModule_GetParamsFactory implements Provider<TaopaiParams> {
  private final Provider<BaseActivity> activityProvider;

  public BaseActivityModule_GetParamsFactory(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TaopaiParams get() {
    return getParams(activityProvider.get());
  }

  public static BaseActivityModule_GetParamsFactory create(
      Provider<BaseActivity> activityProvider) {
    return new BaseActivityModule_GetParamsFactory(activityProvider);
  }

  /**
   * A null mTaopaiParams fails here with a NullPointerException, because the binding is not marked
   * nullable.
   */
  public static TaopaiParams getParams(BaseActivity baseActivity) {
    TaopaiParams params = BaseActivityModule.getParams(baseActivity);
    Objects.requireNonNull(params, "Cannot return null from a non-@Nullable @Provides method");
    return params;
  }
}
