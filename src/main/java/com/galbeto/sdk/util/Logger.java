/*
 * Static front end over android.util.Log, gated by two flags. debugEnabled comes from the app's
 * BuildConfig.DEBUG in init, and loggingEnabled is passed to init. Before init runs, logging is on
 * and debug mode is off. A static block may open a dated CSV file under a hidden external storage
 * directory when the class loads.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Debug utility class.
 */
public class Logger {

    /**
     * Also names the hidden log directory on external storage.
     */
    public static String TAG = "Debug";

    /**
     * setDebugFlags switches debug, trace and file logging together.
     */
    private static boolean debugEnabled = false;
    private static boolean loggingEnabled = true;
    private static boolean traceEnabled = false;
    private static boolean fileLogEnabled = false;

    static File logFile;
    static FileWriter logWriter;

    static {
        // Runs once at class load: an existing day's file is opened for appending, a missing one
        // is created and written from the start.
        if (isLoggable() && fileLogEnabled) {
            logFile = createLogFile();
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                    logWriter = new FileWriter(logFile);
                } catch (IOException e) {
                    logError(TAG, "Couldn't create log file: " + logFile.getAbsolutePath(), e);
                }
            } else {
                try {
                    logWriter = new FileWriter(logFile, true);
                } catch (IOException e) {
                    logError(TAG, "Couldn't create file writer: "
                            + logFile.getAbsolutePath(), e);
                }
            }
        }
    }

    /**
     * Creates a {@link File} object that will be used to store logs.
     */
    private static File createLogFile() {
        // Gives one file per day, named from the dd-MM-yy stamp plus -track.csv.
        CharSequence date = DateFormat.format("dd-MM-yy", System.currentTimeMillis());
        String currentDateTrace = date.toString();
        // The directory is a dot followed by TAG, e.g. .Debug, at the root of external storage.
        String parentDirPath = String.format("%s/." + TAG,
                Environment.getExternalStorageDirectory());
        final File curTrace = new File(parentDirPath);
        if (!curTrace.exists()) {
            try {
                curTrace.mkdir();
            } catch (Exception ex) {
                Log.e(TAG, "Couldn't create parent dir: ", ex);
            }
        }
        String traceFile = String.format("%s/%s-track.csv", curTrace, currentDateTrace);
        return new File(traceFile);
    }

    /**
     * Prints debug message if logging is allowed.
     */
    public static void debug(String tag, String message) {
        if (isLoggable())
            Log.d(tag, message);
    }

    /**
     * Prints info message if logging is allowed.
     */
    public static void info(String tag, String message) {
        if (isLoggable())
            Log.i(tag, message);
    }

    /**
     * Prints warning message if logging is allowed.
     */
    public static void warn(String tag, String message) {
        if (isLoggable())
            Log.w(tag, message);
    }

    /**
     * Prints error message if logging is allowed.
     */
    public static void error(String tag, String message) {
        // Same as logError with no cause.
        logError(tag, message, null);
    }

    /**
     * Prints error message and its cause, if any, if logging is allowed.
     */
    public static void logError(String tag, String message, Throwable cause) {
        if (isLoggable())
            Log.e(tag, message, cause);
    }


    public static boolean isDebug() {
        return debugEnabled;
    }

    private static boolean isLoggable() {
        // Either flag alone is enough to allow output.
        return isDebug() || loggingEnabled;
    }

    private static void setDebugFlags(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
        Logger.traceEnabled = debugEnabled;
        Logger.fileLogEnabled = debugEnabled;
    }

    /**
     * Reads the public static DEBUG field of the app package's BuildConfig by reflection; if the
     * class or field cannot be found or read, that is logged and false is returned.
     */
    private static boolean readBuildConfigDebug(Context context) {
        boolean result = false;
        try {
            Class<?> buildConfigClass = Class.forName(context
                    .getPackageName() + ".BuildConfig");
            Field field = buildConfigClass.getField("DEBUG");
            result = (Boolean) field.get(null);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.d(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.d(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Debug flags are set first, then loggingEnabled is replaced by the given value.
     */
    public static void init(Context context, boolean loggingEnabled) {
        setDebugFlags(readBuildConfigDebug(context));
        Logger.loggingEnabled = loggingEnabled;
    }
}
