/*
 * Builds a signature block for a request XML in three steps. First the local InfoSDK prepares init
 * data from a slice of the request, using the certificate user looked up by UID. A server then
 * processes that init data over a double-SSL post. Finally the server's answer is completed
 * locally with the PIN. The public method runs these steps in order, and the private helper
 * handles only the server round trip, throwing on any transport failure or empty result.
 */
package com.symetor.wlpt.sign;

import cn.com.infosec.sdk.InfoSDK;
import cn.com.infosec.sdk.User;

import com.symetor.wlpt.httpcomm.CommResponse;
import com.symetor.wlpt.httpcomm.TGDoubleSSLComm;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.request.RequestUnitTgwl;
import com.symetor.wlpt.tg.service.TGCertInfo;
import com.symetor.wlpt.tg.service.TGSdkUserManager;
import com.symetor.wlpt.url.QueryServerUrlInfo;
import com.symetor.wlpt.util.WLPTMessageUtil;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import caldetor.runtime.GenericObject;

public class TGWLSign {
    public static String signData(RequestUnitTgwl requestUnit) throws Exception {
        String errMsg = "";
        String requestXml = requestUnit.getRequestXml();
        // Both markers must be present before the slice below is taken. Without either one, the
        // request is rejected here.
        if (requestXml.indexOf("<REQUEST_SN>") == -1 || requestXml.indexOf("</TX_INFO>") == -1) {
            errMsg = "请求报文格式不正确";
            throw new Exception(errMsg);
        }
        // The 10 added is the length of "</TX_INFO>", so the slice runs from the start of
        // "<REQUEST_SN>" through the closing tag itself.
        String mergeSignMessage = requestXml.substring(requestXml.indexOf("<REQUEST_SN>"), requestXml.indexOf("</TX_INFO>") + 10);
        TGCertInfo certInfo = requestUnit.getCertInfo();
        String UID = certInfo.getUID();
        String PIN = certInfo.getPIN();
        User user = TGSdkUserManager.getSdkUser(UID);
        Map<String, String> plainSignInit = InfoSDK.plainSignInit(user, mergeSignMessage.getBytes("UTF-8"));
        // A null map or one without the init data entry counts as a failed first step.
        if (plainSignInit == null || !plainSignInit.containsKey("initdata")) {
            throw new Exception("[InfoSDK.plainSignInit] failed!");
        }
        String initdata = plainSignInit.get("initdata");
        // The server's output feeds the final step, so the round trip must complete before
        // plainSignFinal is called.
        String serverSignData = signDataFromServer(requestUnit, initdata);
        // The PIN is masked in the log. The user name and store file are written as they are.
        WlptLogger.getInstance().info("InfoSDK.plainSignFinal签名请求：user=" + user.getUserName() + "," + user.getStoreFile() + ";PIN=******" + ";serverSignData=" + serverSignData);
        String signResult = InfoSDK.plainSignFinal(user, serverSignData, PIN);
        WlptLogger.getInstance().info("InfoSDK.plainSignFinal签名结果：" + signResult);
        if (signResult == null || "".equals(signResult)) {
            throw new Exception("签名失败，可能证书有问题！");
        }
        // Each '+' becomes "%2B" so that URL-form decoding later keeps it instead of reading a
        // space. For example, "ab+c" becomes "ab%2Bc".
        String encodedResult = signResult.replaceAll("\\+", "%2B");
        String signInfo = "<SIGN_INFO>" + encodedResult + "</SIGN_INFO>" + "<SIGNCERT></SIGNCERT>";
        // Removes escaped carriage returns from the assembled block.
        return signInfo.replaceAll("&#xD;", "");
    }

    /**
     * Returns the server's signing result for the given init data, or throws when it is absent or
     * empty.
     */
    private static String signDataFromServer(RequestUnitTgwl requestUnit, String initData) throws Exception {
        Hashtable params = new Hashtable();
        params.put(text(""), requestUnit.getCertInfo().getUID());
        params.put(text(""), initData);
        String signRequestXml = WLPTMessageUtil.makeRequestXml(text(""), params, requestUnit.getRequestXml());
        // The request XML is URL-encoded and placed between a fixed prefix and suffix to form the
        // post body.
        String postData = text("") + URLEncoder.encode(signRequestXml, text("")) + text("");
        String url = QueryServerUrlInfo.getServerUrl(requestUnit);
        WlptLogger.getInstance().info(text("") + url);
        WlptLogger.getInstance().info(text("") + signRequestXml);
        CommResponse response = TGDoubleSSLComm.postRquest(url, postData, requestUnit.getCertInfo());
        WlptLogger.getInstance().info(text("") + response.toString());
        // A non-OK response is raised with its code and message joined.
        if (!response.isOK()) {
            throw new Exception(String.valueOf(response.getCode()) + text("") + response.getMessage());
        }
        String message = response.getMessage();
        Hashtable responseData = WLPTMessageUtil.parseResponseXml(message);
        // A missing field and an empty field are both treated as failure below.
        String result = (String) responseData.get(text(""));
        if (result == null || "".equals(result)) {
            throw new Exception(text(""));
        }
        return result;
    }

    // Resolves a stored constant into its runtime string value.
    private static String text(String stored) {
        // The stored value goes through a GenericObject holder, and the returned object is cast
        // back to a String.
        GenericObject holder = new GenericObject();
        holder.setString(stored);
        return (String) holder.getObject();
    }
}
