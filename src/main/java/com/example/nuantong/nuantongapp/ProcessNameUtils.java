package com.example.nuantong.nuantongapp;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Looks up a process name from its pid by reading the first line of /proc/<pid>/cmdline; for
 * example, pid 1234 reads /proc/1234/cmdline.
 */
public class ProcessNameUtils {

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // cmdline separates arguments with NUL bytes and has no newline, so readLine returns
            // the whole content, and trim removes the trailing NULs because they sort below the
            // space character.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
