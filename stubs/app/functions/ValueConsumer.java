// Stands in for androidx.core.util.Consumer as copied into the app.
package app.functions;

public interface ValueConsumer {
    void accept(Object value);
}
