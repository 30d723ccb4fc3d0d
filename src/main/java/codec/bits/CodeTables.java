package codec.bits;

import java.util.Arrays;

/**
 * The Aztec mode tables. Modes: 0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation.
 */
public final class CodeTables {

    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * The cheapest latch from one mode to another: the bit count in the high 16 bits and the bits
     * themselves in the low 16 bits.
     */
    public static final int[][] PACKED_CODES = {
        {
            0,
            (5 << 16) + 28,
            (5 << 16) + 30,
            (5 << 16) + 29,
            (10 << 16) + (29 << 5) + 30,
        },
        {
            (9 << 16) + (30 << 4) + 14,
            0,
            (5 << 16) + 30,
            (5 << 16) + 29,
            (10 << 16) + (29 << 5) + 30,
        },
        {
            (4 << 16) + 14,
            (9 << 16) + (14 << 5) + 28,
            0,
            (9 << 16) + (14 << 5) + 29,
            (14 << 16) + (14 << 10) + (29 << 5) + 30,
        },
        {
            (5 << 16) + 29,
            (5 << 16) + 28,
            (10 << 16) + (29 << 5) + 30,
            0,
            (5 << 16) + 30,
        },
        {
            (5 << 16) + 31,
            (10 << 16) + (31 << 5) + 28,
            (10 << 16) + (31 << 5) + 30,
            (10 << 16) + (31 << 5) + 29,
            0,
        },
    };

    /** The shift code from one mode into another for a single character; -1 where there is none. */
    public static final int[][] CODE_VALUES = new int[6][6];

    static {
        for (int[] table : CODE_VALUES) {
            Arrays.fill(table, -1);
        }
        CODE_VALUES[0][4] = 0;
        CODE_VALUES[1][4] = 0;
        CODE_VALUES[1][0] = 28;
        CODE_VALUES[3][4] = 0;
        CODE_VALUES[2][4] = 0;
        CODE_VALUES[2][0] = 15;
    }
}
