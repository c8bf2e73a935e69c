/*
 * Contract for symmetric byte encryption keyed by a string, used by CryptoUtil.
 */
package info.u250.iland.crypto;

/**
 * 加密接口
 * 
 */
public interface CipherCodec {
	public byte[] encrypt(byte[] clearText, final String password);

	public byte[] decrypt(byte[] cipherText, final String sharedKey);
}
