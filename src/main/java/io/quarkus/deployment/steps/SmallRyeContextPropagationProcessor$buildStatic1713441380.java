package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Static-init step that builds the context manager from the thread context providers and manager
 * extensions that the class path declares. The build step runs later, at runtime, on the executor.
 */
public class SmallRyeContextPropagationProcessor$buildStatic1713441380 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new SmallRyeContextPropagationRecorder();
        holder[1] = new ArrayList();
        List providers = (List) holder[1];
        ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
        holder[2] = new ArrayList();
        List extensions = (List) holder[2];
        ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
        ((SmallRyeContextPropagationRecorder) holder[0]).configureStaticInit(providers, extensions);
    }
}
