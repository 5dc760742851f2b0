/*
 * Callbacks marking when an initialization begins, finishes normally or crashes with an exception.
 */
package com.ur.polyscope.platform.api;

public interface PolyScopeInitializationObserverService {
    void onInitBegin();

    void onInitFinished();

    void onInitCrashed(Exception e);
}
