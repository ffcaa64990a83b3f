/*
 * Starts the HTTP server at startup. A recorder built from the HTTP configuration calls
 * startServer with the Vert.x supplier from proxykey54, the ShutdownContext, the NORMAL launch
 * mode, the server-options supplier from proxykey40, an empty list and three boolean flags. The
 * whole body sits in a try block whose catch passes any Throwable to rethrow. As a result, checked
 * exceptions from startServer leave deploy without being declared or wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] slots = new Object[6];
        deploy_0(startupContext, slots);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        try {
            slots[4] = Config.HttpBuildTimeConfig;
            slots[5] = Config.HttpConfiguration_2;
            HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) slots[4];
            HttpConfiguration httpConfiguration = (HttpConfiguration) slots[5];
            RuntimeValue v = new RuntimeValue(httpConfiguration);
            slots[0] = new VertxHttpRecorder(httpBuildTimeConfig, v);
            // This is a new empty list with default capacity, passed unchanged as startServer's
            // seventh argument.
            slots[2] = new ArrayList();
            slots[3] = slots[2];
            Object vertxSupplier = startupContext.getValue("proxykey54");
            // The ShutdownContext is looked up by its fully qualified class name, unlike the other
            // values here, which use proxykey names.
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            Object serverOptionsSupplier = startupContext.getValue("proxykey40");
            List list = (List) slots[3];
            VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
            vertxHttpRecorder.startServer((Supplier) vertxSupplier, (ShutdownContext) shutdownContext,
                    launchMode,
                    false, true,
                    (Supplier) serverOptionsSupplier, list, false);
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it lets Java see the catch
            // block end abruptly.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable
        // object is thrown unchanged.
        throw (T) thrown;
    }

}
