package com.ch999.topic.model;

/**
 * A phone number's data-plan offer (CommonHandler.ashx act=GetFlowInfo). Nothing reads its members.
 */
public class FrameData {
}
