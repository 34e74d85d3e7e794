package com.ch999.jiujibase.data;

/**
 * A store's information as the order screens show it; callers only pass it on.
 */
public class StoryInfoEntity {
}
