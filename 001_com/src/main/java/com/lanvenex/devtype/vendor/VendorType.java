/*
 * Lists the vendor kinds that the info sources report, plus the common fallback.
 */
package com.lanvenex.devtype.vendor;

public enum VendorType {
    TypeCommon,
    TypeChangHong,
    TypeKonka,
    TypePhilips,
    TypeSharp,
    TypeSony,
    TypeSwCool,   // 创维酷开
    TypeTcl,
    TypeHisense,
}
