/*
 * Holds the location and version number of an application patch in two final fields set once by
 * the constructor. toString builds a readable form of both fields through the StringUtils builder
 * helpers, then appends the version and a closing brace.
 */
package com.android.alibaba.ip.runtime;

import unnamed.StringUtils;

public class ApplicationPatch {
    public final int patchVersion;
    public final String path;

    public ApplicationPatch(String path, int patchVersion) {
        this.path = path;
        this.patchVersion = patchVersion;
    }

    public int getPatchVersion() {
        return this.patchVersion;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("ApplicationPatch{path='");
        StringUtils.append(builder, this.path, '\'', ", patchVersion=");
        builder.append(this.patchVersion);
        builder.append('}');
        return builder.toString();
    }
}
