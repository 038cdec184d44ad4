/*
 * Supplies THREAD artifacts from Doraemon, each set with a priority and placed in a named group
 * with a concurrency cap. The groups keep different kinds of work apart: result delivery,
 * single-file preparation, local file or cache reads, network requests, HTTP requests and large
 * downloads. The caps come from the core count, so slow downloads can't fill the slots that
 * ordinary requests and callbacks need.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;
import com.alibaba.doraemon.utils.CPUUtil;

public class RequestThreadFactory {

	/**
	 * Both download groups use this cap, so large downloads in a group run one at a time.
	 */
	private static final int CONCURRENT_DOWNLOAD_COUNT =1;//超大文件、 超大文件 大文件下载

	/**
	 * Cores minus two, but at least 2: 8 cores give 6, while 4 cores give 2 (4 - 2 = 2 is not
	 * greater than 2), and so do 3 cores.
	 */
	private static final int DELIVER_THREAD_COUNT = CPUUtil.getNumCores()-2 > 2 ? CPUUtil.getNumCores()-2 : 2;  // 回调处理线程数

	/**
	 * Request groups share the delivery cap, so on 8 cores each of them runs up to 6 tasks at
	 * once.
	 */
	private static final int CONCURRENT_MAX_COUNT = DELIVER_THREAD_COUNT;  // 最大调度数
	
	public static Thread getDeliverThread(Priority priority) {
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.addThread2Group("request_deliver_group");
		thread.setPriority(priority);
		thread.setGroupConcurrents(DELIVER_THREAD_COUNT);
		return thread;
	}

	public static Thread getThreadSafeThread(Priority priority) {
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.addThread2Group("request_prepare_group");
		thread.setPriority(priority);
		// With a cap of 1, no two tasks in the prepare group run at the same time.
		thread.setGroupConcurrents(1);  // 必须是1条
		return thread;
	}

	public static Thread getRequestThread(String url, Priority priority) {
		if(url != null && 
				(url.startsWith("file://") || url.startsWith("/")
						|| url.startsWith("cache:"))) {
			return getRequestFileThread(priority);
		}
		return getRequestThread(priority);
	}

	private static Thread getRequestFileThread(Priority priority) {
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.setPriority(priority);
		thread.addThread2Group("request_file_group");
		thread.setGroupConcurrents(CONCURRENT_MAX_COUNT);
		return thread;
	}

	private static Thread getRequestThread(Priority priority) {
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.setPriority(priority);
		thread.addThread2Group("request_run_group");
		thread.setGroupConcurrents(CONCURRENT_MAX_COUNT);
		return thread;
	}

	/*****************************  移动网内部下载线程分开 start *****************************/

	public static Thread getHugeDownloadThread(Priority priority) {
		// Shares the single-slot download group, so only one such download runs at a time.
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.setPriority(priority);
		thread.addThread2Group("request_download_group");
		thread.setGroupConcurrents(CONCURRENT_DOWNLOAD_COUNT);
		return thread;
	}

	/*****************************  移动网内部下载线程分开 end *****************************/
	/*****************************  http下载线程分开 start *****************************/

	public static Thread getHttpRequestThread(Priority priority) {
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.setPriority(priority);
		thread.addThread2Group("request_http_run_group");
		thread.setGroupConcurrents(CONCURRENT_MAX_COUNT);
		return thread;
	}

	//大文件http下载 超大文件http下载
	public static Thread getHugeHttpDownloadThread(Priority priority) {
		// HTTP large downloads have their own single-slot group, so they don't queue behind the
		// other download group.
		Thread thread = (Thread) Doraemon.getArtifact("THREAD");
		thread.setPriority(priority);
		thread.addThread2Group("request_http_download_group");
		thread.setGroupConcurrents(CONCURRENT_DOWNLOAD_COUNT);
		return thread;
	}

	/*****************************     http下载线程分开 end *****************************/

}
