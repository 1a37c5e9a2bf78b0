/*
 * Declares one operation, cancel(), taking nothing and returning nothing.
 */
package functions2;

public interface Action {

    void cancel();

}
