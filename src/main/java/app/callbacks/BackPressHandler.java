/*
 * Single-method contract for handling a back press, returning a boolean result.
 */
package app.callbacks;

public interface BackPressHandler {
	public boolean handleBackPress();
}
