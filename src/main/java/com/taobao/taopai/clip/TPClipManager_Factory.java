/*
 * Supplies TPClipManager instances for dependency injection: each get() takes a Project from the
 * held provider and builds a new manager, and the static newInstance does the same for a given
 * Project.
 */
package com.taobao.taopai.clip;

import com.taobao.taopai.business.project.Project;

import javax.inject.Provider;

public final class TPClipManager_Factory implements Provider<TPClipManager> {
  private final Provider<Project> projectProvider;

  public TPClipManager_Factory(Provider<Project> projectProvider) {
    this.projectProvider = projectProvider;
  }

  @Override
  public TPClipManager get() {
    return newInstance(projectProvider.get());
  }

  public static TPClipManager_Factory create(Provider<Project> projectProvider) {
    return new TPClipManager_Factory(projectProvider);
  }

  public static TPClipManager newInstance(Project project) {
    return new TPClipManager(project);
  }
}
