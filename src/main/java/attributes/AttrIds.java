/*
 * Holds four index constants, set to 0 through 3 in a static block, alongside a four-element int
 * array ATTR_IDS.
 */
package attributes;

public abstract class AttrIds {
    public static final int INDEX_0;

    static {
        INDEX_0 = 0;
        INDEX_1 = 1;
        INDEX_2 = 2;
        INDEX_3 = 3;
    }

    public static final int INDEX_1;
    public static final int INDEX_2;
    public static final int INDEX_3;
    public static final int[] ATTR_IDS = new int[]{
            2130968803,
            2130968804,
            2130968805,
            2130968806
    };

}
