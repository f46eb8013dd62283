// Stand-in for a lazily initialised library object handed to BackgroundTask (library internals).
package app.shared;

public class DeferredInit {
}
