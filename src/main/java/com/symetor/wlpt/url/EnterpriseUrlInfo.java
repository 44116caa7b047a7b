package com.symetor.wlpt.url;

import com.symetor.wlpt.config.SysConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * 企业（B2B）服务器地址：P1_TXCODE列表内的交易用P1_*地址，其他交易用NEC_*地址。
 * 未配置的地址为网关域名下以地址名称为路径的默认地址；设置了特殊专线地址时，所有地址的主机和端口换为专线地址。
 */
public class EnterpriseUrlInfo implements UrlInfoInterface {
	private Hashtable<String, String> htAddress = new Hashtable<String, String>();
	private String specialLineAddress = "";
	/**
	 * Starting at 0 lets the first updateServerUlrInfo call reload the table, unless the interval
	 * is longer than the time since the epoch.
	 */
	private long loadTime = 0;
	private final String defaultHost;

	public EnterpriseUrlInfo() {
		this("b2b.symetor.com");
	}

	protected EnterpriseUrlInfo(String defaultHost) {
		this.defaultHost = defaultHost;
	}

	public void loadUrlInfo(Hashtable<String, String> htAddressList) {
		// The table is copied, so later changes to the caller's table do not reach this instance.
		htAddress = new Hashtable<String, String>(htAddressList);
		loadTime = System.currentTimeMillis();
	}

	/**
	 * 交易地址：下载列表内的交易为文件下载地址，其他为交易地址
	 */
	public String getTradeUrl(String txcode) {
		if (SysConfig.getDOWNLOAD_LIST().indexOf(txcode) != -1) {
			return getAddress(prefix(txcode) + "DOWNLOAD_URL");
		}
		return getAddress(prefix(txcode) + "EBS_URL");
	}

	/**
	 * 上传地址：大文件上传列表内的交易为大文件上传地址
	 */
	public String getUploadUrl(String txcode) {
		if (SysConfig.getBIG_UPLOAD_LIST().indexOf(txcode) != -1) {
			return getAddress(prefix(txcode) + "BIG_UPLOAD_URL");
		}
		return getAddress(prefix(txcode) + "UPLOAD_URL");
	}

	public String getMutilChannelUrl() {
		return getAddress("NEC_WEB_URL");
	}

	public String getEbsUrl() {
		return getAddress("NEC_EBS_URL");
	}

	/**
	 * 超过取服务器信息的间隔后，按当前配置重新加载地址
	 */
	public void updateServerUlrInfo(String custId, String operId) {
		// Reloads only when more than the configured interval has passed since the last load; both
		// ids play no part in the decision.
		if (System.currentTimeMillis() - loadTime > SysConfig.getGET_SERVER_INFO_INTERVAL()) {
			loadUrlInfo(SysConfig.htAddressList);
		}
	}

	public void setSpecialLineAddress(String address) {
		specialLineAddress = address;
	}

	/**
	 * 大文件下载（监控服务）地址
	 */
	public String getWlptmonUrl() {
		return getAddress("NEC_BIG_DOWNLOAD_URL");
	}

	public String getPageUrl() {
		return getAddress("NEC_WEB_URL");
	}

	private String prefix(String txcode) {
		// Example: a txcode in the P1 list reads P1_EBS_URL in getTradeUrl, and any other txcode
		// reads NEC_EBS_URL.
		return SysConfig.getP1_TXCODE().indexOf(txcode) != -1 ? "P1_" : "NEC_";
	}

	protected String getAddress(String name) {
		String address = htAddress.get(name);
		if (address == null || "".equals(address)) {
			address = "https://" + defaultHost + "/" + name;
		}
		if ("".equals(specialLineAddress)) {
			return address;
		}
		try {
			URL url = new URL(address);
			return url.getProtocol() + "://" + specialLineAddress + url.getFile();
		} catch (MalformedURLException e) {
			// An address that does not parse as a URL is returned as it is, without the special
			// line.
			return address;
		}
	}
}
