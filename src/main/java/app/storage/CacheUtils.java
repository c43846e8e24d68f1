/*
 * Recursively deletes a directory tree, children first, and stops at the first entry that cannot
 * be removed.
 */
package app.storage;

import java.io.File;

public final class CacheUtils {

    // Deletes the directory and everything in it; true when it is gone.
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // A plain file skips the loop and is deleted directly; a null argument returns false.
        return dir != null && dir.delete();
    }
}
