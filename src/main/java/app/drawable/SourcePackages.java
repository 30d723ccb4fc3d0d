package app.drawable;

import app.filter2.FilterValueMapper;

/**
 * The details header's Reelgood score text, under the name the header binding (BindingConsumer
 * case 11) reads it by.
 */
public final class SourcePackages {
    private SourcePackages() {
    }

    /** A title's scores to its Reelgood score, truncated (87.9 gives "87"), or "- -" without one. */
    public static final FilterValueMapper RG_TEXT = FilterValueMapper.mediaScoreText;
}
