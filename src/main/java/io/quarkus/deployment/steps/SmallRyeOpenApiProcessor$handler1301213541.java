/*
 * Builds the OpenAPI document handler from the runtime HTTP config and the OpenAPI runtime config,
 * and stores it under proxykey75. The recorder lives only for this call, so the stored handler is
 * all that later steps get from it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

/**
 * Startup step that stores the OpenAPI document handler under proxykey75, for the four routes that
 * initializeRouter adds.
 */
public class SmallRyeOpenApiProcessor$handler1301213541 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        startupContext.putValue("proxykey75", ((OpenApiRecorder) holder[0]).handler(Config.OpenApiRuntimeConfig));
    }
}
