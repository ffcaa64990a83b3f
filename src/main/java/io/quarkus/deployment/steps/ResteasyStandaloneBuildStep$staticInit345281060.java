/*
 * Builds the RESTEasy deployment during static init and hands it to the recorder with the root
 * path "/". The recorder is created with an empty RuntimeValue, so no HTTP configuration is
 * available at this stage. Each collection is created and stored in two adjacent slots of the
 * 42-slot holder. Most collections stay empty; two are filled: three scanned resource class names
 * and 34 provider class names. Only after every collection exists is the deployment object,
 * created early in slot 40, given them through its setters along with fixed flags and settings. It
 * is then re-stored in slot 41 and passed to staticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, new Object[42]);
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        // The raw RuntimeValue holds no value, which differs from boot, where the recorder is
        // given the real HTTP configuration.
        RuntimeValue emptyConfig = new RuntimeValue<>();
        holder[0] = new ResteasyStandaloneRecorder(emptyConfig);
        // The deployment is created here but left unconfigured until every collection it receives
        // below has been built.
        holder[40] = new QuarkusResteasyDeployment();
        holder[2] = new HashMap();
        HashMap hashMap = (HashMap) holder[2];
        holder[3] = hashMap;
        holder[4] = new HashMap();
        HashMap hashMap2 = (HashMap) holder[4];
        holder[5] = hashMap2;
        holder[6] = new ArrayList();
        List arrayList = (List) holder[6];
        holder[7] = arrayList;
        holder[8] = new HashMap();
        HashMap hashMap3 = (HashMap) holder[8];
        holder[9] = hashMap3;
        holder[10] = new ArrayList();
        List arrayList2 = (List) holder[10];
        holder[11] = arrayList2;
        holder[12] = new ArrayList();
        List arrayList3 = (List) holder[12];
        holder[13] = arrayList3;
        holder[14] = new ArrayList();
        List arrayList4 = (List) holder[14];
        holder[15] = arrayList4;
        // The initial capacity of 3 matches the three resource class names added right after it.
        holder[16] = new ArrayList(3);
        List arrayList5 = (List) holder[16];
        arrayList5.add("org.kie.kogito.trusty.service.common.api.ExecutionsApiV1");
        arrayList5.add("org.kie.kogito.trusty.service.common.api.ExplainabilityApiV1");
        arrayList5.add("org.kie.kogito.trusty.service.common.api.DecisionsApiV1");
        holder[17] = arrayList5;
        holder[18] = new HashMap();
        HashMap hashMap4 = (HashMap) holder[18];
        holder[19] = hashMap4;
        // The initial capacity of 34 matches the 34 provider class names added below. Adding or
        // removing a name only changes growth, not correctness.
        holder[20] = new ArrayList(34);
        List arrayList6 = (List) holder[20];
        arrayList6.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        arrayList6.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        arrayList6.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        arrayList6.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        arrayList6.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        arrayList6.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        arrayList6.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        arrayList6.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        arrayList6.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        arrayList6.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        arrayList6.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        arrayList6.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        arrayList6.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        arrayList6.add("org.jboss.resteasy.plugins.providers.FileProvider");
        arrayList6.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        arrayList6.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        arrayList6.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        arrayList6.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        arrayList6.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        arrayList6.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        arrayList6.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        arrayList6.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        arrayList6.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        arrayList6.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        arrayList6.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        arrayList6.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        arrayList6.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        arrayList6.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        arrayList6.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        holder[21] = arrayList6;
        holder[22] = new ArrayList();
        List arrayList7 = (List) holder[22];
        holder[23] = arrayList7;
        holder[24] = new HashMap();
        HashMap hashMap5 = (HashMap) holder[24];
        holder[25] = hashMap5;
        holder[26] = new ArrayList();
        List arrayList8 = (List) holder[26];
        holder[27] = arrayList8;
        holder[28] = new ArrayList();
        List arrayList9 = (List) holder[28];
        holder[29] = arrayList9;
        holder[30] = new ArrayList();
        List arrayList10 = (List) holder[30];
        holder[31] = arrayList10;
        holder[32] = new ArrayList();
        List arrayList11 = (List) holder[32];
        holder[33] = arrayList11;
        holder[34] = new ArrayList();
        List arrayList12 = (List) holder[34];
        holder[35] = arrayList12;
        // Properties use a TreeMap, so any keys added to it would iterate in sorted order; it
        // starts empty here.
        holder[36] = new TreeMap();
        TreeMap treeMap = (TreeMap) holder[36];
        holder[37] = treeMap;
        holder[38] = new ArrayList();
        List arrayList13 = (List) holder[38];
        holder[39] = arrayList13;
        // The setters read the local variables, which refer to the same objects as the holder
        // slots. A collection filled through either path is therefore the one the deployment sees.
        QuarkusResteasyDeployment quarkusResteasyDeployment = (QuarkusResteasyDeployment) holder[40];
        quarkusResteasyDeployment.setLanguageExtensions(hashMap);
        quarkusResteasyDeployment.setConstructedDefaultContextObjects(hashMap2);
        quarkusResteasyDeployment.setResourceClasses(arrayList);
        quarkusResteasyDeployment.setWiderRequestMatching(false);
        quarkusResteasyDeployment.setDefaultContextObjects(hashMap3);
        quarkusResteasyDeployment.setDeploymentSensitiveFactoryEnabled(false);
        // Built-in provider registration is turned off; the RESTEasy providers this deployment
        // uses are named explicitly in the provider class list instead.
        quarkusResteasyDeployment.setRegisterBuiltin(false);
        quarkusResteasyDeployment.setResourceFactories(arrayList2);
        quarkusResteasyDeployment.setUseContainerFormParams(false);
        quarkusResteasyDeployment.setJndiResources(arrayList3);
        quarkusResteasyDeployment.setActualResourceClasses(arrayList4);
        // Only the scanned resource list carries class names; the actual resource class list stays
        // empty at this point.
        quarkusResteasyDeployment.setScannedResourceClasses(arrayList5);
        // The async job settings are recorded even though the async job service is disabled a few
        // lines below.
        quarkusResteasyDeployment.setAsyncJobServiceMaxJobResults(100);
        quarkusResteasyDeployment.setAsyncJobServiceThreadPoolSize(100);
        quarkusResteasyDeployment.setScannedResourceClassesWithBuilder(hashMap4);
        quarkusResteasyDeployment.setAsyncJobServiceBasePath("/asynch/jobs");
        quarkusResteasyDeployment.setAsyncJobServiceEnabled(false);
        quarkusResteasyDeployment.setAddCharset(true);
        // Providers are passed as class name strings, so a misspelled name is not caught while
        // building this list.
        quarkusResteasyDeployment.setProviderClasses(arrayList6);
        // The injector factory is given by fully qualified class name rather than as a class
        // reference.
        quarkusResteasyDeployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        quarkusResteasyDeployment.setResources(arrayList7);
        quarkusResteasyDeployment.setAsyncJobServiceMaxWait(300000L);
        quarkusResteasyDeployment.setMediaTypeMappings(hashMap5);
        quarkusResteasyDeployment.setJndiComponentResources(arrayList8);
        quarkusResteasyDeployment.setUnwrappedExceptions(arrayList9);
        quarkusResteasyDeployment.setScannedProviderClasses(arrayList10);
        quarkusResteasyDeployment.setActualProviderClasses(arrayList11);
        quarkusResteasyDeployment.setScannedJndiComponentResources(arrayList12);
        quarkusResteasyDeployment.setSecurityEnabled(false);
        quarkusResteasyDeployment.setProperties(treeMap);
        quarkusResteasyDeployment.setProviders(arrayList13);
        holder[41] = quarkusResteasyDeployment;
        // Reading slot 41 yields the same deployment object that was configured above; staticInit
        // receives it together with the root path "/".
        QuarkusResteasyDeployment quarkusResteasyDeployment2 = (QuarkusResteasyDeployment) holder[41];
        ((ResteasyStandaloneRecorder) holder[0]).staticInit(quarkusResteasyDeployment2, "/");
    }
}
