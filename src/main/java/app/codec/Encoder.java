/*
 * Converts one object into another, or fails with EncoderException.
 */
package app.codec;

public interface Encoder {
    Object encode(Object source) throws EncoderException;
}
