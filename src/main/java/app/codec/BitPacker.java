/*
 * Packs a list of code pairs into a zxing BitArray at 12 bits per character value, in list order.
 * The first pair contributes only its second character. Each later pair contributes its first
 * character and, when present, its second.
 */
package app.codec;

import java.util.List;

abstract class BitPacker {
    static com.google.zxing.common.BitArray toBitSet(List<CodePair> pairList) {
        // Two characters per pair minus one for the first pair's skipped first character: 3 pairs
        // give 5 characters, or 4 when the last lacks a second, so 60 or 48 bits. An empty list
        // fails at get.
        int bits = (pairList.size() << 1) - 1;
        if (pairList.get(pairList.size() - 1).getSecond() == null) {
            bits--;
        }
        com.google.zxing.common.BitArray result = new com.google.zxing.common.BitArray(12 * bits);
        int offset = stashBits(result, 0, pairList.get(0).getSecond().getValue());
        for (int i = 1; i < pairList.size(); i++) {
            CodePair pair = pairList.get(i);
            offset = stashBits(result, offset, pair.getFirst().getValue());
            if (pair.getSecond() != null) {
                offset = stashBits(result, offset, pair.getSecond().getValue());
            }
        }

        return result;
    }

    // Writes the 12 low bits of value, most significant first, and returns the next free position.
    private static int stashBits(com.google.zxing.common.BitArray bitSet, int offset, int value) {
        for (int idx = 11; idx >= 0; idx--) {
            if ((value & (1 << idx)) != 0) {
                bitSet.set(offset);
            }
            offset++;
        }
        return offset;
    }
}
