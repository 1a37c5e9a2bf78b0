package app.finder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * <p>Encapsulates the result of detecting barcodes in an image: the matrix of black/white pixels
 * that was searched, and a list of corner point arrays, one per detected barcode.</p>
 */
public final class DetectorResult {

	private final BitMatrix bits;
	private final List points;

	public DetectorResult(BitMatrix bits, List points) {
		this.bits = bits;
		this.points = points;
	}

	public BitMatrix getBits() {
		return bits;
	}

	/**
	 * Each array has eight slots laid out by FinderDetector's index maps; corners that were not
	 * found are null.
	 */
	public List<ResultPoint[]> getPoints() {
		return points;
	}

}
