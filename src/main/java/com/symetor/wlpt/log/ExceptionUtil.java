/*
 * Renders a throwable's full stack trace, including its causes, into one string for the logger.
 */
package com.symetor.wlpt.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {
	/**
	 * 异常堆栈转为字符串，用于写日志
	 */
	public static String printStackTraceToString(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
