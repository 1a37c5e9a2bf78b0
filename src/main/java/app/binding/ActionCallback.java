/*
 * Declares a one-method callback, onAction, which takes no arguments and returns nothing.
 */
package app.binding;

public interface ActionCallback {
    void onAction();
}
