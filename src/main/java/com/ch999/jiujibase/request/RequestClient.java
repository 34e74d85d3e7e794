package com.ch999.jiujibase.request;

/**
 * The shared requests of {@link JiujiApiClient} under the name the finance screens use.
 */
public class RequestClient extends JiujiApiClient {
}
