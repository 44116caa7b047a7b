/*
 * Runs certificate-application (TG) transactions against the server: it obtains a new certificate
 * UID, requests RSA or SM2 certificates, and queries their state. Each public method builds a
 * TGServiceRequest from a transaction code and named parameters, then sends it through
 * sendPageRquest. getNewCertUID returns the UID or throws. The other methods return an empty
 * string on success and "code-message" text on failure. The certificate requests pair these server
 * calls with InfoSDK operations on the engine user for the UID: they generate a P10 request and
 * import the returned certificate.
 */
package com.symetor.wlpt.tg.service;

import cn.com.infosec.sdk.InfoSDK;
import cn.com.infosec.sdk.User;

import com.symetor.wlpt.httpcomm.CommResponse;
import com.symetor.wlpt.httpcomm.SingleSSLComm;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.url.UrlInfoInterface;
import com.symetor.wlpt.url.UrlinfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 介绍：证书申请(TG)服务请求封装
 * <p/>
 */
public class TGServiceUtils {
    /**
     * 向服务端申请新证书UID
     */
    public static String getNewCertUID(TGManagerInfo manager) throws Exception{
        // The transaction code is passed as the literal string shown, and the UID is read back
        // under a parameter key written in the same form.
        TGServiceRequest request = new TGServiceRequest("VEdXTE0x", manager);
        TGServcieResponse response = sendPageRquest(request);
        String uid = "";
        if(response.getSuccess()) {
            uid = response.getParam("QXBsX0V4bXBfSUQ=");
        } else {
            // A failure surfaces as an exception whose message joins the error code and error
            // message with the literal separator string.
            throw new Exception(response.getErrorCode()+"LQ=="+response.getErrorMsg());
        }
        return uid;
    }

    /**
     * 申请RSA证书
     */
    public static String appyRSACert(TGManagerInfo manager, TGCertInfo certInfo, boolean isUpdate) {
        String UID = certInfo.getUID();
        String PIN = certInfo.getPIN();
        // The subject DN is built only from the UID. For example, UID "abc" gives "CN=abc,C=CN".
        String DN = "CN=".concat(UID).concat(",C=CN");

        //从引擎中取用户证书
        User user = TGSdkUserManager.getSdkUser(UID);

        // The SDK builds the P10 request from the engine user, the DN and the PIN. The numeric
        // argument is passed through unchanged.
        String p10 = InfoSDK.P10Gen(user, DN, PIN, 4);
        // The transaction code chooses between first issue and update: isUpdate false sends TGWLM2
        // and true sends TGWLM3. The SM2 path makes the same choice.
        String txcode = "TGWLM2";
        if(isUpdate) {
            txcode = "TGWLM3";
        }
        TGServiceRequest request = new TGServiceRequest(txcode, manager);
        request.setParam("Apl_Exmp_ID", UID);
        request.setParam("Eqmt_Inf_Dsc", p10);
        request.setParam("Ctf_Mnplt_Mode_ID", "RSA");
        TGServcieResponse response = sendPageRquest(request);
        if(response.getSuccess()) {
            String p7b = response.getParam("Rmrk_1_Rcrd_Cntnt");
            // The returned certificate is imported into the same SDK user that generated the P10,
            // so both calls must use the same user object. The SM2 path passes type 1 instead of
            // 2.
            boolean bRet = InfoSDK.importCert(user, 2, p7b);
            if(bRet) {
                // An empty string means success, so callers tell success from failure by whether
                // the result is empty.
                return "";
            } else {
                return "[InfoSDK.importCert] failed!";
            }
        } else {
            return response.getErrorCode()+"-"+response.getErrorMsg();
        }
    }

    /**
     * 申请国密证书
     */
    public static String appySM2Cert(TGManagerInfo manager, TGCertInfo certInfo, boolean isUpdate){
        String UID = certInfo.getUID();
        String PIN = certInfo.getPIN();
        String DN = "CN=".concat(UID).concat(",C=CN");

        //从引擎中取用户证书
        User user = TGSdkUserManager.getSdkUser(UID);

        //从服务端取服务器公钥
        String serverPubKey = "";
        // SM2 issue must run in this order: fetch the server public key (TGWLM4), start the SDK
        // P10 with that key, send the init data for a server signature (TGWLM5), finish the P10
        // with that signature, then submit it. Each failure returns early, so no later step runs
        // without its input.
        TGServiceRequest pubKeyRequest = new TGServiceRequest("TGWLM4", manager);
        pubKeyRequest.setParam("Apl_Exmp_ID", UID);
        pubKeyRequest.setParam("Eqmt_Inf_Dsc", "1");
        TGServcieResponse pubKeyResponse = sendPageRquest(pubKeyRequest);
        if (pubKeyResponse.getSuccess()) {
            serverPubKey = pubKeyResponse.getParam("Usr_Inf_Dsc");
        } else {
            return pubKeyResponse.getErrorCode()+"-"+pubKeyResponse.getErrorMsg();
        }

        //SDK初始化
        Map<String, String> p10InitParams = InfoSDK.P10InitStart(user, DN, PIN, serverPubKey);
        String initdata = "";
        // A null map, or one without "initdata", aborts before the signature request is sent.
        if(p10InitParams != null && p10InitParams.containsKey("initdata")) {
            initdata = p10InitParams.get("initdata");
        } else {
            return "[InfoSDK.P10InitStart] failed!";
        }

        // 从服务端取签名
        String serverSignData = "";
        TGServiceRequest signRequest = new TGServiceRequest("TGWLM5", manager);
        signRequest.setParam("Apl_Exmp_ID", UID);
        signRequest.setParam("Rsrv_5_Inf_Dsc", initdata);
        TGServcieResponse signResponse = sendPageRquest(signRequest);
        if (signResponse.getSuccess()) {
            serverSignData = signResponse.getParam("Rslt_Ret_Inf");
        } else {
            return signResponse.getErrorCode()+"-"+signResponse.getErrorMsg();
        }

        //SDK申请证书签名
        String p10 = InfoSDK.P10Final(user, PIN, serverSignData);

        //向服务端申请证书
        String txcode = "TGWLM2";
        if(isUpdate) {
            txcode = "TGWLM3";
        }
        TGServiceRequest request = new TGServiceRequest(txcode, manager);
        request.setParam("Apl_Exmp_ID", UID);
        request.setParam("Eqmt_Inf_Dsc", p10);
        request.setParam("Ctf_Mnplt_Mode_ID", "SM2");
        TGServcieResponse response = sendPageRquest(request);
        if(response.getSuccess()) {
            String p7b = response.getParam("Rmrk_1_Rcrd_Cntnt");
            boolean bRet = InfoSDK.importCert(user, 1, p7b);
            if(!bRet) {
                return "[InfoSDK.importCert] failed!";
            }
            return "";
        } else {
            return response.getErrorCode()+"-"+response.getErrorMsg();
        }
    }

    /**
     * On success, fills the caller's map with status, serial number and validity dates for both
     * SM2 and RSA, overwriting keys of the same name. On failure, the map is left unchanged and
     * the error text is returned.
     */
    public static String queryCertInfo(TGManagerInfo manager, TGCertInfo certInfo, HashMap<String, String> mapResult) {
        TGServiceRequest request = new TGServiceRequest("TGWLM6", manager);
        request.setParam("Apl_Exmp_ID", certInfo.getUID());
        TGServcieResponse response = sendPageRquest(request);
        if (response.getSuccess()) {
            mapResult.put("SM2_STATUS", response.getParam("Br_ID_Inf"));
            mapResult.put("RSA_STATUS", response.getParam("Geo_Lo_ID"));

            mapResult.put("SM2_SN", response.getParam("Eqmt_Inf_Dsc"));
            mapResult.put("RSA_SN", response.getParam("Aflt_Inf_Dsc"));

            mapResult.put("SM2_BEGIN_DATE", response.getParam("Rsrv_1_Inf_Dsc"));
            mapResult.put("SM2_END_DATE", response.getParam("Rsrv_2_Inf_Dsc"));
            mapResult.put("RSA_BEGIN_DATE", response.getParam("Rsrv_3_Inf_Dsc"));
            mapResult.put("RSA_END_DATE", response.getParam("Rsrv_4_Inf_Dsc"));

            return "";
        } else {
            return response.getErrorCode()+"-"+response.getErrorMsg();
        }
    }

    private static TGServcieResponse sendPageRquest(TGServiceRequest request) {
        // The server address is looked up per customer and refreshed with the customer and
        // operator IDs before the page URL is read.
        UrlInfoInterface urlInfo = UrlinfoManager.getInstance().getServerUlrInfo(true, request.getCustId());
        urlInfo.updateServerUlrInfo(request.getCustId(), request.getOperId());
        String httpAdress = urlInfo.getPageUrl();

        String httpParamStr = request.getHttpParamStr();

        // The request, the raw transport response and the parsed response are each logged, with
        // prefixes given as literal strings.
        WlptLogger.getInstance().info("W3NlbmRQYWdlUnF1ZXN0XSByZXF1ZXN0OiA="+request.toString());

        CommResponse comResponse = SingleSSLComm.postRquest(httpAdress, httpParamStr);

        WlptLogger.getInstance().info("W3NlbmRQYWdlUnF1ZXN0XSByZXNwb25zZTog"+comResponse.toString());

        TGServcieResponse response = new TGServcieResponse();
        // On transport success the body is parsed into the response. Otherwise the transport code
        // and message become the error fields, which callers format as "code-message".
        if(comResponse.isOK()){
            response.setSuccess(true);
            // 解析HTTP响应
            response.parseResult(comResponse.getMessage());
        } else {
            response.setSuccess(false);
            response.setErrorCode(comResponse.getCode());
            response.setErrorMsg(comResponse.getMessage());
        }

        WlptLogger.getInstance().info("W3NlbmRQYWdlUnF1ZXN0XSByZXNwb25zZTog"+response.toString());

        return response;
    }
}
