/*
 * Gives the shutdown recorder its listeners in a fixed order: first the value an earlier step
 * stored under proxykey137, then a new readiness listener. The list is sized for exactly these
 * two, and nothing is stored back into the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup step that registers the shutdown listeners: the graceful shutdown filter from proxykey137
 * and the listener that turns the readiness check down.
 */
public class ShutdownBuildSteps$setupShutdown1399826425 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownBuildSteps.setupShutdown");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new ShutdownRecorder(Config.ShutdownConfig);
        holder[1] = new ArrayList(2);
        List list = (List) holder[1];
        // The cast fails at once if proxykey137 holds something other than a ShutdownListener. A
        // null passes the cast and is added to the list as it is.
        list.add((ShutdownListener) startupContext.getValue("proxykey137"));
        list.add(new ShutdownReadinessListener());
        ((ShutdownRecorder) holder[0]).setListeners(list);
    }
}
