/*
 * Finds barcodes framed by two bar patterns in a black-and-white matrix and gives eight corner
 * points for each one. detect calls findPatternRows, which calls findRowPoints; that runs
 * scanPatternPoints for upPattern, then for downPattern starting from the first pattern's
 * top-right point. scanPatternPoints locates a pattern and follows it down the rows, testing each
 * row with scanPattern and patternVariance.
 */
package app.finder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Finds the corner points of start and stop patterns in a binarized image.
 */
public abstract class FinderDetector {

	/**
	 * Slots for a scan's top-left, top-right, bottom-left and bottom-right points: upPattern fills
	 * slots 0, 4, 1 and 5, and downPattern, through bottomIndexMap, fills 6, 2, 7 and 3.
	 */
	private final static int topIndexMap[] = {0, 4, 1, 5};
	private final static int bottomIndexMap[] = {6, 2, 7, 3};
	/**
	 * Bar widths in units, with black first and colours alternating: upPattern spans 17 units over
	 * 8 bars, and downPattern 18 units over 9 bars.
	 */
	private final static int upPattern[] = {8, 1, 1, 1, 1, 1, 1, 3};
	private final static int downPattern[] = {7, 1, 1, 3, 1, 1, 1, 2, 1};

	private static void copyPoints(ResultPoint[] target, ResultPoint[] source, int[] map) {
		for (int x = 0; x < map.length; x++) {
			target[map[x]] = source[x];
		}
	}

	public static DetectorResult detect(BinaryBitmap image, Map hints, boolean multiple) throws NotFoundException {
		BitMatrix bMatrix = image.getBlackMatrix();

		// If the first pass finds nothing, the search is repeated on a flipped clone so
		// light-on-dark codes are caught; the result keeps the matrix that was searched last.
		List points = findPatternRows(multiple, bMatrix);
		if (points.isEmpty()) {
			bMatrix = bMatrix.clone();
			bMatrix.flip();
			points = findPatternRows(multiple, bMatrix);
		}

		return new DetectorResult(bMatrix, points);
	}

	/**
	 * With multiple set, each hit restarts on its own row at the barcode's right edge; a miss
	 * after a hit resumes at column 0, five rows below the lowest bottom point found so far. The
	 * loop ends on a miss while lookForPattern is true, or on any hit when multiple is false.
	 */
	private static List findPatternRows(boolean multiple, BitMatrix bitMatrix) {
		List corners = new ArrayList();
		boolean lookForPattern = true;

		int x0 = 0, y0 = 0;

		for (int row = 0; row < bitMatrix.getHeight(); ) {
			final ResultPoint[] result = findRowPoints(bitMatrix, row, x0);

			if (result[0] != null || result[3] != null) {
				lookForPattern = false;
				corners.add(result);
				if (multiple) {
					if (result[2] != null) {
						x0 = (int) result[2].getX();
						y0 = (int) result[2].getY();
					} else {
						x0 = (int) result[4].getX();
						y0 = (int) result[4].getY();
					}

					row = y0;
					continue;
				}
			} else if (!lookForPattern) {
				// restart from the first column below the lowest result found so far
				x0 = 0;
				for (Iterator it = corners.iterator(); it.hasNext(); ) {
					final ResultPoint[] points = (ResultPoint[]) it.next();
					if (null != points[1]) {
						row = Math.max(row, (int) points[1].getY());
					}
					if (null != points[3]) {
						row = Math.max(row, (int) points[3].getY());
					}

				}

				row += 5;
				lookForPattern = true;
				continue;
			}
			break;
		}

		return corners;
	}

	/**
	 * Returns {start x, first x past the match} for the first window on this row that matches
	 * endPattern, or null if none does.
	 */
	private static int[] scanPattern(BitMatrix image, int xx, int row, int maxXX, int[] endPattern,
	                                 int[] counters) {
		//reset counters
		Arrays.fill(counters, 0, counters.length, 0);

		int i = 0;
		// clear quiet zone
		while (image.get(xx, row) && xx > 0 && i < 3) {
			i++;
			xx--;
		}

		int endPatternLength = endPattern.length;
		int xStart = xx;
		int column = 0;
		boolean counterPosition = false;
		//searching
		for (int x = xx; x < maxXX; x++) {
			if (image.get(x, row) != counterPosition) {
				counters[column]++;
			} else {
				if (column == endPatternLength - 1) {
					if (patternVariance(counters, endPattern) < 0.42f) {
						return new int[]{xStart, x};
					}
					// Drops the leading black/white pair and shifts the remaining counts two
					// places left.
					xStart += counters[0] + counters[1];
					System.arraycopy(counters, 2, counters, 0, column - 1);
					counters[column - 1] = 0;
					counters[column] = 0;
					column--;
				} else {
					column++;
				}
				counters[column] = 1;
				counterPosition = !counterPosition;
			}
		}

		if ((column == endPatternLength - 1) && (patternVariance(counters, endPattern) < 0.42f)) {
			return new int[]{xStart, maxXX - 1};
		} else {
			return null;
		}
	}

	/**
	 * Probes every fifth row, climbs to the topmost match, then follows the bars down; all four
	 * points stay null if no match is found or if the pattern spans fewer than 10 rows.
	 */
	private static ResultPoint[] scanPatternPoints(BitMatrix image, int maxY, int maxX, int row, int xx, int[] endPattern) {
		boolean found = false;
		ResultPoint[] result = new ResultPoint[4];
		int[] counters = new int[endPattern.length];

		while (row < maxY) {
			int[] loc = scanPattern(image, xx, row, maxX, endPattern, counters);
			if (loc != null) {
				while (row > 0) {
					int[] newLoc = scanPattern(image, xx, --row, maxX, endPattern, counters);
					if (newLoc != null) {
						loc = newLoc;
					} else {
						row++;
						break;
					}
				}

				result[0] = new ResultPoint(loc[0], row);
				result[1] = new ResultPoint(loc[1], row);
				found = true;
				break;
			}
			row += 5; // skip 5 rows to speedup
		}
		int[] loc = null;
		int stop = row++;
		if (found) {
			int skippedRows = 0;
			loc = new int[]{(int) result[0].getX(), (int) result[1].getX()};
			// A row extends the pattern only if both ends move less than 5 pixels; after 26 misses
			// in a row, the next miss ends the search.
			for (; row < maxY; row++) {
				int[] newLoc = scanPattern(image, loc[0], row, maxX, endPattern, counters);
				if (newLoc != null && (Math.abs(loc[0] - newLoc[0]) < 5 && Math.abs(loc[1] - newLoc[1]) < 5)) {
					loc = newLoc;
					skippedRows = 0;
					continue;
				} else {
					if (skippedRows > 25) {
						break;
					}
				}
				skippedRows++;
			}
			// Backs up to the last matching row; for example, a break at row 140 with skippedRows
			// 26 gives row 113.
			row -= skippedRows + 1;

			result[2] = new ResultPoint(loc[0], row);
			result[3] = new ResultPoint(loc[1], row);
		}
		if (row - stop < 10) {
			Arrays.fill(result, null);
		}

		return result;
	}

	private static ResultPoint[] findRowPoints(BitMatrix bitMatrix, int row, int x0) {
		int bitMatrixHeight = bitMatrix.getHeight();
		int bitMatrixWidth = bitMatrix.getWidth();

		ResultPoint[] result = new ResultPoint[8];
		copyPoints(result, scanPatternPoints(bitMatrix, bitMatrixHeight, bitMatrixWidth, row, x0, upPattern), topIndexMap);
		if (result[4] != null) {
			x0 = (int) result[4].getX();
			row = (int) result[4].getY();
		}
		copyPoints(result, scanPatternPoints(bitMatrix, bitMatrixHeight, bitMatrixWidth, row, x0, downPattern), bottomIndexMap);

		return result;
	}

	/**
	 * Gives the mean absolute deviation per pixel after scaling pattern to the counted total, or
	 * infinity if any bar is off by more than 0.8 unit. For example, upPattern with counts
	 * 16,2,2,2,2,2,2,6 has a unit of 2 and variance 0; changing the 6 to 9 gives a unit of 37/17 ≈
	 * 2.18, and that bar's deviation of ≈ 2.47 exceeds ≈ 1.74, so the result is infinity.
	 */
	private static float patternVariance(int[] counters, int[] pattern) {
		int width = counters.length;
		int total = 0;
		int patternLength = 0;
		for (int i = 0; i < width; i++) {
			total += counters[i];
			patternLength += pattern[i];
		}

		if (total < patternLength) {
			// fewer pixels than pattern units, too small to meaningfully evaluate
			return Float.POSITIVE_INFINITY;
		}


		float unitBarWidth = ((float) total) / patternLength;
		float totalVariance = 0.0f;

		float maxVariance = unitBarWidth * 0.8f;

		for (int x = 0; x < width; x++) {
			int counter = counters[x];
			float scaledPattern = pattern[x] * unitBarWidth;
			float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
			if (variance > maxVariance) {
				return Float.POSITIVE_INFINITY;
			}
			totalVariance += variance;
		}

		return totalVariance / total;
	}
}
