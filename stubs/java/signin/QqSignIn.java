package signin;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Stand-in for QQ's sign-in (its SDK and app, which can't be had here): asked to authorize, it
 * hands back what QQ's login answers once the user agrees, an access token and the user's openid.
 * The user info is then read through the app's own request (graph.qq.com
 * user/get_simple_userinfo, answered by the backend stand-in).
 */
public final class QqSignIn {
    private QqSignIn() {
    }

    public static JSONObject authorize() {
        JSONObject token = new JSONObject();
        token.put("access_token", "qq-token-" + UUID.randomUUID());
        token.put("openid", "qq-open-id");
        return token;
    }
}
