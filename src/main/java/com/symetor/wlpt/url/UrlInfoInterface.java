/*
 * Declares the address lookups a server-address holder answers: per-transaction-code trade and
 * upload addresses, several fixed addresses, and a customer/operator refresh.
 */
package com.symetor.wlpt.url;

/***
 * 服务器地址接口,所有服务器的信息均从这里获取
 */

public interface UrlInfoInterface {
    String getTradeUrl(String txcode);

    String getUploadUrl(String txcode);

    String getMutilChannelUrl();

    String getEbsUrl();

    void updateServerUlrInfo(String custId, String operId);

    void setSpecialLineAddress(String address);

    String getWlptmonUrl();

    String getPageUrl();
}
