/*
 * Runs tasks on three fixed threads; a fourth task waits in the pool's queue until one of them
 * finishes.
 */
package com.android.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理: 后台请求在一个固定大小的线程池里执行
 */
public class ThreadPoolManager {

	private ExecutorService service;

	public ThreadPoolManager() {
		service = Executors.newFixedThreadPool(3);
	}

	/**
	 * 添加任务
	 */
	public void addTask(Runnable runnable) {
		service.execute(runnable);
	}
}
