/*
 * Caches one SDK User per certificate UID and creates it on the first request, with the store file
 * UID.pfx in the directory of the configured TGWL CA file. Because the method is synchronized,
 * concurrent first calls for one UID build only one User.
 */
package com.symetor.wlpt.tg.service;

import cn.com.infosec.sdk.User;

import com.symetor.wlpt.config.SysConfig;

import java.io.File;
import java.util.Hashtable;

/**
 * SDK用户：每个证书UID一个用户，证书库文件UID.pfx放在TGWL CA证书文件所在目录
 */
public class TGSdkUserManager {
	private static Hashtable<String, User> htUser = new Hashtable<String, User>();

	public static synchronized User getSdkUser(String uid) {
		User user = htUser.get(uid);
		if (user == null) {
			// getAbsoluteFile comes first so that a bare file name such as "ca.cer" still has a
			// parent, the working directory.
			File dir = new File(SysConfig.getTgwlCAFile()).getAbsoluteFile().getParentFile();
			user = new User(uid, new File(dir, uid + ".pfx").getPath());
			htUser.put(uid, user);
		}
		return user;
	}
}
