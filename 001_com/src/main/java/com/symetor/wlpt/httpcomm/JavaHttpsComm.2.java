package com.symetor.wlpt.httpcomm;

import cn.com.ccb.wlptsoftsign.MD5SoftSign;

import com.symetor.wlpt.log.ExceptionUtil;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Proxy;
import java.net.URL;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * HttpsComm over HttpsURLConnection. Every connection uses the socket factory of sslContext. If
 * sslContext is null, each request returns WLPTErr_C000 before connecting.
 */
public class JavaHttpsComm implements HttpsComm {
	private SSLContext sslContext = null;

	/**
	 * 下载文件到本地（以追加方式写入本地文件）
	 *
	 * @param url
	 *            URL地址
	 * @param sFileName
	 *            下载后保存的本地文件名
	 * @param nStarPos
	 *            起始读取文件位置（未使用）
	 * @param nDownSize
	 *            下载文件大小（未使用）
	 * @return 返回执行结果
	 */
	@Override
	public String downloadFile(String url, String sFileName, int nStarPos,
			int nDownSize) {
		String sResponseXml = "";
		FileOutputStream fileOutStream = null;
		try {
			// Opened in append mode, so bytes from a repeated download land after the existing
			// file content.
			fileOutStream = new FileOutputStream(new File(sFileName), true);
		} catch (FileNotFoundException e1) {
			sResponseXml = StringUtil.errMsg1("", "WLPTErr_DF01", e1.getMessage());
			return sResponseXml;
		}

		BufferedOutputStream bufferedOutStream = new BufferedOutputStream(
				fileOutStream);
		BufferedInputStream bufferedInput = null;
		try {
			// 1. 创建到URL连接，并设置HTTP请求选项
			URL realUrl = new URL(url);
			HttpsURLConnection conn = null;
			// A null proxy means a direct connection.
			Proxy proxy = ProxyConfig.getProxy();
			if (proxy == null)
				conn = (HttpsURLConnection) realUrl.openConnection();
			else
				conn = (HttpsURLConnection) realUrl.openConnection(proxy);
			try{
				// Any exception here, including a null sslContext, ends the call as WLPTErr_C000
				// before any network traffic.
				conn.setSSLSocketFactory(sslContext.getSocketFactory());
			}catch(Exception e){
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C000", "初始化网络连接异常，请检查证书信息是否正确。(" + e.getMessage() + ")");
				return sResponseXml;
			}
			setHttpCommon(conn);
			conn.setDoOutput(false);
			conn.setDoInput(true);

			// 2. 发送方式为GET
			conn.setRequestMethod("GET");

			// 3. 连接到服务器
			try{
				conn.connect();
			}catch(IOException e){
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C001", "连接服务器失败，请核查网络情况。(" + e.getMessage() + ")");
				return sResponseXml;
			}

			// 4. 取得Http返回码
			int nHttpStatusCode = conn.getResponseCode();
			// Only status 200 is treated as success. Any other code returns WLPTErr_C002 and the
			// body is not read.
			if (nHttpStatusCode == 200) {
				bufferedInput = new BufferedInputStream(conn.getInputStream());
				byte[] in_data = new byte[8192];
				int count;

				// 5.处理下载数据
				while ((count = bufferedInput.read(in_data)) != -1) {
					bufferedOutStream.write(in_data, 0, count);
				}
				// update file.
				bufferedOutStream.flush();
				sResponseXml = "<RETURN_CODE>000000</RETURN_CODE>";
			} else {
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C002", "服务端返回异常（HTTP状态码："
						+ String.valueOf(nHttpStatusCode) +"）（如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！）");
			}
		} catch (IOException e) {
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			sResponseXml = StringUtil.errMsg1("", "WLPTErr_C003",
					"请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！("
							+ e.getMessage()+")");
		} finally {
			// A failure while closing replaces any earlier result with WLPTErr_C004, even a
			// success code.
			try {
				if (bufferedInput != null)
					bufferedInput.close();
				if (bufferedOutStream != null)
					bufferedOutStream.close();
				if (fileOutStream != null)
					fileOutStream.close();
			} catch (IOException e) {
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C004", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！("+e.getMessage()+")");
			}
		}
		return sResponseXml;
	}
	/*************************
	 * Description:
	 * 负责客户端程序访问合作伙伴平台客户端https请求，通过POST方式访问合作伙伴平台，并读取合作伙伴平台返回结果 parameter :
	 * url : http/https addr
	 * 
	 * 处理流程： 1.建立到URL的链接，并设置HTTP发送的一些选项 2.发送文件 3.读返回的处理结果
	 * 
	 ************************/
	@Override
	public String uploadFile(String url, String sFileName) {
		String sResponseXml = "";
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedInputStream = null;

		try {
			fileInputStream = new FileInputStream(new File(sFileName));
		} catch (FileNotFoundException e1) {
			sResponseXml = StringUtil.errMsg1("", "WLPTErr_UF01", e1.getMessage());
			return sResponseXml;
		}

		bufferedInputStream = new BufferedInputStream(fileInputStream);

		PrintWriter out = null;
		BufferedReader in = null;

		try {
			// 1. 创建到URL连接，并设置HTTP请求选项
			URL realUrl = new URL(StringUtil.strToGB18030(url));
			HttpsURLConnection conn = null;

			Proxy proxy = ProxyConfig.getProxy();
			if (proxy == null)
				conn = (HttpsURLConnection) realUrl.openConnection();
			else
				conn = (HttpsURLConnection) realUrl.openConnection(proxy);
			
			try{
				conn.setSSLSocketFactory(sslContext.getSocketFactory());
			}catch(Exception e){
				e.printStackTrace();
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C000", "初始化网络连接异常，请检查证书信息是否正确。(" + e.getMessage() + ")");
				return sResponseXml;
			}

			setHttpCommon(conn);
			conn.setDoOutput(true);
			conn.setDoInput(true);

			// 2. 发送方式为POST
			conn.setRequestMethod("POST");

			// 3. 设置发送参数
			StringBuffer sbUploadData = new StringBuffer();
			// Each read fills at most 10240 bytes and becomes its own uploadcontent element with
			// independent Base64. A 25000-byte file gives at least three elements, for example
			// 10240, 10240 and 4520 bytes.
			int nReadUnit = 10240;
			byte in_data[] = new byte[nReadUnit];
			// Stays 0, so every read overwrites the buffer from its start.
			int nReadIndex = 0;
			int nReadLen = 0;
			long nTotalRead = 0;

			// 4. 读取文件内容，按块进行Base64编码
			while ((nReadLen = bufferedInputStream.read(in_data, nReadIndex,
					nReadUnit)) != -1) {
				// The final read is usually shorter than the buffer, so only the filled bytes are
				// copied for encoding.
				byte readData[] = new byte[nReadLen];
				System.arraycopy(in_data, 0, readData, 0, nReadLen);
				String sBase64Encoder = MD5SoftSign.EncodeBase64String(readData);

				// Counts raw file bytes before Base64, so uploadfilesize matches the file length,
				// not the encoded size.
				nTotalRead += nReadLen;

				sbUploadData
						.append("<uploadcontent xmlns:dt=\"urn:schemas-microsoft-com:datatypes\" dt:dt=\"bin.base64\">")
						.append(sBase64Encoder).append("</uploadcontent>");
			}

			// 5. 设置提交的内容
			String sSendParam = "<?xml version=\"1.0\"?><root><uploadfilename>"
					+ sFileName + "</uploadfilename>" + "<uploadfilesize>"
					+ String.valueOf(nTotalRead) + "</uploadfilesize>"
					+ sbUploadData.toString() + "</root>";

			// 6. 获取URLConnection对象对应的输出流
			try {
				// A failure to open the request stream is reported as a connection failure, the
				// same as for downloads.
				out = new PrintWriter(conn.getOutputStream());
			} catch (IOException e) {
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C001", "连接服务器失败，请核查网络情况。(" + e.getMessage() + ")");
				return sResponseXml;
			}

			// 发送请求参数
			out.print(StringUtil.strToGB18030(sSendParam));

			// flush输出流的缓冲
			out.flush();

			// 7. 取得Http返回码
			int nHttpStatusCode = conn.getResponseCode();

			// The response is decoded as GB18030. readLine drops line breaks, so the returned XML
			// is joined into one line.
			if (nHttpStatusCode == 200) {
				// 定义BufferedReader输入流来读取URL的响应

				in = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "GB18030"));

				String sLine = null;
				StringBuffer sb = new StringBuffer();
				while ((sLine = in.readLine()) != null) {
					sb.append(sLine);
				}

				sResponseXml = sb.toString();
			} else {
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C002", "服务端返回异常（HTTP状态码："
						+ String.valueOf(nHttpStatusCode) + "）（如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！）");
			}
		} catch (IOException e) {
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			sResponseXml = StringUtil.errMsg1("", "WLPTErr_C003",
					"请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！("
							+ e.getMessage()+")");
		} finally {
			try {
				// Streams close before their underlying file stream.
				if (out != null)
					out.close();
				if (in != null)
					in.close();
				if (bufferedInputStream != null)
					bufferedInputStream.close();
				if (fileInputStream != null)
					fileInputStream.close();
			} catch (IOException e) {
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C004", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！("+e.getMessage()+")");
			}
		}
		return sResponseXml;
	}
}
