package mention;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

/**
 * 保存某个查询 token 及其对应的建议列表
 */
public class SuggestionBucket {

    /**
     * Pairs one query token with its suggestions. The list is stored as passed, not copied.
     */
    private final QueryToken token;
    private final List<? extends Suggestible> suggestions;

    public SuggestionBucket(QueryToken token, List<? extends Suggestible> suggestions) {
        this.token = token;
        this.suggestions = suggestions;
    }

    public QueryToken getToken() {
        return token;
    }

    public List<? extends Suggestible> getSuggestions() {
        return suggestions;
    }
}
