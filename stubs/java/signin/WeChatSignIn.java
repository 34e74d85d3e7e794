package signin;

import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in (its SDK and app, which can't be had here): asked to authorize,
 * it hands back a one-time auth code at once, as WeChat's authorization page does once the user
 * agrees. The code is then exchanged through the app's own requests (sns/oauth2/access_token).
 */
public final class WeChatSignIn {
    private WeChatSignIn() {
    }

    public static String authorize() {
        return "code-" + UUID.randomUUID();
    }
}
