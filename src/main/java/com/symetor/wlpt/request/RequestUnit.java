/*
 * Carries one request message through checking, signing and dispatch to the server. The caller
 * builds it with a server address and request XML, then calls checkRequest, then sendRequest.
 * checkRequest fills the customer id, operator id, transaction code, certificate communication
 * object and URL info. sendRequest and the upload, download and normal request handlers read these
 * back through the getters, so sendRequest relies on checkRequest having run and returned an empty
 * string. The B2B flag starts from the configured client type, and checkServerUrl may override it
 * from the server host.
 */
package com.symetor.wlpt.request;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.control.RequestController;
import com.symetor.wlpt.httpcomm.HttpsComm;
import com.symetor.wlpt.httpcomm.HttpsCommFactory;
import com.symetor.wlpt.mon.MonInfoManager;
import com.symetor.wlpt.url.QueryServerUrlInfo;
import com.symetor.wlpt.url.UrlInfoInterface;
import com.symetor.wlpt.url.UrlinfoManager;
import com.symetor.wlpt.util.StringUtil;
import com.symetor.wlpt.util.XmlUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * 请求对象实体类
 *
 */
public class RequestUnit {
	
	private HttpsComm comm = null;					//证书通讯对象
	
	private UrlInfoInterface urlInfo = null;
	
	private String serverUrl = "";					//服务端地址
	
	private String specialLineAddress = "";			//特殊专线地址
	
	private boolean isB2BRequest = true;			//是否B2B请求
	
	private boolean isNeedSign = false;				//是否需要获取签名

	private String sRequestXml = "";				//请求报文

	private String sResponseXml = "";				//响应报文
    
	private Date requestTime = null;  				//请求时间
    
	private Date responseTime = null; 				//响应时间	
	
	private int status = 0;			  				//请求状态
    
	private String sErrMsg = "";      				//错误信息
	
	private String sErrNo = "";	   					//错误码
    
	private String sCustId = "";      				//客户编号

    private String sUserId = "";      				//操作员号

	private String sTxcode = "";   					//交易码

	public RequestUnit(String serverUrl, String requestXml, boolean isNeedSign) throws Exception {
		//1.基本变量赋值
		
		this.serverUrl = serverUrl;				//服务端地址
		
		this.isNeedSign = isNeedSign;				//是否需要获取签名
		
		this.sRequestXml = requestXml;
		
		this.requestTime = new Date();
		
		// Comparing against the literal is null-safe: a null client type gives false, so the
		// request is treated as B2C until checkServerUrl says otherwise.
		this.isB2BRequest = "B2B".equals(SysConfig.getClientType());
	}
	
	/**
	 * Returns an empty string on success, otherwise an error message built from the request XML
	 * and a WLPTErr code. The URL check must come first because it may change isB2BRequest, which
	 * every later step reads.
	 */
	public String checkRequest(){
		
		try{
			//1.服务端地址检查,同时确定是否是B2C请求或专线地址
			String sCheckErrMsg = checkServerUrl(serverUrl);			
			if(!"".equals(sCheckErrMsg)){
				return StringUtil.errMsg(sRequestXml, "WLPTErr_R001", sCheckErrMsg);
			}
			
			//2.请求报文格式检查
			sCheckErrMsg = checkRequestXml(sRequestXml);
			if(!"".equals(sCheckErrMsg)){				
				return StringUtil.errMsg(sRequestXml, "WLPTErr_R002", sCheckErrMsg);
			}
			
			//3.获取报文中用户编号和操作员号,交易码
			sCustId = StringUtil.getCustomerId(sRequestXml);
			sUserId = StringUtil.getUserId(sRequestXml);
			sTxcode = StringUtil.getTxcode(sRequestXml);
			
			//对于B2C特殊交易中MERCHANTID获取
			if(!isB2BRequest && SysConfig.isB2C_SPECIAL_TRADE(sTxcode)){				
				// For B2C special trades the merchant id replaces the customer id, so the
				// certificate lookup and the URL lookup below are keyed on the merchant.
				sCustId = StringUtil.getElement(sRequestXml, "MERCHANTID");				
			}
			
			//4.获取证书通讯对象
			comm = HttpsCommFactory.getInstance(sCustId, sUserId);	//通讯对象获取
			// A null result means no certificate was initialised for this customer and operator
			// pair.
			if(comm == null){
				return StringUtil.errMsg(sRequestXml, "WLPTErr_R003", "该客户操作员证书信息未初始化，请先调用证书初始化方法。");
			}
			
			//5.对请求报文进行B2C相关处理
			if(!isB2BRequest){
				// Runs before signing, so any signature covers the shortened USER_ID.
				sRequestXml = processB2CRequest(sRequestXml);
			}
						
			//6.对请求报文进行签名处理
			if(isNeedSign || sRequestXml.indexOf("<SIGN_INFO>") != -1){				
				try{
					sRequestXml = signRequestXml(sRequestXml);				
				}catch(Exception e){
					return StringUtil.errMsg1(sRequestXml, "WLPTErr_S001", "签名处理异常："+e.getMessage());
				}
			}
			
			//7.服务端地址更新
			urlInfo = UrlinfoManager.getInstance().getServerUlrInfo(isB2BRequest, sCustId);
			if(!"".equals(specialLineAddress)){
				urlInfo.setSpecialLineAddress(specialLineAddress);
			}
			return "";
		}catch(Exception ex){
			// This sets the field sErrMsg, so this message can also be read through getErrMsg.
			sErrMsg = StringUtil.errMsg1(sRequestXml, "WLPTErr_R005", "交易检查出现异常："+ex.getMessage());
			return sErrMsg;
		}		
	}
	
	/**
	 * nTradeType 0 is a normal trade, or an upload if the code is configured as one; 1 is a
	 * download and 2 is an upload. Any other value sends nothing and returns the current
	 * sResponseXml, which is empty unless a previous call set it.
	 */
	public String sendRequest(int nTradeType, String sDownloadDir) throws Exception {
				
		//0.请求总数判断
		if(!RequestController.increaseRequest(sCustId, sUserId)){
			// Returns before the try block, so no slot is released for a request that never got
			// one.
			return StringUtil.errMsg(sRequestXml, "WLPTErr_R004", "处理队列已满，请稍后发送。");
		}
		
		
		try{
			//1.更新服务端地址
			QueryServerUrlInfo.updateServerUrl(this);
			
			//2.请求交易处理
			if(nTradeType == 0){	//普通交易
				if(SysConfig.isUploadTxcode(sTxcode)){//文件上传交易
					sResponseXml = UploadFile.uploadFileToServer(this);		
				}else{//正常请求
					sResponseXml = NormalRequest.ProcessRequest(this);
				}
			}else if(nTradeType == 1){//文件下载交易
				if(isB2BRequest){//B2B下载处理
					// The big-file list is checked first, so a code that appears in both lists is
					// handled as a big-file download.
					if(SysConfig.getBIG_DOWNLOAD_LIST().indexOf(sTxcode) != -1){
						//大文件交易
						sResponseXml = DownloadFile.downloadFileFromWlptMon(this, sDownloadDir);						
					} else if(SysConfig.getDOWNLOAD_LIST().indexOf(sTxcode) != -1){
						//小文件交易
						sResponseXml = DownloadFile.downloadFileFromB2BServer(this, sDownloadDir);						
					}else{
						throw new Exception("请求报文交易非文件下载交易，请核实。");
					}
				}else{//B2C交易处理
					if(SysConfig.getB2C_DOWNLOAD_LIST().indexOf(sTxcode) != -1){
						sResponseXml = DownloadFile.downloadFileFromB2CServer(this,	sDownloadDir);
					} else {
						throw new Exception("请求报文交易非文件下载交易，请核实。");
					}
				}
			}else if(nTradeType == 2){ //文件上传交易
				sResponseXml = UploadFile.uploadFileToServer(this);		
			}			
			
			//3.统计日志和监控日志
			MonInfoManager.getMonObject(sCustId, sUserId).processMonInfo(this);	
			
		}finally{
			//4.请求总数减少
			RequestController.decreaseRequest(sCustId, sUserId);
		}
		
		return sResponseXml;
	}
	
	
	/**
	 * Returns an empty string when the address is valid. The merchant host switches the request to
	 * B2C and the b2b host switches it to B2B. Other hosts inside the checked domain keep the
	 * current flag. Hosts outside that domain become a special line address.
	 */
	private String checkServerUrl(String sServerUrl) {
		if (sServerUrl == null || "".equals(sServerUrl.trim())) {
	    	return "服务端地址不能为空，请核查。";
		} else {
			//专线先不做检测
		    try {				
				URL serverUlr = new URL(sServerUrl);					
				// The host is lower-cased so the comparisons below ignore case.
				String sHost = serverUlr.getHost().toLowerCase();
				if(sHost.indexOf("symetor.com") == -1){
					String sAddress = sHost;
					if(serverUlr.getPort() != -1){
						sAddress = sAddress +":"+serverUlr.getPort();
					}
					specialLineAddress = sAddress;

				}else{
					if("merchant.symetor.com".equals(sHost)){
						isB2BRequest = false;
					}else if("b2b.symetor.com".equals(sHost)){
						isB2BRequest = true;
					} 
				}
				return "";
		    } catch (MalformedURLException ex) {
		    	return "服务端地址格式不正确，请核查。";
		    }
		}
	}

	/**
	 * 请求报文检查
	 * @param requestXml
	 * @return
	 */
	public static String checkRequestXml(String requestXml){
		// The SAX well-formedness test runs first, and the header-field test runs only on XML that
		// parses.
		if (!XmlUtil.isXmlFileUseSax(requestXml)) {
			return "请求报文格式有误，非XML格式报文，请核查。";
		} else {
			if (!isReqXmlStringValid(requestXml)) {
				return "请求报文格式有误，请检查xml报文头字段是否有缺失。";
			}
		}
		return "";
	}
	
	/**
	 * 请求报文头字段检查
	 * @param reqXmlStr
	 * @return
	 */
	private static boolean isReqXmlStringValid(String reqXmlStr){
		// First checks that each tag name appears as a substring, then checks that the extracted
		// values are non-empty. Any exception counts as invalid.
		boolean isValid = true;
		try{								
			if (reqXmlStr.indexOf("REQUEST_SN") < 0){
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("MERCHANTID") < 0 && reqXmlStr.indexOf("CUST_ID") < 0){
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("USER_ID") < 0) {
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("PASSWORD") < 0) {
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("TX_CODE") < 0) {
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("TX_INFO") < 0) {
				isValid = false;
				return isValid;
			}
			
			if (reqXmlStr.indexOf("TX") < 0) {
				isValid = false;
				return isValid;
			}
			
			// If getSN returns null, trim throws, and the catch below turns that into false.
			String requestSn = StringUtil.getSN(reqXmlStr).trim();
			if (requestSn == null || "".equals(requestSn)) {
				isValid = false;
				return isValid;
			}
			
			String custId = StringUtil.getCustomerId(reqXmlStr);
			String merchantId = StringUtil.getElement(reqXmlStr, "MERCHANTID");
			// Either a customer id or a merchant id is enough.
			if ((custId == null || "".equals(custId)) && (merchantId == null || "".equals(merchantId))) {
				isValid = false;
				return isValid;
			}
			
			String userId = StringUtil.getUserId(reqXmlStr);
			if (userId == null || "".equals(userId)) {
				isValid = false;
				return isValid;
			}
			
			String password = StringUtil.getElement(reqXmlStr, "PASSWORD");
			if (password == null || "".equals(password)) {
				isValid = false;
				return isValid;
			}
			
			String txcode = StringUtil.getTxcode(reqXmlStr);
			if (txcode == null || "".equals(txcode)) {
				isValid = false;
				return isValid;
			}
		}catch(Exception ex){
			isValid = false;
		}
		return isValid;
	}
	
	/**
	 * B2C交易特殊处理
	 * @param sRequestXml
	 * @return
	 */
	private static String processB2CRequest(String sRequestXml){
		//设置B2C交易操作员号
		String sReqUserId = StringUtil.getElement(sRequestXml, "USER_ID");
		// Keeps only the last three characters, for example "OP1234" becomes "234". Ids of three
		// characters or fewer pass unchanged.
		if (sReqUserId != null && sReqUserId.length() > 3) {
			sReqUserId = sReqUserId.substring(sReqUserId.length() - 3);
			sRequestXml = StringUtil.setElement(sRequestXml, "USER_ID", sReqUserId);
		}
		return sRequestXml;
	}
	
	/**
	 * 请求报文签名处理
	 * @param sRequestXml
	 * @return
	 * @throws Exception
	 */
	private String signRequestXml(String sRequestXml) throws Exception {		
		// When the code is not configured for signing, the message is returned unchanged even if
		// the caller asked for a signature.
		if (SysConfig.isNeedSign(sTxcode)) {
			String signMessage = comm.getSign().signRequestXml(sRequestXml);
			int nIndex = sRequestXml.indexOf("</TX_INFO>");
			if (nIndex != -1) {
				// 10 is the length of "</TX_INFO>", so the cut falls just after that closing tag.
				// Everything after it, including the original closing TX tag, is replaced by the
				// signature and a new closing tag. Without a </TX_INFO> the signature is
				// discarded.
				sRequestXml = sRequestXml.substring(0, nIndex + 10) + signMessage + "</TX>";
			}
		}
		return sRequestXml;
	}

	public String getRequestXml() {
		return sRequestXml;
	}

	public String getResponseXml() {
		return sResponseXml;
	}
	
	public Date getRequestTime() {
		return requestTime;
	}

	/**
	 * Overrides the time captured in the constructor.
	 */
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public Date getResponseTime() {
		return responseTime;
	}

	public int getStatus() {
		return status;
	}

	public String getErrMsg() {
		return sErrMsg;
	}

	public String getErrNo() {
		return sErrNo;
	}

	public String getCustId() {
		return sCustId;
	}

	public String getUserid() {
		return sUserId;
	}

	public String getTxcode() {
		return sTxcode;
	}
	
	public boolean isB2BRequest() {
		return isB2BRequest;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public boolean isNeedSign() {
		return isNeedSign;
	}

	public UrlInfoInterface getUrlInfo() {
		return urlInfo;
	}
	
	public HttpsComm getComm() {
		return comm;
	}
}
