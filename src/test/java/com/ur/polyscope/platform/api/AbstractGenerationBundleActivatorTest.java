/*
 * Checks that the generation is unset until a Felix start with the example activator, then reads
 * G5 and appears as the "g5" system property, and cannot be set again.
 */
package com.ur.polyscope.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AbstractGenerationBundleActivatorTest {
    /**
     * The generation is static and its property JVM-wide, so the cases run in this order.
     */
    @Test
    public void frameworkStartKeepsAndPublishesGenerationOnce() throws Exception {
        // Nothing has set the generation yet, so reading it throws.
        assertThrows(IllegalStateException.class, AbstractGenerationBundleActivator::getGeneration);

        GenerationExample.main(new String[] {"G5"});
        assertEquals(GenerationService.Generation.G5, AbstractGenerationBundleActivator.getGeneration());
        assertEquals("g5", System.getProperty("polyscope.generation"));

        // Once set, a further initialization is refused, even with another value.
        assertThrows(IllegalStateException.class,
                () -> AbstractGenerationBundleActivator.initializeGenerationForTest(GenerationService.Generation.G3));
    }
}
