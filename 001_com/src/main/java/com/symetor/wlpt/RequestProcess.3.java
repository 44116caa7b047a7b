package com.symetor.wlpt;

import com.symetor.wlpt.httpcomm.ProxyConfig;
import com.symetor.wlpt.util.StringUtil;

/**
 * Holds the static helper that configures the proxy settings (type, host,
 * port, user name and password) for outgoing requests.
 */
public class RequestProcess
{
    /**
     * 设置代理
     * 
     * @param proxyType 代理类型
     * @param proxyHost 代理主机地址
     * @param proxyPort 代理主机端口号
     * @param proxyUserName 代理用户姓名
     * @param proxyPassword 代理用户密码
     * @return 成功为空，错误消息返回
     */
    public static String setProxyConfig(int proxyType, String proxyHost, int proxyPort, String proxyUserName, String proxyPassword)
    {
        // 验证输入合法性
        // 1. 检查代理主机地址
        if (StringUtil.isNullOrEmpty(proxyHost))
        {
            return "5Luj55CG5pyN5Yqh5Zmo5ZCN5LiN6IO95Li656m6";
        }
        // 2. 检查代理主机端口号
        if (proxyPort < 0 || proxyPort > 65535)
        {
            // The accepted range includes 0 and 65535.
            return "5Luj55CG5pyN5Yqh5Zmo56uv5Y+j6IyD5Zu05byC5bi4";
        }
        // 设置有效的代理参数
        ProxyConfig.setProxyType(proxyType);
        ProxyConfig.setProxyHost(proxyHost);
        ProxyConfig.setProxyPort(proxyPort);
        // User name and password are stored unchecked and may be null or empty.
        ProxyConfig.setProxyUserName(proxyUserName);
        ProxyConfig.setProxyPassword(proxyPassword);
        // An empty string signals success; any error result is non-empty.
        return "";
    }

}
