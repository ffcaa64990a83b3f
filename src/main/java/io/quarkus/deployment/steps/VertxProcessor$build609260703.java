/*
 * Configures and starts Vert.x at startup. configureVertx receives the Vert.x supplier from
 * proxykey54, two new empty HashMaps, the NORMAL launch mode and the ShutdownContext found under
 * its class name. forceStart is then called with the supplier read again from proxykey54, and its
 * result is stored under proxykey101.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        Object[] slots = new Object[6];
        deploy_0(startupContext, slots);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[0] = new VertxRecorder();
        // The two maps are distinct, empty instances, passed as configureVertx's second and fifth
        // arguments.
        slots[2] = new HashMap();
        slots[3] = slots[2];
        slots[4] = new HashMap();
        slots[5] = slots[4];
        Object vertxSupplier = startupContext.getValue("proxykey54");
        HashMap hashMap = (HashMap) slots[3];
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        HashMap hashMap2 = (HashMap) slots[5];
        VertxRecorder vertxRecorder = (VertxRecorder) slots[0];
        vertxRecorder.configureVertx((Supplier) vertxSupplier, hashMap,
                launchMode, (ShutdownContext) shutdownContext, hashMap2);
        // forceStart is called only after configureVertx has returned, so it gets the supplier
        // after configuration has been applied.
        startupContext.putValue("proxykey101", vertxRecorder.forceStart((Supplier) startupContext.getValue("proxykey54")));
    }

}
