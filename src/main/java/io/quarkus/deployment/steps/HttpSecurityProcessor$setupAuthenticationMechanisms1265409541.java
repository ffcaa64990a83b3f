/*
 * Creates two HTTP request handlers from one recorder and stores them in the startup context. The
 * recorder is built from the runtime and build-time HTTP configs. The authentication handler also
 * takes the proactive flag from the build-time auth group. doStart runs this step before the
 * router steps that read both keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup step that stores the authentication handler under proxykey31 and the permission check
 * handler under proxykey32, for the filters that finalizeRouter installs.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1265409541 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[1] = Config.HttpBuildTimeConfig;
        HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) holder[1];
        holder[0] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), httpBuildTimeConfig);
        HttpSecurityRecorder httpSecurityRecorder = (HttpSecurityRecorder) holder[0];
        startupContext.putValue("proxykey31", httpSecurityRecorder.authenticationMechanismHandler(httpBuildTimeConfig.auth.proactive));
        startupContext.putValue("proxykey32", httpSecurityRecorder.permissionCheckHandler());
    }
}
