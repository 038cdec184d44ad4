package com.alibaba.doraemon;

/**
 * Hands out a component registered with Doraemon under a name.
 */
public interface ArtifactFetcher {
    Object getArtifact();
}
