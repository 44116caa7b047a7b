/*
 * Reads and writes files: text is read and written as GB18030, and raw bytes are read through NIO
 * without a charset.
 */
package com.symetor.wlpt.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件读写，文本按GB18030编码处理
 */
public class FileUtil {

	/**
	 * 读取文本文件
	 * @param sFileName 文件名
	 * @param bKeepLineBreak 为false时各行直接相连，不保留换行
	 */
	public static String readFile(String sFileName, boolean bKeepLineBreak) throws IOException {
		StringBuffer sb = new StringBuffer();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(sFileName), "GB18030"))) {
			String sLine = null;
			// readLine strips \n, \r or \r\n, so when line breaks are kept every line, the last
			// one included, ends in \n; for example "a\r\nb" gives "a\nb\n".
			while ((sLine = in.readLine()) != null) {
				sb.append(sLine);
				if (bKeepLineBreak) {
					sb.append("\n");
				}
			}
		}
		return sb.toString();
	}

	public static byte[] readFile(String sFileName) throws IOException {
		return Files.readAllBytes(Paths.get(sFileName));
	}

	/**
	 * 写文本文件，覆盖原有内容
	 */
	public static void writeFile(String sFileName, String sContent) throws IOException {
		// FileOutputStream truncates an existing file or creates a new one, but a missing parent
		// directory throws. try-with-resources closes and flushes the writer, even when write
		// throws.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(sFileName), "GB18030")) {
			out.write(sContent);
		}
	}
}
