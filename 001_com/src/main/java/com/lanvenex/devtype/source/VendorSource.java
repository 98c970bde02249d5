/*
 * One vendor's device information source; DevTypeResolver reads its values from the first source
 * whose isMatched returns true.
 */
package com.lanvenex.devtype.source;

import android.content.Context;

import com.lanvenex.devtype.vendor.VendorType;

public interface VendorSource {
    String getName();

    String readFromContext(Context ctx);

    String getAlias();

    String getCode();

    /**
     * @return true: 自定义处理
     */
    boolean isMatched();

    String getVendorName();

    VendorType getVendorType();
}
