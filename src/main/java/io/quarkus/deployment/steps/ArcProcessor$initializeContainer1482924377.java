/*
 * Builds the bean container once during static init and publishes it for later steps. It starts
 * the container with the shutdown context and puts it under proxykey122. It then wraps the
 * listener stored under proxykey121 in a one-element list and passes the container and the list to
 * initBeanContainer, storing the result under proxykey123. The permissions step must therefore
 * have run first, as the static block of ApplicationImpl orders it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init step that starts the bean container from the generated components and stores it
 * under proxykey123, after the listener from proxykey121 has seen it.
 */
public class ArcProcessor$initializeContainer1482924377 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        try {
            holder[0] = new ArcRecorder();
            ArcRecorder arcRecorder = (ArcRecorder) holder[0];
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            startupContext.putValue("proxykey122", arcRecorder.initContainer((ShutdownContext) shutdownContext, null));
            holder[1] = new ArrayList(1);
            List list = (List) holder[1];
            list.add((BeanContainerListener) startupContext.getValue("proxykey121"));
            holder[2] = list;
            startupContext.putValue("proxykey123", arcRecorder.initBeanContainer(
                    (ArcContainer) startupContext.getValue("proxykey122"), (List) holder[2]));
        } catch (Throwable undeclared) {
            // Every throwable, checked ones included, leaves deploy as it was thrown, not wrapped
            // in another exception.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
