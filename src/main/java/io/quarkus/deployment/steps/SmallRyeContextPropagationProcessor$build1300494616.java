/*
 * Configures context propagation with an ExecutorService taken from the context under "proxykey49"
 * and with the shared shutdown context. It then builds a managed executor from the same executor
 * and publishes it under "proxykey56". configureRuntime is always called before
 * initializeManagedExecutor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new SmallRyeContextPropagationRecorder();
        Object proxykey49 = startupContext.getValue("proxykey49");
        Object shutdown = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = (SmallRyeContextPropagationRecorder) holder[0];
        // If the "proxykey49" entry is not an ExecutorService, the cast fails here and nothing is
        // published.
        smallRyeContextPropagationRecorder.configureRuntime((ExecutorService) proxykey49, (ShutdownContext) shutdown);
        // The executor is fetched again from the context rather than reusing the local variable;
        // both reads return the same "proxykey49" entry.
        startupContext.putValue("proxykey56", smallRyeContextPropagationRecorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey49")));
    }
}
