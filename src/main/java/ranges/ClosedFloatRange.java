/*
 * Closed interval of two primitive floats with both ends included. Emptiness, equality and hashing
 * agree: all empty ranges compare equal and share one hash code, so they behave as one value in
 * hashed collections.
 */
package ranges;

final class ClosedFloatRange implements ClosedRange<Float> {

    private final float start;
    private final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override // ClosedRange
    public Float getStart() {
        return this.start;
    }

    @Override // ClosedRange
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override // ClosedRange
    public boolean lessThanOrEqual(Float first, Float second) {
        return compareFloats(first.floatValue(), second.floatValue());
    }

    public boolean compareFloats(float firstFloat, float secondFloat) {
        return firstFloat <= secondFloat;
    }

    @Override // ClosedRange
    public boolean isEmpty() {
        // Written as a negated comparison so a NaN bound makes the range empty; 2.0..1.0 is empty,
        // and so is NaN..5.0.
        return !(this.start <= this.endInclusive);
    }

    /**
     * Empty ranges are equal whatever their bounds, so 2.0..1.0 equals 5.0..3.0; otherwise both
     * starts and both ends must match.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ClosedFloatRange)) {
            return false;
        }
        if (isEmpty() && ((ClosedFloatRange) obj).isEmpty()) {
            return true;
        }
        if (this.start == ((ClosedFloatRange) obj).start) {
            return (this.endInclusive > ((ClosedFloatRange) obj).endInclusive ? 1 : (this.endInclusive == ((ClosedFloatRange) obj).endInclusive ? 0 : -1)) == 0;
        }
        return false;
    }

    /**
     * The constant -1 keeps hashing consistent with equals, which treats every empty range as the
     * same value.
     */
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.floatToIntBits(this.start) * 31) + Float.floatToIntBits(this.endInclusive);
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
