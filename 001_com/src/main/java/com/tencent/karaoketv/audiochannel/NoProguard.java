package com.tencent.karaoketv.audiochannel;

/**
 * Marks classes whose names must survive shrinking (looked up by name by device services).
 */
public interface NoProguard {
}
