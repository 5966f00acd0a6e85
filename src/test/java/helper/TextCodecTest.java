/*
 * Checks that TextCodec.encode leaves URL characters and existing escapes as they are, and
 * percent-encodes spaces, newlines and non-ASCII bytes in the named charset: ü becomes %C3%BC in
 * UTF-8 but %FC in ISO-8859-1.
 */
package helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The URL encoding that turns R.string.gcm_key into the server's base address. */
public class TextCodecTest {

    @Test
    public void plainAddressPassesAndOnlyWhatAUrlCantCarryIsEncoded() throws Exception {
        assertEquals("http://localhost:18089/a_b-c.d?e=f&g=%41", TextCodec.encode("UTF-8", "http://localhost:18089/a_b-c.d?e=f&g=%41"));
        assertEquals("http://h/GIF%20St%C3%BCckers/%0A", TextCodec.encode("UTF-8", "http://h/GIF Stückers/\n"));
        assertEquals("%FC", TextCodec.encode("ISO-8859-1", "ü"));
    }
}
