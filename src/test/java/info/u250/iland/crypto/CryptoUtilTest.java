package info.u250.iland.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The encoding every server message uses: DES under Base64. */
public class CryptoUtilTest {

	@Test
	public void roundTripAndForeignInput() {
		byte[] plain = "profile bytes \u0000\u00ff".getBytes();
		String sealed = CryptoUtil.encrypt(plain, "FJZYHLWJ");
		assertNotEquals(new String(plain), sealed);
		assertArrayEquals(plain, CryptoUtil.decrypt(sealed, "FJZYHLWJ"));

		// text that is not its own output (length not a whole DES block) decrypts to null
		assertNull(CryptoUtil.decrypt(Base64.encode("abc".getBytes()), "FJZYHLWJ"));
	}
}
