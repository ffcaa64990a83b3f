/*
 * Creates security checks and registers them against the constructor and intercept method of four
 * interceptor classes. Two instances each of the rolesAllowed, permitAll, authenticated and
 * denyAll checks are created and stored in the StartupContext under separate keys. A builder is
 * created and stored under "proxykey98". Each addMethod call reads the builder and a check back
 * from the context, by class name, method name and parameter type names. The checks and the
 * builder must therefore be stored before any addMethod call, and create runs last, once all eight
 * entries are on the same builder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, new Object[12]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new SecurityCheckRecorder();
        String[] arrayOfString = new String[1];
        arrayOfString[0] = "";
        holder[2] = arrayOfString;
        String[] strings = (String[]) holder[2];
        SecurityCheckRecorder securityCheckRecorder = (SecurityCheckRecorder) holder[0];
        // Each check call returns a separate object, and every method entry below is paired with
        // its own instance.
        startupContext.putValue("proxykey89", securityCheckRecorder.rolesAllowed(strings));
        String[] arrayOfString2 = new String[1];
        arrayOfString2[0] = "";
        holder[3] = arrayOfString2;
        startupContext.putValue("proxykey90", securityCheckRecorder.rolesAllowed((String[]) holder[3]));
        startupContext.putValue("proxykey91", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey92", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey93", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey94", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey95", securityCheckRecorder.denyAll());
        startupContext.putValue("proxykey96", securityCheckRecorder.denyAll());
        // Every addMethod call fetches this same builder from the context, so all eight entries
        // accumulate on one object.
        startupContext.putValue("proxykey98", securityCheckRecorder.newBuilder());
        holder[4] = new String[0];
        // "<init>" with an empty parameter-type array identifies the no-argument constructor. The
        // intercept entries instead list a single InvocationContext parameter.
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[]) holder[4], (SecurityCheck) startupContext.getValue("proxykey95"));
        String[] arrayOfString6 = new String[1];
        arrayOfString6[0] = "javax.interceptor.InvocationContext";
        holder[5] = arrayOfString6;
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[]) holder[5], (SecurityCheck) startupContext.getValue("proxykey96"));
        holder[6] = new String[0];
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[]) holder[6], (SecurityCheck) startupContext.getValue("proxykey91"));
        String[] arrayOfString5 = new String[1];
        arrayOfString5[0] = "javax.interceptor.InvocationContext";
        holder[7] = arrayOfString5;
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[]) holder[7], (SecurityCheck) startupContext.getValue("proxykey92"));
        holder[8] = new String[0];
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[]) holder[8], (SecurityCheck) startupContext.getValue("proxykey89"));
        String[] arrayOfString4 = new String[1];
        arrayOfString4[0] = "javax.interceptor.InvocationContext";
        holder[9] = arrayOfString4;
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[]) holder[9], (SecurityCheck) startupContext.getValue("proxykey90"));
        String[] arrayOfString3 = new String[1];
        arrayOfString3[0] = "javax.interceptor.InvocationContext";
        holder[10] = arrayOfString3;
        // For this interceptor, intercept is registered before the constructor; the other three
        // register the constructor first.
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[]) holder[10], (SecurityCheck) startupContext.getValue("proxykey94"));
        holder[11] = new String[0];
        securityCheckRecorder.addMethod((RuntimeValue) startupContext.getValue("proxykey98"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[]) holder[11], (SecurityCheck) startupContext.getValue("proxykey93"));
        // create is called once, after every method entry has been added to the builder.
        securityCheckRecorder.create((RuntimeValue) startupContext.getValue("proxykey98"));
    }
}
