/*
 * Measures and empties one folder recursively. clear deletes everything inside but keeps the
 * folder itself, then asks the settings callback to refresh.
 */
package com.briridor.music;

import java.io.File;

import app.common.interfaces.SettingsCallback;

class CacheClearHelper {

    private final File folder;
    private final SettingsCallback callback;

    CacheClearHelper(File folder, SettingsCallback callback) {
        this.folder = folder;
        this.callback = callback;
    }

    void clear() {
        for (File file : folder.listFiles()) {
            delete(file);
        }
        callback.onRefresh();
    }

    long size() {
        return size(folder);
    }

    /**
     * Children go first because File.delete does not remove a directory that still has entries.
     */
    private static void delete(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) delete(child);
        }
        file.delete();
    }

    /**
     * A file counts its own length; a directory counts only the sum of its children, e.g. a 2 KB
     * file plus a subfolder holding 3 KB gives 5 KB.
     */
    private static long size(File file) {
        long total = file.length();
        if (file.isDirectory()) {
            total = 0;
            for (File child : file.listFiles()) total += size(child);
        }
        return total;
    }
}
