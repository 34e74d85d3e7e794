/* Stand-in for the mention library's TokenSource (not served): the token the user is typing now. */
package f4;

public interface TokenSource {
    String getCurrentTokenString();
}
