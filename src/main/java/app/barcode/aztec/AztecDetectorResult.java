package app.barcode.aztec;

import com.google.zxing.ResultPoint;

import v5.b_2;
import v5.f_2;

/**
 * Carries the compact flag, data block count and layer count found by detection, alongside the
 * bits and corner points that the base type holds.
 */
public final class AztecDetectorResult extends f_2 {
    
    private final boolean compact;
    
    private final int nbDatablocks;
    
    private final int nbLayers;
    
    public AztecDetectorResult(b_2 bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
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
