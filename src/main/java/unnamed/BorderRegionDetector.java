/*
 * Finds the four corner points of an area of set pixels in a BitMatrix, starting from a small
 * square placed inside it. The constructor fixes that square. findCorners pushes the right,
 * bottom, left and top sides outward in that order and repeats whole passes until no side crosses
 * a set pixel; it fails if any side reaches the image edge. It then walks short diagonal segments
 * inward from each corner of the final box with findBlackPointOnSegment, and returns the first hit
 * for each corner shifted by one pixel.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * Grows a rectangle from a start square until its sides no longer meet points where image.get is
 * true. It then searches each corner and returns four points, or throws NotFoundException.
 */
public final class BorderRegionDetector {
    /**
     * Sides of the starting square. They never change, because findCorners grows local copies, so
     * every call starts from the same square.
     */
    public final int bottom;
    public final BitMatrix image;
    public final int left;
    public final int right;
    public final int top;
    public final int height;
    public final int width;

    public BorderRegionDetector(BitMatrix image) throws NotFoundException {
        // Default start: a 10-pixel square centred at (width/2, height/2).
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * halfSize truncates, so an even initSize gives a square initSize + 1 pixels wide: initSize 10
     * at (50, 40) yields left 45, right 55, top 35, bottom 45. Any side outside the image throws
     * at once, including bottom == height or right == width.
     */
    public BorderRegionDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Checks a horizontal (row "fixed") or vertical (column "fixed") segment for a set pixel
    public final boolean containsBlackPoint(boolean horizontal, int start, int end, int fixed) {
        BitMatrix image = this.image;
        if (horizontal) {
            while (start <= end) {
                if (image.get(start, fixed)) {
                    return true;
                }
                start++;
            }
        } else {
            while (start <= end) {
                if (image.get(fixed, start)) {
                    return true;
                }
                start++;
            }
        }
        return false;
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        // Starts true only so that the first pass runs. Each pass resets it, and any side that
        // crosses a set pixel sets it again.
        boolean blackFoundOnBorder = true;
        boolean blackFoundOnRight = false;
        boolean blackFoundOnBottom = false;
        boolean blackFoundOnLeft = false;
        boolean blackFoundOnTop = false;
        // Grows the rectangle outwards while any of its borders still touches a set pixel
        while (blackFoundOnBorder) {
            blackFoundOnBorder = false;
            boolean rightHasBlack = true;
            // Until this side first meets a set pixel it keeps stepping over empty columns; after
            // that it stops at the first empty column. The found flag survives into later passes,
            // so those passes extend the side only across set pixels.
            while ((rightHasBlack || !blackFoundOnRight) && right < this.width) {
                rightHasBlack = containsBlackPoint(false, top, bottom, right);
                if (rightHasBlack) {
                    right++;
                    blackFoundOnRight = true;
                    blackFoundOnBorder = true;
                } else if (!blackFoundOnRight) {
                    right++;
                }
            }
            // Reaching the image edge means the area was not enclosed, so the search fails.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomHasBlack = true;
            while ((bottomHasBlack || !blackFoundOnBottom) && bottom < this.height) {
                bottomHasBlack = containsBlackPoint(true, left, right, bottom);
                if (bottomHasBlack) {
                    bottom++;
                    blackFoundOnBottom = true;
                    blackFoundOnBorder = true;
                } else if (!blackFoundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftHasBlack = true;
            while ((leftHasBlack || !blackFoundOnLeft) && left >= 0) {
                leftHasBlack = containsBlackPoint(false, top, bottom, left);
                if (leftHasBlack) {
                    left--;
                    blackFoundOnLeft = true;
                    blackFoundOnBorder = true;
                } else if (!blackFoundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topHasBlack = true;
            while ((topHasBlack || !blackFoundOnTop) && top >= 0) {
                topHasBlack = containsBlackPoint(true, left, right, top);
                if (topHasBlack) {
                    top--;
                    blackFoundOnBorder = true;
                    blackFoundOnTop = true;
                } else if (!blackFoundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The box width bounds all four corner searches, vertical leg included: with width 30,
        // each corner tries legs 1 to 29.
        int maxSize = right - left;
        ResultPoint bottomLeft = null;
        // Each try cuts the corner with a diagonal from (left, bottom - i) to (left + i, bottom),
        // one pixel further in each time. For i = 1 the rounded length is 1, so only the start
        // pixel is read.
        for (int i = 1; bottomLeft == null && i < maxSize; i++) {
            bottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            topLeft = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        for (int i = 1; topRight == null && i < maxSize; i++) {
            topRight = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        for (int i = 1; bottomRight == null && i < maxSize; i++) {
            bottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float bottomRightX = bottomRight.getX();
        float bottomLeftX = bottomLeft.getX();
        float topRightX = topRight.getX();
        float topLeftX = topLeft.getX();
        float bottomRightY = bottomRight.getY();
        float bottomLeftY = bottomLeft.getY();
        float topRightY = topRight.getY();
        float topLeftY = topLeft.getY();
        // Points come back in the order top-left, bottom-left, top-right, bottom-right. If the
        // bottom-right hit lies left of the image's centre column, a different set of one-pixel
        // offsets is used; otherwise each point moves one pixel toward the inside of the box.
        return bottomRightX < this.width / 2.0F ? new ResultPoint[]{new ResultPoint(topLeftX - 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f), new ResultPoint(topRightX - 1.0f, topRightY - 1.0f), new ResultPoint(bottomRightX + 1.0f, bottomRightY - 1.0f)} : new ResultPoint[]{new ResultPoint(topLeftX + 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f), new ResultPoint(topRightX - 1.0f, topRightY + 1.0f), new ResultPoint(bottomRightX - 1.0f, bottomRightY - 1.0f)};
    }

    /**
     * Samples round(length) evenly spaced points from the start, leaving out the end point, and
     * returns the first set one or null. For (10, 20) to (13, 24): length 5, steps 0.6 and 0.8,
     * samples (10,20), (11,21), (11,22), (12,22), (12,23). Equal endpoints give zero samples and
     * null.
     */
    public final ResultPoint findBlackPointOnSegment(float startX, float startY, float endX, float endY) {
        int steps = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float stepCount = steps;
        float xStep = (endX - startX) / stepCount;
        float yStep = (endY - startY) / stepCount;
        for (int i = 0; i < steps; i++) {
            float step = i;
            int x = MathUtils.round((step * xStep) + startX);
            int y = MathUtils.round((step * yStep) + startY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
