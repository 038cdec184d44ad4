package com.taobao.taopai.business.media;

import com.taobao.taopai.business.project.Project;

import javax.inject.Provider;

/**
 * Builds a new MusicPlayerManager on every get(), taking the Project from the injected provider at
 * that moment.
 */
public final class MusicPlayerManager_Factory implements Provider<MusicPlayerManager> {
  private final Provider<Project> projectProvider;

  public MusicPlayerManager_Factory(Provider<Project> projectProvider) {
    this.projectProvider = projectProvider;
  }

  @Override
  public MusicPlayerManager get() {
    return newInstance(projectProvider.get());
  }

  public static MusicPlayerManager_Factory create(Provider<Project> projectProvider) {
    return new MusicPlayerManager_Factory(projectProvider);
  }

  public static MusicPlayerManager newInstance(Project project) {
    return new MusicPlayerManager(project);
  }
}
