/*
 * Loads the native library at most once. On failure loaded stays false and loadError keeps the
 * thrown text, so a later load call tries again.
 */
package abr;

public class NativeLoader {
    public static volatile boolean loaded;
    public static volatile String loadError = "";

    public static synchronized void load() {
        try {
            if (!loaded) {
                System.loadLibrary("abrmodule");
                loaded = true;
            }
        } catch (Throwable e) {
            loadError = e.toString();
        }
    }

}
