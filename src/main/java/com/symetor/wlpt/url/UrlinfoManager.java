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
     * A single instance is created eagerly when the class loads.
     */
    private static UrlinfoManager manager = new UrlinfoManager();
    private Hashtable<String, EnterpriseUrlInfo> htB2BUrlInfo = new Hashtable<>();
    private Hashtable<String, MerchantUrlInfo> htB2CUrlInfo = new Hashtable<>();

    private UrlinfoManager() {
    }

    public static UrlinfoManager getInstance() {
        return manager;
    }

    /**
     * isB2B picks the enterprise cache, otherwise the merchant cache; one key may have an entry in
     * each.
     */
    public UrlInfoInterface getServerUlrInfo(boolean isB2B, String key) {
        return isB2B ? getB2BUrlinfo(key) : getB2CUrlinfo(key);
    }

    /**
     * 重新加载所有已缓存的地址信息
     */
    public void updateUrlInfo() {
        // Reloads cached entries in place, so instances already handed out see the new address
        // list.
        Iterator<String> iterator = this.htB2BUrlInfo.keySet().iterator();

        String mreId;
        while (iterator.hasNext()) {
            mreId = iterator.next();
            EnterpriseUrlInfo enterprise = this.htB2BUrlInfo.get(mreId);
            enterprise.loadUrlInfo(SysConfig.htAddressList);
        }

        iterator = this.htB2CUrlInfo.keySet().iterator();

        while (iterator.hasNext()) {
            mreId = iterator.next();
            MerchantUrlInfo merchant = this.htB2CUrlInfo.get(mreId);
            merchant.loadUrlInfo(SysConfig.htAddressList);
        }
    }

    private EnterpriseUrlInfo getB2BUrlinfo(String mreId) {
        // The first lookup for a key builds an entry, loads it and caches it; a null key throws
        // NullPointerException from Hashtable.
        if (this.htB2BUrlInfo.containsKey(mreId)) {
            return this.htB2BUrlInfo.get(mreId);
        } else {
            EnterpriseUrlInfo enterprise = new EnterpriseUrlInfo();
            enterprise.loadUrlInfo(SysConfig.htAddressList);
            this.htB2BUrlInfo.put(mreId, enterprise);
            return enterprise;
        }
    }


    private MerchantUrlInfo getB2CUrlinfo(String mreId) {
        if (this.htB2CUrlInfo.containsKey(mreId)) {
            return this.htB2CUrlInfo.get(mreId);
        } else {
            MerchantUrlInfo merchant = new MerchantUrlInfo();
            merchant.loadUrlInfo(SysConfig.htAddressList);
            this.htB2CUrlInfo.put(mreId, merchant);
            return merchant;
        }
    }

}
