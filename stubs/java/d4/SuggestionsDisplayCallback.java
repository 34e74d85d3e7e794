/* Stand-in for the mention library's suggestions display callback (not served): shows or hides the suggestion list. */
package d4;

public interface SuggestionsDisplayCallback {
    void displaySuggestions(boolean display);
}
