package com.ch999.jiujibase.data;

/**
 * A staff member's WeChat contact (wechat/corp/external/contact/staff); callers only pass it on.
 */
public class StaffWechatInfo {
}
