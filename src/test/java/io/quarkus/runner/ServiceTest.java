/*
 * Boots the service once in-process through ApplicationImpl and then checks it from outside with
 * real HTTP calls through one shared JDK client: RESTEasy 404s, health groups, the OpenAPI
 * document in each format, path permissions and CORS. The method-level security checks are called
 * directly on the constrainer bean. start() must run first, because it sets every system property
 * before the application starts and fills in the static port that request() builds each URI from.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.runtime.interceptor.SecurityConstrainer;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.interceptor.InvocationContext;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service once through its start class on a free port, with CORS on, a denied, a
 * permitted and a role-only path, and a document title set, then tries each job.
 */
class ServiceTest {

    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static ApplicationImpl application;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 lets the OS pick a free port; try-with-resources closes the socket so the
        // service can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        System.setProperty("quarkus.http.host", "localhost");
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.auth.permission.denied.paths", "/executions/*");
        System.setProperty("quarkus.http.auth.permission.denied.policy", "deny");
        System.setProperty("quarkus.http.auth.permission.permitted.paths", "/decisions/*");
        System.setProperty("quarkus.http.auth.permission.permitted.policy", "permit");
        // The quotes keep "admins.only" as one permission-set name, so its dot is not read as key
        // nesting.
        System.setProperty("quarkus.http.auth.permission.\"admins.only\".paths", "/explainability/*");
        System.setProperty("quarkus.http.auth.permission.\"admins.only\".policy", "admins");
        // This defines the "admins" policy named above: only callers with role admin pass.
        System.setProperty("quarkus.http.auth.policy.admins.roles-allowed", "admin");
        System.setProperty("mp.openapi.extensions.smallrye.info.title", "Security test");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // The bean is fetched while the container still runs and kept for the check after stop().
        ShutdownReadinessCheck readiness = Arc.container().select(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE).get();
        application.stop();
        // the shutdown listeners ran: readiness went down as the service stopped
        assertEquals(HealthCheckResponse.Status.DOWN, readiness.call().getStatus());
    }

    /**
     * Blocks until the whole body has been read into a String.
     */
    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpRequest.Builder request(String path) {
        // The path is appended as is, so it must start with "/" and may carry a query string, as
        // in "/q/openapi?format=json".
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send(request(path));
    }

    @Test
    void restEasyAnswersPathsWithNoOperation() throws Exception {
        // "/decisions" maps to a resource with no operations and "/no-such-path" to nothing, and
        // each is checked for the same empty-bodied 404.
        for (String path : new String[] { "/decisions", "/no-such-path" }) {
            HttpResponse<String> response = get(path);
            assertEquals(404, response.statusCode(), path);
            // the router's own 404 has an HTML body; RESTEasy's has none
            assertEquals("", response.body(), path);
        }
    }

    @Test
    void healthAnswersUp() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group",
                "/q/health/well", "/q/health/started" }) {
            HttpResponse<String> response = get(path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.headers().firstValue("content-type").orElse("").startsWith("application/json"), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
            // Only the aggregate and readiness lists are expected to include the graceful-shutdown
            // check.
            if (path.equals("/q/health") || path.equals("/q/health/ready")) {
                assertTrue(response.body().contains("Graceful Shutdown"), path);
            }
        }
        // An unknown group name must not answer 200.
        assertNotEquals(200, get("/q/health/nothing").statusCode());
    }

    @Test
    void openApiDocumentInTheFormatAsked() throws Exception {
        // Each row holds a path, the expected content-type prefix and a marker of that format; the
        // bare path defaults to YAML.
        String[][] cases = { { "/q/openapi", "application/yaml", "openapi: 3.0.3" },
                { "/q/openapi?format=json", "application/json", "\"openapi\" : \"3.0.3\"" },
                { "/q/openapi.json", "application/json", "\"openapi\" : \"3.0.3\"" },
                { "/q/openapi.yaml", "application/yaml", "openapi: 3.0.3" },
                { "/q/openapi.yml", "application/yaml", "openapi: 3.0.3" } };
        for (String[] c : cases) {
            HttpResponse<String> response = get(c[0]);
            assertEquals(200, response.statusCode(), c[0]);
            assertTrue(response.headers().firstValue("content-type").orElse("").startsWith(c[1]), c[0]);
            // "Security test" is the title set in start(), so it confirms the document came from
            // this configuration.
            assertTrue(response.body().contains(c[2]) && response.body().contains("Security test"), c[0]);
        }
        // An Accept header alone switches the bare path to JSON.
        HttpResponse<String> accepted = send(request("/q/openapi")
                .header("Accept", "application/json"));
        assertTrue(accepted.body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void httpSecurityFiltersAndCors() throws Exception {
        for (String path : new String[] { "/executions/1", "/explainability/1" }) {
            // An anonymous caller on the denied or the admin-only path may be refused as
            // unauthenticated (401) or as forbidden (403), so either is accepted.
            int refused = get(path).statusCode();
            assertTrue(refused == 401 || refused == 403, path + ": " + refused);
        }
        // The permitted path passes the filter and reaches RESTEasy, so it gets 404 instead of a
        // refusal.
        assertEquals(404, get("/decisions/1").statusCode());
        assertEquals(200, get("/q/health/live").statusCode());

        // A CORS preflight: OPTIONS with Origin and Access-Control-Request-Method, expecting the
        // origin echoed in the allow-origin header.
        HttpResponse<String> preflight = send(request("/decisions")
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://origin.test").header("Access-Control-Request-Method", "GET"));
        assertEquals("http://origin.test", preflight.headers().firstValue("access-control-allow-origin").orElse(null));
    }

    @Test
    void methodSecurityChecksRegisteredForTheInterceptors() throws Exception {
        // Each interceptor's own intercept method is the key under which its check is looked up.
        SecurityConstrainer constrainer = Arc.container().instance(SecurityConstrainer.class).get();
        // The checks run inside an active request context, which the finally block ends so other
        // tests don't inherit it.
        Arc.container().requestContext().activate();
        try {
            // Permit-all must return without throwing; deny-all, authenticated and roles-allowed
            // must each throw for the anonymous caller.
            constrainer.check(PermitAllInterceptor.class.getMethod("intercept", InvocationContext.class), new Object[0]);
            for (Class<?> interceptor : new Class<?>[] { DenyAllInterceptor.class, AuthenticatedInterceptor.class,
                    RolesAllowedInterceptor.class }) {
                assertThrows(UnauthorizedException.class, () -> constrainer
                        .check(interceptor.getMethod("intercept", InvocationContext.class), new Object[0]),
                        interceptor.getSimpleName());
            }
        } finally {
            Arc.container().requestContext().terminate();
        }
    }
}
