/*
 * Reports which of two generations, G3 or G5, the platform runs as.
 */
package com.ur.polyscope.platform.api;

public interface GenerationService {
    enum Generation {
        G3, G5
    }

    Generation getGeneration();
}
