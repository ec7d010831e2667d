package com.tencent.youtuface;

/**
 * Stand-in for the YouTu engine's face picture data handed to the upload listener.
 */
public class DataPack {
}
