/*
 * Stand-in for the smallvideorecord2 video recorder (com.mabeijianxi.smallvideorecord2.JianXiCamera):
 * its start-up settings. There is no native encoder here; only the cache folder is set up.
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

/**
 * Global settings of the recorder.
 */
public class JianXiCamera {

    private static String videoCachePath;
    private static boolean debug;

    /** Sets the folder recorded videos go to, creating it when missing. */
    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Starts the recorder; {@code logPath} may be null. */
    public static void initialize(boolean isDebug, String logPath) {
        debug = isDebug;
    }
}
