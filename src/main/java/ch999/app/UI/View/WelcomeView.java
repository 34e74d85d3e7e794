/*
 * Receives the welcome text, a failure message, or splash image, video, link and countdown.
 */
package ch999.app.UI.View;

/**
 * 启动页界面 —— 接收 {@link ch999.app.UI.Presenter.WelcomePresenter} 的请求结果。
 */
public interface WelcomeView {

    void onWelcomeInfoLoaded(String welcomeInfo);

    void onWelcomeInfoFailed(String message);

    void onSplashDataLoaded(String img, String video, String link, int countDown);
}
