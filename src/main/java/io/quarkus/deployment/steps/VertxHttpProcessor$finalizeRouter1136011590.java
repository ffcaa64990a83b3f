/*
 * Completes HTTP routing at startup. A VertxHttpRecorder built from the HTTP build-time and
 * runtime configuration first stores a graceful-shutdown handler under proxykey137. It then mounts
 * the framework router on the main router at "/q/". Finally it passes three prioritized filters,
 * live-reload and shutdown configuration, both routers and an executor to finalizeRouter. It reads
 * routers stored under proxykey69, proxykey70 and proxykey135, so it must run after the steps that
 * put those values into the shared StartupContext. The slots array only holds the intermediate
 * objects for this one call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen entries are enough because deploy_0 writes index 0 and indices 2 through 14.
        Object[] slots = new Object[15];
        deploy_0(startupContext, slots);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[13] = Config.HttpBuildTimeConfig;
        slots[14] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) slots[13];
        HttpConfiguration httpConfiguration = (HttpConfiguration) slots[14];
        // The runtime configuration is wrapped in a RuntimeValue because the recorder's
        // constructor takes it in that form, while the build-time configuration is passed
        // directly.
        RuntimeValue v = new RuntimeValue(httpConfiguration);
        slots[0] = new VertxHttpRecorder(httpBuildTimeConfig, v);
        VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
        // This is stored before finalizeRouter is called because the same handler is read back
        // from proxykey137 below and passed as the GracefulShutdownFilter argument.
        startupContext.putValue("proxykey137", vertxHttpRecorder.createGracefulShutdownHandler());
        Object mainRouter = startupContext.getValue("proxykey69");
        Object frameworkRouter = startupContext.getValue("proxykey135");
        // The framework router from proxykey135, which the initializeRouter step stores, is
        // mounted on the main router from proxykey69 under the "/q/" prefix.
        vertxHttpRecorder.mountFrameworkRouter((RuntimeValue) mainRouter, (RuntimeValue) frameworkRouter, "/q/");
        // Capacity 3 matches the three filters added below.
        slots[8] = new ArrayList(3);
        slots[2] = new Filters.SimpleFilter();
        Filters.SimpleFilter simpleFilter = (Filters.SimpleFilter) slots[2];
        simpleFilter.setHandler((Handler) startupContext.getValue("proxykey31"));
        // The filters go into the list in the order 200, 100, 300, and nothing in this method
        // sorts them by priority.
        simpleFilter.setPriority(200);
        slots[3] = simpleFilter;
        slots[4] = new Filters.SimpleFilter();
        Filters.SimpleFilter simpleFilter2 = (Filters.SimpleFilter) slots[4];
        simpleFilter2.setHandler((Handler) startupContext.getValue("proxykey32"));
        simpleFilter2.setPriority(100);
        slots[5] = simpleFilter2;
        slots[6] = new Filters.SimpleFilter();
        Filters.SimpleFilter simpleFilter3 = (Filters.SimpleFilter) slots[6];
        simpleFilter3.setHandler((Handler) startupContext.getValue("proxykey38"));
        simpleFilter3.setPriority(300);
        slots[7] = simpleFilter3;
        List list = (List) slots[8];
        Filters.SimpleFilter simpleFilter4 = (Filters.SimpleFilter) slots[3];
        list.add(simpleFilter4);
        Filters.SimpleFilter simpleFilter5 = (Filters.SimpleFilter) slots[5];
        list.add(simpleFilter5);
        Filters.SimpleFilter simpleFilter6 = (Filters.SimpleFilter) slots[7];
        list.add(simpleFilter6);
        slots[9] = list;
        slots[10] = Config.LiveReloadConfig_2;
        slots[11] = Optional.<String> empty();
        slots[12] = Config.ShutdownConfig;
        Object beanContainer = startupContext.getValue("proxykey123");
        Object routerConsumer = startupContext.getValue("proxykey131");
        List list2 = (List) slots[9];
        Object vertxSupplier = startupContext.getValue("proxykey54");
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig) slots[10];
        Optional optional = (Optional) slots[11];
        Object mainRouterValue = startupContext.getValue("proxykey69");
        Object mutinyRouter = startupContext.getValue("proxykey70");
        // The launch mode is fixed by name to NORMAL, and valueOf throws IllegalArgumentException
        // for a name the enum does not have.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = startupContext.getValue("proxykey137");
        ShutdownConfig shutdownConfig = (ShutdownConfig) slots[12];
        Object executor = startupContext.getValue("proxykey49");
        // Besides the collected values, the call passes "/" as a literal path, false, and null as
        // its twelfth argument. The main router is read again from proxykey69, which is the same
        // value that was mounted on above.
        vertxHttpRecorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) routerConsumer, list2,
                (Supplier) vertxSupplier,
                liveReloadConfig, optional, (RuntimeValue) mainRouterValue,
                (RuntimeValue) mutinyRouter, "/", launchMode, false, null,
                (GracefulShutdownFilter) gracefulShutdownFilter, shutdownConfig, (Executor) executor);
    }

}
