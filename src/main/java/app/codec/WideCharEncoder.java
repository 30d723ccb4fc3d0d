package app.codec;

import app.base.BaseCodec;

public final class WideCharEncoder extends BaseCodec {
    @Override
    public int encodeChar(final char c, final StringBuilder sb) {
        char c2;
        // Shifted characters take a prefix symbol and so two symbols in total
        int length = 2;
        if (c == ' ') {
            c2 = '\u0003';
            length = 1;
        }
        else if (c >= '0' && c <= '9') {
            c2 = (char)(c - '0' + 4);
            length = 1;
        }
        else if (c >= 'a' && c <= 'z') {
            c2 = (char)(c - 'a' + 14);
            length = 1;
        }
        else if (c < ' ') {
            sb.append('\0');
            c2 = c;
        }
        else if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            c2 = (char)(c - '!');
        }
        else if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            c2 = (char)(c - ':' + 15);
        }
        else if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            c2 = (char)(c - '[' + 22);
        }
        else if (c == '`') {
            sb.append('\u0002');
            c2 = (char)(c - '`');
        }
        else if (c >= 'A' && c <= 'Z') {
            sb.append('\u0002');
            c2 = (char)(c - 'A' + 1);
        }
        else if (c >= '{' && c <= '\u007f') {
            sb.append('\u0002');
            c2 = (char)(c - '{' + 27);
        }
        else {
            sb.append("\u0001\u001e");
            return 2 + this.encodeChar((char)(c - '\u0080'), sb);
        }
        sb.append(c2);
        return length;
    }

    @Override
    public int width() {
        return 2;
    }
}
