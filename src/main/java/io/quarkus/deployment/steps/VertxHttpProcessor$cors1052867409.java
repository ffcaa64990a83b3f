package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Startup step that stores the CORS handler under proxykey38. It is null while quarkus.http.cors is
 * off, and finalizeRouter then leaves that filter out.
 */
public class VertxHttpProcessor$cors1052867409 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new CORSRecorder(Config.HttpConfiguration_2);
        startupContext.putValue("proxykey38", ((CORSRecorder) holder[0]).corsHandler());
    }
}
