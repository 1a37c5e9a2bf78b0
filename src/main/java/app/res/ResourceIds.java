/*
 * Holds one style resource id as a compile-time constant.
 */
package app.res;

public abstract class ResourceIds {
    public static final int STYLE_ID = 2132082763;
}
