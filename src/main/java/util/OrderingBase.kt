package util

/**
 * The link between OrderingUtils and MathUtils in the comparison helpers; it adds nothing itself.
 */
internal abstract class OrderingBase : MathUtils()
