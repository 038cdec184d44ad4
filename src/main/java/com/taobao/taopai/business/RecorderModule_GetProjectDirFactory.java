/*
 * Each get() pulls a Context and a Project from its two providers and delegates to
 * RecorderModule.getProjectDir, so the directory creation step runs again on every call; a null
 * result becomes a NullPointerException carrying the @Provides message.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.project.Project;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

public final class RecorderModule_GetProjectDirFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<Project> projectProvider;

  public RecorderModule_GetProjectDirFactory(Provider<Context> contextProvider,
      Provider<Project> projectProvider) {
    this.contextProvider = contextProvider;
    this.projectProvider = projectProvider;
  }

  public static RecorderModule_GetProjectDirFactory create(Provider<Context> contextProvider,
      Provider<Project> projectProvider) {
    return new RecorderModule_GetProjectDirFactory(contextProvider, projectProvider);
  }

  public static File getProjectDir(Context context, Project project) {
    File projectDir = RecorderModule.getProjectDir(context, project);
    Objects.requireNonNull(projectDir, "Cannot return null from a non-@Nullable @Provides method");
    return projectDir;
  }

  @Override
  public File get() {
    // Both providers are resolved on every call, context first and project second, matching the
    // argument order of getProjectDir.
    return getProjectDir(contextProvider.get(), projectProvider.get());
  }
}
