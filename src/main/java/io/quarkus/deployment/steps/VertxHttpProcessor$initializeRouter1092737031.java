/*
 * Builds the framework router at startup and registers the health, OpenAPI and catch-all routes. A
 * fresh recorder creates a router from the Vert.x supplier in proxykey54 and stores it under
 * proxykey135, which the finalizeRouter step later mounts at "/q/". For each path, a BasicRoute
 * gets the path, and for the last two an order, and is passed to addRoute with a handler and a
 * HandlerType. The six /health paths each get a new handler instance, the four OpenAPI paths share
 * the handler from proxykey75, and the two catch-all routes on the main router use the handler
 * from proxykey133. The main router must already be in proxykey69, which the preinitializeRouter
 * step provides.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Forty entries are enough because index 0 and indices 2 through 39 are written.
        Object[] slots = new Object[40];
        deploy_0(startupContext, slots);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[38] = Config.HttpBuildTimeConfig;
        slots[39] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) slots[38];
        HttpConfiguration httpConfiguration = (HttpConfiguration) slots[39];
        RuntimeValue v = new RuntimeValue(httpConfiguration);
        slots[0] = new VertxHttpRecorder(httpBuildTimeConfig, v);
        Object vertxSupplier = startupContext.getValue("proxykey54");
        VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
        // The router is put into the context first and then read back from proxykey135 before each
        // addRoute call, so every framework route below lands on this one router instance.
        startupContext.putValue("proxykey135", vertxHttpRecorder.initializeRouter((Supplier) vertxSupplier));
        slots[2] = new BasicRoute();
        BasicRoute basicRoute = (BasicRoute) slots[2];
        basicRoute.setPath("/health");
        slots[3] = basicRoute;
        slots[4] = new SmallRyeHealthHandler();
        slots[5] = (SmallRyeHealthHandler) slots[4];
        Object frameworkRouter = startupContext.getValue("proxykey135");
        BasicRoute basicRoute2 = (BasicRoute) slots[3];
        SmallRyeHealthHandler smallRyeHealthHandler = (SmallRyeHealthHandler) slots[5];
        // Every health endpoint is registered as BLOCKING, each with a handler object of its own.
        HandlerType handlerType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter, (Function) basicRoute2,
                smallRyeHealthHandler, handlerType);
        slots[6] = new BasicRoute();
        BasicRoute basicRoute3 = (BasicRoute) slots[6];
        // Liveness gets its own path and handler, with the same BLOCKING registration pattern as
        // /health above.
        basicRoute3.setPath("/health/live");
        slots[7] = basicRoute3;
        slots[8] = new SmallRyeLivenessHandler();
        slots[9] = (SmallRyeLivenessHandler) slots[8];
        Object frameworkRouter2 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute4 = (BasicRoute) slots[7];
        SmallRyeLivenessHandler smallRyeLivenessHandler = (SmallRyeLivenessHandler) slots[9];
        HandlerType handlerType2 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter2, (Function) basicRoute4,
                smallRyeLivenessHandler, handlerType2);
        slots[10] = new BasicRoute();
        BasicRoute basicRoute5 = (BasicRoute) slots[10];
        basicRoute5.setPath("/health/ready");
        slots[11] = basicRoute5;
        slots[12] = new SmallRyeReadinessHandler();
        slots[13] = (SmallRyeReadinessHandler) slots[12];
        Object frameworkRouter3 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute6 = (BasicRoute) slots[11];
        SmallRyeReadinessHandler smallRyeReadinessHandler = (SmallRyeReadinessHandler) slots[13];
        HandlerType handlerType3 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter3, (Function) basicRoute6,
                smallRyeReadinessHandler, handlerType3);
        slots[14] = new BasicRoute();
        BasicRoute basicRoute7 = (BasicRoute) slots[14];
        // /health/group is added as a single path bound to a new SmallRyeHealthGroupHandler.
        basicRoute7.setPath("/health/group");
        slots[15] = basicRoute7;
        slots[16] = new SmallRyeHealthGroupHandler();
        slots[17] = (SmallRyeHealthGroupHandler) slots[16];
        Object frameworkRouter4 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute8 = (BasicRoute) slots[15];
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler = (SmallRyeHealthGroupHandler) slots[17];
        HandlerType handlerType4 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter4, (Function) basicRoute8,
                smallRyeHealthGroupHandler, handlerType4);
        slots[18] = new BasicRoute();
        BasicRoute basicRoute9 = (BasicRoute) slots[18];
        basicRoute9.setPath("/health/well");
        slots[19] = basicRoute9;
        slots[20] = new SmallRyeWellnessHandler();
        slots[21] = (SmallRyeWellnessHandler) slots[20];
        Object frameworkRouter5 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute10 = (BasicRoute) slots[19];
        SmallRyeWellnessHandler smallRyeWellnessHandler = (SmallRyeWellnessHandler) slots[21];
        HandlerType handlerType5 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter5, (Function) basicRoute10,
                smallRyeWellnessHandler, handlerType5);
        slots[22] = new BasicRoute();
        BasicRoute basicRoute11 = (BasicRoute) slots[22];
        basicRoute11.setPath("/health/started");
        slots[23] = basicRoute11;
        slots[24] = new SmallRyeStartupHandler();
        slots[25] = (SmallRyeStartupHandler) slots[24];
        Object frameworkRouter6 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute12 = (BasicRoute) slots[23];
        SmallRyeStartupHandler smallRyeStartupHandler = (SmallRyeStartupHandler) slots[25];
        HandlerType handlerType6 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter6, (Function) basicRoute12,
                smallRyeStartupHandler, handlerType6);
        slots[26] = new BasicRoute();
        BasicRoute basicRoute13 = (BasicRoute) slots[26];
        // Only this bare /openapi route is BLOCKING; the three suffixed variants below use NORMAL
        // with the same handler.
        basicRoute13.setPath("/openapi");
        slots[27] = basicRoute13;
        Object frameworkRouter7 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute14 = (BasicRoute) slots[27];
        // The handler is fetched from proxykey75 for each OpenAPI route, so all four receive
        // whatever single object is stored under that key.
        Object openApiHandler = startupContext.getValue("proxykey75");
        HandlerType handlerType7 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter7, (Function) basicRoute14,
                (Handler) openApiHandler, handlerType7);
        slots[28] = new BasicRoute();
        BasicRoute basicRoute15 = (BasicRoute) slots[28];
        basicRoute15.setPath("/openapi.json");
        slots[29] = basicRoute15;
        Object frameworkRouter8 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute16 = (BasicRoute) slots[29];
        Object openApiHandler2 = startupContext.getValue("proxykey75");
        HandlerType handlerType8 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter8, (Function) basicRoute16,
                (Handler) openApiHandler2, handlerType8);
        slots[30] = new BasicRoute();
        BasicRoute basicRoute17 = (BasicRoute) slots[30];
        basicRoute17.setPath("/openapi.yaml");
        slots[31] = basicRoute17;
        Object frameworkRouter9 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute18 = (BasicRoute) slots[31];
        Object openApiHandler3 = startupContext.getValue("proxykey75");
        HandlerType handlerType9 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter9, (Function) basicRoute18,
                (Handler) openApiHandler3, handlerType9);
        slots[32] = new BasicRoute();
        BasicRoute basicRoute19 = (BasicRoute) slots[32];
        basicRoute19.setPath("/openapi.yml");
        slots[33] = basicRoute19;
        Object frameworkRouter10 = startupContext.getValue("proxykey135");
        BasicRoute basicRoute20 = (BasicRoute) slots[33];
        Object openApiHandler4 = startupContext.getValue("proxykey75");
        HandlerType handlerType10 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) frameworkRouter10, (Function) basicRoute20,
                (Handler) openApiHandler4, handlerType10);
        slots[34] = new BasicRoute();
        BasicRoute basicRoute21 = (BasicRoute) slots[34];
        // The last two routes go on the main router from proxykey69 rather than on the framework
        // router, so they are not under the "/q/" mount.
        basicRoute21.setPath("/");
        // Both catch-all routes get the same order, 10001, which is the only explicit order set in
        // this method.
        basicRoute21.setOrder(10001);
        slots[35] = basicRoute21;
        Object mainRouter = startupContext.getValue("proxykey69");
        BasicRoute basicRoute22 = (BasicRoute) slots[35];
        Object defaultHandler = startupContext.getValue("proxykey133");
        HandlerType handlerType11 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) mainRouter, (Function) basicRoute22,
                (Handler) defaultHandler, handlerType11);
        slots[36] = new BasicRoute();
        BasicRoute basicRoute23 = (BasicRoute) slots[36];
        // Together with "/" above, this route covers the root and every path beneath it, and both
        // are bound to the handler from proxykey133 as NORMAL.
        basicRoute23.setPath("/*");
        basicRoute23.setOrder(10001);
        slots[37] = basicRoute23;
        Object mainRouter2 = startupContext.getValue("proxykey69");
        BasicRoute basicRoute24 = (BasicRoute) slots[37];
        Object defaultHandler2 = startupContext.getValue("proxykey133");
        HandlerType handlerType12 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) mainRouter2, (Function) basicRoute24,
                (Handler) defaultHandler2, handlerType12);
    }

}
