package io.quarkus.runner;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheckStorage;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.vertx.core.Vertx;

import java.util.List;

import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;

import org.eclipse.microprofile.openapi.OASFilter;

/**
 * Produces the beans that a Quarkus build registers as synthetic beans: each hands on what the
 * startup tasks made (Vert.x, the config, the security check storage), the object mapper built
 * from its config root, and the OpenAPI security filter.
 */
@Singleton
public class SyntheticBeans {

    @Produces
    @Singleton
    Vertx vertx() {
        return VertxCoreRecorder.getVertx().get();
    }

    @Produces
    @Singleton
    org.eclipse.microprofile.config.Config config() {
        return Config.CONFIG;
    }

    @Produces
    @Singleton
    SecurityCheckStorage securityCheckStorage() {
        return SecurityCheckRecorder.getStorage();
    }

    @Produces
    @Singleton
    ObjectMapper objectMapper() {
        return new ObjectMapperProducer().objectMapper(List.of(), Config.JacksonBuildTimeConfig);
    }

    // no security scheme is configured, so no automatic OpenAPI security filter
    @Produces
    @Dependent
    OASFilter autoSecurityFilter() {
        return null;
    }
}
