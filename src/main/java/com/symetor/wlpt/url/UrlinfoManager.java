/*
 * Keeps one process-wide cache of address holders, split into enterprise and merchant tables keyed
 * by caller-chosen strings. getServerUlrInfo picks the table by its flag, creating and loading a
 * holder on first request for a key; updateUrlInfo reloads every cached holder from the same
 * shared SysConfig.htAddressList.
 */
package com.symetor.wlpt.url;

import com.symetor.wlpt.config.SysConfig;

import java.util.Hashtable;
import java.util.Iterator;

/***
 * controller for urlinfo
 *
 */

public class UrlinfoManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares these two tables.
     */
    private static UrlinfoManager manager = new UrlinfoManager();
    private Hashtable<String, EnterpriseUrlInfo> htB2BUrlInfo = new Hashtable<>();
    private Hashtable<String, MerchantUrlInfo> htB2CUrlInfo = new Hashtable<>();

    private UrlinfoManager() {
    }

    public static UrlinfoManager getInstance() {
        return manager;
    }

    public UrlInfoInterface getServerUlrInfo(boolean isB2B, String key) {
        return isB2B ? getB2BUrlinfo(key) : getB2CUrlinfo(key);
    }

    /**
     * 重新加载所有已缓存的地址信息
     */
    public void updateUrlInfo() {
        Iterator<String> iterator = this.htB2BUrlInfo.keySet().iterator();

        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            EnterpriseUrlInfo enterprise = this.htB2BUrlInfo.get(key);
            // The cached object is reloaded rather than replaced, so callers already holding it
            // keep the same reference.
            enterprise.loadUrlInfo(SysConfig.htAddressList);
        }

        iterator = this.htB2CUrlInfo.keySet().iterator();

        while (iterator.hasNext()) {
            key = iterator.next();
            MerchantUrlInfo merchant = this.htB2CUrlInfo.get(key);
            merchant.loadUrlInfo(SysConfig.htAddressList);
        }
    }

    private EnterpriseUrlInfo getB2BUrlinfo(String key) {
        if (this.htB2BUrlInfo.containsKey(key)) {
            return this.htB2BUrlInfo.get(key);
        } else {
            // A miss builds and loads a new holder before storing it, so later calls with this key
            // return that same instance.
            EnterpriseUrlInfo enterprise = new EnterpriseUrlInfo();
            enterprise.loadUrlInfo(SysConfig.htAddressList);
            this.htB2BUrlInfo.put(key, enterprise);
            return enterprise;
        }
    }


    private MerchantUrlInfo getB2CUrlinfo(String key) {
        if (this.htB2CUrlInfo.containsKey(key)) {
            return this.htB2CUrlInfo.get(key);
        } else {
            MerchantUrlInfo merchant = new MerchantUrlInfo();
            merchant.loadUrlInfo(SysConfig.htAddressList);
            this.htB2CUrlInfo.put(key, merchant);
            return merchant;
        }
    }

}
