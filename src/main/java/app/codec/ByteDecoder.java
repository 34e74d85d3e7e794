/*
 * Narrows Decoder with a byte-array overload that can fail with DecoderException.
 */
package app.codec;

public interface ByteDecoder extends Decoder {
    byte[] decode(byte[] bytes) throws DecoderException;
}
