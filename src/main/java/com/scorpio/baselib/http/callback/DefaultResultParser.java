package com.scorpio.baselib.http.callback;

/**
 * The parser most callbacks are built with. Kotlin writes it with a type argument too, which
 * DefaultResultParsers.kt accepts.
 */
public class DefaultResultParser extends DefaultParser {
}
