/*
 * Creates the main router and its Mutiny router at startup. initializeRouter receives the Vert.x
 * supplier from proxykey54, and its result is stored as proxykey69. createMutinyRouter then wraps
 * that stored value, and its result goes into proxykey70. The initializeRouter and finalizeRouter
 * steps read both keys, so this step has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] slots = new Object[4];
        deploy_0(startupContext, slots);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        slots[3] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) slots[2];
        HttpConfiguration httpConfiguration = (HttpConfiguration) slots[3];
        RuntimeValue v = new RuntimeValue(httpConfiguration);
        slots[0] = new VertxHttpRecorder(httpBuildTimeConfig, v);
        Object vertxSupplier = startupContext.getValue("proxykey54");
        VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
        // The router must be stored before the next statement, because createMutinyRouter reads it
        // back from proxykey69 and so both stored values are built on the same router.
        startupContext.putValue("proxykey69", vertxHttpRecorder.initializeRouter((Supplier) vertxSupplier));
        startupContext.putValue("proxykey70",
                vertxHttpRecorder.createMutinyRouter((RuntimeValue) startupContext.getValue("proxykey69")));
    }

}
