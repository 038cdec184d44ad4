/*
 * Dagger provider for TaopaiParams in fragment scope. Each get fetches the
 * SocialRecordVideoFragment from its provider and delegates to BaseFragmentModule.getParams.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoFragment;

import java.util.Objects;

import javax.inject.Provider;

public final class BaseFragmentModule_GetParamsFactory implements Provider<TaopaiParams> {
  private final Provider<SocialRecordVideoFragment> fragmentProvider;

  public BaseFragmentModule_GetParamsFactory(
      Provider<SocialRecordVideoFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TaopaiParams get() {
    return getParams(fragmentProvider.get());
  }

  public static BaseFragmentModule_GetParamsFactory create(
      Provider<SocialRecordVideoFragment> fragmentProvider) {
    return new BaseFragmentModule_GetParamsFactory(fragmentProvider);
  }

  /**
   * The fragment must have mTaopaiParams set by the time injection runs; a null value throws a
   * NullPointerException with the message below.
   */
  public static TaopaiParams getParams(SocialRecordVideoFragment recordVideoFragment) {
    TaopaiParams params = BaseFragmentModule.getParams(recordVideoFragment);
    Objects.requireNonNull(params, "Cannot return null from a non-@Nullable @Provides method");
    return params;
  }
}
