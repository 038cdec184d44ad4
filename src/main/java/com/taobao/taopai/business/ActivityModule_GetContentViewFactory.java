/*
 * Dagger provider for the content View. get pulls the Activity from its provider and calls
 * ActivityModule.getContentView.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

import javax.inject.Provider;

public final class ActivityModule_GetContentViewFactory implements Provider<View> {
  private final Provider<Activity> activityProvider;

  public ActivityModule_GetContentViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public View get() {
    return getContentView(activityProvider.get());
  }

  public static ActivityModule_GetContentViewFactory create(Provider<Activity> activityProvider) {
    return new ActivityModule_GetContentViewFactory(activityProvider);
  }

  /**
   * If the module returns null, requireNonNull throws a NullPointerException with the given
   * message instead of handing null to the injection site.
   */
  public static View getContentView(Activity activity) {
    View contentView = ActivityModule.getContentView(activity);
    Objects.requireNonNull(contentView, "Cannot return null from a non-@Nullable @Provides method");
    return contentView;
  }
}
