/*
 * Bridges a java.util.Random, supplied by subclasses through getImpl, to the Kotlin Random API,
 * drawing every value from it.
 */
package app.random2;

import kotlin.random.Random;

public abstract class JavaUtilRandom extends Random {

    public abstract java.util.Random getImpl();

    // Random value limited to the given number of bits.
    @Override
public int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a full 32-bit int; with 8 bits the result lies in 0..255.
        return kotlin.random.RandomKt.takeUpperBits(getImpl().nextInt(), bitCount);
    }

    @Override
public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
public int nextInt(int until) {
        return getImpl().nextInt(until);
    }

    @Override
public long nextLong() {
        return getImpl().nextLong();
    }
}
