package com.symetor.wlpt.httpcomm;

import com.symetor.wlpt.sign.SignXmlMessageInterface;

import java.io.InputStream;

/**
 * Transport contract for HTTPS calls. Each implementation exposes its customer and operator ids
 * and a signer. The certificate can be updated from a String or a stream.
 */
public abstract interface HttpsComm {

	public abstract String sendPost(String part1, String part2);

	public abstract String downloadFile(String part1, String part2, int part3,
			int part4);

	public abstract String uploadFile(String part1, String part2);

	public abstract String getInvalidDate();

	public abstract String getCertNO();

	public abstract void updateCertFileInfo(String part1, String part2)
			throws Exception;

	public abstract void updateCertFileInfo(InputStream part1, String part2)
			throws Exception;

	public abstract String getCustId();

	public abstract String getOperId();

	public abstract SignXmlMessageInterface getSign();
}
