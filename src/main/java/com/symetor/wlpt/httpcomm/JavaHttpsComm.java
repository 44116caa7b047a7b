/*
 * Sends HTTPS requests that authenticate with a client certificate from a PKCS12 (PFX) file or
 * stream. The constructors and updateCertFileInfo load the same certificate into both the XML
 * signer and the TLS context, so the two always switch certificates together. sendPost,
 * downloadFile and uploadFile each open a connection, optionally through the proxy from
 * ProxyConfig, and install a socket factory from the current sslContext. Failures are returned as
 * error strings from StringUtil.errMsg1 rather than thrown. getSSLContext also records pfxCert,
 * which getInvalidDate and getCertNO read.
 */
package com.symetor.wlpt.httpcomm;

import com.symetor.wlpt.log.ExceptionUtil;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.sign.SignXmlMessageForCertfile;
import com.symetor.wlpt.util.StringUtil;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.cert.X509Certificate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import cn.com.ccb.wlptsoftsign.MD5SoftSign;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;

import static com.symetor.wlpt.httpcomm.TGDoubleSSLComm.setHttpCommon;

/**
 * Performs HTTPS communication with certificate-based signing.
 */
public class JavaHttpsComm implements HttpsComm
{
	
	/**
	 * Only stored by the constructors and returned by getCustId; the request methods never read it
	 * or operId.
	 */
	private String custId = "";	// 客户号
	
	private String operId = "";	// 操作员号

	/**
	 * Replaced as a whole by updateCertFileInfo; each request builds its socket factory from it at
	 * call time, so later requests use the new certificate.
	 */
	private SSLContext sslContext;
	
	/**
	 * Set by getSSLContext to the certificate of the first key entry found; left as it was when a
	 * keystore has no key entry, so getInvalidDate and getCertNO need at least one load that found
	 * one.
	 */
	private X509Certificate pfxCert = null;
	
	/**
	 * Java版本请求串签名：对客户端密钥库里的证书进行操作
	 */
	private SignXmlMessageForCertfile sign = null;
	
	
	/**
	 * 定制化构造函数之--使用证书文件
	 * 
	 * @param custId 客户号
	 * @param operId 操作员号
	 * @param sCertFile 证书文件完整路径
	 * @param sCertPassword 证书密码
	 * @throws Exception
	 */
	public JavaHttpsComm(String custId, String operId, String sCertFile, String sCertPassword) throws Exception
	{
		
		this.custId = custId;
		this.operId = operId;
		
		// The signer is built before the TLS context; if either throws, the constructor fails and
		// no object is returned.
		sign = new SignXmlMessageForCertfile(sCertFile, sCertPassword);
		this.sslContext = getSSLContext(sCertFile, sCertPassword);
	}
	
	/**
	 * 定制化构造函数之--使用证书文件流
	 * 
	 * @param custId 客户号
	 * @param operId 操作员号
	 * @param bCertInputStream PFX证书(流形式)
	 * @param sCertPassword 证书密码
	 * @throws Exception
	 */
	public JavaHttpsComm(String custId, String operId,
			InputStream bCertInputStream, String sCertPassword) throws Exception
	{

		this.custId = custId;
		this.operId = operId;
		// The signer and the TLS context each read the whole PFX, so the stream is read once here.
		byte[] bCert = bCertInputStream.readAllBytes();
		sign = new SignXmlMessageForCertfile(new ByteArrayInputStream(bCert), sCertPassword);
		this.sslContext = getSSLContext(new ByteArrayInputStream(bCert), sCertPassword);
		
	}

	@Override
	public void updateCertFileInfo(String sCertFile, String sCertPassword) throws Exception
	{
		
		// The signer is updated first, so if getSSLContext then throws, the signer holds the new
		// certificate while sslContext keeps the previous one.
		sign.updateCertInfo(sCertFile, sCertPassword);
		this.sslContext = getSSLContext(sCertFile, sCertPassword);
	}

	@Override
	public void updateCertFileInfo(InputStream bCertInputStream, String sCertPassword) throws Exception
	{
		// readAllBytes reads the caller's stream to its end but does not close it; the bytes are
		// wrapped twice because each consumer reads a stream to its end.
		byte[] bCert = bCertInputStream.readAllBytes();
		sign.updateCertInfo(new ByteArrayInputStream(bCert), sCertPassword);
		this.sslContext = getSSLContext(new ByteArrayInputStream(bCert), sCertPassword);
		
	}
	
	/**
	 * 向指定的 URL 发送POST请求
	 * 
	 * @param url --发送请求的 URL
	 * @param param --请求参数
	 * @return 返回返回结果的XML字符串
	 */
	@Override
	public String sendPost(String url, String param)
	{
		// Every path below overwrites this with either the response body or an error result.
		String sResponseXml = "";
		PrintWriter out = null;
		BufferedReader in = null;

		try
		{
			URL realUrl = new URL(url);
			HttpsURLConnection conn = null;
			// A null proxy means a direct connection.
			Proxy proxy = ProxyConfig.getProxy();
			if(proxy == null) {
				conn = (HttpsURLConnection) realUrl.openConnection();
			} else {
				conn = (HttpsURLConnection) realUrl.openConnection(proxy);
			}
			
			try{
				// A failure building the socket factory returns WLPTErr_C000 before any network
				// traffic.
				conn.setSSLSocketFactory(this.sslContext.getSocketFactory());
			} catch (Exception e) {
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C000", "初始化网络连接异常，请检查证书信息是否正确。(" + e.getMessage() + ")");
				return sResponseXml;
			}

			setHttpCommon(conn);

			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);

			conn.setRequestMethod("POST");

			try{
				// 获取URLConnection对象对应的输出流
				out = new PrintWriter(conn.getOutputStream());
			} catch(IOException e) {
				// getOutputStream opens the connection, so a failure here (WLPTErr_C001) means the
				// request body was never sent.
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C001", "连接服务器失败，请核查网络情况。(" + e.getMessage() + ")");
				return sResponseXml;
			}
			// 发送请求参数
			out.print(StringUtil.strToGB18030(param));
			// flush输出流的缓冲
			out.flush();

			// 发送结束，开始获取响应
			int nHttpStatusCode = conn.getResponseCode();

			// Only a 200 response body is read, decoded as GB18030 like the request; any other
			// status gives WLPTErr_C002, whose text warns the outcome is uncertain because the
			// request was already sent.
			if (nHttpStatusCode == HttpURLConnection.HTTP_OK)
			{
				in = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "GB18030"));
				String sLine = null;
				StringBuffer sb = new StringBuffer();
				// readLine drops line terminators, so a response "<a>\n<b>" becomes "<a><b>".
				while ((sLine = in.readLine()) != null)
				{
					sb.append(sLine);
				}

				sResponseXml = sb.toString();

			} else
			{
				sResponseXml = StringUtil.errMsg1("",
						"WLPTErr_C002",
						"服务端返回异常（HTTP状态码："
								+ String.valueOf(nHttpStatusCode)
								+ "）（如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！）");

			}
		} catch (IOException e)
		{
			// An IOException after the connection was opened (writing, reading the status or the
			// body) gives WLPTErr_C003.
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));

			sResponseXml = StringUtil.errMsg1("", "WLPTErr_C003", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！(" + e.getMessage() + ")");

		} finally// 使用finally块来关闭输出流、输入流
		{
			try
			{
				// PrintWriter.close declares no IOException, so WLPTErr_C004 can only come from
				// closing the reader, and it replaces a body that was already read.
				if (out != null)
				{
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
			} catch (IOException e)
			{
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C004", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！(" + e.getMessage() + ")");
			}
		}

		return sResponseXml;
	}

	/**
	 * 下载文件到本地（以追加方式写入本地文件）
	 *
	 * @param url
	 *            URL地址
	 * @param sFileName
	 *            下载后保存的本地文件名
	 * @param nStartPos
	 *            起始读取文件位置（未使用）
	 * @param nDownSize
	 *            下载文件大小（未使用）
	 * @return 返回执行结果
	 */
	@Override
	public String downloadFile(String url, String sFileName, int nStartPos,
			int nDownSize) {
		String sResponseXml = "";
		FileOutputStream fileOutStream = null;
		try {
			// Opened in append mode, so existing content is kept: a file of 100 bytes followed by
			// a 50-byte download ends at 150 bytes, and the file is created even if the download
			// later fails.
			fileOutStream = new FileOutputStream(new File(sFileName), true);
		} catch (FileNotFoundException e1) {
			// If the local file cannot be opened, WLPTErr_DF01 is returned and no connection is
			// made.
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
			Proxy proxy = ProxyConfig.getProxy();
			if (proxy == null)
				conn = (HttpsURLConnection) realUrl.openConnection();
			else
				conn = (HttpsURLConnection) realUrl.openConnection(proxy);
			try{
				conn.setSSLSocketFactory(sslContext.getSocketFactory());
			}catch(Exception e){
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C000", "初始化网络连接异常，请检查证书信息是否正确。(" + e.getMessage() + ")");
				// Returning from inside the try still runs the finally block, which closes the
				// file streams.
				return sResponseXml;
			}
			setHttpCommon(conn);
			// A GET without a request body.
			conn.setDoOutput(false);
			conn.setDoInput(true);

			// 2. 发送方式为GET
			conn.setRequestMethod("GET");

			// 3. 连接到服务器
			try{
				// Connecting explicitly lets a connection failure be reported as WLPTErr_C001,
				// apart from later read errors.
				conn.connect();
			}catch(IOException e){
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C001", "连接服务器失败，请核查网络情况。(" + e.getMessage() + ")");
				return sResponseXml;
			}

			// 4. 取得Http返回码
			int nHttpStatusCode = conn.getResponseCode();
			if (nHttpStatusCode == HttpURLConnection.HTTP_OK) {
				bufferedInput = new BufferedInputStream(conn.getInputStream());
				byte[] in_data = new byte[8192];
				int count;

				// 5.处理下载数据
				while ((count = bufferedInput.read(in_data)) != -1) {
					// Only count bytes are written because a read may fill the buffer partially.
					bufferedOutStream.write(in_data, 0, count);
				}
				// update file.
				bufferedOutStream.flush();
				// Success is a fixed return-code element rather than the server's response.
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
			try {
				if (bufferedInput != null)
					bufferedInput.close();
				// Closing the buffered stream also closes fileOutStream; closing an already closed
				// FileOutputStream again does nothing.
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
				// This path also prints the stack trace to standard error, which the other methods
				// do not.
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
			// Each read is Base64-encoded separately into its own uploadcontent element; for
			// example, reads of 10240, 10240 and 4520 bytes give three elements and an
			// uploadfilesize of 25000.
			int nReadUnit = 10240;
			byte in_data[] = new byte[nReadUnit];
			int nReadIndex = 0;
			int nReadLen = 0;
			long nTotalRead = 0;

			// 4. 读取文件内容，按块进行Base64编码
			while ((nReadLen = bufferedInputStream.read(in_data, nReadIndex,
					nReadUnit)) != -1) {
				// Copies exactly nReadLen bytes so leftover bytes from an earlier, longer read are
				// not encoded.
				byte readData[] = new byte[nReadLen];
				System.arraycopy(in_data, 0, readData, 0, nReadLen);
				String sBase64Encoder = MD5SoftSign.EncodeBase64String(readData);

				// Summed as a long and reported as uploadfilesize, the raw byte count before
				// Base64 encoding.
				nTotalRead += nReadLen;

				sbUploadData
						.append("<uploadcontent xmlns:dt=\"urn:schemas-microsoft-com:datatypes\" dt:dt=\"bin.base64\">")
						.append(sBase64Encoder).append("</uploadcontent>");
			}

			// 5. 设置提交的内容
			String sSendParam = "<?xml version=\"1.0\"?><root><uploadfilename>"
					+ StringUtil.escapeXml(sFileName) + "</uploadfilename>" + "<uploadfilesize>"
					+ String.valueOf(nTotalRead) + "</uploadfilesize>"
					+ sbUploadData.toString() + "</root>";

			// 6. 获取URLConnection对象对应的输出流
			try {
				// The whole file is read and encoded into memory before the connection is opened,
				// so a network failure is found only after the file has been read.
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

			// Same status handling as sendPost: only a 200 body is read, in GB18030, with its
			// lines joined without terminators.
			if (nHttpStatusCode == HttpURLConnection.HTTP_OK) {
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
				if (out != null)
					out.close();
				if (in != null)
					in.close();
				// The file streams are closed here on every path after the file was opened,
				// including the early returns.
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

	/**
	 * PFX证书作为客户端证书，服务端证书由TrustAllManager1校验；同时记下PFX中的证书
	 */
	public SSLContext getSSLContext(InputStream bCertInputStream, String sCertPassword) throws Exception
	{
		// The same password unlocks both the keystore and, in kmf.init, its private key.
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(bCertInputStream, sCertPassword.toCharArray());
		Enumeration<String> aliases = keyStore.aliases();
		// Entries holding only a trusted certificate are skipped; the first key entry in alias
		// order supplies pfxCert.
		while (aliases.hasMoreElements())
		{
			String alias = aliases.nextElement();
			if (keyStore.isKeyEntry(alias))
			{
				pfxCert = (X509Certificate) keyStore.getCertificate(alias);
				break;
			}
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, sCertPassword.toCharArray());
		// A null SecureRandom lets the TLS context use its default source of randomness.
		SSLContext context = SSLContext.getInstance("TLS");
		// The client key comes from the PFX; server certificates are checked by TrustAllManager1,
		// which receives this instance.
		context.init(kmf.getKeyManagers(), new TrustManager[] { new TrustAllManager1(this) }, null);
		return context;
	}

	public SSLContext getSSLContext(String sCertFile, String sCertPassword) throws Exception
	{
		// try-with-resources closes the file even when loading fails; the stream overload never
		// closes a stream it is given.
		try (InputStream in = new FileInputStream(sCertFile))
		{
			return getSSLContext(in, sCertPassword);
		}
	}

	/**
	 * @return 证书有效期截止时间，格式yyyy-MM-dd HH:mm:ss
	 */
	@Override
	public String getInvalidDate()
	{
		// Formats the expiry in the JVM's default time zone; requires pfxCert to have been set by
		// getSSLContext.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(pfxCert.getNotAfter());
	}

	/**
	 * @return 证书序列号（十六进制大写）
	 */
	@Override
	public String getCertNO()
	{
		// Serial numbers are not zero-padded: serial 255 gives "FF" and serial 10 gives "A".
		return pfxCert.getSerialNumber().toString(16).toUpperCase();
	}

	@Override
	public String getCustId()
	{
		return custId;
	}

	@Override
	public String getOperId()
	{
		return operId;
	}

	@Override
	public SignXmlMessageForCertfile getSign()
	{
		return sign;
	}
}
