/*
 * Orders objects by their encoded forms: compare runs each argument through the held Encoder and
 * compares the two results as Comparables. If encoding fails, compare returns 0, so the two values
 * count as equal instead of raising an error.
 */
package app.codec;

import java.util.Comparator;

public class EncodedComparator implements Comparator {
    private final Encoder encoder;

    public EncodedComparator() {
        encoder = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        try {
            Comparable s1 = (Comparable) encoder.encode(o1);
            Comparable s2 = (Comparable) encoder.encode(o2);
            return s1.compareTo(s2);
        } catch (EncoderException e) {
            return 0;
        }
    }

    public EncodedComparator(Encoder encoder) {
        this.encoder = encoder;
    }
}
