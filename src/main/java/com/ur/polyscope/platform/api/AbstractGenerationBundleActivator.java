package com.ur.polyscope.platform.api;

import java.util.Locale;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Subclasses share one static generation and mirror it into a JVM-wide system property, so every
 * bundle must agree on it.
 */
public abstract class AbstractGenerationBundleActivator implements BundleActivator {
    private static final String GENERATION_PROPERTY = "polyscope.generation";

    private static GenerationService.Generation generation;

    /**
     * This method returns the concrete generation of polyscope.
     * If this is called when the bundle has not been started yet and initialized,
     * it is a bug. It must not be executed before bundle.start, to ensure it
     * runs in only one generation.
     *
     * @return the exactly one generation this polyscope is currently running.
     */
    public static GenerationService.Generation getGeneration() {
        if (generation == null) {
            throw new IllegalStateException("Bundle has not been started yet, unknown generation");
        }
        return generation;
    }

    /**
     * Sets the generation. Should only be called from unit tests.
     *
     * @param generation is the generation that should be used during the unit test.
     */
    public static void initializeGenerationForTest(GenerationService.Generation generation) {
        AbstractGenerationBundleActivator.generation = generation;
        setSystemProperty(generation);
    }

    @Override
    @SuppressWarnings("squid:S2095") //resource cannot be managed
    public void start(final BundleContext bundleContext) {
        // A GenerationService must already be registered when this bundle starts.
        ServiceReference<GenerationService> ref = bundleContext.getServiceReference(GenerationService.class);
        GenerationService generationService = bundleContext.getService(ref);
        generation = generationService.getGeneration();
        setSystemProperty(generation);
    }

    private static void setSystemProperty(GenerationService.Generation generation) {
        // A fixed locale keeps the lowercasing stable, e.g. G5 becomes "g5".
        String generationAsString = generation.name().toLowerCase(Locale.ENGLISH);
        String property = System.getProperty(GENERATION_PROPERTY, null);
        // Setting the same generation again is allowed, ignoring case; a different one set
        // earlier, by another bundle or a test, fails.
        if (property != null && !property.equalsIgnoreCase(generationAsString)) {
            throw new IllegalStateException("Trying to change generation to " + property + ", was " + generationAsString);
        }
        System.setProperty(GENERATION_PROPERTY, generationAsString);
    }
}
