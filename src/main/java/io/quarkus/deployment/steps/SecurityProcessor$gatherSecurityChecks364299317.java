package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

/**
 * Registers a security check for the constructor and the intercept method of each of the four
 * security interceptors.
 */
public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, new Object[12]);
    }

    /**
     * Each check is stored under its own key before any addMethod call reads it. Two checks of
     * each kind are made, one for each method of an interceptor.
     */
    public void deploy_0(StartupContext startupContext, Object[] holder) {
        holder[0] = new SecurityCheckRecorder();
        // Each rolesAllowed call gets its own one-element array, so the two checks never share an
        // array.
        String[] arrayOfString = new String[1];
        arrayOfString[0] = "";
        holder[2] = arrayOfString;
        String[] strings = (String[]) holder[2];
        SecurityCheckRecorder securityCheckRecorder = (SecurityCheckRecorder) holder[0];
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
        // proxykey98 holds the builder. Every addMethod call below reads it back and adds to that
        // same builder.
        startupContext.putValue("proxykey98", securityCheckRecorder.newBuilder());
        // Constructors are registered by the name "<init>" with an empty parameter-type array.
        holder[4] = new String[0];
        Object proxykey98 = (Object) startupContext.getValue("proxykey98");
        String[] strings2 = (String[]) holder[4];
        Object proxykey95 = (Object) startupContext.getValue("proxykey95");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey98, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (java.lang.String[]) strings2, (SecurityCheck) proxykey95);
        // intercept is identified by its single parameter type,
        // javax.interceptor.InvocationContext.
        String[] arrayOfString6 = new String[1];
        arrayOfString6[0] = "javax.interceptor.InvocationContext";
        holder[5] = arrayOfString6;
        Object proxykey982 = (Object) startupContext.getValue("proxykey98");
        String[] strings6 = (String[]) holder[5];
        Object proxykey962 = (Object) startupContext.getValue("proxykey96");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey982, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (java.lang.String[]) strings6, (SecurityCheck) proxykey962);
        holder[6] = new String[0];
        Object proxykey983 = (Object) startupContext.getValue("proxykey98");
        String[] strings3 = (String[]) holder[6];
        Object proxykey913 = (Object) startupContext.getValue("proxykey91");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey983, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (java.lang.String[]) strings3, (SecurityCheck) proxykey913);
        String[] arrayOfString5 = new String[1];
        arrayOfString5[0] = "javax.interceptor.InvocationContext";
        holder[7] = arrayOfString5;
        Object proxykey985 = (Object) startupContext.getValue("proxykey98");
        String[] strings5 = (String[]) holder[7];
        Object proxykey925 = (Object) startupContext.getValue("proxykey92");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey985, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (java.lang.String[]) strings5, (SecurityCheck) proxykey925);
        holder[8] = new String[0];
        Object proxykey984 = (Object) startupContext.getValue("proxykey98");
        String[] strings4 = (String[]) holder[8];
        Object proxykey89 = (Object) startupContext.getValue("proxykey89");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey984, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (java.lang.String[]) strings4, (SecurityCheck) proxykey89);
        String[] arrayOfString4 = new String[1];
        arrayOfString4[0] = "javax.interceptor.InvocationContext";
        holder[9] = arrayOfString4;
        Object proxykey988 = (Object) startupContext.getValue("proxykey98");
        String[] strings4s = (String[]) holder[9];
        Object proxykey90 = (Object) startupContext.getValue("proxykey90");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey988, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (java.lang.String[]) strings4s, (SecurityCheck) proxykey90);
        String[] arrayOfString3 = new String[1];
        arrayOfString3[0] = "javax.interceptor.InvocationContext";
        holder[10] = arrayOfString3;
        Object proxykey987 = (Object) startupContext.getValue("proxykey98");
        String[] strings3s = (String[]) holder[10];
        Object proxykey94 = (Object) startupContext.getValue("proxykey94");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey987, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (java.lang.String[]) strings3s, (SecurityCheck) proxykey94);
        holder[11] = new String[0];
        Object proxykey986 = (Object) startupContext.getValue("proxykey98");
        String[] strings2s = (String[]) holder[11];
        Object proxykey932 = (Object) startupContext.getValue("proxykey93");
        securityCheckRecorder.addMethod((RuntimeValue) proxykey986, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (java.lang.String[]) strings2s, (SecurityCheck) proxykey932);
        // create is called once, after all eight addMethod calls, so it receives the builder with
        // every method added.
        securityCheckRecorder.create((RuntimeValue) startupContext.getValue("proxykey98"));
    }
}
