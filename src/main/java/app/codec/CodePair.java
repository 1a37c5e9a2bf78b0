package app.codec;

import j$.util.Objects;

final class CodePair {
    /**
     * Only second may be null in the packing code; isSecondMissing tests exactly that.
     */
    private final e6.b_2 first;
    private final e6.b_2 second;
    private final e6.c_2 third;

    CodePair(e6.b_2 first, e6.b_2 second, e6.c_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    e6.c_2 getThird() {
        return third;
    }

    e6.b_2 getFirst() {
        return first;
    }

    e6.b_2 getSecond() {
        return second;
    }

    boolean isSecondMissing() {
        return second == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CodePair)) {
            return false;
        }
        CodePair other = (CodePair) obj;
        return Objects.equals(first, other.first)
                && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        // The XOR keeps equal pairs hashing equal, but pairs that swap first and second also
        // collide while comparing unequal.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @Override
    public String toString() {
        // A null third prints as "null" instead of calling getValue.
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.getValue()) + " ]";
    }
}
