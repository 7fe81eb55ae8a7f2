package unnamed;

import com.google.zxing.NotFoundException;

/**
 * An image as black and white pixels: its binarizer (a Scope2 over the image's luminances) sets a
 * row's pixels darker than the black point that the row's histogram gives (Scope2.findPeak),
 * after sharpening each pixel against its neighbours.
 */
public final class BinaryImage {
    public final Object binarizer;

    public BinaryImage(Scope2 binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    public Settings2 getBlackRow(int y, Settings2 row) throws NotFoundException {
        LuminanceSource source = ((Scope2) binarizer).source;
        int width = source.width;
        if (row == null || row.size < width) {
            row = new Settings2(width);
        } else {
            row.clear();
        }
        byte[] luminances = source.getRow(y, null);
        int[] buckets = new int[32];
        for (int x = 0; x < width; x++) {
            buckets[(luminances[x] & 0xff) >> 3]++;
        }
        int blackPoint = Scope2.findPeak(buckets);
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((luminances[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
            return row;
        }
        int left = luminances[0] & 0xff;
        int center = luminances[1] & 0xff;
        for (int x = 1; x < width - 1; x++) {
            int right = luminances[x + 1] & 0xff;
            if (((center * 4) - left - right) / 2 < blackPoint) {
                row.set(x);
            }
            left = center;
            center = right;
        }
        return row;
    }
}
