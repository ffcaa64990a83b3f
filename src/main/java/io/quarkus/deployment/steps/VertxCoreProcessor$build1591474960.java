/*
 * Configures Vert.x and publishes what later steps need. configureVertx takes the Vert.x config,
 * the NORMAL launch mode, the shutdown context, an empty list and the executor stored under
 * proxykey49, so ThreadPoolSetup must have run first. The event loop thread count is derived from
 * the same config. Last, the recorder's detector is handed to blocking-operation control.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Startup step that stores the Vert.x supplier under proxykey54 and the number of event loop
 * threads under proxykey40, and lets blocking-operation control tell the Vert.x IO threads.
 */
public class VertxCoreProcessor$build1591474960 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[3] = Config.VertxConfiguration;
        VertxConfiguration vertxConfiguration = (VertxConfiguration) holder[3];
        holder[0] = new VertxCoreRecorder();
        VertxCoreRecorder vertxCoreRecorder = (VertxCoreRecorder) holder[0];
        // Passed as the list argument of configureVertx and never filled here, so that call always
        // gets an empty list.
        holder[1] = new ArrayList();
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object proxykey49 = startupContext.getValue("proxykey49");
        startupContext.putValue("proxykey54", vertxCoreRecorder.configureVertx(vertxConfiguration,
                LaunchMode.valueOf("NORMAL"), (ShutdownContext) shutdownContext, (List) holder[1],
                (ExecutorService) proxykey49));
        startupContext.putValue("proxykey40", vertxCoreRecorder.calculateEventLoopThreads(vertxConfiguration));
        // List.of makes an immutable one-element list and throws NullPointerException if detector
        // returns null.
        holder[2] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) holder[2]).control(List.of(vertxCoreRecorder.detector()));
    }
}
