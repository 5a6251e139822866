/*
 * Creates named threads for an executor and gives each one a fixed Android scheduling priority.
 */
package com.example.nuantong.nuantongapp.ThreadProtocol;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MyThreadFactory implements ThreadFactory {

    /**
     * Counts the threads made by this factory, so names run name_0, name_1 and so on.
     */
    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;
    private final int mPriority;

    public MyThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, mName + "_" + mNumber.getAndIncrement()) {
            @Override
            public void run() {
                // setThreadPriority changes the calling thread, so it must run inside the new
                // thread's run rather than in newThread, which runs on the caller's thread.
                android.os.Process.setThreadPriority(mPriority);
                super.run();
            }
        };
    }
}
