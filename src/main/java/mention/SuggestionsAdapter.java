package mention;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;

import d4.SuggestionsDisplayCallback;
import d4.SuggestionsListBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter responsible for displaying and maintaining the list of suggestions
 */
public class SuggestionsAdapter extends BaseAdapter {

    private final Resources resources;
    private final LayoutInflater inflater;

    private final Context context;
    /**
     * Guards pendingTokens, tokenSuggestions and items in the synchronized blocks below.
     */
    private final Object lock = new Object();

    /* All SuggestionBuckets, keyed by token string */
    private final Map<String, SuggestionBucket> tokenSuggestions = new HashMap<>();
    /* A map of QueryToken: set of strings for that token which are pending */
    private final Map<QueryToken, Set<String>> pendingTokens = new HashMap<>();

    private SuggestionsDisplayCallback callback;
    private SuggestionsListBuilder builder;

    /* The list of all current suggestions */
    private final List<Suggestible> items;

    public SuggestionsAdapter(@NonNull Context context, @NonNull SuggestionsDisplayCallback callback, @NonNull SuggestionsListBuilder builder) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        this.builder = builder;
        this.items = new ArrayList<>();
    }

    /**
     * Only dismiss the list view if there are no pending queries for this token
     * 当今后台没有针对当前TOKEN的查询任务时，才关闭列表
     *
     * @param { QueryToken } token The token to check pending queries against
     */
    private void dismissIfNoPending(@NonNull QueryToken token, @NonNull TokenSource tokenBuffer) {
        // Only dismiss if there are no pending queries
        String name = token.getTokenString();
        String currentTokenString = tokenBuffer.getCurrentTokenString();
        // The list is dismissed only when nothing is pending and this token is still the one being
        // typed. A result for an older token, or a null token string, never hides it.
        if (!hasPending(token) && name != null && name.equals(currentTokenString)) {
            callback.displaySuggestions(false);
        }
    }

    /**
     * Checks to see whether or not there are any pending results for a given token
     *
     * @param {QueryToken} token The QueryToken to check pending results for
     * @return A boolean specifying whether there are pending results for the token
     */
    private boolean hasPending(QueryToken token) {
        synchronized (lock) {
            Set<String> pendingResultsEntry = pendingTokens.get(token);
            // A missing entry and an empty set both mean nothing is pending.
            return pendingResultsEntry != null && pendingResultsEntry.size() > 0;
        }
    }

    /**
     * Add the bucket to the adapter's collection of suggestions
     * Also removes the token that the suggestions are for from the set of pending tokens
     *
     * @param {SuggestionBucket} bucket   The SuggestionBucket with the suggestions to add from
     * @param {String}            tokenKey The String key for the token these suggestions represent
     * @param {TokenSource} tokenBuffer the current token buffer
     */
    public void addSuggestions(@NonNull SuggestionBucket bucket, @NonNull String tokenKey, @NonNull TokenSource tokenBuffer) {
        // Remove the token from pending
        QueryToken token = bucket.getToken();
        synchronized (lock) {
            // Add the SuggetionBucket to all of the suggestions
            // 把标签查询完的结果添加到缓存中去
            this.tokenSuggestions.put(tokenKey, bucket);
            // 把此TOKEN的相关任务从等待列表中移除
            Set<String> pendingEntry = this.pendingTokens.get(token);
            if (pendingEntry != null) {
                pendingEntry.remove(tokenKey);
                if (pendingEntry.size() == 0) {
                    // An empty set is dropped, so hasPending treats the token as having nothing
                    // pending.
                    this.pendingTokens.remove(token);
                }
            }
        }
        // Rebuild the suggestions for the current token string
        String currentTokenString = tokenBuffer.getCurrentTokenString();
        synchronized (lock) {
            // Items are rebuilt from all cached buckets on every call, not appended. The builder
            // matches them against the current token string.
            items.clear();
            List<Suggestible> suggestions = builder.buildSuggestions(tokenSuggestions, currentTokenString);
            if (suggestions.size() > 0) {
                items.addAll(suggestions);
                callback.displaySuggestions(true);
            } else {
                // hasPending takes the lock again here. This works because Java monitors are
                // reentrant.
                dismissIfNoPending(bucket.getToken(), tokenBuffer);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clears all cached suggestion buckets
     */
    public void clearSuggestions() {
        // Only cached buckets are cleared. Items and pending entries stay until the next rebuild.
        this.tokenSuggestions.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Adds the given tokens to the set of pending query tokens
     *
     * @param {QueryToken} token  The QueryToken to add
     * @param {List<String>} tokens The List of tokens that are pending for this QueryToken
     */
    public void addPending(QueryToken token, List<String> tokens) {
        synchronized (lock) {
            Set<String> pendingEntry = this.pendingTokens.get(token);
            if (pendingEntry == null) {
                // The set is created on first use. Because it is a HashSet, repeated token strings
                // are kept once.
                pendingEntry = new HashSet<>();
            }
            pendingEntry.addAll(tokens);
            this.pendingTokens.put(token, pendingEntry);
        }
    }

    /**
     * Set the list builder for this SuggestionsAdapter
     *
     * @param builder an {@link SuggestionsListBuilder} for this adapter
     */
    public void setBuilder(@NonNull SuggestionsListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Suggestible getItem(int i) {
        // An out-of-range index yields null instead of throwing.
        return (i >= 0 && i < this.items.size()) ? this.items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids are not stable when items are rebuilt.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Suggestible suggestion = getItem(position);
        // No view is built without a callback. The builder may receive null for an out-of-range
        // position.
        return (callback != null) ? builder.getView(suggestion, view,  viewGroup, context, inflater, resources) : null;
    }

    /**
     * Set the current callback for suggestion display responses
     *
     * @param callback the {@link SuggestionsDisplayCallback} to notify upon changes in the displayed suggestions
     */
    public void setCallback(@NonNull SuggestionsDisplayCallback callback) {
        this.callback = callback;
    }

}
