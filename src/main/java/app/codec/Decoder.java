/*
 * Base decoding contract: maps one object to another or throws DecoderException.
 */
package app.codec;

public interface Decoder {
    Object decode(Object o) throws DecoderException;
}
