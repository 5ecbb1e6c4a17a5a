package app.qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskPenalty {
	/**
	 * Apply mask penalty rule 1 and return the penalty. Find repetitive cells
	 * with the same color and give penalty to them. Example: 00000 or 11111
	 */
	static int penalty(final ByteMatrix matrix) {
		// Rule 1 scans every row and then every column, and adds both totals.
		return linePenalty(matrix, true) + linePenalty(matrix, false);
	}

	/**
	 * For rows the outer loop runs over the height and the inner loop over the width. For columns
	 * the two are swapped, and cells are read as array[j][i].
	 */
	private static int linePenalty(final ByteMatrix matrix, final boolean isHorizontal) {
		int lineCount, lineLength;
		if (isHorizontal) {
			lineCount = matrix.getHeight();
			lineLength = matrix.getWidth();
		} else {
			lineCount = matrix.getWidth();
			lineLength = matrix.getHeight();
		}

		int c = 0;
		final byte[][] array = matrix.getArray();

		for (int i = 0; i < lineCount; ++i) {
			// (byte) 0xFF is -1 and never equals a cell value, so the first cell always starts a
			// new run of length 1.
			byte old = (byte) 0xFF;
			int runLength = 0;
			for (int j = 0; j < lineLength; ++j) {
				final byte now = isHorizontal ? array[i][j] : array[j][i];
				if (now == old) {
					++runLength;
				} else {
					// runs of five or more cells are penalised
					if (runLength >= 5) {
						// A run of length n scores n - 2. For example, 5 cells give 3 and 7 cells
						// give 5.
						c += (runLength - 5 + 3);
					}
					runLength = 1;
					old = now;
				}
			}

			// This flushes a run that reaches the end of the line, because the else branch only
			// scores a run when the colour changes.
			if (runLength >= 5) {
				c += (runLength - 5 + 3);
			}
		}

		return c;
	}

	/**
	 * Returns whether the mask bit of the given mask pattern at (x, y) is zero.
	 */
	static boolean isMaskBitZero(final int maskPattern, final int x, final int y) {
		int intermediate, temp;
		// Only patterns 0 to 7 are accepted; any other value throws. For example, pattern 5 at x =
		// 2, y = 3 gives temp 6, then 0 + 0, so the bit is zero.
		switch (maskPattern) {
			case 0:
				intermediate = (y + x) & 0x1;
				break;
			case 1:
				intermediate = y & 0x1;
				break;
			case 2:
				intermediate = x % 3;
				break;
			case 3:
				intermediate = (y + x) % 3;
				break;
			case 4:
				intermediate = ((y / 2) + (x / 3)) & 0x1;
				break;
			case 5:
				temp = y * x;
				intermediate = (temp & 0x1) + (temp % 3);
				break;
			case 6:
				temp = y * x;
				intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
				break;
			case 7:
				temp = y * x;
				intermediate = (((temp % 3) + ((y + x) & 0x1)) & 0x1);
				break;
			default:
				throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
		return intermediate == 0;
	}

	/**
	 * Helper function for finderPatternPenalty().
	 */
	private static boolean noBlackInRow(final byte[] array, final int start, final int end) {
		// Bounds are clamped to [0, length), so cells beyond either edge count as light. A range
		// that is empty after clamping returns true.
		final int first = Math.max(start, 0);
		final int last = Math.min(end, array.length);
		for (int i = first; i < last; ++i) {
			if (array[i] == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Helper function for finderPatternPenalty().
	 */
	private static boolean noBlackInColumn(final byte[][] array, final int column,
			final int start, final int end) {
		final int first = Math.max(start, 0);
		// array.length is the number of rows here, so start and end are row indices clamped to the
		// matrix height.
		final int last = Math.min(end, array.length);
		for (int y = first; y < last; ++y) {
			if (array[y][column] == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Apply mask penalty rule 2 and return the penalty. Find 2x2 blocks with the
	 * same color and give penalty to them.
	 */
	static int blockPenalty(final ByteMatrix matrix) {
		final byte[][] array = matrix.getArray();
		final int w = matrix.getWidth();
		final int h = matrix.getHeight();
		int c = 0;

		// Overlapping 2x2 blocks are each counted. For example, a uniform 3x3 matrix holds 4
		// blocks and scores 12.
		for (int y = 0; y < h - 1; ++y) {
			for (int x = 0; x < w - 1; ++x) {
				final byte topleft = array[y][x];
				if (topleft == array[y + 0][x + 1]
					&& topleft == array[y + 1][x + 0]
					&& topleft == array[y + 1][x + 1]) {
					c++;
				}
			}
		}
		return c * 3;
	}

	/**
	 * Apply mask penalty rule 3 and return the penalty. Find consecutive
	 * cells of 00001011101 or 10111010000, and give penalty to them. If we find
	 * patterns like 000010111010000, we give penalties twice (i.e. 40 * 2).
	 */
	static int finderPatternPenalty(final ByteMatrix matrix) {
		final int h = matrix.getHeight();
		final int w = matrix.getWidth();
		final byte[][] array = matrix.getArray();

		int c = 0;
		int x, xe, y, ye;
		for (y = 0; y < h; ++y) {
			// xe is always x + 6, so the 7-cell window stops once it would pass the right edge.
			for (x = 0, xe = x + 6; xe < w; ++x, ++xe) {
				final byte[] row = array[y];
				if (row[x + 0] == 1
					&& row[x + 1] == 0
					&& row[x + 2] == 1
					&& row[x + 3] == 1
					&& row[x + 4] == 1
					&& row[x + 5] == 0
					&& row[xe] == 1
					&& (noBlackInRow(row, x - 4, x) || noBlackInRow(row, x + 7, x + 11))) {
					++c;
				}
			}
		}

		for (x = 0; x < w; ++x) {
			// This is the same test as the row scan, applied down each column with ye = y + 6.
			for (y = 0, ye = y + 6; ye < h; ++y, ++ye) {
				if (array[y + 0][x] == 1
					&& array[y + 1][x] == 0
					&& array[y + 2][x] == 1
					&& array[y + 3][x] == 1
					&& array[y + 4][x] == 1
					&& array[y + 5][x] == 0
					&& array[ye][x] == 1
					&& (noBlackInColumn(array, x, y - 4, y) || noBlackInColumn(array, x, y + 7,
							y + 11))) {
					++c;
				}
			}
		}
		return c * 40;
	}

	/**
	 * Apply mask penalty rule 4 and return the penalty. Calculate the ratio of
	 * dark cells and give penalty if the ratio is far from 50%. It gives 10
	 * penalty for 5% distance.
	 */
	static int balancePenalty(final ByteMatrix matrix) {
		final byte[][] array = matrix.getArray();
		final int w = matrix.getWidth();
		final int h = matrix.getHeight();
		int sum = 0;
		for (int y = 0; y < h; ++y) {
			final byte[] row = array[y];
			for (int x = 0; x < w; ++x) {
				if (row[x] == 1) {
					++sum;
				}
			}
		}

		final int total = matrix.getHeight() * matrix.getWidth();

		// |2*sum - total| / total equals twice the distance of the dark ratio from half. Integer
		// division floors it into 5% steps, and each step scores 10. For example, 265 dark cells
		// of 441 gives 89 * 10 / 441 = 2, so the penalty is 20. total must be non-zero.
		return ((Math.abs((sum << 1) - total) * 10 / total) * 10);
	}
}
