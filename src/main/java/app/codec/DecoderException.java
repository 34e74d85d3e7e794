/*
 * Checked exception for decode failures, carrying only a message.
 */
package app.codec;

public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }
}
