package com.beetle.bauhinia.db.message;

/**
 * Stand-in for the IM kit's message body type (com.beetle.bauhinia, not served): the body of an
 * IMessage, one subclass per kind.
 */
public abstract class MessageContent {
}
