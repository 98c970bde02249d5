package com.lordaren.ktv.popup;

/**
 * One answer to a question a popup asks: should it show (Boolean), is an outside popup up, ...
 */
public interface PopupResultListener<T, R> {
    R onResult(T t);
}
