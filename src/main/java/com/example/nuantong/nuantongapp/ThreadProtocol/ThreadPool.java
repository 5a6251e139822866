/*
 * Wraps a ThreadPoolExecutor that runs submitted tasks on background-priority threads named
 * ThreadPool_0, ThreadPool_1 and so on. Each instance owns a separate executor and its own
 * threads.
 */
package com.example.nuantong.nuantongapp.ThreadProtocol;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final int POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 6;
    private static final int KEEP_ALIVE_TIME = 4;

    private Executor mExecutor;

    public ThreadPool(){
        MyThreadFactory normalFactory = new MyThreadFactory("ThreadPool", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        BlockingQueue<Runnable> workQueue   = new LinkedBlockingQueue<>();
        // With an unbounded queue, the executor starts at most four threads: while four tasks are
        // running, further tasks wait in the queue instead of creating threads up to the maximum
        // of six, and idle core threads are kept alive.
        mExecutor = new ThreadPoolExecutor(POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                workQueue,
                normalFactory);
    }

    public void submit(Runnable task){
        // execute returns at once, and the task runs later on a pool thread.
        mExecutor.execute(task);
    }

}
