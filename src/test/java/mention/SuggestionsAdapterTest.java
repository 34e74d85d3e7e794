/*
 * Drives SuggestionsAdapter with a fake token source and a suggestion builder that filters by
 * prefix, recording every display decision in `shown`. A query is registered as pending on two
 * buckets, "people" and "stores". Results then arrive one bucket at a time. The test checks the
 * display callback, the item count, the row view and an out-of-range item. It then shows that an
 * empty result keeps the list open until the last pending bucket has answered.
 */
package mention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import d4.SuggestionsListBuilder;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsAdapterTest {
    /**
     * The id is the text's hash, so equal texts share an id; only the text is written to a parcel.
     */
    private static class Name implements Suggestible {
        final String text;

        Name(String text) {
            this.text = text;
        }

        @Override
        public int getSuggestibleId() {
            return text.hashCode();
        }

        @Override
        public String getSuggestiblePrimaryText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }
    }

    /**
     * Holds the last value passed to the adapter's display callback; null means no call since the
     * last reset.
     */
    private Boolean shown;
    /**
     * Kept mutable so the test can change what the token source reports partway through.
     */
    private String typing = "li";
    /** The mention editor's token source: what is being typed. */
    private final TokenSource typed = new TokenSource() {
        @Override
        public String getCurrentTokenString() {
            return typing;
        }

        @Override
        public QueryToken getQueryTokenIfValid() {
            // Each call returns a new QueryToken built from the current `typing`.
            return new QueryToken(typing);
        }
    };

    /** Offers every cached suggestion whose text starts with what is being typed. */
    private final SuggestionsListBuilder builder = new SuggestionsListBuilder() {
        @Override
        public List<Suggestible> buildSuggestions(Map<String, SuggestionBucket> buckets, String current) {
            List<Suggestible> out = new ArrayList<>();
            for (SuggestionBucket bucket : buckets.values()) {
                for (Suggestible s : bucket.getSuggestions()) {
                    if (((Name) s).text.startsWith(current)) out.add(s);
                }
            }
            return out;
        }

        @Override
        public View getView(Suggestible s, View view, ViewGroup parent, Context context, LayoutInflater inflater, Resources res) {
            // The recycled view is ignored and a new TextView with the entry's text is returned
            // each time.
            TextView row = new TextView(context);
            row.setText(((Name) s).text);
            return row;
        }
    };

    @Test
    public void aQuerysSuggestionsReachTheAdapterAndAnEmptyResultHidesTheListOnceNothingIsPending() {
        SuggestionsAdapter adapter = new SuggestionsAdapter(RuntimeEnvironment.getApplication(), display -> shown = display, builder);
        QueryToken token = new QueryToken("li");
        // Registers the token as pending on both buckets; delivering only "people" still shows the
        // list because that bucket has a match.
        adapter.addPending(token, Arrays.asList("people", "stores"));

        adapter.addSuggestions(new SuggestionBucket(token, Arrays.asList(new Name("lisa"), new Name("tom"))), "people", typed);
        assertEquals(Boolean.TRUE, shown);
        assertEquals(1, adapter.getCount());
        // Passing a null convert view and parent works because this builder's getView creates its
        // own row.
        assertEquals("lisa", ((TextView) adapter.getView(0, null, null)).getText().toString());
        // Index 1 is past the single entry, and getItem returns null instead of throwing.
        assertNull(adapter.getItem(1));

        // Typing on: nothing matches; the list stays while "stores" is pending, then closes.
        typing = "lix";
        // Reset so the next assertion can tell whether the callback was called at all.
        shown = null;
        QueryToken next = new QueryToken("lix");
        adapter.addPending(next, Arrays.asList("people", "stores"));
        adapter.addSuggestions(new SuggestionBucket(next, Collections.emptyList()), "people", typed);
        // "people" has answered empty but "stores" is still pending, so no display call is made
        // yet.
        assertNull(shown);
        adapter.addSuggestions(new SuggestionBucket(next, Collections.emptyList()), "stores", typed);
        // Once both buckets have answered with no match, the callback gets false and the adapter
        // is empty.
        assertEquals(Boolean.FALSE, shown);
        assertEquals(0, adapter.getCount());
    }
}
