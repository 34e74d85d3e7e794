package com.ch999.jiujibase.request;

/**
 * The shared requests of {@link JiujiApiClient} under the name the order, cart and member screens
 * use.
 */
public class CommonRequest extends JiujiApiClient {
}
