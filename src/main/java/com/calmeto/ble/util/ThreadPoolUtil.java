/*
 * Hands out one lazily created, process-wide scheduled executor that is reused on every later
 * call.
 */
package com.calmeto.ble.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ThreadPoolUtil {

	public final static int N_THREADS = Runtime.getRuntime().availableProcessors();

	private static ScheduledExecutorService scheduledExec;

	public static ScheduledExecutorService getScheduledExec() {
		if(scheduledExec == null) {
			// Core pool size 1, so scheduled tasks run one at a time.
			scheduledExec = new ScheduledThreadPoolExecutor(1);
		}
		return scheduledExec;
	}

	private void setOvertime() {
	}
}
