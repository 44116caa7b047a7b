package com.symetor.wlpt.url;

/***
 * 服务器地址接口,所有服务器的信息均从这里获取
 */

public interface UrlInfoInterface {
    /**
     * Implementations are handed out by UrlinfoManager, cached one per key for each kind.
     */
    String getTradeUrl(String key);

    String getUploadUrl(String key);

    String getMutilChannelUrl();

    String getEbsUrl();

    void updateServerUlrInfo(String str, String secondaryRoutingAddress);

    void setSpecialLineAddress(String str);

    String getWlptmonUrl();

    String getPageUrl();
}
