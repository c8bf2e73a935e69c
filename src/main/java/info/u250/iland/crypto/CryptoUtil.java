/*
 * Text-friendly wrapper around the shared cipher. encrypt runs the cipher and Base64-encodes the
 * result, and decrypt reverses both steps. A failure is printed and reported as an empty string or
 * null respectively.
 */
package info.u250.iland.crypto;

/**
 * 使用字符串加密解密
 * 
 */
public final class CryptoUtil {

	public static CipherCodec cipher = null;
	static {
		cipher = new DesCipher();
	}

	public static String encrypt(byte[] b, String password) {
		String result = "";
		try {
			byte[] ciphers = cipher.encrypt(b, password);
			result = Base64.encode(ciphers);
		} catch (Exception c) {
			c.printStackTrace();
		}

		return result;
	}

	public static byte[] decrypt(String encrypted, String password) {
		byte[] result = null;
		try {
			byte[] plain = Base64.decode(encrypted);
			result = cipher.decrypt(plain, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
