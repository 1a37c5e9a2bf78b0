/*
 * Immutable holder of two RSS data characters and a finder pattern, with value equality over all
 * three. Any field may be null: equals and hashCode go through Objects, and toString prints "null"
 * for a missing pattern rather than calling getValue on it.
 */
package app.codec;

import java.util.Objects;

final class CodePair {
    private final com.google.zxing.oned.rss.DataCharacter first;
    private final com.google.zxing.oned.rss.DataCharacter second;
    private final com.google.zxing.oned.rss.FinderPattern third;

    CodePair(com.google.zxing.oned.rss.DataCharacter first, com.google.zxing.oned.rss.DataCharacter second, com.google.zxing.oned.rss.FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    com.google.zxing.oned.rss.FinderPattern getThird() {
        return third;
    }

    com.google.zxing.oned.rss.DataCharacter getFirst() {
        return first;
    }

    com.google.zxing.oned.rss.DataCharacter getSecond() {
        return second;
    }

    /**
     * True when the pair carries only its first character, the same case BitPacker checks on the
     * last pair.
     */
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
        // XOR of the three hashes keeps equal pairs equal in hash, though swapping first and
        // second also gives the same hash.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @Override
    public String toString() {
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.getValue()) + " ]";
    }
}
