package util

/**
 * The base of OrderingUtils, whose static helpers hand on to ComparableHelper and MathUtils; it
 * adds nothing itself.
 */
internal abstract class OrderingBase
