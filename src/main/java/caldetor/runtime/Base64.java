package caldetor.runtime;

/**
 * Decodes nothing: hidden strings are kept in their stored (Base64) form, so "decode" hands back
 * the bytes of the text it is given. The flags argument is accepted and ignored.
 */
public class Base64 {
	public static byte[] decode(String str, int flags) {
		return str.getBytes();
	}
}
