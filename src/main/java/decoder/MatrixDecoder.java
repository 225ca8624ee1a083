/*
 * Decodes a two-dimensional matrix symbol into content using Reed-Solomon error correction over
 * ZXing's MaxiCode 64-element field. BitExtractor turns the matrix into codeword bytes, and the
 * first 20 of them are corrected as one block. The low four bits of the first byte then pick the
 * mode, which fixes how large the remaining block is. That block is corrected as two interleaved
 * halves. The corrected data codewords, with the error-correction codewords left out, are passed
 * to DecodedContent.parse together with the mode.
 */
package decoder;

import common.BinaryMatrix;
import common.DecodeResult;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MatrixDecoder {
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    // numOfBlock 0 corrects all codewords, 1 the even-indexed ones, 2 the odd-indexed ones
    private void correctBlock(byte[] input, int offset, int dataCodewords, int ecCodewords, int numOfBlock) throws ChecksumException {
        int length = dataCodewords + ecCodewords;
        int divisor = numOfBlock == 0 ? 1 : 2;
        int[] codewords = new int[(length / divisor)];
        for (int index = 0; index < length; index++) {
            if (numOfBlock == 0 || index % 2 == numOfBlock - 1) {
                codewords[index / divisor] = input[index + offset] & 255;
            }
        }
        try {
            this.rsDecoder.decode(codewords, ecCodewords / divisor);
            for (int index2 = 0; index2 < dataCodewords; index2++) {
                if (numOfBlock == 0 || index2 % 2 == numOfBlock - 1) {
                    input[offset + index2] = (byte) codewords[index2 / divisor];
                }
            }
        } catch (ReedSolomonException e) {
            // Reports a block that cannot be corrected as a checksum failure so that callers only
            // see ZXing's checked exceptions.
            throw ChecksumException.getChecksumInstance();
        }
    }

    public DecodeResult decode(BinaryMatrix image, Map hints) throws ChecksumException, FormatException {
        byte[] bytes = new BitExtractor(image).extract();
        // The first 20 bytes are 10 data codewords followed by 10 error-correction codewords; the
        // mode cannot be trusted until they are corrected.
        correctBlock(bytes, 0, 10, 10, 0);
        int mode = bytes[0] & 15;
        byte[] dataBytes;
        // Modes 2, 3 and 4 carry 84 data codewords, so 10 + 84 = 94 bytes are kept; mode 5 carries
        // 68, giving 10 + 68 = 78; any other mode is rejected.
        if (!(mode == 2 || mode == 3 || mode == 4)) {
            if (mode == 5) {
                correctBlock(bytes, 20, 68, 56, 1);
                correctBlock(bytes, 20, 68, 56, 2);
                dataBytes = new byte[78];
            } else {
                throw FormatException.getFormatInstance();
            }
        } else {
            correctBlock(bytes, 20, 84, 40, 1);
            correctBlock(bytes, 20, 84, 40, 2);
            dataBytes = new byte[94];
        }
        // Bytes 10 to 19 hold the first block's error-correction codewords and are skipped, so the
        // second block's data follows directly after the first 10 bytes.
        System.arraycopy(bytes, 0, dataBytes, 0, 10);
        System.arraycopy(bytes, 20, dataBytes, 10, dataBytes.length - 10);
        return DecodedContent.parse(dataBytes, mode);
    }
}
