/*
 * Declares an HTTPS client: posting a parameter string to a URL, downloading a file from a start
 * position and size, uploading a file, replacing the certificate from a path or a stream with its
 * password, and reading certificate, identity and signer details.
 */
package com.symetor.wlpt.httpcomm;

import com.symetor.wlpt.sign.SignXmlMessageInterface;

import java.io.InputStream;

public interface HttpsComm {

	public String sendPost(String url, String param);

	public String downloadFile(String url, String sFileName, int nStartPos,
			int nDownSize);

	public String uploadFile(String url, String sFileName);

	public String getInvalidDate();

	public String getCertNO();

	public void updateCertFileInfo(String sCertFile, String sCertPassword)
			throws Exception;

	public void updateCertFileInfo(InputStream bCertInputStream, String sCertPassword)
			throws Exception;

	public String getCustId();

	public String getOperId();

	public SignXmlMessageInterface getSign();
}
