/*
 * Tests barcode reading on codes drawn by zxing's own writers. The bitmap helper scales a
 * BitMatrix into pixels with a white margin, optionally mirrored left to right, and binarizes
 * them. AztecReader must read a plain and a mirrored Aztec code and fail on an empty frame.
 * AztecDetector must sample a Data Matrix code well enough for zxing's decoder.
 */
package app.barcode.aztec

import app.aztec.AztecDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.datamatrix.decoder.Decoder
import org.junit.Assert.assertEquals
import org.junit.Test

/** Reads codes that zxing's writers draw, as a camera frame would give them. */
class AztecReaderTest {

    private val text = "PL61109010140000071219812874|Jan Kowalski|123,45"

    @Test
    fun anAztecCodeIsReadAndAMirroredOneOnTheSecondAttempt() {
        val code = AztecWriter().encode(text, BarcodeFormat.AZTEC, 0, 0)
        val result = AztecReader().decode(bitmap(code, scale = 4, mirrored = false))
        assertEquals(text, result.text)
        assertEquals(BarcodeFormat.AZTEC, result.barcodeFormat)
        assertEquals(text, AztecReader().decode(bitmap(code, scale = 4, mirrored = true)).text)
    }

    @Test(expected = NotFoundException::class)
    fun aFrameWithoutACodeIsNotFound() {
        // A new BitMatrix starts all white, so this frame holds no dark module at all.
        AztecReader().decode(bitmap(BitMatrix(60, 60), scale = 2, mirrored = false))
    }

    @Test
    fun theFourCorneredDetectorSamplesADataMatrixCode() {
        val code = DataMatrixWriter().encode("INV/2026/12/0042", BarcodeFormat.DATA_MATRIX, 0, 0)
        val detected = AztecDetector(bitmap(code, scale = 6, mirrored = false).blackMatrix).detect()
        assertEquals("INV/2026/12/0042", Decoder().decode(detected.bits).text)
    }

    /** Draws [code] enlarged by [scale] with a white margin, as the grey pixels of a frame. */
    private fun bitmap(code: BitMatrix, scale: Int, mirrored: Boolean): BinaryBitmap {
        // The quiet zone is four modules on each side. E.g. a 15-module code at scale 4 gets a
        // 16-pixel margin and is 15*4+32 = 92 pixels wide.
        val margin = 4 * scale
        val width = code.width * scale + 2 * margin
        val height = code.height * scale + 2 * margin
        val pixels = IntArray(width * height) { 0xFFFFFFFF.toInt() }
        for (y in 0 until code.height) for (x in 0 until code.width) {
            // For output column x, mirroring reads code column width-1-x, flipping the code left
            // to right. White modules are skipped because the array already starts white.
            if (!code[if (mirrored) code.width - 1 - x else x, y]) continue
            for (dy in 0 until scale) for (dx in 0 until scale) {
                pixels[(margin + y * scale + dy) * width + margin + x * scale + dx] = 0xFF000000.toInt()
            }
        }
        return BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
    }
}
