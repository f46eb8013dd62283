/*
 * Callback contract that hands a single yes-or-no outcome to onResult.
 */
package app.callbacks;

public interface BooleanCallback {

    void onResult(boolean accepted);
}
