package com.ch999.topic.model;

/**
 * The text recognised in an uploaded photo (WordIdentificat). Nothing reads its members.
 */
public class OrcData {
}
