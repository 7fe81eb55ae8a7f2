package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class OneDReader implements BarcodeReader
{
    public static float patternMatchVariance( int[] counters, int[] pattern, float maxIndividualVariance )
    {
        final int numCounters = counters.length;
        int total = 0, patternLength = 0;
        for ( int i = 0; i < numCounters; i++ )
        {
            total += counters[i];
            patternLength += pattern[i];
        }
        if ( total < patternLength )
        {
            return Float.POSITIVE_INFINITY;
        }
        
        final float unitSize = (float)total / (float)patternLength;
        maxIndividualVariance *= unitSize;
        
        float totalVariance = 0.0f;
        for ( int x = 0; x < numCounters; x++ )
        {
            int counter = counters[x];
            float scaledPattern = (float)pattern[x] * unitSize;
            float variance = (float)counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if ( variance > maxIndividualVariance )
            {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
    
    /**
     * Records the size of successive runs of white and black pixels in a row, starting at a given point.
     * The values are recorded in the given array, and the number of runs recorded is equal to the size
     * of the array. If the row starts on a white pixel at the given start point, then the first count
     * recorded is the run of white pixels starting from that point; likewise it is the count of a run
     * of black pixels if the row begin on a black pixels at that point.
     * 
     * @param start offset into row to start at
     * @param row row to count from
     * @param counters array into which to record counts
     * @throws NotFoundException if counters cannot be filled entirely from row before running out of pixels
     */
    public static void recordPattern( final int start, final Settings2 row, final int[] counters )
            throws NotFoundException
    {
        final int numCounters = counters.length;
        Arrays.fill( counters, 0, numCounters, 0 );
        final int end = row.size;
        if ( start >= end )
        {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = !row.get( start );
        int counterPosition = 0;
        int i = start;
        for ( ; i < end; i++ ) {
        	if (row.get(i) != isWhite) counters[counterPosition]++;
        	else {
        		if (++counterPosition == numCounters) break;
        		counters[counterPosition] = 1;
        		isWhite = !isWhite;
        	}
        }
        if ( counterPosition != numCounters ) 
        {
        	if (counterPosition != numCounters - 1 || i != end) throw NotFoundException.getNotFoundInstance();
        }
    }

    public static void recordPatternInReverse( final int start, final Settings2 row, final int[] counters )
    throws NotFoundException 
    {
        int numTransitionsLeft = counters.length;
        boolean reviewLast = row.get( start );
        int i = start;
        for ( ; i > 0 && numTransitionsLeft >= 0; )
        {
            if ( row.get( -- i ) != reviewLast )
            {
                numTransitionsLeft--;
                reviewLast = !reviewLast;
            }
        }
        if ( numTransitionsLeft >= 0 ) 
        {
        	throw NotFoundException.getNotFoundInstance();
        }
        recordPattern( i + 1, row, counters );
    }
    
    @Override
    public void reset() 
    {
    }
    
    @Override
    public DecodeResult decode( final BinaryImage image, final Map hints ) throws FormatException, NotFoundException
    {
    	try
    	{
    		return doDecode( image, hints );
    	}
    	catch (NotFoundException nfe)
    	{
    		final boolean tryHarder = hints != null && hints.containsKey( DecodeHintType.TRY_HARDER );
            if ( tryHarder && ((LuminanceSource) ((Scope2)image.binarizer).source).isRotateSupported() )
            {
            	final
            	LuminanceSource source = ((LuminanceSource) ((Scope2)image.binarizer).source).rotateCounterClockwise();
            	final DecodeResult result = doDecode( new BinaryImage(new Scope2( source ) ), hints);
            	final Map resultMetadata = result.resultMetadata;
            	final int orientation = resultMetadata == null || !resultMetadata.containsKey( ResultMetadataKey.ORIENTATION )
            			? 270 : ( ( (Integer) resultMetadata.get( ResultMetadataKey.ORIENTATION ) ) + 270 ) % 360;
            	result.putMetadata( ResultMetadataKey.ORIENTATION, orientation );
            	// Update result points
            	BarcodePoint[] points = result.resultPoints;
            	if (points != null)
            	{
            		final int height = source.height;
            		for (int i = 0; i < points.length; i++ )
            		{
            			final
            			BarcodePoint point = points[i];
            			points[i] = new BarcodePoint( height - point.y - 1, point.x );
            		}
            	}
            	return result;
            }
            else throw nfe;
    	}
    }
    
    public final DecodeResult doDecode( final BinaryImage image, Map hints ) throws NotFoundException
    {
        final LuminanceSource source = (LuminanceSource) ((Scope2)image.binarizer).source;
        final int width = source.width;
        final int height = source.height;
        Settings2 row = new Settings2( width );
        final boolean tryHarder = hints != null && hints.containsKey( DecodeHintType.TRY_HARDER );
        final int rowStep = Math.max( 1, height >> ( tryHarder ? 8 : 5 ) );
        final int maxLines;
        if ( tryHarder )
        {
            maxLines = height; // Look at the whole image, not just the center
        }
        else
        {
            maxLines = 15; // 15 rows spaced 1/32 apart is roughly the middle half of the image
        }
        final int middle = height / 2;
        for ( int x = 0; x < maxLines; x++ )
        {
            // Scanning from the middle out. Determine which row we're looking at next:
            final int rowStepsAboveOrBelow = ( x + 1 ) / 2;
            final boolean isAbove = ( x & 0x01 ) == 0; // i.e. is x even?
            final int rowNumber = middle + rowStep * ( isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow );
            if ( rowNumber < 0 || rowNumber >= height )
            {
                // Oops, if we run off the top or bottom, stop
                break;
            }
            // Estimate black point for this row and load it:
            try
            {
                row = image.getBlackRow( rowNumber, row );
            }
            catch ( final NotFoundException nfe )
            {
                continue;
            }
            // While we have the image data in a BitRow, it's fairly cheap to reverse it in place to
            // handle decoding upside down barcodes.
            for ( int attempt = 0; attempt < 2; attempt++ )
            {
                if ( attempt == 1 )
                { // trying again?
                    row.reverse(); // reverse the row and continue
                    // This means we will only ever draw result points *once* in the life of this method
                    // since we want to avoid drawing the wrong points after flipping the row, and,
                    // don't want to clutter with noise from every single row scan -- just the scans
                    // that start on the center line.
                    if ( hints != null && hints.containsKey( DecodeHintType.NEED_RESULT_POINT_CALLBACK ) )
                    {
                        final Map newHints = new EnumMap( DecodeHintType.class );
                        newHints.putAll( hints );
                        newHints.remove( DecodeHintType.NEED_RESULT_POINT_CALLBACK );
                        hints = newHints;
                    }
                }
                
                try
                {
                    // Look for a barcode
                    final DecodeResult result = decodeRow( rowNumber, row, hints );
                    // We found our barcode
                    if ( attempt == 1 )
                    {
                        // But it was upside down, so note that
                        result.putMetadata( ResultMetadataKey.ORIENTATION, 180 );
                        // And remember to flip the result points horizontally.
                        final BarcodePoint[] points = result.resultPoints;
                        if ( points != null )
                        {
                        	float w = width;
                        	BarcodePoint point0 = points[0];
                            points[0] = new BarcodePoint( w - point0.x - 1, point0.y );
                            BarcodePoint point1 = points[1];
                            points[1] = new BarcodePoint( w - point1.x - 1, point1.y );
                        }
                    }
                    return result;
                }
                catch ( final ReaderException re )
                {
                    // continue -- just couldn't decode this row
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
    
    // Attempts to decode a one-dimensional barcode in the given row.
    public abstract DecodeResult decodeRow( int rowNumber, Settings2 row, Map hints ) throws ChecksumException, FormatException, NotFoundException;
}
