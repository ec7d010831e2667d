package com.xiaomi.channel.commonutils.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Stand-in for the part of the MiPush SDK's file helpers that is not in the tree: accepts
 * directories only.
 */
class DirectoryFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
