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

/**
 * Performs HTTPS communication with certificate-based signing.
 */
public class JavaHttpsComm implements HttpsComm
{
	
	private String custId = "";	// 客户号
	
	private String operId = "";	// 操作员号

	private SSLContext sslContext;
	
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
		sign = new SignXmlMessageForCertfile(bCertInputStream, sCertPassword);
		this.sslContext = getSSLContext(bCertInputStream, sCertPassword);
		
	}

	@Override
	public void updateCertFileInfo(String sCertFile, String sCertPassword) throws Exception
	{
		
		sign.updateCertInfo(sCertFile, sCertPassword);
		// The signing certificate and the TLS client certificate are always replaced together, so
		// both keep using the same certificate.
		this.sslContext = getSSLContext(sCertFile, sCertPassword);
	}

	@Override
	public void updateCertFileInfo(InputStream bCertInputStream, String sCertPassword) throws Exception
	{
		sign.updateCertInfo(bCertInputStream, sCertPassword);
		this.sslContext = getSSLContext(bCertInputStream, sCertPassword);
		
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
		String sResponseXml = "";
		PrintWriter out = null;
		BufferedReader in = null;

		try
		{
			URL realUrl = new URL(url);
			HttpsURLConnection conn = null;
			Proxy proxy = ProxyConfig.getProxy();
			// With no proxy configured, the connection is made directly.
			if(proxy == null) {
				conn = (HttpsURLConnection) realUrl.openConnection();
			} else {
				conn = (HttpsURLConnection) realUrl.openConnection(proxy);
			}
			
			try{
				// If the TLS socket factory cannot be built, nothing has been sent yet, so C000
				// carries no warning that the result is uncertain.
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
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				
				// Failing to open the output stream also means no request body went out, so C001
				// asks only to check the network.
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C001", "连接服务器失败，请核查网络情况。(" + e.getMessage() + ")");
				return sResponseXml;
			}
			// 发送请求参数
			out.print(StringUtil.strToGB18030(param));
			// flush输出流的缓冲
			out.flush();

			// 发送结束，开始获取响应
			int nHttpStatusCode = conn.getResponseCode();

			if (nHttpStatusCode == HttpURLConnection.HTTP_OK)
			{
				in = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "GB18030"));
				String sLine = null;
				StringBuffer sb = new StringBuffer();
				// readLine strips line breaks, so the returned XML is all the lines joined with no
				// separators.
				while ((sLine = in.readLine()) != null)
				{
					sb.append(sLine);
				}

				sResponseXml = sb.toString();

			} else
			{
				// A non-200 status comes after the request was written, so the server may have
				// acted on it; C002 warns to check the details for account transactions.
				sResponseXml = StringUtil.errMsg1("",
						"WLPTErr_C002",
						"服务端返回异常（HTTP状态码："
								+ String.valueOf(nHttpStatusCode)
								+ "）（如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！）");

			}
		} catch (IOException e)
		{
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));

			// Any other I/O failure may happen after the request was sent, hence the same
			// uncertainty warning.
			sResponseXml = StringUtil.errMsg1("", "WLPTErr_C003", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！(" + e.getMessage() + ")");

		} finally// 使用finally块来关闭输出流、输入流
		{
			try
			{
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
				
				// A failure while closing replaces whatever was already read, even a full 200
				// response, with C004.
				sResponseXml = StringUtil.errMsg1("", "WLPTErr_C004", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！(" + e.getMessage() + ")");
			}
		}

		return sResponseXml;
	}

}
