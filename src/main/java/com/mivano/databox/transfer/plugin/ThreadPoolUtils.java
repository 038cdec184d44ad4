/*
 * Holds two separately sized pools, "download" and "upload", each with the concurrency count read
 * from TransferConfig. They are created together on the first getInstance call, so one kind of
 * transfer cannot take the other's threads.
 */
package com.mivano.databox.transfer.plugin;

public class ThreadPoolUtils {

    ThreadPool downloadPool;
    ThreadPool uploadPool;

    private ThreadPoolUtils(){
        downloadPool = new ThreadPool(TransferConfig.getInstance().getDownloadConcurrentCount(), "download");
        uploadPool = new ThreadPool(TransferConfig.getInstance().getUploadConcurrentCount(), "upload");
    }

    public static final ThreadPoolUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public ThreadPool getDownloadPool() {
        return downloadPool;
    }

    public ThreadPool getUploadPool() {
        return uploadPool;
    }

    private static class SingletonHolder {
        private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    }
}
