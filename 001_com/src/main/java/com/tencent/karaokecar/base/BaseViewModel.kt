package com.tencent.karaokecar.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基础功能模块封装
 */
abstract class BaseViewModel : ViewModel()
