/*
 * Holds no code and only carries the BindingBuildInfo annotation.
 */
package com.tencent.karaokecar;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
