/*
 * Decodes an Aztec symbol from a binary bitmap. The library detector runs on the bitmap's black
 * matrix, and the library decoder turns the detection into a decoder result. If that first attempt
 * throws, the reader retries once with the mirrored detection. On success it reports the corner
 * points to an optional callback hint. It then builds a Result with the text, raw bytes, bit
 * count, points, byte segments and error-correction level. No state is kept between calls.
 */
package app.barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;

public final class AztecReader implements Reader {
    
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // With null hints, the point-callback step is skipped and everything else runs the same
        // way.
        return decode(image, null);
    }
    
    @Override
    public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
        
        com.google.zxing.aztec.detector.Detector detector = new com.google.zxing.aztec.detector.Detector(image.getBlackMatrix());
        // The first pass stores its exceptions instead of throwing them, so the mirrored pass can
        // still run afterwards.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        
        // Retry with the mirrored reading when the normal one fails
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // When both passes fail, the first pass's error is rethrown in preference to the
                // second's. A NotFoundException from the first pass is checked before a
                // FormatException.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                // The mirrored pass's own exception surfaces only when the first pass recorded
                // neither kind.
                throw e;
            }
        }
        
        if (hints != null) {
            // The callback hint is cast from the raw map. It receives the points from whichever
            // pass succeeded.
            ResultPointCallback resultPointCallback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                for (ResultPoint point : points) {
                    resultPointCallback.foundPossibleResultPoint(point);
                }
            }
        }
        
        // The result timestamp is the wall-clock time at which decoding finished.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        
        // Byte segments and error-correction level are added as metadata only when the decoder
        // supplied them, so both entries may be absent.
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
    
    @Override
    public void reset() {
        
    }
}
