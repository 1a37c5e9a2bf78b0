/*
 * Defines a fixed table of int arrays followed by plain int constants, with no methods and no
 * instance state; every member is public, static and final and is read as ResourceIds.name. The
 * arrays are created once, in declaration order, when the class is first initialized, and each
 * array has its own storage even when two arrays list the same values. The int constants are
 * compile-time constants between 0 and 73, so javac copies their values into the classes that read
 * them, and reading one does not initialize this class. Many 32-bit values recur across arrays and
 * many small values recur across constants, so a value alone does not identify the field it came
 * from.
 */
package app.resources;

/**
 * Declared abstract and with no constructor of its own, so it cannot be created with new; since
 * every member is static, no instance is ever needed to read them.
 */
public abstract class ResourceIds {
    /**
     * Holds 29 values, so valid indexes run 0 to 28, and the entries run in ascending numeric
     * order. The first, 0x7f03004d, is 2130903040 + 77 = 2130903117 in decimal and the last,
     * 0x7f03050a, is 2130904330; both are below Integer.MAX_VALUE of 2147483647, so each hex
     * literal fits an int without a cast and stays positive. Five of its values, 0x7f03004d,
     * 0x7f030054, 0x7f030240, 0x7f030473 and 0x7f03050a, also appear in styleableE.
     */
    public static final int[] styleableA = new int[] {
            0x7f03004d,
            0x7f030054,
            0x7f030055,
            0x7f03014d,
            0x7f03014e,
            0x7f03014f,
            0x7f030150,
            0x7f030151,
            0x7f030152,
            0x7f03017d,
            0x7f030195,
            0x7f030196,
            0x7f0301b7,
            0x7f030240,
            0x7f030248,
            0x7f03024e,
            0x7f03024f,
            0x7f030253,
            0x7f030266,
            0x7f030281,
            0x7f030301,
            0x7f03038b,
            0x7f0303d8,
            0x7f0303e2,
            0x7f0303e3,
            0x7f03046f,
            0x7f030473,
            0x7f0304fb,
            0x7f03050a };


    /**
     * A one-element array, so index 0 is its only valid position and any other index throws
     * ArrayIndexOutOfBoundsException. Its value 0x010100b3 is 16842752 + 179 = 16843931; it is
     * also the first entry of styleableZ1, styleableT2 and styleableX5.
     */
    public static final int[] styleableB = new int[] {
            0x010100b3 };


    /**
     * Also one element long; 0x0101013f is 16842752 + 319 = 16843071. The same value appears in
     * styleableUpperN0, styleableU1, styleableV1, styleableX1, styleableL8 and styleableL9, each a
     * separate array with its own copy of it.
     */
    public static final int[] styleableC = new int[] {
            0x0101013f };


    /**
     * An empty array whose length is 0: a for-each loop over it runs zero times, and indexing it
     * at any position, 0 included, throws ArrayIndexOutOfBoundsException. It is a distinct object
     * from the equally empty styleableZ, so the two compare unequal with == while Arrays.equals
     * reports them equal.
     */
    public static final int[] styleableD = new int[] {};


    /**
     * Six values in ascending order; every entry except 0x7f0300f6 also appears in styleableA, and
     * 0x7f0300f6 falls between A's 0x7f030055 and 0x7f03014d in numeric order.
     */
    public static final int[] styleableE = new int[] {
            0x7f03004d,
            0x7f030054,
            0x7f0300f6,
            0x7f030240,
            0x7f030473,
            0x7f03050a };


    public static final int[] styleableF = new int[] {
            0x7f0301d5,
            0x7f03026c };


    /**
     * Eight values that start with 0x010100f2 and then switch to 0x7f03 values. In ascending order
     * every 0x0101 value sorts before every 0x7f03 value, because 0x01010000 is 16842752 while
     * 0x7f030000 is 2130903040; the same split holds in every mixed array below. 0x010100f2 also
     * appears in styleableS7 and styleableS9.
     */
    public static final int[] styleableG = new int[] {
            0x010100f2,
            0x7f030099,
            0x7f03009c,
            0x7f0302f6,
            0x7f0302f7,
            0x7f030386,
            0x7f03042d,
            0x7f030435 };


    /**
     * Six values that match styleableM7 element for element; they are still two arrays, so ==
     * between them is false while Arrays.equals is true.
     */
    public static final int[] styleableH = new int[] {
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d };


    /**
     * Two entries, 0x010100d0 and 0x01010199; the second is also the only entry of styleableN7 and
     * the first entry of styleableJ, so it sits at index 1 here and at index 0 in both of those.
     */
    public static final int[] styleableI = new int[] {
            0x010100d0,
            0x01010199 };


    /**
     * Four values; only index 0, 0x01010199, is shared with styleableI and styleableN7, while
     * 0x01010449 to 0x0101044b fill indexes 1 to 3 as three consecutive values.
     */
    public static final int[] styleableJ = new int[] {
            0x01010199,
            0x01010449,
            0x0101044a,
            0x0101044b };


    /**
     * Nine values with indexes 0 to 8: three 0x0101 values, then 0x7f0301b7 at index 3, which is
     * the value styleableLowerC2 holds alone, and the consecutive run 0x7f0302e9 to 0x7f0302eb at
     * indexes 5 to 7.
     */
    public static final int[] styleableK = new int[] {
            0x010100d4,
            0x0101048f,
            0x01010540,
            0x7f0301b7,
            0x7f0301d6,
            0x7f0302e9,
            0x7f0302ea,
            0x7f0302eb,
            0x7f030464 };


    /**
     * Four values in two consecutive pairs, 0x7f03045b/0x7f03045c and 0x7f030460/0x7f030461;
     * styleableN4 holds 0x7f03045e and 0x7f03045f, which fall in the gap between the pairs.
     */
    public static final int[] styleableU = new int[] {
            0x7f03045b,
            0x7f03045c,
            0x7f030460,
            0x7f030461 };


    /**
     * Three consecutive values, 0x7f0302e5 to 0x7f0302e7, that is 2130903040 + 741 = 2130903781 up
     * to 2130903783, so index i holds 0x7f0302e5 + i.
     */
    public static final int[] styleableV = new int[] {
            0x7f0302e5,
            0x7f0302e6,
            0x7f0302e7 };


    /**
     * The second empty array; with length 0 any index throws ArrayIndexOutOfBoundsException, so
     * code that reads it must check the length before indexing.
     */
    public static final int[] styleableZ = new int[] {};


    /**
     * Four entries: one 0x0101 value at index 0, then 0x7f03044e, 0x7f0304f8 and 0x7f0304f9 at
     * indexes 1 to 3.
     */
    public static final int[] styleableUpperA = new int[] {
            0x01010119,
            0x7f03044e,
            0x7f0304f8,
            0x7f0304f9 };


    /**
     * Same shape as styleableUpperA: one 0x0101 value, 0x01010142, which also appears in
     * styleableP7, then the three consecutive values 0x7f0304f2 to 0x7f0304f4. Those three fall
     * between runs of styleableX6, which holds 0x7f0304f1 and then 0x7f0304f5.
     */
    public static final int[] styleableUpperB = new int[] {
            0x01010142,
            0x7f0304f2,
            0x7f0304f3,
            0x7f0304f4 };


    /**
     * Seven 0x0101 values and no 0x7f03 values; 0x0101016d to 0x01010170 are four consecutive
     * entries at indexes 1 to 4, and 0x01010392 and 0x01010393 close the array at indexes 5 and 6.
     */
    public static final int[] styleableUpperC = new int[] {
            0x01010034,
            0x0101016d,
            0x0101016e,
            0x0101016f,
            0x01010170,
            0x01010392,
            0x01010393 };


    /**
     * Twenty-two values with indexes 0 to 21. All four of styleableV7's 0x7f03 values, 0x7f030221,
     * 0x7f03022a, 0x7f03049f and 0x7f0304d6, appear here too, and its first value 0x01010034 also
     * opens styleableUpperC, styleableUpperR0, styleableU6, styleableV6, styleableF4, styleableG9
     * and styleableL9.
     */
    public static final int[] styleableUpperD = new int[] {
            0x01010034,
            0x7f030046,
            0x7f030047,
            0x7f030048,
            0x7f030049,
            0x7f03004a,
            0x7f0301a2,
            0x7f0301a3,
            0x7f0301a4,
            0x7f0301a5,
            0x7f0301a7,
            0x7f0301a8,
            0x7f0301a9,
            0x7f0301aa,
            0x7f0301bb,
            0x7f0301fd,
            0x7f030221,
            0x7f03022a,
            0x7f03029d,
            0x7f0302ed,
            0x7f03049f,
            0x7f0304d6 };


    /**
     * The largest array in the class, with 127 entries and indexes 0 to 126, ascending from
     * 0x01010057 to 0x7f030556. The run 0x7f03054d to 0x7f030556 fills the last ten slots: 0x556 −
     * 0x54d = 9, so 9 + 1 = 10 values at indexes 117 to 126. Class initialization fills all 127
     * ints before any array field of the class can be read.
     */
    public static final int[] styleableUpperE = new int[] {
            0x01010057,
            0x010100ae,
            0x7f030003,
            0x7f030004,
            0x7f030005,
            0x7f030006,
            0x7f030007,
            0x7f030008,
            0x7f030009,
            0x7f03000a,
            0x7f03000b,
            0x7f03000c,
            0x7f03000d,
            0x7f03000e,
            0x7f03000f,
            0x7f030011,
            0x7f030012,
            0x7f030013,
            0x7f030014,
            0x7f030015,
            0x7f030016,
            0x7f030017,
            0x7f030018,
            0x7f030019,
            0x7f03001a,
            0x7f03001b,
            0x7f03001c,
            0x7f03001d,
            0x7f03001e,
            0x7f03001f,
            0x7f030020,
            0x7f030021,
            0x7f030022,
            0x7f030023,
            0x7f030029,
            0x7f03002d,
            0x7f03002e,
            0x7f03002f,
            0x7f030030,
            0x7f030044,
            0x7f03007e,
            0x7f030091,
            0x7f030092,
            0x7f030093,
            0x7f030094,
            0x7f030095,
            0x7f03009e,
            0x7f03009f,
            0x7f0300bb,
            0x7f0300c6,
            0x7f030103,
            0x7f030104,
            0x7f030105,
            0x7f030107,
            0x7f030108,
            0x7f030109,
            0x7f03010a,
            0x7f030123,
            0x7f030125,
            0x7f03013c,
            0x7f03015d,
            0x7f030192,
            0x7f030193,
            0x7f030194,
            0x7f030198,
            0x7f03019d,
            0x7f0301af,
            0x7f0301b0,
            0x7f0301b3,
            0x7f0301b4,
            0x7f0301b6,
            0x7f03024e,
            0x7f030260,
            0x7f0302f2,
            0x7f0302f3,
            0x7f0302f4,
            0x7f0302f5,
            0x7f0302f8,
            0x7f0302f9,
            0x7f0302fa,
            0x7f0302fb,
            0x7f0302fc,
            0x7f0302fd,
            0x7f0302fe,
            0x7f0302ff,
            0x7f030300,
            0x7f0303a9,
            0x7f0303aa,
            0x7f0303ab,
            0x7f0303d7,
            0x7f0303d9,
            0x7f0303eb,
            0x7f0303ee,
            0x7f0303ef,
            0x7f0303f0,
            0x7f03040c,
            0x7f030410,
            0x7f030411,
            0x7f030412,
            0x7f030441,
            0x7f030443,
            0x7f03047a,
            0x7f0304b6,
            0x7f0304b8,
            0x7f0304b9,
            0x7f0304ba,
            0x7f0304bc,
            0x7f0304bd,
            0x7f0304be,
            0x7f0304bf,
            0x7f0304ca,
            0x7f0304cb,
            0x7f03050d,
            0x7f03050e,
            0x7f030510,
            0x7f030511,
            0x7f030539,
            0x7f03054d,
            0x7f03054e,
            0x7f03054f,
            0x7f030550,
            0x7f030551,
            0x7f030552,
            0x7f030553,
            0x7f030554,
            0x7f030555,
            0x7f030556 };


    /**
     * Twenty-seven values; the run 0x7f030059 to 0x7f030069 at indexes 2 to 17 leaves out only
     * 0x7f03005e, so it holds 16 values out of a span of 17 and index i equals 0x7f030057 + i only
     * up to 0x7f03005d at index 6.
     */
    public static final int[] styleableUpperF = new int[] {
            0x7f030042,
            0x7f03004e,
            0x7f030059,
            0x7f03005a,
            0x7f03005b,
            0x7f03005c,
            0x7f03005d,
            0x7f03005f,
            0x7f030060,
            0x7f030061,
            0x7f030062,
            0x7f030063,
            0x7f030064,
            0x7f030065,
            0x7f030066,
            0x7f030067,
            0x7f030068,
            0x7f030069,
            0x7f030250,
            0x7f030251,
            0x7f03029c,
            0x7f03033b,
            0x7f030340,
            0x7f030392,
            0x7f030394,
            0x7f030537,
            0x7f030538 };


    /**
     * Nine values, one 0x0101 value first and eight 0x7f03 values after it; 0x7f03051a at index 6
     * is the only value it shares with styleableX6.
     */
    public static final int[] styleableH0 = new int[] {
            0x01010139,
            0x7f030245,
            0x7f030267,
            0x7f03034b,
            0x7f030425,
            0x7f030427,
            0x7f03051a,
            0x7f03051d,
            0x7f030522 };


    /**
     * Seventeen values with no 0x0101 entries; 0x7f0301e8 to 0x7f0301ee are seven consecutive
     * entries at indexes 3 to 9, and 0x7f0303a0, 0x7f0303a2 and 0x7f0303a3 at indexes 13 to 15
     * recur in styleableN0 and styleableL2.
     */
    public static final int[] styleableI0 = new int[] {
            0x7f03002b,
            0x7f030056,
            0x7f0301b7,
            0x7f0301e8,
            0x7f0301e9,
            0x7f0301ea,
            0x7f0301eb,
            0x7f0301ec,
            0x7f0301ed,
            0x7f0301ee,
            0x7f030249,
            0x7f030346,
            0x7f03038a,
            0x7f0303a0,
            0x7f0303a2,
            0x7f0303a3,
            0x7f0303fa };


    /**
     * Five values ending in the pair 0x7f030418 and 0x7f030420, the same two values that make up
     * all of styleableX4.
     */
    public static final int[] styleableJ0 = new int[] {
            0x01010140,
            0x7f030142,
            0x7f03027b,
            0x7f030418,
            0x7f030420 };


    /**
     * Twenty-four values with indexes 0 to 23. Its first five, 0x0101011f, 0x01010120, 0x01010440,
     * 0x7f030056 and 0x7f030070, also open styleableR6 in the same order. The run 0x7f030070 to
     * 0x7f030079 leaves out 0x7f030075, which is the single entry of styleableS6.
     */
    public static final int[] styleableN0 = new int[] {
            0x0101011f,
            0x01010120,
            0x01010440,
            0x7f030056,
            0x7f030070,
            0x7f030071,
            0x7f030072,
            0x7f030073,
            0x7f030074,
            0x7f030076,
            0x7f030077,
            0x7f030078,
            0x7f030079,
            0x7f030238,
            0x7f030306,
            0x7f030307,
            0x7f030308,
            0x7f0303a0,
            0x7f0303a2,
            0x7f0303a3,
            0x7f0303a7,
            0x7f030418,
            0x7f030420,
            0x7f030424 };


    /**
     * One value, 0x7f030031, which is 2130903040 + 49 = 2130903089.
     */
    public static final int[] styleableUpperL0 = new int[] {
            0x7f030031 };


    public static final int[] styleableUpperM0 = new int[] {
            0x7f0303ea,
            0x7f030423 };


    /**
     * Thirteen values: 0x0101013f and 0x01010140, then 0x7f0300a2 to 0x7f0300a8 without
     * 0x7f0300a5, then five values from 0x7f030154 to 0x7f03015a. Those five, plus 0x7f030156 and
     * 0x7f030159, are exactly the first seven entries of styleableH6b.
     */
    public static final int[] styleableUpperN0 = new int[] {
            0x0101013f,
            0x01010140,
            0x7f0300a2,
            0x7f0300a3,
            0x7f0300a4,
            0x7f0300a6,
            0x7f0300a7,
            0x7f0300a8,
            0x7f030154,
            0x7f030155,
            0x7f030157,
            0x7f030158,
            0x7f03015a };


    /**
     * Eleven strictly consecutive values, 0x7f0300aa to 0x7f0300b4; 0xb4 − 0xaa = 10, so the count
     * is 10 + 1 = 11 and each index i holds 0x7f0300aa + i, with index 10 the last valid one.
     */
    public static final int[] styleableUpperO0 = new int[] {
            0x7f0300aa,
            0x7f0300ab,
            0x7f0300ac,
            0x7f0300ad,
            0x7f0300ae,
            0x7f0300af,
            0x7f0300b0,
            0x7f0300b1,
            0x7f0300b2,
            0x7f0300b3,
            0x7f0300b4 };


    /**
     * Four values: 0x01010108 followed by the consecutive run 0x7f0300b8 to 0x7f0300ba, so index i
     * for i from 1 to 3 holds 0x7f0300b7 + i.
     */
    public static final int[] styleableUpperQ0 = new int[] {
            0x01010108,
            0x7f0300b8,
            0x7f0300b9,
            0x7f0300ba };


    /**
     * Forty-two values with indexes 0 to 41: seven 0x0101 values followed by thirty-five 0x7f03
     * values. 0x7f0300ef to 0x7f0300f5 are seven consecutive entries at indexes 25 to 31, and
     * 0x7f0300bf at index 8 is the value styleableB4 leaves out between its 0x7f0300be and
     * 0x7f0300c0.
     */
    public static final int[] styleableUpperR0 = new int[] {
            0x01010034,
            0x01010095,
            0x01010098,
            0x010100ab,
            0x0101011f,
            0x0101014f,
            0x010101e5,
            0x7f0300be,
            0x7f0300bf,
            0x7f0300c3,
            0x7f0300c4,
            0x7f0300c7,
            0x7f0300c8,
            0x7f0300c9,
            0x7f0300cb,
            0x7f0300cc,
            0x7f0300cd,
            0x7f0300ce,
            0x7f0300cf,
            0x7f0300d0,
            0x7f0300d1,
            0x7f0300d6,
            0x7f0300d7,
            0x7f0300d8,
            0x7f0300da,
            0x7f0300ef,
            0x7f0300f0,
            0x7f0300f1,
            0x7f0300f2,
            0x7f0300f3,
            0x7f0300f4,
            0x7f0300f5,
            0x7f0301c7,
            0x7f030246,
            0x7f030254,
            0x7f030258,
            0x7f0303fd,
            0x7f030418,
            0x7f030420,
            0x7f03042a,
            0x7f0304cc,
            0x7f0304dc };


    /**
     * Seven values; 0x7f030415 and 0x7f030437 at indexes 4 and 6 are also the last two entries of
     * styleableB3.
     */
    public static final int[] styleableH1 = new int[] {
            0x7f0300bd,
            0x7f0300d2,
            0x7f0300d3,
            0x7f0300d4,
            0x7f030415,
            0x7f030436,
            0x7f030437 };


    /**
     * Three values, 0x7f030268, 0x7f03026a and 0x7f03026b; 0x7f030269, which is not here, is the
     * second entry of styleableU2.
     */
    public static final int[] styleableI1 = new int[] {
            0x7f030268,
            0x7f03026a,
            0x7f03026b };


    /**
     * Two values, 0x7f0300eb and 0x7f0300ee; 0x7f0300ec, between them, is the first entry of
     * styleableM1.
     */
    public static final int[] styleableJ1 = new int[] {
            0x7f0300eb,
            0x7f0300ee };


    /**
     * Three values; 0x7f030325 at index 1 is also the single entry of styleableK6.
     */
    public static final int[] styleableM1 = new int[] {
            0x7f0300ec,
            0x7f030325,
            0x7f030416 };


    /**
     * Twenty-four values; 0x7f0301d8 to 0x7f0301df are eight consecutive entries at indexes 4 to
     * 11, and 0x7f0304fb, also found in styleableA and styleableK9, sits at index 18.
     */
    public static final int[] styleableQ1 = new int[] {
            0x7f0300fa,
            0x7f0300fb,
            0x7f0300fc,
            0x7f03015b,
            0x7f0301d8,
            0x7f0301d9,
            0x7f0301da,
            0x7f0301db,
            0x7f0301dc,
            0x7f0301dd,
            0x7f0301de,
            0x7f0301df,
            0x7f0301e7,
            0x7f030232,
            0x7f03033f,
            0x7f030406,
            0x7f030408,
            0x7f030465,
            0x7f0304fb,
            0x7f0304fd,
            0x7f0304fe,
            0x7f030506,
            0x7f030509,
            0x7f03050c };


    public static final int[] styleableR1 = new int[] {
            0x7f0302a7,
            0x7f0302a8 };


    /**
     * Five values; 0x010101a5 at index 0 also opens styleableJ2 and appears in styleableZ4, and
     * 0x0101031f at index 1 is the first of the ten consecutive values 0x0101031f to 0x01010328
     * found in styleableU1, styleableX1 and styleableM2.
     */
    public static final int[] styleableS1 = new int[] {
            0x010101a5,
            0x0101031f,
            0x01010647,
            0x7f030032,
            0x7f030298 };


    /**
     * Four values; 0x01010107, 0x7f030096 and 0x7f0300a0 also appear in styleableC4, where they
     * sit at indexes 0, 1 and 5 rather than 0, 1 and 2.
     */
    public static final int[] styleableT1 = new int[] {
            0x01010107,
            0x7f030096,
            0x7f0300a0,
            0x7f0300a1 };


    /**
     * 124 values with indexes 0 to 123, second in size only to styleableUpperE: twenty-seven
     * 0x0101 values, then ninety-seven 0x7f03 values. 0x7f0302a9 sits at index 55 and 0x7f0302d6
     * at index 100; 0x7f0302d7 is not in the array, so 0x7f0302d8 is at index 101, not 102, and
     * the run ends with 0x7f0302e0 at index 109.
     */
    public static final int[] styleableU1 = new int[] {
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f030036,
            0x7f030039,
            0x7f03006b,
            0x7f03006c,
            0x7f03006d,
            0x7f0300b7,
            0x7f030148,
            0x7f030149,
            0x7f0301a1,
            0x7f03020d,
            0x7f03020e,
            0x7f03020f,
            0x7f030210,
            0x7f030211,
            0x7f030212,
            0x7f030213,
            0x7f030214,
            0x7f030215,
            0x7f030216,
            0x7f030217,
            0x7f030218,
            0x7f030219,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f03023b,
            0x7f0302a9,
            0x7f0302aa,
            0x7f0302ab,
            0x7f0302ac,
            0x7f0302ad,
            0x7f0302ae,
            0x7f0302af,
            0x7f0302b0,
            0x7f0302b1,
            0x7f0302b2,
            0x7f0302b3,
            0x7f0302b4,
            0x7f0302b5,
            0x7f0302b6,
            0x7f0302b7,
            0x7f0302b8,
            0x7f0302b9,
            0x7f0302ba,
            0x7f0302bb,
            0x7f0302bc,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e3,
            0x7f0302e8,
            0x7f030380,
            0x7f030381,
            0x7f0303b1,
            0x7f0303ca,
            0x7f0303d0,
            0x7f0303e5,
            0x7f0303e6,
            0x7f0303e7,
            0x7f030525,
            0x7f030527,
            0x7f030529,
            0x7f03053e };


    /**
     * 115 values with indexes 0 to 114. Like styleableU1 it leaves 0x7f0302d7 out of its
     * 0x7f0302a9 run, but unlike U1 it has 0x7f0302a1 before that run and 0x7f0302e4 between
     * 0x7f0302e3 and 0x7f0302e8.
     */
    public static final int[] styleableV1 = new int[] {
            0x010100c4,
            0x010100d5,
            0x010100d6,
            0x010100d7,
            0x010100d8,
            0x010100d9,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f6,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010103b3,
            0x010103b4,
            0x010103b5,
            0x010103b6,
            0x01010440,
            0x0101053b,
            0x0101053c,
            0x7f03006b,
            0x7f03006c,
            0x7f03006d,
            0x7f0300b7,
            0x7f0300de,
            0x7f0300df,
            0x7f0300e0,
            0x7f0300e1,
            0x7f0300e2,
            0x7f030145,
            0x7f030148,
            0x7f030149,
            0x7f03020d,
            0x7f03020e,
            0x7f03020f,
            0x7f030210,
            0x7f030211,
            0x7f030212,
            0x7f030213,
            0x7f030214,
            0x7f030215,
            0x7f030216,
            0x7f030217,
            0x7f030218,
            0x7f030219,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f03023b,
            0x7f0302a1,
            0x7f0302a9,
            0x7f0302aa,
            0x7f0302ab,
            0x7f0302ac,
            0x7f0302ad,
            0x7f0302ae,
            0x7f0302af,
            0x7f0302b0,
            0x7f0302b1,
            0x7f0302b2,
            0x7f0302b3,
            0x7f0302b4,
            0x7f0302b5,
            0x7f0302b6,
            0x7f0302b7,
            0x7f0302b8,
            0x7f0302b9,
            0x7f0302ba,
            0x7f0302bb,
            0x7f0302bc,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e3,
            0x7f0302e4,
            0x7f0302e8 };


    public static final int[] styleableW1 = new int[] {
            0x7f03014b,
            0x7f0303cf };


    /**
     * 122 values. Compared with styleableU1 it adds 0x010101b5, 0x010101b6, 0x7f030144 and
     * 0x7f03018f, leaves 0x7f0302bb and 0x7f0302d2 out of the 0x7f0302a9 run, and drops
     * 0x7f0303e5, 0x7f0303e6, 0x7f030525 and 0x7f03053e: 124 + 4 − 2 − 4 = 122. Because of these
     * differences, the same value often sits at a different index than in U1.
     */
    public static final int[] styleableX1 = new int[] {
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010101b5,
            0x010101b6,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f030036,
            0x7f030039,
            0x7f03006b,
            0x7f03006c,
            0x7f03006d,
            0x7f0300b7,
            0x7f030144,
            0x7f030148,
            0x7f030149,
            0x7f03018f,
            0x7f0301a1,
            0x7f03020d,
            0x7f03020e,
            0x7f03020f,
            0x7f030210,
            0x7f030211,
            0x7f030212,
            0x7f030213,
            0x7f030214,
            0x7f030215,
            0x7f030216,
            0x7f030217,
            0x7f030218,
            0x7f030219,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f03023b,
            0x7f0302a9,
            0x7f0302aa,
            0x7f0302ab,
            0x7f0302ac,
            0x7f0302ad,
            0x7f0302ae,
            0x7f0302af,
            0x7f0302b0,
            0x7f0302b1,
            0x7f0302b2,
            0x7f0302b3,
            0x7f0302b4,
            0x7f0302b5,
            0x7f0302b6,
            0x7f0302b7,
            0x7f0302b8,
            0x7f0302b9,
            0x7f0302ba,
            0x7f0302bc,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e3,
            0x7f0302e8,
            0x7f030380,
            0x7f030381,
            0x7f0303b1,
            0x7f0303ca,
            0x7f0303d0,
            0x7f0303e7,
            0x7f030527,
            0x7f030529 };


    public static final int[] styleableY1 = new int[] {
            0x7f030297,
            0x7f030463 };


    /**
     * Seven values: 0x010100b3, then 0x7f0302a4 to 0x7f0302a6, then 0x7f0302d7, 0x7f0302e1 and
     * 0x7f0302e2. None of its six 0x7f03 values appears in styleableU1, styleableV1 or
     * styleableX1.
     */
    public static final int[] styleableZ1 = new int[] {
            0x010100b3,
            0x7f0302a4,
            0x7f0302a5,
            0x7f0302a6,
            0x7f0302d7,
            0x7f0302e1,
            0x7f0302e2 };


    /**
     * Eleven values; 0x7f030177 to 0x7f03017c and 0x7f03017e to 0x7f030180 are two consecutive
     * runs split by 0x7f03017d, which is an entry of styleableA instead.
     */
    public static final int[] styleableLowerA2 = new int[] {
            0x7f030041,
            0x7f030177,
            0x7f030178,
            0x7f030179,
            0x7f03017a,
            0x7f03017b,
            0x7f03017c,
            0x7f03017e,
            0x7f03017f,
            0x7f030180,
            0x7f030348 };


    /**
     * Eight values; 0x7f03003f and 0x7f030040 form a consecutive pair at indexes 0 and 1, and the
     * rest ascend to 0x7f0304e2 at index 7.
     */
    public static final int[] styleableLowerB2 = new int[] {
            0x7f03003f,
            0x7f030040,
            0x7f03006a,
            0x7f030102,
            0x7f0301a6,
            0x7f030236,
            0x7f030440,
            0x7f0304e2 };


    /**
     * Written on one line but still a one-element array holding 0x7f0301b7; that value also
     * appears in at least ten other arrays, among them styleableA, styleableK, styleableI0,
     * styleableH2, styleableG3 and styleableX5.
     */
    public static final int[] styleableLowerC2 = new int[] { 0x7f0301b7 };


    /**
     * Seven values; it shares 0x7f0301b7, 0x7f030246 and 0x7f03042a with styleableH2, and indexes
     * 2 and 3 hold the consecutive pair 0x7f0301e0 and 0x7f0301e1.
     */
    public static final int[] styleableLowerD2 = new int[] {
            0x7f0300f9,
            0x7f0301b7,
            0x7f0301e0,
            0x7f0301e1,
            0x7f030246,
            0x7f03042a,
            0x7f03042e };


    /**
     * Two values, 0x7f03006e and 0x7f03006f; the first by itself is also the whole of styleableX2,
     * which is declared as a separate array.
     */
    public static final int[] styleableLowerE2 = new int[] {
            0x7f03006e,
            0x7f03006f };


    /**
     * Seventeen values with indexes 0 to 16. 0x0101000e at index 0 also opens styleableB3,
     * styleableQ4, styleableX6 and styleableL8, and 0x7f030418 and 0x7f030420 at indexes 13 and 14
     * are the pair that forms styleableX4.
     */
    public static final int[] styleableH2 = new int[] {
            0x0101000e,
            0x7f030056,
            0x7f030057,
            0x7f03007d,
            0x7f0301b7,
            0x7f0301c7,
            0x7f0301ef,
            0x7f0301f0,
            0x7f030246,
            0x7f030252,
            0x7f03033d,
            0x7f0303df,
            0x7f0303fd,
            0x7f030418,
            0x7f030420,
            0x7f03042a,
            0x7f030533 };


    /**
     * One entry, 0x7f03006e, which is 2130903040 + 110 = 2130903150; the same value opens
     * styleableLowerE2.
     */
    public static final int[] styleableX2 = new int[] { 0x7f03006e };


    public static final int[] styleableZ2 = new int[] {
            0x7f03028c,
            0x7f0302ef };


    /**
     * Seven consecutive values, 0x7f030222 to 0x7f030228, so index i holds 0x7f030222 + i; index 6
     * holds 0x7f030228 and index 7 is out of bounds.
     */
    public static final int[] styleableUpperA2 = new int[] {
            0x7f030222,
            0x7f030223,
            0x7f030224,
            0x7f030225,
            0x7f030226,
            0x7f030227,
            0x7f030228 };


    /**
     * Ten values: five 0x0101 values, then 0x7f030220, then 0x7f030229 to 0x7f03022b, then
     * 0x7f03052e. The values 0x7f030222 to 0x7f030228 that fall between 0x7f030220 and 0x7f030229
     * are the entries of styleableUpperA2, and 0x7f030221 appears in styleableUpperD and
     * styleableV7.
     */
    public static final int[] styleableUpperB2 = new int[] {
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f030220,
            0x7f030229,
            0x7f03022a,
            0x7f03022b,
            0x7f03052e };


    /**
     * Three values; 0x7f030234 is one below the 0x7f030235 found in styleableM2, styleableN2,
     * styleableO2, styleableP2 and styleableQ2.
     */
    public static final int[] styleableUpperC2 = new int[] {
            0x01010109,
            0x01010200,
            0x7f030234 };


    /**
     * Three values; removing the middle one, 0x010100d0, leaves exactly the two entries of
     * styleableUpperH2 in the same order.
     */
    public static final int[] styleableG2 = new int[] {
            0x01010003,
            0x010100d0,
            0x010100d1 };


    /**
     * Holds 0x01010003 and 0x010100d1, so 0x010100d1 is at index 1 here but at index 2 in
     * styleableG2; an index taken from one of the two arrays does not carry over to the other.
     */
    public static final int[] styleableUpperH2 = new int[] {
            0x01010003,
            0x010100d1 };


    /**
     * Twelve 0x0101 values and no 0x7f03 values; 0x010101a1 to 0x010101a4 are consecutive at
     * indexes 2 to 5, and 0x01010510 to 0x01010513 at indexes 8 to 11.
     */
    public static final int[] styleableI2 = new int[] {
            0x0101019d,
            0x0101019e,
            0x010101a1,
            0x010101a2,
            0x010101a3,
            0x010101a4,
            0x01010201,
            0x0101020b,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513 };


    /**
     * Two values; 0x010101a5 also opens styleableS1, and 0x01010514 is one above 0x01010513, the
     * last entry of styleableI2.
     */
    public static final int[] styleableJ2 = new int[] {
            0x010101a5,
            0x01010514 };


    /**
     * Fourteen values; 0x7f030261 to 0x7f030264 are consecutive at indexes 5 to 8, and 0x7f0303ff
     * and 0x7f030400 sit at indexes 10 and 11.
     */
    public static final int[] styleableK2 = new int[] {
            0x7f030034,
            0x7f03007a,
            0x7f030090,
            0x7f03015c,
            0x7f030171,
            0x7f030261,
            0x7f030262,
            0x7f030263,
            0x7f030264,
            0x7f03039e,
            0x7f0303ff,
            0x7f030400,
            0x7f030402,
            0x7f030546 };


    /**
     * Eight values; all of them except 0x7f0303a5 also appear in styleableN0, and 0x7f0303a5
     * appears in styleableW5.
     */
    public static final int[] styleableL2 = new int[] {
            0x7f030306,
            0x7f030307,
            0x7f030308,
            0x7f0303a0,
            0x7f0303a2,
            0x7f0303a3,
            0x7f0303a5,
            0x7f0303a7 };


    /**
     * Nineteen values: the ten consecutive values 0x0101031f to 0x01010328 plus 0x010103fa and
     * 0x01010440 make twelve 0x0101 entries, and seven 0x7f03 values follow, so 12 + 7 = 19.
     */
    public static final int[] styleableM2 = new int[] {
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030176,
            0x7f030235,
            0x7f030380,
            0x7f030382,
            0x7f030525,
            0x7f030527,
            0x7f030529 };


    /**
     * Twenty-one values; it lacks 0x01010320 and 0x01010321 from styleableM2's 0x0101 run and
     * 0x7f030525 from its tail, and ends with 0x7f030548 to 0x7f03054c. styleableP2 has the same
     * first sixteen entries but ends with 0x7f030547 to 0x7f03054b, so the two arrays differ at
     * every index from 16 to 20.
     */
    public static final int[] styleableN2 = new int[] {
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030176,
            0x7f030235,
            0x7f030380,
            0x7f030382,
            0x7f030527,
            0x7f030529,
            0x7f030548,
            0x7f030549,
            0x7f03054a,
            0x7f03054b,
            0x7f03054c };


    /**
     * Twelve values with no 0x0101 entries; 0x7f0303b3 to 0x7f0303b6 are consecutive at indexes 6
     * to 9.
     */
    public static final int[] styleableO2 = new int[] {
            0x7f030176,
            0x7f0301a1,
            0x7f030235,
            0x7f030295,
            0x7f030382,
            0x7f0303b1,
            0x7f0303b3,
            0x7f0303b4,
            0x7f0303b5,
            0x7f0303b6,
            0x7f030438,
            0x7f030527 };


    /**
     * Matches styleableN2 in its first sixteen entries; its last five, 0x7f030547 to 0x7f03054b,
     * are each one below the value N2 holds at the same index, for example 0x7f030547 here against
     * 0x7f030548 there at index 16.
     */
    public static final int[] styleableP2 = new int[] {
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030176,
            0x7f030235,
            0x7f030380,
            0x7f030382,
            0x7f030527,
            0x7f030529,
            0x7f030547,
            0x7f030548,
            0x7f030549,
            0x7f03054a,
            0x7f03054b };


    /**
     * Thirteen values in runs: 0x7f030382 to 0x7f030384, a lone 0x7f030395, then 0x7f030397 and
     * 0x7f030398, then 0x7f03052b to 0x7f03052d and 0x7f03053b to 0x7f03053d.
     */
    public static final int[] styleableQ2 = new int[] {
            0x7f030235,
            0x7f030382,
            0x7f030383,
            0x7f030384,
            0x7f030395,
            0x7f030397,
            0x7f030398,
            0x7f03052b,
            0x7f03052c,
            0x7f03052d,
            0x7f03053b,
            0x7f03053c,
            0x7f03053d };


    /**
     * Seventy-six values with indexes 0 to 75. Its 0x7f0302a9 run leaves out 0x7f0302cb, which is
     * an entry of styleableJ6, as well as 0x7f0302d7. After 0x7f0302e8 it ends with 0x7f03033c,
     * 0x7f030343, 0x7f03034a and 0x7f030351, each 7 above the one before (0x343 − 0x33c = 7).
     */
    public static final int[] styleableR2 = new int[] {
            0x010100c4,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x010103b5,
            0x010103b6,
            0x7f03006b,
            0x7f03006c,
            0x7f03006d,
            0x7f0300b7,
            0x7f030148,
            0x7f030149,
            0x7f03023b,
            0x7f0302a9,
            0x7f0302aa,
            0x7f0302ab,
            0x7f0302ac,
            0x7f0302ad,
            0x7f0302ae,
            0x7f0302af,
            0x7f0302b0,
            0x7f0302b1,
            0x7f0302b2,
            0x7f0302b3,
            0x7f0302b4,
            0x7f0302b5,
            0x7f0302b6,
            0x7f0302b7,
            0x7f0302b8,
            0x7f0302b9,
            0x7f0302ba,
            0x7f0302bb,
            0x7f0302bc,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e3,
            0x7f0302e8,
            0x7f03033c,
            0x7f030343,
            0x7f03034a,
            0x7f030351 };


    /**
     * Nine values; the consecutive 0x0101 values 0x01010126 to 0x01010128 sit at indexes 2 to 4,
     * between 0x010100c4 and 0x7f030196.
     */
    public static final int[] styleableS2 = new int[] {
            0x010100af,
            0x010100c4,
            0x01010126,
            0x01010127,
            0x01010128,
            0x7f030196,
            0x7f03019b,
            0x7f030344,
            0x7f030428 };


    /**
     * Four values; 0x010100f4 and 0x010100f5 at indexes 1 and 2 are the same consecutive pair
     * found in styleableU1, styleableV1, styleableX1 and styleableR2.
     */
    public static final int[] styleableT2 = new int[] {
            0x010100b3,
            0x010100f4,
            0x010100f5,
            0x01010181 };


    public static final int[] styleableU2 = new int[] {
            0x7f030265,
            0x7f030269 };


    public static final int[] styleableV2 = new int[] {
            0x010102ac,
            0x010102ad };


    /**
     * Five values: the four consecutive values 0x7f03004f to 0x7f030052, then 0x7f030056, which is
     * 2130903040 + 86 = 2130903126.
     */
    public static final int[] styleableW2 = new int[] {
            0x7f03004f,
            0x7f030050,
            0x7f030051,
            0x7f030052,
            0x7f030056 };


    /**
     * Six consecutive values, 0x7f030309 to 0x7f03030e: 0x30e − 0x309 = 5, so there are 5 + 1 = 6
     * entries. Its name differs from styleableX2 only by the trailing b, but the two share no
     * values.
     */
    public static final int[] styleableX2b = new int[] {
            0x7f030309,
            0x7f03030a,
            0x7f03030b,
            0x7f03030c,
            0x7f03030d,
            0x7f03030e };


    /**
     * Seven values; 0x7f030431 to 0x7f030434 are consecutive at indexes 3 to 6.
     */
    public static final int[] styleableY2 = new int[] {
            0x01010220,
            0x0101048c,
            0x7f0301ae,
            0x7f030431,
            0x7f030432,
            0x7f030433,
            0x7f030434 };


    /**
     * Twenty-two values; indexes 1 to 4 hold the consecutive values 0x010101b7 to 0x010101ba,
     * which sit at indexes 0 to 3 in styleableQ3, so the same value has a different index in each
     * array.
     */
    public static final int[] styleableG3 = new int[] {
            0x010100d4,
            0x010101b7,
            0x010101b8,
            0x010101b9,
            0x010101ba,
            0x010101e5,
            0x7f030056,
            0x7f030057,
            0x7f030165,
            0x7f0301b7,
            0x7f030253,
            0x7f030255,
            0x7f030256,
            0x7f030257,
            0x7f030259,
            0x7f03025a,
            0x7f0303fd,
            0x7f030418,
            0x7f030420,
            0x7f030466,
            0x7f030467,
            0x7f03050b };


    public static final int[] styleableB3 = new int[] {
            0x0101000e,
            0x7f0300bc,
            0x7f030415,
            0x7f030437 };


    /**
     * Eleven values, with no value in common with styleableG3 except 0x7f030056. 0x7f030183 to
     * 0x7f030186 are consecutive at indexes 2 to 5, and 0x7f030557 to 0x7f030559 close the array
     * at indexes 8 to 10; 0x7f030557 is one above 0x7f030556, the last entry of styleableUpperE.
     */
    public static final int[] styleableG3b = new int[] {
            0x0101020d,
            0x7f030056,
            0x7f030183,
            0x7f030184,
            0x7f030185,
            0x7f030186,
            0x7f030390,
            0x7f0303ed,
            0x7f030557,
            0x7f030558,
            0x7f030559 };


    /**
     * Ten values: the four 0x0101 values it shares with styleableG3, then six 0x7f03 values from
     * 0x7f030279 to 0x7f030293; 0x7f030285 and 0x7f030286 recur in styleableX5.
     */
    public static final int[] styleableQ3 = new int[] {
            0x010101b7,
            0x010101b8,
            0x010101b9,
            0x010101ba,
            0x7f030279,
            0x7f030285,
            0x7f030286,
            0x7f03028d,
            0x7f03028e,
            0x7f030293 };


    /**
     * Thirteen values; 0x7f0300be at index 2 is followed by 0x7f0300c0 to 0x7f0300c3 at indexes 3
     * to 6, without 0x7f0300bf.
     */
    public static final int[] styleableB4 = new int[] {
            0x010101e5,
            0x7f0300a5,
            0x7f0300be,
            0x7f0300c0,
            0x7f0300c1,
            0x7f0300c2,
            0x7f0300c3,
            0x7f0303fd,
            0x7f030418,
            0x7f030420,
            0x7f03045d,
            0x7f030466,
            0x7f030467 };


    /**
     * Eleven values; its last entry, 0x7f030535 at index 10, is also the only entry of styleableQ7
     * and the second entry of styleableU4.
     */
    public static final int[] styleableC4 = new int[] {
            0x01010107,
            0x7f030096,
            0x7f030098,
            0x7f03009a,
            0x7f03009b,
            0x7f0300a0,
            0x7f0300b5,
            0x7f0300c5,
            0x7f0301c9,
            0x7f0301d0,
            0x7f030535 };


    public static final int[] styleableN4 = new int[] {
            0x7f03045e,
            0x7f03045f };


    /**
     * Five values; 0x7f030199 and 0x7f03019a at indexes 1 and 2 also appear in styleableX5, at
     * indexes 5 and 6 there.
     */
    public static final int[] styleableO4 = new int[] {
            0x7f030197,
            0x7f030199,
            0x7f03019a,
            0x7f03019c,
            0x7f03029e };


    /**
     * Two values, 0x7f0300a0 and 0x7f030535; styleableC4 holds both, at indexes 5 and 10, and
     * styleableT1 holds the first.
     */
    public static final int[] styleableU4 = new int[] {
            0x7f0300a0,
            0x7f030535 };


    /**
     * Two values, 0x7f030418 and 0x7f030420, in that order; the same ascending pair appears inside
     * at least ten other arrays, among them styleableJ0, styleableN0, styleableH2, styleableW5 and
     * styleableL8.
     */
    public static final int[] styleableX4 = new int[] {
            0x7f030418,
            0x7f030420 };


    /**
     * Seven values in two consecutive runs, 0x7f0304e5 to 0x7f0304e8 at indexes 0 to 3 and
     * 0x7f03051e to 0x7f030520 at indexes 4 to 6.
     */
    public static final int[] styleableA4 = new int[] {
            0x7f0304e5,
            0x7f0304e6,
            0x7f0304e7,
            0x7f0304e8,
            0x7f03051e,
            0x7f03051f,
            0x7f030520 };


    /**
     * Three values; it ends with the same two values as styleableF4, 0x0101057f and 0x7f0302ed,
     * and differs only at index 0, where it holds 0x010104b6 and F4 holds 0x01010034.
     */
    public static final int[] styleableB4b = new int[] {
            0x010104b6,
            0x0101057f,
            0x7f0302ed };


    public static final int[] styleableF4 = new int[] {
            0x01010034,
            0x0101057f,
            0x7f0302ed };


    public static final int[] styleableJ4 = new int[] {
            0x7f030056,
            0x7f0300ed,
            0x7f030296 };


    /**
     * Five values; 0x7f03038a also appears in styleableI0 and styleableU6, and 0x7f0304fc is one
     * above the 0x7f0304fb shared by styleableA, styleableQ1 and styleableK9.
     */
    public static final int[] styleableK4 = new int[] {
            0x7f030302,
            0x7f030304,
            0x7f03038a,
            0x7f030470,
            0x7f0304fc };


    /**
     * Six 0x0101 values; five of them, 0x0101000e, 0x010100d0, 0x01010194, 0x010101de and
     * 0x010101df, reappear in styleableR4 one index higher, for example 0x010100d0 at index 1 here
     * and index 2 there.
     */
    public static final int[] styleableQ4 = new int[] {
            0x0101000e,
            0x010100d0,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e0 };


    /**
     * Twenty-three values: thirteen 0x0101 values followed by ten 0x7f03 values, 13 + 10 = 23. Its
     * 0x7f030010 is the value styleableUpperE leaves out between its 0x7f03000f and 0x7f030011.
     */
    public static final int[] styleableR4 = new int[] {
            0x01010002,
            0x0101000e,
            0x010100d0,
            0x01010106,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e1,
            0x010101e2,
            0x010101e3,
            0x010101e4,
            0x010101e5,
            0x0101026f,
            0x7f030010,
            0x7f030024,
            0x7f030026,
            0x7f030033,
            0x7f03014c,
            0x7f030259,
            0x7f03025a,
            0x7f030393,
            0x7f030426,
            0x7f030513 };


    /**
     * Nine values; 0x0101012c to 0x01010131 are six consecutive entries at indexes 1 to 6.
     */
    public static final int[] styleableS4 = new int[] {
            0x010100ae,
            0x0101012c,
            0x0101012d,
            0x0101012e,
            0x0101012f,
            0x01010130,
            0x01010131,
            0x7f0303de,
            0x7f030469 };


    /**
     * Six consecutive values, 0x7f030352 to 0x7f030357, so index i holds 0x7f030352 + i.
     */
    public static final int[] styleableT4 = new int[] {
            0x7f030352,
            0x7f030353,
            0x7f030354,
            0x7f030355,
            0x7f030356,
            0x7f030357 };


    /**
     * Ten values; nine of them also appear in styleableU1, the exception being 0x7f03037f at index
     * 3, one below U1's 0x7f030380.
     */
    public static final int[] styleableU4b = new int[] {
            0x7f030036,
            0x7f030039,
            0x7f0301a1,
            0x7f03037f,
            0x7f030381,
            0x7f0303b1,
            0x7f0303e5,
            0x7f0303e6,
            0x7f0303e7,
            0x7f030527 };


    public static final int[] styleableV4 = new int[] {
            0x7f030396,
            0x7f030399 };


    /**
     * Six values; 0x7f0302a1 at index 2 also appears in styleableV1, and 0x7f030380 at index 4
     * appears in styleableU1 and styleableX1.
     */
    public static final int[] styleableW4 = new int[] {
            0x7f03003c,
            0x7f030173,
            0x7f0302a1,
            0x7f030358,
            0x7f030380,
            0x7f03042b };


    /**
     * Two values; 0x7f0302a2, the second, also appears in styleableN9.
     */
    public static final int[] styleableX4b = new int[] {
            0x7f030187,
            0x7f0302a2 };


    /**
     * Three consecutive values, 0x7f03049b to 0x7f03049d; 0x7f03049f, two above the last, is in
     * styleableUpperD and styleableV7.
     */
    public static final int[] styleableY4 = new int[] {
            0x7f03049b,
            0x7f03049c,
            0x7f03049d };


    /**
     * Five values; it holds 0x7f030418, the first value of the styleableX4 pair, but not its
     * partner 0x7f030420.
     */
    public static final int[] styleableZ4 = new int[] {
            0x01010155,
            0x01010159,
            0x010101a5,
            0x7f030305,
            0x7f030418 };


    /**
     * Sixteen values; 0x7f030290 to 0x7f030293 are consecutive at indexes 10 to 13, and 0x7f0301b7
     * sits at index 2.
     */
    public static final int[] styleableF5 = new int[] {
            0x7f030027,
            0x7f030056,
            0x7f0301b7,
            0x7f030277,
            0x7f030278,
            0x7f03027d,
            0x7f03027e,
            0x7f030282,
            0x7f030283,
            0x7f030284,
            0x7f030290,
            0x7f030291,
            0x7f030292,
            0x7f030293,
            0x7f03029b,
            0x7f030345 };


    /**
     * Eight values; 0x7f03023f at index 0 also appears in styleableX5 and styleableV6, and the
     * list ends with the styleableX4 pair at indexes 6 and 7.
     */
    public static final int[] styleableW5 = new int[] {
            0x7f03023f,
            0x7f030280,
            0x7f030347,
            0x7f0303a0,
            0x7f0303a5,
            0x7f0303a7,
            0x7f030418,
            0x7f030420 };


    /**
     * Thirty-six values with indexes 0 to 35. 0x7f030284 to 0x7f03028b are eight consecutive
     * entries at indexes 16 to 23, and 0x7f03046a to 0x7f03046d four more at indexes 31 to 34.
     */
    public static final int[] styleableX5 = new int[] {
            0x010100b3,
            0x010100d4,
            0x010100dd,
            0x0101011f,
            0x7f030080,
            0x7f030199,
            0x7f03019a,
            0x7f0301ac,
            0x7f0301b7,
            0x7f03023f,
            0x7f030278,
            0x7f03027a,
            0x7f03027c,
            0x7f03027d,
            0x7f03027e,
            0x7f03027f,
            0x7f030284,
            0x7f030285,
            0x7f030286,
            0x7f030287,
            0x7f030288,
            0x7f030289,
            0x7f03028a,
            0x7f03028b,
            0x7f03028f,
            0x7f030291,
            0x7f030293,
            0x7f030294,
            0x7f030345,
            0x7f030418,
            0x7f030420,
            0x7f03046a,
            0x7f03046b,
            0x7f03046c,
            0x7f03046d,
            0x7f030514 };


    public static final int[] styleableF6 = new int[] {
            0x7f0300e9,
            0x7f030499 };


    /**
     * Nineteen values; 0x7f030449 to 0x7f03044d are five consecutive entries at indexes 11 to 15,
     * and 0x7f030516 to 0x7f030518 close the array at indexes 16 to 18.
     */
    public static final int[] styleableG6 = new int[] {
            0x7f030043,
            0x7f03019e,
            0x7f03019f,
            0x7f0301a0,
            0x7f0302ec,
            0x7f030338,
            0x7f030342,
            0x7f030385,
            0x7f03038e,
            0x7f03039b,
            0x7f0303fe,
            0x7f030449,
            0x7f03044a,
            0x7f03044b,
            0x7f03044c,
            0x7f03044d,
            0x7f030516,
            0x7f030517,
            0x7f030518 };


    /**
     * Three values; its first, 0x01010176, is also the second entry of styleableK7.
     */
    public static final int[] styleableH6 = new int[] {
            0x01010176,
            0x010102c9,
            0x7f03039d };


    /**
     * One value, 0x7f03045a, one below 0x7f03045b, the first entry of styleableU.
     */
    public static final int[] styleableI6 = new int[] { 0x7f03045a };


    /**
     * Five values; 0x7f0302cb at index 2 is the value styleableR2 leaves out of its 0x7f0302a9
     * run.
     */
    public static final int[] styleableJ6 = new int[] {
            0x010100dc,
            0x0101031f,
            0x7f0302cb,
            0x7f030380,
            0x7f03053e };


    public static final int[] styleableK6 = new int[] { 0x7f030325 };


    public static final int[] styleableM6 = new int[] {
            0x7f03034c,
            0x7f030536 };


    public static final int[] styleableN6 = new int[] {
            0x7f03039f,
            0x7f0303a6 };


    /**
     * Twelve values; 0x7f0301f4 to 0x7f0301f8 are five consecutive entries at indexes 3 to 7.
     */
    public static final int[] styleableO6 = new int[] {
            0x010100c4,
            0x010100eb,
            0x010100f1,
            0x7f0301f4,
            0x7f0301f5,
            0x7f0301f6,
            0x7f0301f7,
            0x7f0301f8,
            0x7f0302a3,
            0x7f0303fc,
            0x7f03043f,
            0x7f03044f };


    public static final int[] styleableQ6 = new int[] { 0x7f03026e };


    /**
     * One value, 0x7f030075, the only value missing from styleableN0's run 0x7f030070 to
     * 0x7f030079.
     */
    public static final int[] styleableS6 = new int[] { 0x7f030075 };


    /**
     * Thirteen values; 0x01010034, 0x0101014f and 0x01010150 at indexes 0 to 2 also appear in
     * styleableV6, where 0x010100da and 0x0101011f sit between the first and the other two, at
     * indexes 0, 3 and 4.
     */
    public static final int[] styleableU6 = new int[] {
            0x01010034,
            0x0101014f,
            0x01010150,
            0x7f030056,
            0x7f030188,
            0x7f03018b,
            0x7f0301b7,
            0x7f030233,
            0x7f030247,
            0x7f03038a,
            0x7f030466,
            0x7f030467,
            0x7f0304fa };


    /**
     * Twenty-nine values with indexes 0 to 28: seven 0x0101 values and twenty-two 0x7f03 values, 7
     * + 22 = 29. 0x7f030409 to 0x7f03040b are consecutive at indexes 22 to 24.
     */
    public static final int[] styleableV6 = new int[] {
            0x01010034,
            0x010100da,
            0x0101011f,
            0x0101014f,
            0x01010150,
            0x01010220,
            0x01010264,
            0x7f030037,
            0x7f030038,
            0x7f030045,
            0x7f03004c,
            0x7f030056,
            0x7f0300ef,
            0x7f030141,
            0x7f03018a,
            0x7f030239,
            0x7f03023f,
            0x7f030247,
            0x7f03025b,
            0x7f0302a0,
            0x7f0303e8,
            0x7f0303e9,
            0x7f030409,
            0x7f03040a,
            0x7f03040b,
            0x7f03046e,
            0x7f030477,
            0x7f030534,
            0x7f03053f };


    /**
     * Ten values from 0x7f030160 to 0x7f03016a; that span is 0x16a − 0x160 = 10, which would give
     * eleven values, and the one left out is 0x7f030165, found in styleableG3 instead.
     */
    public static final int[] styleableW6 = new int[] {
            0x7f030160,
            0x7f030161,
            0x7f030162,
            0x7f030163,
            0x7f030164,
            0x7f030166,
            0x7f030167,
            0x7f030168,
            0x7f030169,
            0x7f03016a };


    /**
     * Eleven values: the seven consecutive values 0x7f030154 to 0x7f03015a at indexes 0 to 6, then
     * 0x7f030418, 0x7f030420, 0x7f030466 and 0x7f030467; the last two also appear together in
     * styleableG3, styleableB4 and styleableU6.
     */
    public static final int[] styleableH6b = new int[] {
            0x7f030154,
            0x7f030155,
            0x7f030156,
            0x7f030157,
            0x7f030158,
            0x7f030159,
            0x7f03015a,
            0x7f030418,
            0x7f030420,
            0x7f030466,
            0x7f030467 };


    /**
     * Eight values; its first five match the first five of styleableN0 and its last two are the
     * styleableX4 pair, so 0x7f03015f at index 5 is the only value between them.
     */
    public static final int[] styleableR6 = new int[] {
            0x0101011f,
            0x01010120,
            0x01010440,
            0x7f030056,
            0x7f030070,
            0x7f03015f,
            0x7f030418,
            0x7f030420 };


    /**
     * Twenty-five values: five 0x0101 values, then twenty 0x7f03 values that include the runs
     * 0x7f0304e9 to 0x7f0304eb, 0x7f0304ef to 0x7f0304f1, 0x7f0304f5 to 0x7f0304f7 and 0x7f03051a
     * to 0x7f03051c. The values 0x7f0304f2 to 0x7f0304f4, between the second and third of those
     * runs, are the last three entries of styleableUpperB.
     */
    public static final int[] styleableX6 = new int[] {
            0x0101000e,
            0x01010024,
            0x01010146,
            0x010102de,
            0x010102df,
            0x7f03023c,
            0x7f03023d,
            0x7f030299,
            0x7f03029a,
            0x7f030350,
            0x7f0304e3,
            0x7f0304e4,
            0x7f0304e9,
            0x7f0304ea,
            0x7f0304eb,
            0x7f0304ef,
            0x7f0304f0,
            0x7f0304f1,
            0x7f0304f5,
            0x7f0304f6,
            0x7f0304f7,
            0x7f03051a,
            0x7f03051b,
            0x7f03051c,
            0x7f030521 };


    public static final int[] styleableY6 = new int[] {
            0x7f03043b,
            0x7f03043c,
            0x7f03043d };


    /**
     * Ten values; 0x7f030056 and 0x7f030057 at indexes 4 and 5 are the same pair that ends
     * styleableQ9.
     */
    public static final int[] styleableZ6 = new int[] {
            0x0101011f,
            0x7f030025,
            0x7f03003a,
            0x7f030053,
            0x7f030056,
            0x7f030057,
            0x7f0301b7,
            0x7f030339,
            0x7f030418,
            0x7f030420 };


    /**
     * Five values; 0x7f0303d8 at index 4 is also an entry of styleableA and styleableK9.
     */
    public static final int[] styleableK7 = new int[] {
            0x010100b2,
            0x01010176,
            0x0101017b,
            0x01010262,
            0x7f0303d8 };


    public static final int[] styleableL7 = new int[] {
            0x010100d0,
            0x7f03014a };


    /**
     * Holds the same six values in the same order as styleableH, yet as a separate array; code
     * that compares these arrays must use Arrays.equals, since == between them is false.
     */
    public static final int[] styleableM7 = new int[] {
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d };


    /**
     * One value, 0x01010199, which is index 1 of styleableI and index 0 of styleableJ.
     */
    public static final int[] styleableN7 = new int[] { 0x01010199 };


    public static final int[] styleableO7 = new int[] { 0x7f03018c };


    /**
     * Fourteen values; 0x7f030478, 0x7f030479 and 0x7f03047b at indexes 5 to 7 stop just before
     * 0x7f03047c, the first entry of styleableT7.
     */
    public static final int[] styleableP7 = new int[] {
            0x01010124,
            0x01010125,
            0x01010142,
            0x7f03042c,
            0x7f030448,
            0x7f030478,
            0x7f030479,
            0x7f03047b,
            0x7f0304ec,
            0x7f0304ed,
            0x7f0304ee,
            0x7f030519,
            0x7f030523,
            0x7f030524 };


    public static final int[] styleableQ7 = new int[] { 0x7f030535 };


    public static final int[] styleableS7 = new int[] {
            0x01010002,
            0x010100f2,
            0x0101014f };


    /**
     * Twenty-seven values from 0x7f03047c to 0x7f030498; the span is 0x498 − 0x47c = 28, so a full
     * run would hold 29, and the two values left out are 0x7f030492 and 0x7f030495. Up to index 21
     * each index i holds 0x7f03047c + i; from index 22 on that formula no longer matches.
     */
    public static final int[] styleableT7 = new int[] {
            0x7f03047c,
            0x7f03047d,
            0x7f03047e,
            0x7f03047f,
            0x7f030480,
            0x7f030481,
            0x7f030482,
            0x7f030483,
            0x7f030484,
            0x7f030485,
            0x7f030486,
            0x7f030487,
            0x7f030488,
            0x7f030489,
            0x7f03048a,
            0x7f03048b,
            0x7f03048c,
            0x7f03048d,
            0x7f03048e,
            0x7f03048f,
            0x7f030490,
            0x7f030491,
            0x7f030493,
            0x7f030494,
            0x7f030496,
            0x7f030497,
            0x7f030498 };


    /**
     * Sixteen values: twelve 0x0101 values, then four 0x7f03 values that also appear in
     * styleableUpperD.
     */
    public static final int[] styleableV7 = new int[] {
            0x01010095,
            0x01010096,
            0x01010097,
            0x01010098,
            0x0101009a,
            0x0101009b,
            0x01010161,
            0x01010162,
            0x01010163,
            0x01010164,
            0x010103ac,
            0x01010585,
            0x7f030221,
            0x7f03022a,
            0x7f03049f,
            0x7f0304d6 };


    public static final int[] styleableJ8 = new int[] { 0x7f0304d1 };


    /**
     * Seventy-four values with indexes 0 to 73, the sixth-largest array here after styleableUpperE
     * (127), styleableU1 (124), styleableX1 (122), styleableV1 (115) and styleableR2 (76).
     * 0x7f030085 to 0x7f03008f are eleven consecutive entries at indexes 7 to 17.
     */
    public static final int[] styleableL8 = new int[] {
            0x0101000e,
            0x0101009a,
            0x0101011f,
            0x0101013f,
            0x01010150,
            0x01010157,
            0x0101015a,
            0x7f030085,
            0x7f030086,
            0x7f030087,
            0x7f030088,
            0x7f030089,
            0x7f03008a,
            0x7f03008b,
            0x7f03008c,
            0x7f03008d,
            0x7f03008e,
            0x7f03008f,
            0x7f03016b,
            0x7f03016c,
            0x7f03016d,
            0x7f03016e,
            0x7f03016f,
            0x7f030170,
            0x7f030174,
            0x7f030175,
            0x7f0301bd,
            0x7f0301be,
            0x7f0301bf,
            0x7f0301c0,
            0x7f0301c1,
            0x7f0301c2,
            0x7f0301c3,
            0x7f0301c4,
            0x7f0301ca,
            0x7f0301cb,
            0x7f0301cc,
            0x7f0301cd,
            0x7f0301ce,
            0x7f0301cf,
            0x7f0301d1,
            0x7f0301d2,
            0x7f0301d7,
            0x7f030241,
            0x7f030242,
            0x7f030243,
            0x7f030244,
            0x7f03024a,
            0x7f03024b,
            0x7f03024c,
            0x7f03024d,
            0x7f0303ac,
            0x7f0303ad,
            0x7f0303ae,
            0x7f0303af,
            0x7f0303b0,
            0x7f0303cc,
            0x7f0303cd,
            0x7f0303ce,
            0x7f0303db,
            0x7f0303dc,
            0x7f0303dd,
            0x7f030418,
            0x7f030420,
            0x7f030452,
            0x7f030453,
            0x7f030454,
            0x7f030455,
            0x7f030456,
            0x7f030457,
            0x7f030458,
            0x7f030474,
            0x7f030475,
            0x7f030476 };


    /**
     * Three values: 0x01010034, then the consecutive pair 0x7f0301c5 and 0x7f0301c6, just above
     * the run 0x7f0301bd to 0x7f0301c4 in styleableL8.
     */
    public static final int[] styleableG9 = new int[] {
            0x01010034,
            0x7f0301c5,
            0x7f0301c6 };


    /**
     * Thirty values with indexes 0 to 29. 0x7f03014d to 0x7f030152 at indexes 5 to 10 are the same
     * six consecutive values that sit at indexes 3 to 8 of styleableA, and 0x7f0304ff to
     * 0x7f030504 are six more consecutive entries at indexes 22 to 27.
     */
    public static final int[] styleableK9 = new int[] {
            0x010100af,
            0x01010140,
            0x7f030097,
            0x7f0300f7,
            0x7f0300f8,
            0x7f03014d,
            0x7f03014e,
            0x7f03014f,
            0x7f030150,
            0x7f030151,
            0x7f030152,
            0x7f030301,
            0x7f030303,
            0x7f03033a,
            0x7f030345,
            0x7f030388,
            0x7f030389,
            0x7f0303d8,
            0x7f03046f,
            0x7f030471,
            0x7f030472,
            0x7f0304fb,
            0x7f0304ff,
            0x7f030500,
            0x7f030501,
            0x7f030502,
            0x7f030503,
            0x7f030504,
            0x7f030507,
            0x7f030508 };


    /**
     * Eight values: seven 0x0101 values and 0x7f030056 last, at index 7.
     */
    public static final int[] styleableL9 = new int[] {
            0x01010034,
            0x01010098,
            0x010100d5,
            0x010100f6,
            0x0101013f,
            0x01010140,
            0x0101014f,
            0x7f030056 };


    /**
     * Twelve values: the eleven 0x0101 values 0x01010320 to 0x01010328, 0x010103fa and 0x01010440,
     * then 0x7f030525. It equals styleableM2 without 0x0101031f at the front and without six of
     * M2's seven 0x7f03 values, 19 − 1 − 6 = 12.
     */
    public static final int[] styleableM9 = new int[] {
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030525 };


    /**
     * Eleven values; 0x7f030526 and 0x7f030528 at indexes 9 and 10 fall between the values
     * 0x7f030525, 0x7f030527 and 0x7f030529 that styleableU1 and styleableM2 hold.
     */
    public static final int[] styleableN9 = new int[] {
            0x010100d0,
            0x7f03004b,
            0x7f030146,
            0x7f030147,
            0x7f0301b1,
            0x7f0302a2,
            0x7f03037d,
            0x7f0303b1,
            0x7f030450,
            0x7f030526,
            0x7f030528 };


    /**
     * Five values; 0x7f03014a at index 0 is also the second entry of styleableL7, and 0x7f0303f6
     * to 0x7f0303f9 are consecutive at indexes 1 to 4.
     */
    public static final int[] styleableO9 = new int[] {
            0x7f03014a,
            0x7f0303f6,
            0x7f0303f7,
            0x7f0303f8,
            0x7f0303f9 };


    /**
     * Five values starting with 0x01010000, which is 16842752 and the smallest value held by any
     * array in the class.
     */
    public static final int[] styleableP9 = new int[] {
            0x01010000,
            0x010100da,
            0x7f0303a1,
            0x7f0303a4,
            0x7f0304e1 };


    /**
     * Three values; 0x7f030056 and 0x7f030057 at indexes 1 and 2 are the same pair found at
     * indexes 4 and 5 of styleableZ6.
     */
    public static final int[] styleableQ9 = new int[] {
            0x010100d4,
            0x7f030056,
            0x7f030057 };


    /**
     * One value, 0x010100c4, which is also the first entry of styleableU1, styleableV1,
     * styleableX1 and styleableR2.
     */
    public static final int[] styleableR9 = new int[] { 0x010100c4 };


    /**
     * Three values; 0x010100f2 at index 1 also opens styleableG and appears in styleableS7, and
     * 0x010100f3 is one above it.
     */
    public static final int[] styleableS9 = new int[] {
            0x010100d0,
            0x010100f2,
            0x010100f3 };


    /**
     * First of the plain int constants, which fill the rest of the class and all lie between 0 and
     * 73. Each is static final and set from a literal, so javac copies its value into every class
     * that reads it: a changed value takes effect there only after those classes are recompiled.
     * Reading one also does not run this class's initializer, while reading any array field above
     * does.
     */
    public static final int attrA0 = 0x0000000c;


    /**
     * 0x22 is 34. attrU8 and attrLowerD6 hold the same value, so two of these names cannot both be
     * case labels of one switch without a duplicate-label compile error.
     */
    public static final int attrA1 = 0x00000022;


    public static final int attrA3 = 0x00000015;


    /**
     * Starts a family: attrA5 through attrZ5 step by one from 3 to 28, so attrZ5 = 3 + 25 = 28
     * (0x1c). attrA6, two lines down, also holds 3, so a value of 3 alone does not tell the two
     * apart.
     */
    public static final int attrA5 = 0x00000003;


    public static final int attrA6 = 0x00000003;


    /**
     * attrA7 through attrU7 step by one from 6 to 26 (0x1a); the next in the family, attrW7,
     * restarts at 0.
     */
    public static final int attrA7 = 0x00000006;


    /**
     * attrA8 through attrZ8 step by one from 14 to 39, so attrZ8 = 14 + 25 = 39 (0x27). The value
     * 14 is also held by attrC0, attrI7, attrL5, attrU and attrLowerG1.
     */
    public static final int attrA8 = 0x0000000e;


    /**
     * 0x44 is 68. Read as a zero-based position, 68 needs an array with at least 69 entries; only
     * styleableUpperE, styleableU1, styleableX1, styleableV1, styleableR2 and styleableL8 are that
     * long.
     */
    public static final int attrA9 = 0x00000044;


    public static final int attrB0 = 0x0000000d;


    public static final int attrB1 = 0x00000023;


    public static final int attrB5 = 0x00000004;


    public static final int attrB6 = 0x00000004;


    public static final int attrB7 = 0x00000007;


    public static final int attrB8 = 0x0000000f;


    public static final int attrB9 = 0x00000045;


    public static final int attrC0 = 0x0000000e;


    public static final int attrC1 = 0x00000024;


    /**
     * Holds 0, as does attrC4 below and many others, for example attrG, attrK1 and attrLowerL. As
     * a position, 0 is valid for every non-empty array here but out of range for the empty
     * styleableD and styleableZ.
     */
    public static final int attrC3 = 0x00000000;


    public static final int attrC4 = 0x00000000;


    public static final int attrC5 = 0x00000005;


    public static final int attrC6 = 0x00000005;


    public static final int attrC7 = 0x00000008;


    public static final int attrC8 = 0x00000010;


    public static final int attrC9 = 0x00000046;


    public static final int attrD0 = 0x0000000f;


    public static final int attrD1 = 0x00000025;


    public static final int attrD2 = 0x00000000;


    public static final int attrD3 = 0x00000001;


    public static final int attrD4 = 0x00000001;


    public static final int attrD5 = 0x00000006;


    public static final int attrD6 = 0x00000006;


    public static final int attrD7 = 0x00000009;


    public static final int attrD8 = 0x00000011;


    public static final int attrD9 = 0x00000047;


    public static final int attrE0 = 0x00000010;


    /**
     * 0x27 is 39 while attrD1 above is 37, so this family steps by two here; 38 (0x26) is held by
     * attrY8.
     */
    public static final int attrE1 = 0x00000027;


    public static final int attrE2 = 0x00000001;


    public static final int attrE3 = 0x00000002;


    public static final int attrE4 = 0x00000002;


    public static final int attrE5 = 0x00000007;


    public static final int attrE6 = 0x00000007;


    public static final int attrE7 = 0x0000000a;


    public static final int attrE8 = 0x00000012;


    public static final int attrE9 = 0x00000048;


    public static final int attrF0 = 0x00000011;


    public static final int attrF1 = 0x00000028;


    public static final int attrF2 = 0x00000002;


    public static final int attrF3 = 0x00000003;


    public static final int attrF5 = 0x00000008;


    public static final int attrF6 = 0x00000008;


    public static final int attrF7 = 0x0000000b;


    public static final int attrF8 = 0x00000013;


    /**
     * 0x49 is 73, the largest value among the int constants; as a position it is the last valid
     * index of a 74-entry array such as styleableL8 and lies within range of the five larger
     * arrays.
     */
    public static final int attrF9 = 0x00000049;


    /**
     * attrG through attrZ, with no digit, step by one from 0 to 19: attrG = 0, attrH = 1, and so
     * on up to attrZ = 0x13 = 19, each letter one above the one before.
     */
    public static final int attrG = 0x00000000;


    public static final int attrG0 = 0x00000012;


    public static final int attrG1 = 0x00000029;


    public static final int attrG4 = 0x00000000;


    public static final int attrG5 = 0x00000009;


    public static final int attrG6 = 0x00000009;


    public static final int attrG7 = 0x0000000c;


    public static final int attrG8 = 0x00000014;


    public static final int attrH = 0x00000001;


    public static final int attrH0 = 0x00000013;


    public static final int attrH3 = 0x00000001;


    public static final int attrH4 = 0x00000001;


    public static final int attrH5 = 0x0000000a;


    public static final int attrH7 = 0x0000000d;


    public static final int attrH8 = 0x00000015;


    public static final int attrH9 = 0x00000000;


    public static final int attrI = 0x00000002;


    public static final int attrI0 = 0x00000014;


    public static final int attrI3 = 0x00000002;


    public static final int attrI4 = 0x00000002;


    public static final int attrI5 = 0x0000000b;


    public static final int attrI6 = 0x00000000;


    public static final int attrI7 = 0x0000000e;


    public static final int attrI8 = 0x00000016;


    public static final int attrI9 = 0x00000001;


    public static final int attrJ = 0x00000003;


    public static final int attrJ0 = 0x00000015;


    public static final int attrJ3 = 0x00000003;


    public static final int attrJ5 = 0x0000000c;


    public static final int attrJ6 = 0x00000001;


    public static final int attrJ7 = 0x0000000f;


    public static final int attrJ8 = 0x00000017;


    public static final int attrJ9 = 0x00000002;


    public static final int attrK = 0x00000004;


    /**
     * 0x17 is 23, two above attrJ0's 21; attrJ8, attrR7, attrU5, attrLowerD0 and attrLowerP1 hold
     * 23 as well.
     */
    public static final int attrK0 = 0x00000017;


    public static final int attrK1 = 0x00000000;


    public static final int attrK3 = 0x00000004;


    public static final int attrK5 = 0x0000000d;


    public static final int attrK6 = 0x00000002;


    public static final int attrK7 = 0x00000010;


    public static final int attrK8 = 0x00000018;


    public static final int attrL = 0x00000005;


    public static final int attrL1 = 0x00000001;


    public static final int attrL3 = 0x00000005;


    public static final int attrL4 = 0x00000000;


    public static final int attrL5 = 0x0000000e;


    public static final int attrL6 = 0x00000003;


    public static final int attrL7 = 0x00000011;


    public static final int attrL8 = 0x00000019;


    public static final int attrM = 0x00000006;


    public static final int attrM3 = 0x00000007;


    public static final int attrM4 = 0x00000001;


    public static final int attrM5 = 0x0000000f;


    public static final int attrM6 = 0x00000004;


    public static final int attrM7 = 0x00000012;


    public static final int attrM8 = 0x0000001a;


    public static final int attrN = 0x00000007;


    public static final int attrN1 = 0x00000000;


    public static final int attrN3 = 0x00000008;


    public static final int attrN4 = 0x00000002;


    public static final int attrN5 = 0x00000010;


    public static final int attrN6 = 0x00000005;


    public static final int attrN7 = 0x00000013;


    public static final int attrN8 = 0x0000001b;


    public static final int attrO = 0x00000008;


    public static final int attrO1 = 0x00000001;


    public static final int attrO3 = 0x00000009;


    public static final int attrO4 = 0x00000003;


    public static final int attrO5 = 0x00000011;


    public static final int attrO6 = 0x00000006;


    public static final int attrO7 = 0x00000014;


    public static final int attrO8 = 0x0000001c;


    public static final int attrP = 0x00000009;


    public static final int attrP0 = 0x00000000;


    public static final int attrP1 = 0x00000002;


    public static final int attrP3 = 0x0000000a;


    public static final int attrP4 = 0x00000004;


    public static final int attrP5 = 0x00000012;


    /**
     * 9, the same as attrG5 and attrG6; attrO6 is 6 and attrQ6 is 10, so this family jumps by
     * three from O6 to P6 and then steps by one.
     */
    public static final int attrP6 = 0x00000009;


    public static final int attrP7 = 0x00000015;


    public static final int attrP8 = 0x0000001d;


    public static final int attrQ = 0x0000000a;


    public static final int attrQ5 = 0x00000013;


    public static final int attrQ6 = 0x0000000a;


    public static final int attrQ7 = 0x00000016;


    public static final int attrQ8 = 0x0000001e;


    public static final int attrR = 0x0000000b;


    public static final int attrR3 = 0x00000000;


    public static final int attrR5 = 0x00000014;


    public static final int attrR7 = 0x00000017;


    public static final int attrR8 = 0x0000001f;


    public static final int attrS = 0x0000000c;


    public static final int attrS0 = 0x00000000;


    public static final int attrS3 = 0x00000001;


    public static final int attrS5 = 0x00000015;


    public static final int attrS6 = 0x00000002;


    public static final int attrS7 = 0x00000018;


    public static final int attrS8 = 0x00000020;


    public static final int attrT = 0x0000000d;


    public static final int attrT0 = 0x00000001;


    public static final int attrT3 = 0x00000002;


    public static final int attrT5 = 0x00000016;


    public static final int attrT6 = 0x00000003;


    public static final int attrT7 = 0x00000019;


    public static final int attrT8 = 0x00000021;


    public static final int attrU = 0x0000000e;


    public static final int attrU0 = 0x00000002;


    public static final int attrU3 = 0x00000003;


    public static final int attrU5 = 0x00000017;


    public static final int attrU6 = 0x00000004;


    public static final int attrU7 = 0x0000001a;


    public static final int attrU8 = 0x00000022;


    public static final int attrV = 0x0000000f;


    public static final int attrV0 = 0x00000003;


    public static final int attrV3 = 0x00000004;


    public static final int attrV5 = 0x00000018;


    public static final int attrV6 = 0x00000005;


    public static final int attrV8 = 0x00000023;


    public static final int attrW = 0x00000010;


    public static final int attrW0 = 0x00000004;


    public static final int attrW3 = 0x00000005;


    public static final int attrW5 = 0x00000019;


    public static final int attrW6 = 0x00000006;


    /**
     * 0 while attrU7 is 26; attrW7, attrX7, attrY7 and attrZ7 count 0 to 3.
     */
    public static final int attrW7 = 0x00000000;


    public static final int attrW8 = 0x00000024;


    public static final int attrX = 0x00000011;


    public static final int attrX0 = 0x00000005;


    public static final int attrX3 = 0x00000006;


    public static final int attrX5 = 0x0000001a;


    public static final int attrX7 = 0x00000001;


    public static final int attrX8 = 0x00000025;


    public static final int attrY = 0x00000012;


    public static final int attrY0 = 0x00000006;


    public static final int attrY3 = 0x00000007;


    public static final int attrY5 = 0x0000001b;


    public static final int attrY7 = 0x00000002;


    public static final int attrY8 = 0x00000026;


    public static final int attrZ = 0x00000013;


    public static final int attrZ0 = 0x00000007;


    public static final int attrZ2 = 0x00000000;


    public static final int attrZ3 = 0x00000008;


    public static final int attrZ5 = 0x0000001c;


    public static final int attrZ7 = 0x00000003;


    public static final int attrZ8 = 0x00000027;


    /**
     * 0x14 is 20, the same value attrI0 holds, so neighbouring names in different families can
     * share a value.
     */
    public static final int attrLowerA0 = 0x00000014;


    /**
     * attrLowerA1 through attrLowerZ1 step by one from 8 to 33, so attrLowerZ1 = 8 + 25 = 33
     * (0x21), and attrA1's 34 is one above that.
     */
    public static final int attrLowerA1 = 0x00000008;


    public static final int attrLowerA3 = 0x00000001;


    public static final int attrLowerA4 = 0x00000009;


    public static final int attrLowerA5 = 0x00000000;


    public static final int attrLowerA6 = 0x0000001f;


    public static final int attrLowerA7 = 0x00000000;


    public static final int attrLowerA8 = 0x00000004;


    /**
     * Starts a run in which attrLowerA9 = 40 (0x28) and each later letter adds one through
     * attrLowerV9 = 61 (0x3d).
     */
    public static final int attrLowerA9 = 0x00000028;


    public static final int attrLowerB0 = 0x00000015;


    public static final int attrLowerB1 = 0x00000009;


    public static final int attrLowerB3 = 0x00000002;


    public static final int attrLowerB5 = 0x00000001;


    public static final int attrLowerB6 = 0x00000020;


    public static final int attrLowerB7 = 0x00000001;


    public static final int attrLowerB8 = 0x00000005;


    public static final int attrLowerB9 = 0x00000029;


    public static final int attrLowerC0 = 0x00000016;


    public static final int attrLowerC1 = 0x0000000a;


    public static final int attrLowerC3 = 0x00000003;


    public static final int attrLowerC5 = 0x00000002;


    public static final int attrLowerC6 = 0x00000021;


    public static final int attrLowerC7 = 0x00000002;


    public static final int attrLowerC8 = 0x00000006;


    public static final int attrLowerC9 = 0x0000002a;


    public static final int attrLowerD0 = 0x00000017;


    public static final int attrLowerD1 = 0x0000000b;


    public static final int attrLowerD3 = 0x00000004;


    public static final int attrLowerD4 = 0x00000000;


    public static final int attrLowerD5 = 0x00000003;


    public static final int attrLowerD6 = 0x00000022;


    public static final int attrLowerD7 = 0x00000003;


    public static final int attrLowerD8 = 0x00000007;


    public static final int attrLowerD9 = 0x0000002b;


    public static final int attrLowerE0 = 0x00000018;


    public static final int attrLowerE1 = 0x0000000c;


    public static final int attrLowerE3 = 0x00000005;


    public static final int attrLowerE4 = 0x00000001;


    public static final int attrLowerE5 = 0x00000004;


    public static final int attrLowerE6 = 0x00000023;


    public static final int attrLowerE7 = 0x00000004;


    public static final int attrLowerE8 = 0x00000008;


    public static final int attrLowerE9 = 0x0000002c;


    public static final int attrLowerF0 = 0x00000019;


    public static final int attrLowerF1 = 0x0000000d;


    public static final int attrLowerF2 = 0x00000000;


    public static final int attrLowerF3 = 0x00000006;


    public static final int attrLowerF4 = 0x00000002;


    public static final int attrLowerF7 = 0x00000005;


    public static final int attrLowerF8 = 0x00000009;


    public static final int attrLowerF9 = 0x0000002d;


    public static final int attrLowerG0 = 0x0000001a;


    public static final int attrLowerG1 = 0x0000000e;


    public static final int attrLowerG2 = 0x00000001;


    public static final int attrLowerG4 = 0x00000003;


    public static final int attrLowerG5 = 0x00000000;


    public static final int attrLowerG7 = 0x00000006;


    public static final int attrLowerG8 = 0x0000000a;


    public static final int attrLowerG9 = 0x0000002e;


    public static final int attrLowerH1 = 0x0000000f;


    public static final int attrLowerH3 = 0x00000000;


    public static final int attrLowerH4 = 0x00000004;


    public static final int attrLowerH5 = 0x00000001;


    public static final int attrLowerH7 = 0x00000007;


    public static final int attrLowerH8 = 0x0000000c;


    public static final int attrLowerH9 = 0x0000002f;


    public static final int attrLowerI1 = 0x00000010;


    public static final int attrLowerI2 = 0x00000000;


    public static final int attrLowerI3 = 0x00000001;


    public static final int attrLowerI4 = 0x00000006;


    public static final int attrLowerI5 = 0x00000002;


    public static final int attrLowerI7 = 0x00000008;


    public static final int attrLowerI8 = 0x0000000e;


    public static final int attrLowerI9 = 0x00000030;


    public static final int attrLowerJ1 = 0x00000011;


    public static final int attrLowerJ2 = 0x00000001;


    public static final int attrLowerJ3 = 0x00000002;


    public static final int attrLowerJ4 = 0x00000007;


    public static final int attrLowerJ5 = 0x00000003;


    public static final int attrLowerJ7 = 0x00000009;


    public static final int attrLowerJ9 = 0x00000031;


    public static final int attrLowerK0 = 0x00000000;


    public static final int attrLowerK1 = 0x00000012;


    public static final int attrLowerK2 = 0x00000002;


    public static final int attrLowerK3 = 0x00000003;


    public static final int attrLowerK4 = 0x00000008;


    public static final int attrLowerK5 = 0x00000004;


    public static final int attrLowerK8 = 0x00000000;


    public static final int attrLowerK9 = 0x00000032;


    public static final int attrLowerL = 0x00000000;


    public static final int attrLowerL0 = 0x00000001;


    public static final int attrLowerL1 = 0x00000013;


    public static final int attrLowerL2 = 0x00000003;


    public static final int attrLowerL3 = 0x00000004;


    public static final int attrLowerL4 = 0x00000009;


    public static final int attrLowerL5 = 0x00000005;


    public static final int attrLowerL6 = 0x00000000;


    public static final int attrLowerL9 = 0x00000033;


    public static final int attrLowerM = 0x00000001;


    public static final int attrLowerM0 = 0x00000002;


    public static final int attrLowerM1 = 0x00000014;


    public static final int attrLowerM2 = 0x00000004;


    public static final int attrLowerM3 = 0x00000005;


    public static final int attrLowerM4 = 0x0000000a;


    public static final int attrLowerM5 = 0x00000006;


    public static final int attrLowerM8 = 0x00000000;


    public static final int attrLowerM9 = 0x00000034;


    public static final int attrLowerN = 0x00000002;


    public static final int attrLowerN1 = 0x00000015;


    public static final int attrLowerN2 = 0x00000005;


    public static final int attrLowerN3 = 0x00000006;


    public static final int attrLowerN5 = 0x00000007;


    public static final int attrLowerN8 = 0x00000001;


    public static final int attrLowerN9 = 0x00000035;


    public static final int attrLowerO = 0x00000003;


    public static final int attrLowerO0 = 0x00000000;


    public static final int attrLowerO1 = 0x00000016;


    public static final int attrLowerO2 = 0x00000006;


    public static final int attrLowerO3 = 0x00000007;


    public static final int attrLowerO5 = 0x00000008;


    public static final int attrLowerO8 = 0x00000002;


    public static final int attrLowerO9 = 0x00000036;


    public static final int attrLowerP = 0x00000004;


    public static final int attrLowerP0 = 0x00000001;


    public static final int attrLowerP1 = 0x00000017;


    public static final int attrLowerP2 = 0x00000007;


    public static final int attrLowerP3 = 0x00000008;


    public static final int attrLowerP4 = 0x00000000;


    public static final int attrLowerP5 = 0x00000009;


    public static final int attrLowerP6 = 0x00000000;


    public static final int attrLowerP8 = 0x00000003;


    public static final int attrLowerP9 = 0x00000037;


    public static final int attrLowerQ = 0x00000005;


    public static final int attrLowerQ0 = 0x00000002;


    public static final int attrLowerQ1 = 0x00000018;


    public static final int attrLowerQ2 = 0x00000008;


    public static final int attrLowerQ3 = 0x00000009;


    public static final int attrLowerQ4 = 0x00000001;


    public static final int attrLowerQ5 = 0x0000000a;


    public static final int attrLowerQ8 = 0x00000004;


    public static final int attrLowerQ9 = 0x00000038;


    public static final int attrLowerR = 0x00000006;


    public static final int attrLowerR0 = 0x00000003;


    public static final int attrLowerR1 = 0x00000019;


    public static final int attrLowerR2 = 0x00000009;


    public static final int attrLowerR3 = 0x0000000a;


    public static final int attrLowerR4 = 0x00000002;


    public static final int attrLowerR5 = 0x0000000b;


    public static final int attrLowerR6 = 0x00000000;


    public static final int attrLowerR7 = 0x00000000;


    public static final int attrLowerR8 = 0x00000005;


    public static final int attrLowerR9 = 0x00000039;


    public static final int attrLowerS = 0x00000007;


    public static final int attrLowerS0 = 0x00000004;


    public static final int attrLowerS1 = 0x0000001a;


    public static final int attrLowerS2 = 0x0000000a;


    public static final int attrLowerS3 = 0x0000000b;


    public static final int attrLowerS4 = 0x00000003;


    public static final int attrLowerS5 = 0x0000000c;


    public static final int attrLowerS8 = 0x00000006;


    public static final int attrLowerS9 = 0x0000003a;


    public static final int attrLowerT = 0x00000008;


    public static final int attrLowerT0 = 0x00000005;


    public static final int attrLowerT1 = 0x0000001b;


    public static final int attrLowerT2 = 0x0000000b;


    public static final int attrLowerT3 = 0x0000000c;


    public static final int attrLowerT4 = 0x00000004;


    public static final int attrLowerT5 = 0x0000000d;


    public static final int attrLowerT6 = 0x00000000;


    public static final int attrLowerT8 = 0x00000007;


    public static final int attrLowerT9 = 0x0000003b;


    public static final int attrLowerU0 = 0x00000006;


    public static final int attrLowerU1 = 0x0000001c;


    public static final int attrLowerU2 = 0x0000000c;


    public static final int attrLowerU3 = 0x0000000d;


    public static final int attrLowerU5 = 0x0000000e;


    public static final int attrLowerU7 = 0x00000000;


    public static final int attrLowerU8 = 0x00000008;


    public static final int attrLowerU9 = 0x0000003c;


    public static final int attrLowerV0 = 0x00000007;


    public static final int attrLowerV1 = 0x0000001d;


    public static final int attrLowerV2 = 0x0000000f;


    public static final int attrLowerV3 = 0x0000000e;


    public static final int attrLowerV4 = 0x00000000;


    public static final int attrLowerV5 = 0x0000000f;


    public static final int attrLowerV7 = 0x00000001;


    public static final int attrLowerV8 = 0x00000009;


    public static final int attrLowerV9 = 0x0000003d;


    public static final int attrLowerW = 0x00000000;


    public static final int attrLowerW0 = 0x00000008;


    public static final int attrLowerW1 = 0x0000001e;


    public static final int attrLowerW2 = 0x00000010;


    public static final int attrLowerW3 = 0x0000000f;


    public static final int attrLowerW4 = 0x00000001;


    public static final int attrLowerW7 = 0x00000002;


    public static final int attrLowerW8 = 0x0000000a;


    /**
     * 0x40 is 64, three above attrLowerV9's 61; the rule 40 + letter position would give 40 + 22 =
     * 62 for W, so that rule no longer holds from here on, and attrLowerX9 to attrLowerZ9 continue
     * at 65 to 67.
     */
    public static final int attrLowerW9 = 0x00000040;


    public static final int attrLowerX = 0x00000001;


    public static final int attrLowerX0 = 0x00000009;


    public static final int attrLowerX1 = 0x0000001f;


    public static final int attrLowerX3 = 0x00000010;


    public static final int attrLowerX6 = 0x00000000;


    public static final int attrLowerX7 = 0x00000003;


    public static final int attrLowerX8 = 0x0000000b;


    public static final int attrLowerX9 = 0x00000041;


    public static final int attrLowerY = 0x00000002;


    public static final int attrLowerY0 = 0x0000000a;


    public static final int attrLowerY1 = 0x00000020;


    public static final int attrLowerY2 = 0x00000000;


    public static final int attrLowerY3 = 0x00000013;


    public static final int attrLowerY4 = 0x00000000;


    public static final int attrLowerY5 = 0x00000001;


    public static final int attrLowerY6 = 0x00000001;


    public static final int attrLowerY7 = 0x00000004;


    public static final int attrLowerY8 = 0x0000000c;


    public static final int attrLowerY9 = 0x00000042;


    public static final int attrLowerZ0 = 0x0000000b;


    public static final int attrLowerZ1 = 0x00000021;


    public static final int attrLowerZ3 = 0x00000014;


    public static final int attrLowerZ4 = 0x00000001;


    public static final int attrLowerZ5 = 0x00000002;


    public static final int attrLowerZ6 = 0x00000002;


    public static final int attrLowerZ7 = 0x00000005;


    public static final int attrLowerZ8 = 0x0000000d;


    /**
     * 0x43 is 67; the run continues in attrA9 = 68 through attrF9 = 73, the last of which is the
     * largest constant in the class.
     */
    public static final int attrLowerZ9 = 0x00000043;
}
