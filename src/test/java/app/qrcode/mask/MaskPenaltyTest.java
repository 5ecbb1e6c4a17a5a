/*
 * Checks a QR-code mask scorer on small hand-built matrices, where '1' and '0' are the two cell
 * colours. Each test compares the score of one rule, or the result of the mask-bit test, with a
 * count traced by hand.
 */
package app.qrcode.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

public class MaskPenaltyTest {

    /** A matrix from rows of '0' and '1'. */
    private static ByteMatrix matrix(String... rows) {
        // Width is the first row's length and height is the row count, so every row must be as
        // long as the first.
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.set(x, y, rows[y].charAt(x) - '0');
            }
        }
        return matrix;
    }

    @Test
    public void rule1ScoresRunsOfFiveOrMoreInRowsAndColumns() {
        // A run of seven scores 3 for its first five cells plus 1 for each extra cell: 3 + 2 = 5.
        assertEquals(5, MaskPenalty.penalty(matrix("0000000")));           // 7 cells give 5
        assertEquals(3, MaskPenalty.penalty(matrix("0000011")));           // run closed by a change
        // A run that ends at the matrix edge, rather than at a colour change, still counts.
        assertEquals(3, MaskPenalty.penalty(matrix("0", "1", "1", "1", "1", "1")));  // column, at the end
        assertEquals(0, MaskPenalty.penalty(matrix("0000100001")));
    }

    @Test
    public void rule2ScoresEveryOverlappingSameColourBlock() {
        // A 3 by 3 block holds four overlapping 2 by 2 squares, and each scores 3.
        assertEquals(12, MaskPenalty.blockPenalty(matrix("111", "111", "111")));
        assertEquals(3, MaskPenalty.blockPenalty(matrix("110", "110", "001")));
        assertEquals(0, MaskPenalty.blockPenalty(matrix("01", "10")));
    }

    @Test
    public void rule3ScoresFinderLikePatternsBesideFourLightCells() {
        assertEquals(40, MaskPenalty.finderPatternPenalty(matrix("00001011101")));
        assertEquals(40, MaskPenalty.finderPatternPenalty(matrix("10111010000")));
        assertEquals(40, MaskPenalty.finderPatternPenalty(
                matrix("1", "0", "1", "1", "1", "0", "1", "0", "0", "0", "0")));
        // The pattern appears at index 4, but its neighbours are dark, so nothing scores.
        assertEquals(0, MaskPenalty.finderPatternPenalty(matrix("111110111011111")));
    }

    @Test
    public void rule4ScoresTenForEveryFivePercentAwayFromHalfDark() {
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < 441; i++) {
            cells.append(i < 265 ? '1' : '0');
        }
        String[] rows = new String[21];
        for (int y = 0; y < 21; y++) {
            rows[y] = cells.substring(y * 21, y * 21 + 21);
        }
        // 265 dark cells out of 441 is 60.09 percent, which is 10.09 away from half, so two whole
        // five-percent steps give 20; in 158, all dark is 50 away, which is ten steps and gives
        // 100.
        assertEquals(20, MaskPenalty.balancePenalty(matrix(rows)));
        assertEquals(0, MaskPenalty.balancePenalty(matrix("10")));
        assertEquals(100, MaskPenalty.balancePenalty(matrix("11")));
    }

    @Test
    public void maskBitFollowsEachPatternAndRejectsOthers() {
        assertTrue(MaskPenalty.isMaskBitZero(5, 2, 3));
        assertFalse(MaskPenalty.isMaskBitZero(0, 1, 0));
        assertTrue(MaskPenalty.isMaskBitZero(2, 3, 1));
        assertFalse(MaskPenalty.isMaskBitZero(7, 1, 1));
        // 8 is past the last pattern. The AssertionError is not an IllegalArgumentException, so it
        // escapes the catch and fails the test.
        try {
            MaskPenalty.isMaskBitZero(8, 0, 0);
            throw new AssertionError("pattern 8 was accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid mask pattern: 8", expected.getMessage());
        }
    }
}
