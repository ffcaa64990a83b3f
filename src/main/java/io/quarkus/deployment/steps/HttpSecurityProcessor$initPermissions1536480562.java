/*
 * Builds the table of named HTTP security policies and turns the build-time path permissions into
 * a bean container listener. The map holds three fixed names plus one entry per configured role
 * policy, each policy wrapped in a SupplierImpl. The config and the map then go to
 * initPermissions, and the result is stored under proxykey121. It reads only the static Config
 * roots, so it needs nothing from earlier steps, but the container step that reads proxykey121
 * must come after it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-init step that names the HTTP security policies (deny, permit, authenticated and each
 * configured role policy) and stores under proxykey121 the bean container listener that installs
 * the configured path permissions into the path-matching policy.
 */
public class HttpSecurityProcessor$initPermissions1536480562 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = Config.HttpBuildTimeConfig;
        HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) holder[0];
        holder[1] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), httpBuildTimeConfig);
        holder[2] = new HashMap();
        Map policies = (Map) holder[2];
        policies.put("deny", new SupplierImpl(new DenySecurityPolicy()));
        policies.put("permit", new SupplierImpl(new PermitSecurityPolicy()));
        policies.put("authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));
        // A role policy named deny, permit or authenticated replaces the fixed policy of that
        // name, since put overwrites. With no role policies configured, the map keeps just the
        // three fixed entries.
        for (Map.Entry<String, PolicyConfig> rolePolicy : httpBuildTimeConfig.auth.rolePolicy.entrySet()) {
            policies.put(rolePolicy.getKey(),
                    new SupplierImpl(new RolesAllowedHttpSecurityPolicy(rolePolicy.getValue().rolesAllowed)));
        }
        HttpSecurityRecorder httpSecurityRecorder = (HttpSecurityRecorder) holder[1];
        startupContext.putValue("proxykey121", httpSecurityRecorder.initPermissions(httpBuildTimeConfig, policies));
    }
}
