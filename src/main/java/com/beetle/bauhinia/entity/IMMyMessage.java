package com.beetle.bauhinia.entity;

/**
 * One message of the chat history the server returns; the code only passes the list on whole.
 */
public class IMMyMessage {
}
