package com.taobao.taopai.business.project;

/**
 * Reads of a project's document.
 */
public final class ProjectCompat {
    private ProjectCompat() {
    }

    /**
     * The duration of the project's document, in seconds.
     */
    public static float getDuration(Project project) {
        return project.getDocument().getDuration();
    }

    public static int getDurationMillis(Project project) {
        return Math.round(getDuration(project) * 1000f);
    }
}
