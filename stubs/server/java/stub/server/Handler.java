/*
 * Part of the backend stand-in (not the app): one route's answer, computed from the request and
 * the stand-in's in-memory Store.
 */
package stub.server;

public interface Handler {
    Response handle(Request req, Store store) throws Exception;
}
