/*
 * Creates the main executor and wires it into Vert.x and the bean container. setupRunTime receives
 * the shutdown context, the NORMAL launch mode, and a thread factory and execution-context
 * handler, both taken from the Vert.x recorder. The result is stored under proxykey49, then read
 * back and given to initExecutor. doStart runs this step first because the Vert.x build step reads
 * proxykey49.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Startup step that creates the main executor on Vert.x threads, stores it under proxykey49 and
 * hands it to the bean container.
 */
public class ThreadPoolSetup$createExecutor1024576583 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[3] = Config.ThreadPoolConfig;
        holder[0] = new ExecutorRecorder((ThreadPoolConfig) holder[3]);
        holder[1] = new VertxCoreRecorder();
        holder[2] = new ArcRecorder();
        VertxCoreRecorder vertxCoreRecorder = (VertxCoreRecorder) holder[1];
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // valueOf with the constant name gives LaunchMode.NORMAL, and the same value goes to both
        // the thread factory and setupRunTime.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        startupContext.putValue("proxykey49", ((ExecutorRecorder) holder[0]).setupRunTime(
                (ShutdownContext) shutdownContext, launchMode, vertxCoreRecorder.createThreadFactory(launchMode),
                vertxCoreRecorder.executionContextHandler()));
        ((ArcRecorder) holder[2]).initExecutor((ExecutorService) startupContext.getValue("proxykey49"));
    }
}
