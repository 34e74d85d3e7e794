package com.ch999.util;

/**
 * The logged-in user's account as the account screens show it; callers only pass it on.
 */
public class UserData {

}
