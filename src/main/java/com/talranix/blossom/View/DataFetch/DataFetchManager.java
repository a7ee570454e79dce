/*
 * Process-wide singleton that holds one DownloadTask and records the time of the last pull in
 * shared preferences. initialize must run before fetchNewDataInTheBackground, because the task
 * field stays null until then. Each initialize call replaces the task and its listener.
 * isDownloading is a public flag that callers set and read; nothing in this class changes it.
 */
package com.talranix.blossom.View.DataFetch;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class DataFetchManager {
    private static final DataFetchManager ourInstance = new DataFetchManager();
    private DownloadTask downloadTask;
    public Boolean isDownloading = false;

    public static DataFetchManager getInstance() {
        return ourInstance;
    }

    public static DataFetchManager initialize(DataFetchInterface dataFetchInterface, Context context) {
        ourInstance.downloadTask = new DownloadTask(dataFetchInterface, context);
        return ourInstance;
    }

    private DataFetchManager() {
    }

    public void fetchNewDataInTheBackground() {
        downloadTask.performTask();
    }

    public static void setLastPull(Context context) {
        DateTime now = new DateTime();
        SharedPreferences preferencesm = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesm.edit();
        // DateTime.toString writes the ISO format that getLastPull reads back with the matching
        // ISODateTimeFormat.dateTime parser.
        editor.putString("lastPull", now.toString());
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    public static DateTime getLastPull(Context context) {
        SharedPreferences preferencesm = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String lastPull = preferencesm.getString("lastPull", "");
        DateTime defaultLastPullDate = new DateTime(2000,1,1,0,0,0);
        // An absent or empty entry falls back to the fixed default built above instead of being
        // parsed.
        return lastPull.length() > 0 ? ISODateTimeFormat.dateTime().parseDateTime(lastPull) : defaultLastPullDate;
    }
}
