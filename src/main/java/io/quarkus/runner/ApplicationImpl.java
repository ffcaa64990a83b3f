package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.logging.Handler;

/**
 * The start class, standing where a Quarkus build generates it: static init runs the static-init
 * tasks on one StartupContext, doStart runs the runtime tasks on it in order, doStop closes it,
 * which runs the shutdown tasks that the steps added.
 */
public class ApplicationImpl extends Application {

    static final StartupContext STARTUP_CONTEXT;

    static {
        // log through the JBoss log manager, whose root handler quarkus-core holds back until it is given a console
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        deploy(new HttpSecurityProcessor$initPermissions1536480562(), new ArcProcessor$initializeContainer1482924377(),
                new SmallRyeContextPropagationProcessor$buildStatic1713441380(),
                new ResteasyStandaloneBuildStep$staticInit345281060(), new SecurityProcessor$gatherSecurityChecks364299317());
    }

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String... args) {
        Quarkus.run(args);
    }

    static void deploy(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        deploy(new ThreadPoolSetup$createExecutor1024576583(), new VertxCoreProcessor$build1591474960(),
                new VertxProcessor$build609260703(), new SmallRyeContextPropagationProcessor$build1300494616(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1265409541(), new VertxHttpProcessor$cors1052867409(),
                new SmallRyeOpenApiProcessor$handler1301213541(), new VertxHttpProcessor$preinitializeRouter1141331088(),
                new ResteasyStandaloneBuildStep$boot1866225954(), new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(), new ShutdownBuildSteps$setupShutdown1399826425(),
                new VertxHttpProcessor$openSocket1866188241());
        Timing.printStartupTime(getName(), null, "2.12.3.Final",
                "cdi, hibernate-validator, resteasy, resteasy-jackson, security, smallrye-context-propagation, smallrye-health, smallrye-openapi, vertx",
                "prod", false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "security";
    }
}
