package com.ch999.imjiuji.model;

/**
 * One conversation of the user's IM session list.
 */
public class IMMyConversation {
}
