package platform;

import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;

/**
 * Supplies the default Random, one backed by java.util.Random; subclasses pick another source.
 */
public class RandomBase {
    public Random getRandom() {
        return PlatformRandomKt.asKotlinRandom(new java.util.Random());
    }
}
