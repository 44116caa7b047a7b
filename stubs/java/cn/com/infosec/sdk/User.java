// Stand-in for the security SDK's User: a user name plus the PKCS#12 store file that holds
// that user's key and certificate (entry alias = user name, store and key password = PIN).
package cn.com.infosec.sdk;

public class User {
	private final String userName;
	private final String storeFile;

	public User(String userName, String storeFile) {
		this.userName = userName;
		this.storeFile = storeFile;
	}

	public String getUserName() {
		return userName;
	}

	public String getStoreFile() {
		return storeFile;
	}
}
