package helper;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * URL encoding of a text in a charset: the bytes a URL can't carry as they are (space, control and
 * non-ASCII bytes) are percent-encoded and the rest is left, so a plain address passes unchanged.
 */
public class TextCodec {

    public static String encode(String charset, String text) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : text.getBytes(charset)) {
            int c = b & 0xFF;
            if (c <= 0x20 || c >= 0x7F) {
                out.write('%');
                out.write(Character.toUpperCase(Character.forDigit(c >> 4, 16)));
                out.write(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            } else {
                out.write(c);
            }
        }
        return out.toString("US-ASCII");
    }
}
