/*
 * DES in CBC mode with PKCS5 padding, using the same fixed eight-byte IV in both directions, so
 * decrypt reverses encrypt for the same key string. The key comes from the string's
 * default-charset bytes; any failure prints a stack trace and returns null.
 */
package info.u250.iland.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * DES加密机
 * 
 */
public final class DesCipher implements CipherCodec {
	private static byte[] iv = { (byte) 0x01, (byte) 0x02, (byte) 0x03,
			(byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08 };

	/**
	 * 加密
	 * 
	 * @param bytes
	 *            要加密的明文
	 * @param sharedKey
	 *            password
	 * @return byte[]
	 */
	@Override
	public final byte[] encrypt(byte[] bytes, final String sharedKey) {
		byte[] encrypted = null;
		try {
			final IvParameterSpec ivSpec = new IvParameterSpec(iv);
			final SecretKeySpec key = new SecretKeySpec(sharedKey.getBytes(),
					"DES");
			// A new Cipher for each call keeps both methods free of shared mutable state.
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
			// Padding always adds one to eight bytes, so 5 bytes encrypt to 8 and 8 bytes encrypt
			// to 16.
			encrypted = cipher.doFinal(bytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return encrypted;
	}

	/**
	 * 解密
	 * 
	 * @param bytes
	 *            要解密的加密数据
	 * @param sharedKey
	 *            password
	 * @return byte[]
	 */
	@Override
	public final byte[] decrypt(byte[] bytes, final String sharedKey) {
		byte[] decrypted = null;
		try {
			final IvParameterSpec ivSpec = new IvParameterSpec(iv);
			final SecretKeySpec key = new SecretKeySpec(sharedKey.getBytes(),
					"DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
			// No bytes are no whole block: Android's provider refuses them, the JVM's would give an empty message
			// (and an unset saved profile would read as a profile).
			decrypted = bytes.length == 0 ? null : cipher.doFinal(bytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return decrypted;
	}
}
