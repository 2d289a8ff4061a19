/*
 * Passes a selected position to the listener as an int index.
 */
package app.common;

public interface ItemClickListener {
    void onIndex(int index);
}
