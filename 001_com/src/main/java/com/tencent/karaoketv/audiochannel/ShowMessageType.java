/*
 * Choice of how a message is presented: as a toast or as a dialog.
 */
package com.tencent.karaoketv.audiochannel;

/**
 *
 * 显示消息的类型
 *
 */
public enum ShowMessageType {
    TOAST,
    DIALOG
}
