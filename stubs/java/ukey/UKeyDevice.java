/*
 * Stand-in for a UKey (USB certificate key) and its driver. No device can be had here, so a key is a
 * folder: ukeyDir/ukeyName.properties names the customer (CUST_ID), the operator (USER_ID), the
 * certificate file held on the key (PFX, relative to ukeyDir) and its PIN.
 */
package ukey;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class UKeyDevice {
	private final Properties info = new Properties();
	private final File dir;

	private UKeyDevice(File dir) {
		this.dir = dir;
	}

	/**
	 * Opens the key; fails like a missing device when the folder holds no such key.
	 */
	public static UKeyDevice open(String ukeyName, String ukeyDir) throws Exception {
		UKeyDevice device = new UKeyDevice(new File(ukeyDir));
		File file = new File(device.dir, ukeyName + ".properties");
		if (!file.isFile()) {
			throw new Exception("UKey not found: " + ukeyName);
		}
		try (InputStream in = new FileInputStream(file)) {
			device.info.load(in);
		}
		return device;
	}

	public String getCustId() {
		return info.getProperty("CUST_ID", "");
	}

	public String getOperId() {
		return info.getProperty("USER_ID", "");
	}

	public String getCertFile() {
		return new File(dir, info.getProperty("PFX", "")).getPath();
	}

	public String getPin() {
		return info.getProperty("PIN", "");
	}
}
