/*
 * Checked exception signalling that an Encoder could not encode its input.
 */
package app.codec;

public class EncoderException extends Exception {
    public EncoderException(String message) {
        super(message);
    }
}
