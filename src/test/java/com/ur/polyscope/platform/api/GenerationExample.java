/*
 * The library's example. It plays the robot software's part, which is not rebuilt here:
 * it registers the GenerationService in a real Felix framework, which then starts the activator.
 */
package com.ur.polyscope.platform.api;

import java.util.List;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public final class GenerationExample {
    /**
     * The activator of a bundle that uses this library: it only adds the stop.
     */
    public static final class ExampleActivator extends AbstractGenerationBundleActivator {
        /**
         * Only stop is overridden, so start comes from the base class.
         */
        @Override
        public void stop(final BundleContext bundleContext) {
        }
    }

    /**
     * Starts Felix with the generation in args[0], G3 or G5, prints what the activator got and stops.
     *
     * @param args the generation.
     * @throws Exception if the framework fails to start or stop.
     */
    public static void main(final String[] args) throws Exception {
        // valueOf accepts only the exact constant name, such as G5; any other text throws
        // IllegalArgumentException.
        final GenerationService.Generation generation = GenerationService.Generation.valueOf(args[0]);
        final BundleActivator robotSoftware = new BundleActivator() {
            @Override
            public void start(final BundleContext bundleContext) {
                bundleContext.registerService(GenerationService.class, () -> generation, null);
            }

            @Override
            public void stop(final BundleContext bundleContext) {
            }
        };
        // robotSoftware is listed before ExampleActivator so the service is registered before the
        // example activator starts.
        final Framework framework = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, "target/felix-cache",
                "felix.systembundle.activators", List.of(robotSoftware, new ExampleActivator())));
        framework.start();
        System.out.println(AbstractGenerationBundleActivator.getGeneration());
        System.out.println(System.getProperty("polyscope.generation"));
        framework.stop();
        // Zero means no timeout, so main returns only after the framework has fully stopped.
        framework.waitForStop(0);
    }
}
