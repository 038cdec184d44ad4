/*
 * Provides the filter pane View: each get() asks the root-view provider for a view, looks the pane
 * up inside it, and rejects a null result with NullPointerException.
 */
package com.taobao.taopai.business;

import android.view.View;

import java.util.Objects;

import javax.inject.Provider;

public final class RecorderModule_GetFilterPanelFactory implements Provider {
  private final Provider<View> contentProvider;

  public RecorderModule_GetFilterPanelFactory(Provider<View> contentProvider) {
    this.contentProvider = contentProvider;
  }

  public static RecorderModule_GetFilterPanelFactory create(Provider<View> contentProvider) {
    return new RecorderModule_GetFilterPanelFactory(contentProvider);
  }

  public static View getFilterPanel(View content) {
    View filterPanel = RecorderModule.getFilterPanel(content);
    // Null here means the lookup in the root view found no view with the pane's id.
    Objects.requireNonNull(filterPanel, "Cannot return null from a non-@Nullable @Provides method");
    return filterPanel;
  }

  @Override
  public View get() {
    return getFilterPanel(contentProvider.get());
  }
}
