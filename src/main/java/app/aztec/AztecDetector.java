/*
 * Finds a rectangular symbol in a binary image and resamples it into a bit grid. detect takes
 * corner points from RectangleDetector, then reorders and rotates them by counting colour changes
 * along the lines between them. It replaces the fourth corner with an estimate, nudges all
 * corners, measures the module counts and samples through the ZXing GridSampler. One corner array
 * passes through these steps in turn, and each step reads the index order the previous one left.
 */
package app.aztec;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import app.detector.RectangleDetector;

public final class AztecDetector {

  private final BitMatrix image;
  private final RectangleDetector bitsSource;

  public AztecDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    this.bitsSource = new RectangleDetector(image);
  }

  /**
   * Estimates a replacement for corners[3] from the other three. Probes start at A and at C and
   * move toward B by 1/(4(t+1)+1) of the edge, where t counts colour changes from the other point
   * to D; t = 3 gives 1/17. Each candidate is D plus an edge vector (C−B or A−B) divided by one
   * more than the changes from its probe to D.
   */
  private ResultPoint findMissingCorner(ResultPoint[] corners) {
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    ResultPoint pointD = corners[3];

    int transA = countTransitions(pointA, pointD);
    int transB = countTransitions(pointB, pointD);

    ResultPoint aExtrapolated = extrapolatePoint(pointA, pointB, (transB + 1) << 2);
    ResultPoint cExtrapolated = extrapolatePoint(pointC, pointB, (transA + 1) << 2);

    int transAExtra = countTransitions(aExtrapolated, pointD);
    int transCExtra = countTransitions(cExtrapolated, pointD);

    ResultPoint candidate1 = new ResultPoint(
        pointD.getX() + (pointC.getX() - pointB.getX())/(transAExtra + 1),
        pointD.getY() + (pointC.getY() - pointB.getY())/(transAExtra + 1)
    );
    ResultPoint candidate2 = new ResultPoint(
        pointD.getX() + (pointA.getX() - pointB.getX())/(transCExtra + 1), 
        pointD.getY() + (pointA.getY() - pointB.getY())/(transCExtra + 1)
    );
    if (!isInsideImage(candidate1)) {
      if (isInsideImage(candidate2)) {
        return candidate2;
      }
      // Neither candidate is inside the image, so detect throws NotFoundException.
      return null;
    }
    if (!isInsideImage(candidate2)) {
      return candidate1;
    }

    int candidate1Score = countTransitions(aExtrapolated, candidate1) + countTransitions(cExtrapolated, candidate1);
    int candidate2Score = countTransitions(aExtrapolated, candidate2) + countTransitions(cExtrapolated, candidate2);

    // With both candidates inside, the one crossed by more colour changes from the two probes
    // wins, and a tie picks candidate2.
    if (candidate1Score > candidate2Score) {
      return candidate1;
    } else {
      return candidate2;
    }
  }


  /**
   * Reorders the points so the side crossed by the fewest colour changes sits between indices 1
   * and 2. Input indices 2 and 3 are read as D and C, so the sides tested run 0–1, 1–3, 3–2 and
   * 2–0.
   */
  private ResultPoint[] orderCorners(ResultPoint[] corners) {
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[3];
    ResultPoint pointD = corners[2];

    int minTransitionsAB = countTransitions(pointA, pointB);
    int minTransitionsBC = countTransitions(pointB, pointC);
    int minTransitionsCD = countTransitions(pointC, pointD);
    int minTransitionsDA = countTransitions(pointD, pointA);

    // This default order suits AB having the fewest changes; the comparisons are strict, so a tie
    // keeps the earlier side.
    ResultPoint[] orderedCorners = new ResultPoint[] {pointD, pointA, pointB, pointC};

    if (minTransitionsAB > minTransitionsBC) {
      orderedCorners[0] = pointA;
      orderedCorners[1] = pointB;
      orderedCorners[2] = pointC;
      orderedCorners[3] = pointD;
      // From here minTransitionsAB holds the running minimum, not the AB count.
      minTransitionsAB = minTransitionsBC;
    }

    if (minTransitionsAB > minTransitionsCD) {
      orderedCorners[0] = pointB;
      orderedCorners[1] = pointC;
      orderedCorners[2] = pointD;
      orderedCorners[3] = pointA;
      minTransitionsAB = minTransitionsCD;
    }

    if (minTransitionsAB > minTransitionsDA) {
      orderedCorners[0] = pointC;
      orderedCorners[1] = pointD;
      orderedCorners[2] = pointA;
      orderedCorners[3] = pointB;
    }

    return orderedCorners;
  }

  /**
   * Changes the array in place and returns it. Probes sit just inside c1 and c2 on the c1–c2 edge.
   * If the probe near c1 sees fewer changes to c0 than the probe near c2 sees to c3, the order
   * stays. Otherwise, ties included, every point moves down one index so that c1 becomes corner 0.
   */
  private ResultPoint[] rotateCorners(ResultPoint[] corners) {
    ResultPoint c0 = corners[0];
    ResultPoint c1 = corners[1];
    ResultPoint c2 = corners[2];
    ResultPoint c3 = corners[3];

    int transCorner0 = countTransitions(c0, c3);
    ResultPoint aVertical = extrapolatePoint(c1, c2, (transCorner0 + 1) << 2);
    ResultPoint bVertical = extrapolatePoint(c2, c1, (transCorner0 + 1) << 2);
    int transA = countTransitions(aVertical, c0);
    int transB = countTransitions(bVertical, c3);

    if (transA < transB) {
      corners[0] = c0;
      corners[1] = c1;
      corners[2] = c2;
      corners[3] = c3;
    } else {
      corners[0] = c1;
      corners[1] = c2;
      corners[2] = c3;
      corners[3] = c0;
    }

    return corners;
  }

  private boolean isInsideImage(ResultPoint point) {
    return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() > 0 && point.getY() < image.getHeight();
  }

  // Moves the point one pixel away from the given origin on both axes.
  private static ResultPoint offsetPoint(ResultPoint point, float originX, float originY) {
    float pointX = point.getX();
    float pointY = point.getY();

    // A coordinate equal to the origin's is pushed in the positive direction.
    float deltaX = pointX < originX ? - 1 : 1;
    float deltaY = pointY < originY ? - 1 : 1;

    return new ResultPoint(pointX + deltaX, pointY + deltaY);
  }

  /**
   * Maps the output's pixel centres, 0.5 in from each edge, onto corners 0, 3, 2, 1, so corner0
   * becomes top-left, corner3 top-right, corner2 bottom-right and corner1 bottom-left.
   */
  private static BitMatrix sampleGrid(BitMatrix image, ResultPoint corner0, ResultPoint corner1, ResultPoint corner2, ResultPoint corner3, int width, int height) throws NotFoundException {
    GridSampler transform = GridSampler.getInstance();
    return transform.sampleGrid(
        image, width, height, 
        0.5F, 0.5F, 
        width - 0.5F, 0.5F, 
        width - 0.5F, height - 0.5F, 
        0.5F, height - 0.5F, 
        corner0.getX(), corner0.getY(), 
        corner3.getX(), corner3.getY(), 
        corner2.getX(), corner2.getY(), 
        corner1.getX(), corner1.getY() 
        );
  }

  /**
   * Returns the point 1/(steps+1) of the way from pointA toward pointB. For example, A=(0,0),
   * B=(17,34) and steps=16 give (1,2).
   */
  private static ResultPoint extrapolatePoint(ResultPoint pointA, ResultPoint pointB, int steps) {
    float deltaX = (pointB.getX() - pointA.getX())/(steps + 1);
    float deltaY = (pointB.getY() - pointA.getY())/(steps + 1);
    return new ResultPoint(pointA.getX() + deltaX, pointA.getY() + deltaY);
  }

  /**
   * Transition counts from probes near c1 to c3 give module counts, and odd counts round up to
   * even, so 5 becomes 6. Each corner is pushed one pixel away from the centroid. It then moves
   * toward its index ±1 neighbour by 1/(4h+1) of that edge (1/25 for h = 6), and toward its other
   * neighbour by 1/(4w+1).
   */
  private ResultPoint[] expandCorners(ResultPoint[] corners) {
    ResultPoint c0 = corners[0];
    ResultPoint c1 = corners[1];
    ResultPoint c2 = corners[2];
    ResultPoint c3 = corners[3];

    int transCorner0 = countTransitions(c0, c3);
    int transCorner2 = countTransitions(c2, c3);
    ResultPoint aVertical = extrapolatePoint(c0, c1, (transCorner2 + 1) << 2);
    ResultPoint bVertical = extrapolatePoint(c2, c1, (transCorner0 + 1) << 2);
    int transA = countTransitions(aVertical, c3);
    int transB = countTransitions(bVertical, c3);

    int widthPoints = transA + 1;
    int heightPoints = transB + 1;

    widthPoints = (widthPoints & 1) == 1 ? widthPoints + 1 : widthPoints;
    heightPoints = (heightPoints & 1) == 1 ? heightPoints + 1 : heightPoints;

    float averageX = (c0.getX() + c1.getX() + c2.getX() + c3.getX()) / 4;
    float averageY = (c0.getY() + c1.getY() + c2.getY() + c3.getY()) / 4;

    c0 = offsetPoint(c0, averageX, averageY);
    c1 = offsetPoint(c1, averageX, averageY);
    c2 = offsetPoint(c2, averageX, averageY);
    c3 = offsetPoint(c3, averageX, averageY);
    
    return new ResultPoint[] {
        extrapolatePoint(extrapolatePoint(c0, c1, heightPoints << 2), c3, widthPoints << 2),
        extrapolatePoint(extrapolatePoint(c1, c0, heightPoints << 2), c2, widthPoints << 2),
        extrapolatePoint(extrapolatePoint(c2, c3, heightPoints << 2), c1, widthPoints << 2),
        extrapolatePoint(extrapolatePoint(c3, c2, heightPoints << 2), c0, widthPoints << 2),
    };
  }

  // Walks the line between the two points (Bresenham) and counts colour changes.
  private int countTransitions(ResultPoint pointA, ResultPoint pointB) {

    // Coordinates are truncated, so a fractional point reads the pixel it falls in.
    int x1 = (int) pointA.getX();
    int y1 = (int) pointA.getY();
    int x2 = (int) pointB.getX();
    int y2 = (int) pointB.getY();

    // Steep lines swap x and y so the loop always steps along the longer axis.
    boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
    int newX1 = x1;
    int newY1 = y1; 
    int newX2 = x2; 
    int newY2 = y2;

    if (steep) {
      newX1 = y1;
      newY1 = x1; 
      newX2 = y2; 
      newY2 = x2;
    }


    int dx = Math.abs(newX2 - newX1);
    int dy = Math.abs(newY2 - newY1);
    int error = -dx/2;
    int yStep = newY1 < newY2 ? 1 : - 1;
    int xStep = newX1 < newX2 ? 1 : - 1;
    int transitionCount = 0;
    // The start pixel sets the baseline colour. The loop stops on reaching newX2, so the end pixel
    // is never read, and identical endpoints give 0.
    boolean lastPixelWhite = image.get((steep ? newY1 : newX1), steep ? newX1 : newY1);

    for (int x = newX1, y = newY1; x != newX2; x += xStep) {
      boolean newPixelWhite = image.get(steep ? y : x, steep ? x : y);
      if (newPixelWhite != lastPixelWhite) {
        transitionCount ++;
        lastPixelWhite = newPixelWhite;
      }

      error += dy;
      // The minor coordinate advances once error turns positive, and the walk ends rather than
      // pass newY2.
      if (error > 0) {
        if (y == newY2) {
          break;
        }
        y += yStep;
        error -= dx;
      }
    }

    return transitionCount;
  }

  /**
   * Throws NotFoundException when no estimated corner lies inside the image. The returned points
   * are the adjusted corners in sampleGrid order.
   */
  public DetectorResult detect() throws NotFoundException {
    ResultPoint[] corners = bitsSource.detect();
    corners = rotateCorners(orderCorners(corners));
    ResultPoint missingCorner = findMissingCorner(corners);
    if (missingCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    corners[3] = missingCorner;
    corners = expandCorners(corners);

    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    ResultPoint pointD = corners[3];

    // Each size is the colour changes plus one along D–A or C–D, with odd values raised to even.
    int width = countTransitions(pointA, pointD) + 1;
    int height = countTransitions(pointC, pointD) + 1;
    width = (width & 1) == 1 ? width + 1 : width;
    height = (height & 1) == 1 ? height + 1 : height;

    // Nearly square symbols are sampled as squares.
    if (!(width*4 >= 7*height || height*4 >= 7*width)) {
      // For example, 10 × 8 fails both 7:4 tests (40 < 56, 32 < 70) and becomes 10 × 10, while 14
      // × 8 passes (56 ≥ 56) and stays rectangular.
      width = Math.max(width, height);
      height = width;
    }

    BitMatrix result = sampleGrid(image, pointA, pointB, pointC, pointD, width, height);
    return new DetectorResult(result, new ResultPoint[] {pointA, pointB, pointC, pointD});
  }

}
