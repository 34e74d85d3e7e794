package pageinfo;

/**
 * A screen that tells which page it shows: its page url, the extra settings it was opened with and
 * whether its title bar is hidden.
 */
public interface ActivityConfig {
    String getPageUrl();

    Object getExtraConfig();

    boolean isTitleBarHidden();
}
