/* Stand-in for the mention library's QueryToken (not served): the text typed after a mention sign; tokens with the same text are equal. */
package e4;

public class QueryToken {
    private final String tokenString;

    public QueryToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QueryToken && java.util.Objects.equals(tokenString, ((QueryToken) other).tokenString);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(tokenString);
    }
}
