/*
 * Adds a String-to-String decode alongside the generic Object decode.
 */
package app.codec;

public interface TextDecoder extends Decoder {
    String decodeString(String string) throws DecoderException;
}
