package app.codec;

import app.base.BaseCodec;
import app.compat.AppUtils;

public final class NarrowCharEncoder extends BaseCodec {
    @Override
    public void encode(final EncodingState state) {
        final StringBuilder sb = new StringBuilder();
        while (state.hasMore()) {
            final char nextChar = state.nextChar();
            ++state.position;
            this.encodeChar(nextChar, sb);
            if (sb.length() % 3 != 0) {
                continue;
            }
            BaseCodec.flush(state, sb);
            if (AppUtils.findBestBreak(state.input, state.position, 3) != 3) {
                state.status = 0;
                break;
            }
        }
        this.finish(state, sb);
    }

    @Override
    public void finish(final EncodingState state, final StringBuilder sb) {
        state.finishState();
        final int n = state.limit.size - state.remaining();
        state.position -= sb.length();
        if (state.pending() > 1 || n > 1 || state.pending() != n) {
            state.output.append('\u00fe');
        }
        if (state.status < 0) {
            state.status = 0;
        }
    }

    @Override
    public int encodeChar(final char c, final StringBuilder sb) {
        final char value;
        switch (c) {
            case '\r': {
                value = '\0';
                break;
            }
            case ' ': {
                value = '\u0003';
                break;
            }
            case '*': {
                value = '\u0001';
                break;
            }
            case '>': {
                value = '\u0002';
                break;
            }
            default: {
                if (c >= '0' && c <= '9') {
                    value = (char)(c - '0' + 4);
                }
                else if (c >= 'A' && c <= 'Z') {
                    value = (char)(c - 'A' + 14);
                }
                else {
                    AppUtils.throwIllegalCharacter(c);
                    throw null;
                }
                break;
            }
        }
        sb.append(value);
        return 1;
    }

    @Override
    public int width() {
        return 3;
    }
}
