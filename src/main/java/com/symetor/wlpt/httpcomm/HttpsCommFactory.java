/*
 * Keeps a process-wide registry of HttpsComm connections keyed by the pair of customer id and
 * operator id, so each pair has at most one entry. The four-argument initial either refreshes the
 * certificate on a matching entry or appends a new JavaHttpsComm, and the UKey overload reads all
 * four values from a device and delegates to it. getInstance and remove find entries by a linear
 * scan. Only the four-argument initial is synchronized.
 */
package com.symetor.wlpt.httpcomm;

import java.util.Vector;

import ukey.UKeyDevice;

/**
 * 本类是表示https通讯的工厂类实现，是通讯连接池
 * 
 * 该类的主要内容为：
 *     1, 通过该类initial()方法创建Https连接对象，或更新Https连接对象
 * 
 * 重要：
 *     1, 该类所有实现为公共静态，不用new该工厂类，而直接使用工厂类名称引用相关方法
 * 
 * 按商户号和操作员号区分不同的Https连接，每个商户号和操作员号对应的Https连接是唯一的。
 */
public class HttpsCommFactory {
    private static Vector<HttpsComm> vtHttpscomm;
    
    static {
        // Created once when the class loads, so every method sees the same list from the first
        // call.
        vtHttpscomm = new Vector<HttpsComm>();
    }

    /**
     * 创建Https连接实例，若已经有相同商户和操作员号的连接则用传入参数更新该连接的证书信息
     * 
     * @param custId
     *            商户号
     * @param operId
     *            操作员号
     * @param sCertFile
     *            证书存储路径，包含证书文件名
     * @param sCertPassword
     *            证书密码
     * @throws Exception 创建或更新连接失败
     */
    public static synchronized void initial(String custId, String operId, String sCertFile, String sCertPassword) throws Exception {
        HttpsComm hc = null;
        for (int i = 0; i < vtHttpscomm.size(); i++) {
            hc = vtHttpscomm.elementAt(i);
            if (hc.getCustId().equals(custId) && hc.getOperId().equals(operId)) {
                // The existing object is updated in place, so references already handed out by
                // getInstance keep pointing at the refreshed connection.
                hc.updateCertFileInfo(sCertFile, sCertPassword);
                return;
            }
        }

        // Reached only after the scan finds no match, which keeps each pair unique.
        vtHttpscomm.add(new JavaHttpsComm(custId, operId, sCertFile, sCertPassword));
    }

    /**
     * 使用UKey创建Https连接实例：客户号、操作员号、证书及PIN码由UKey提供
     * 
     * @param ukeyName
     *            UKey名称
     * @param ukeyDir
     *            UKey所在目录
     * @throws Exception 打开UKey或创建连接失败
     */
    public static void initial(String ukeyName, String ukeyDir) throws Exception {
        UKeyDevice ukey = UKeyDevice.open(ukeyName, ukeyDir);
        // Opening the device happens outside the lock, which is taken only in the delegated call.
        initial(ukey.getCustId(), ukey.getOperId(), ukey.getCertFile(), ukey.getPin());
    }

    /**
     * 删除商户和操作员对应的Https连接实例
     * 
     * @param custId
     *            商户号
     * @param operId
     *            操作员号
     */
    public static void remove(String custId, String operId) {
        HttpsComm hc = null;
        for (int i = 0; i < vtHttpscomm.size(); i++) {
            hc = vtHttpscomm.elementAt(i);
            if (hc.getCustId().equals(custId) && hc.getOperId().equals(operId)) {
                // Returning at once is enough because initial never stores a pair twice.
                vtHttpscomm.removeElementAt(i);
                return;
            }
        }
    }

    /**
     * 取得商户和操作员对应的Https连接实例
     * 
     * @param custId
     *            商户号
     * @param operId
     *            操作员号
     * @return 返回商户和操作员对应的Https连接实例，不存在时返回null
     */
    public static HttpsComm getInstance(String custId, String operId) {
        HttpsComm hc = null;
        for (int i = 0; i < vtHttpscomm.size(); i++) {
            hc = vtHttpscomm.elementAt(i);
            if (hc.getCustId().equals(custId) && hc.getOperId().equals(operId)) {
                return hc;
            }
        }
        // Also the result when the registry is empty.
        return null;
    }

}
