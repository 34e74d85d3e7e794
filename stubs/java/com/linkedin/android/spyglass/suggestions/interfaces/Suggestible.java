/* Stand-in for LinkedIn Spyglass's Suggestible (not served): an item that can be offered as a mention suggestion. */
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface Suggestible {
}
