/*
 * Wraps a single File so it can be emitted as an Rx item; getFile returns null until setFile is
 * called.
 */
package com.obdevik.cloud.tbs;

import java.io.File;

/**
 * A downloaded file, passed along an Rx stream.
 */
public class FileVo {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
