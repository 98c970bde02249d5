/*
 * Logging contract with one method per level, named like the Android Log methods e, w, i, d and v,
 * each taking a tag and message.
 */
package com.jallatec.eas.sdk.log;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public interface ILog {

    public void e( String tag,String msg );

    public void w( String tag,String msg );

    public void i( String tag,String msg );

    public void d( String tag,String msg );

    public void v( String tag,String msg );
}
