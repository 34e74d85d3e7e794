/* Stand-in for the mention library's suggestions list builder (Spyglass 3.0.1's own takes its SuggestionsResult, not the app's SuggestionBucket): turns the cached buckets into the list shown for the current token, and draws one row. */
package d4;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

import java.util.List;
import java.util.Map;

import mention.SuggestionBucket;

public interface SuggestionsListBuilder {
    List<Suggestible> buildSuggestions(Map<String, SuggestionBucket> buckets, String currentTokenString);

    View getView(Suggestible suggestion, View convertView, ViewGroup parent, Context context,
            LayoutInflater inflater, Resources resources);
}
