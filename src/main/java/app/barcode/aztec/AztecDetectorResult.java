/*
 * Holds the result of detecting an Aztec symbol. DetectorResult carries the sampled bit matrix and
 * the corner points. This class adds whether the symbol is the compact form and how many data
 * blocks and layers it has. All of these are fixed at construction and can only be read through
 * getters.
 */
package app.barcode.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {
    
    private final boolean compact;
    
    private final int nbDatablocks;
    
    private final int nbLayers;
    
    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }
    
    public int getNbDatablocks() {
        return nbDatablocks;
    }
    
    public int getNbLayers() {
        return nbLayers;
    }
    
    public boolean isCompact() {
        return compact;
    }
}
