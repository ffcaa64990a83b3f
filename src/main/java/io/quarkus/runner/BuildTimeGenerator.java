/*
 * Works in two passes over the compiled classes. First it indexes the bean classes by reading
 * their bytecode through the class loader, runs the bean processor on that index with two
 * customizations, and writes the generated classes under the output folder. Then it indexes the
 * resource classes and serializes the model built from their annotations as JSON. Both passes
 * share the index helper, and the output path is the only argument read.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.AnnotationsTransformer;
import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.InterceptorBindingRegistrar;
import io.quarkus.arc.processor.ResourceOutput;
import io.smallrye.openapi.api.OpenApiConfigImpl;
import io.smallrye.openapi.runtime.OpenApiProcessor;
import io.smallrye.openapi.runtime.io.Format;
import io.smallrye.openapi.runtime.io.OpenApiSerializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.jandex.AnnotationTarget;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;

/**
 * Build-time tool, run by Maven after compiling (process-classes) with the output folder as its
 * argument. It does what a Quarkus build does for this service: it generates the bean container's
 * classes from the runtime classes listed below, and writes the OpenAPI document of the deployed
 * resource classes. It is not part of the running service.
 */
public class BuildTimeGenerator {

    /**
     * Each name must resolve to a class file on this tool's class path. The one index built from
     * them serves as both the bean archive and the application index.
     */
    static final List<String> BEAN_CLASSES = List.of(
            "io.quarkus.runner.SyntheticBeans",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityProxy",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.security.runtime.interceptor.SecurityConstrainer",
            "io.quarkus.security.runtime.interceptor.SecurityHandler",
            "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
            "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
            "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
            "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory",
            "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
            "org.eclipse.microprofile.health.Liveness",
            "org.eclipse.microprofile.health.Readiness",
            "org.eclipse.microprofile.health.Startup",
            "io.smallrye.health.api.Wellness",
            "io.smallrye.health.api.HealthGroup",
            "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
            "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver",
            "io.quarkus.resteasy.runtime.SecurityContextFilter");

    /**
     * Only these classes are scanned for the OpenAPI document, so a resource left out of this list
     * does not appear in it.
     */
    static final List<String> RESOURCE_CLASSES = List.of(
            "org.kie.kogito.trusty.service.common.api.ExecutionsApiV1",
            "org.kie.kogito.trusty.service.common.api.ExplainabilityApiV1",
            "org.kie.kogito.trusty.service.common.api.DecisionsApiV1");

    public static void main(String[] args) throws Exception {
        // With no argument this throws ArrayIndexOutOfBoundsException before anything is written.
        File output = new File(args[0]);
        Index beans = index(BEAN_CLASSES);
        // Each generated resource is written under the output folder, except service provider
        // files, which go under META-INF/services where the service loader looks for them. Sources
        // are not generated, only class files.
        BeanProcessor.Builder builder = BeanProcessor.builder()
                .setName("security")
                .setBeanArchiveIndex(BeanArchives.buildBeanArchiveIndex(BuildTimeGenerator.class.getClassLoader(),
                        new ConcurrentHashMap<>(), beans))
                .setApplicationIndex(beans)
                .setGenerateSources(false)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services") : output))
                // the security annotations bind the security interceptors; their values pick the check
                .addInterceptorBindingRegistrar(new InterceptorBindingRegistrar() {
                    @Override
                    public List<InterceptorBinding> getAdditionalBindings() {
                        // RolesAllowed is registered with its value member named in a set, while
                        // the other three take no member set.
                        return List.of(InterceptorBinding.of(DotName.createSimple("javax.annotation.security.RolesAllowed"), Set.of("value")),
                                InterceptorBinding.of(DotName.createSimple("javax.annotation.security.PermitAll")),
                                InterceptorBinding.of(DotName.createSimple("javax.annotation.security.DenyAll")),
                                InterceptorBinding.of(DotName.createSimple("io.quarkus.security.Authenticated")));
                    }
                })
                // the document service has no no-args constructor, so it can't be a proxied normal-scoped bean
                .addAnnotationTransformer(new AnnotationsTransformer() {
                    @Override
                    public boolean appliesTo(AnnotationTarget.Kind kind) {
                        // Only class-level annotations are offered to transform; method and field
                        // annotations pass through unchanged.
                        return kind == AnnotationTarget.Kind.CLASS;
                    }

                    @Override
                    public void transform(TransformationContext context) {
                        // Matched by simple-name suffix, so any class whose name ends this way is
                        // turned into a singleton, whatever its package.
                        if (context.getTarget().asClass().name().toString().endsWith("OpenApiDocumentService")) {
                            // removeAll drops every annotation on the class, not just its scope,
                            // before Singleton is added.
                            context.transform().removeAll().add(Singleton.class).done();
                        }
                    }
                });
        // Generates the container classes and writes them through the output function set above.
        builder.build().process();

        // The OpenAPI settings come from the MicroProfile config visible to this tool, so system
        // properties and environment variables apply.
        OpenApiConfigImpl openApiConfig = new OpenApiConfigImpl(ConfigProvider.getConfig());
        // The parent META-INF folder may not exist yet when the bean pass writes nothing there,
        // hence the createDirectories call.
        Path document = output.toPath().resolve("META-INF/quarkus-generated-openapi-doc.JSON");
        Files.createDirectories(document.getParent());
        // Written as UTF-8 JSON, replacing any earlier file at this path.
        Files.writeString(document, OpenApiSerializer.serialize(
                OpenApiProcessor.modelFromAnnotations(openApiConfig, index(RESOURCE_CLASSES)), Format.JSON),
                StandardCharsets.UTF_8);
    }

    /**
     * Looks up each class through this class's loader by turning dots into slashes, e.g.
     * io.quarkus.runner.SyntheticBeans becomes io/quarkus/runner/SyntheticBeans.class. A nested
     * class would have to be listed with its $ name, since only dots are replaced.
     */
    static Index index(List<String> classNames) throws IOException {
        Indexer indexer = new Indexer();
        for (String className : classNames) {
            // The stream is closed after each class, whether indexing succeeds or throws.
            try (InputStream in = BuildTimeGenerator.class.getClassLoader()
                    .getResourceAsStream(className.replace('.', '/') + ".class")) {
                indexer.index(in);
            }
        }
        // Returns one index holding every class read above.
        return indexer.complete();
    }
}
