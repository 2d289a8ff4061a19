/*
 * Declares a single onSaved callback that takes no arguments and returns no data.
 */
package app.common;

public interface SaveCallback {
    void onSaved();
}
