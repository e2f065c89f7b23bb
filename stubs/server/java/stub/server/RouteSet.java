/*
 * Part of the backend stand-in (not the app): the routes of one part of the app, in one file under
 * stub.server.routes, listed once in Routes.ALL.
 */
package stub.server;

public interface RouteSet {
    /** Adds this part's routes: router.java("ApiPaths name", h) or router.path("/url/prefix", h). */
    void register(Router router);

    /** Puts this part's starting records into a fresh Store (called at start and on Store.reset()). */
    default void seed(Store store) {
    }
}
