package org.kie.kogito.trusty.service.common.api;

import javax.ws.rs.Path;

/**
 * Root resource named in the deployment's scanned resource classes. No file names an operation of
 * it, so it holds none: RESTEasy answers 404 under its path.
 */
@Path("/executions")
public class ExecutionsApiV1 {
}
