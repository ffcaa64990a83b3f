/*
 * Builds the RESTEasy HTTP request handler at boot and starts the recorder. The HTTP configuration
 * is read from Config and wrapped in a RuntimeValue for a new ResteasyStandaloneRecorder. A
 * ResteasyVertxConfig is created and passed to vertxRequestHandler together with an Executor and a
 * Supplier taken from the shared StartupContext. The resulting handler is published under
 * "proxykey133" for later tasks, and then start is called with the shutdown context. deploy names
 * the step before delegating to deploy_0, which keeps its intermediate objects in a fresh
 * five-slot array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[4] = Config.HttpConfiguration_2;
        HttpConfiguration httpConfiguration = (HttpConfiguration) holder[4];
        RuntimeValue<HttpConfiguration> httpConfig = new RuntimeValue<>(httpConfiguration);
        holder[0] = new ResteasyStandaloneRecorder(httpConfig);
        holder[2] = new ResteasyVertxConfig();
        ResteasyVertxConfig resteasyVertxConfig = (ResteasyVertxConfig) holder[2];
        // Only the response buffer size is set on this config; its other fields keep their
        // defaults.
        resteasyVertxConfig.responseBufferSize = 8191;
        holder[3] = resteasyVertxConfig;
        // These two values must already be in the context, placed by tasks that ran earlier; they
        // are only cast at the call below, not checked here.
        Object proxykey49 = startupContext.getValue("proxykey49");
        Object proxykey54 = startupContext.getValue("proxykey54");
        ResteasyVertxConfig resteasyVertxConfig2 = (ResteasyVertxConfig) holder[3];
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = (ResteasyStandaloneRecorder) holder[0];
        // If either context value holds the wrong type, the casts fail here with a
        // ClassCastException. In that case no handler is stored and start is never reached.
        startupContext.putValue("proxykey133", resteasyStandaloneRecorder.vertxRequestHandler((Supplier) proxykey54, (Executor) proxykey49, resteasyVertxConfig2));
        // start runs only after the handler has been published, and it receives the shared
        // shutdown context taken from the same StartupContext.
        resteasyStandaloneRecorder.start((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
