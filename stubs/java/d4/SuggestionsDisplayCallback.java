/* Stand-in for the mention library's suggestions display callback (Spyglass 3.0.1 has no type of this name): shows or hides the suggestion list. */
package d4;

public interface SuggestionsDisplayCallback {
    void displaySuggestions(boolean display);
}
