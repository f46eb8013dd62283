/*
 * Declares one no-argument refresh callback for implementers to define.
 */
package app.callbacks;

public interface Refreshable {

    void refresh();

}
