/*
 * Limits how many requests each customer and operator pair may have open at once, using one shared
 * table of counts guarded by a single lock. increaseRequest admits a request or refuses it at the
 * configured maximum, and decreaseRequest lowers the count. Setting the system property
 * WLPTCheckThreadCount to false, in any letter case, makes both methods do nothing.
 */
package com.symetor.wlpt.control;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.log.WlptLogger;

import java.util.Hashtable;

public class RequestController {
	private static Hashtable<String, Long> htRequestCount = new Hashtable<String, Long>();
	private static Object lock = new Object();
	private static boolean isCheckThreadCount = true;
	private static String checkThreadCount = "";
	static {
		checkThreadCount = System.getProperty("WLPTCheckThreadCount");
		if (checkThreadCount != null
				&& "FALSE".equals(checkThreadCount.toUpperCase()))
			isCheckThreadCount = false;
	}

	public static boolean increaseRequest(String custId, String operId) {
		if (!isCheckThreadCount)
			return true;
		// A key not yet in the table is stored as 1 without being compared to the maximum.
		long count = 1;
		// The key is custId, a NUL character, then operId; XML text holds no NUL, so two pairs never
		// share a key. A null custId becomes "null".
		String sKey = new StringBuilder(String.valueOf(custId)).append('\0').append(operId).toString();
		synchronized (lock) {
			if (htRequestCount.containsKey(sKey)) {
				count = htRequestCount.get(sKey);
				count = count + 1;
                // Example with a maximum of 3: a stored 3 becomes 4, which exceeds it, so the call
                // returns false and 3 stays stored; only a true return should be balanced by
                // decreaseRequest.
                if (count > SysConfig.getMaxRequest())  
                     return false;
			} 
			htRequestCount.put(sKey, count);
		}
		WlptLogger.getInstance().info(
				"[" + custId + "][" + operId
						+ "]\u5f53\u524d\u8bf7\u6c42\u6570\uff1a" + count);
		return true;
	}

	public static void decreaseRequest(String custId, String operId) {
		if (!isCheckThreadCount)
			return;
		long count = 0;
		String sKey = new StringBuilder(String.valueOf(custId)).append('\0').append(operId).toString();
		synchronized (lock) {
			if (htRequestCount.containsKey(sKey)) {
				count = htRequestCount.get(sKey);
				count = count - 1;
				htRequestCount.put(sKey, count);
			}
		}
	}
}
