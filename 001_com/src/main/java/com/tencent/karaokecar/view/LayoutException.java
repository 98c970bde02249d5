package com.tencent.karaokecar.view;

/** A layout attribute holds a value the view cannot read (ImageTextView2's percent sizes). */
public class LayoutException extends RuntimeException {

    public LayoutException(String message) {
        super(message);
    }
}
