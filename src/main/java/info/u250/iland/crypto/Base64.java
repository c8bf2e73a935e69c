/*
 * Converts bytes to and from standard Base64 text. encode packs each three bytes into a 24-bit
 * word, splits it into four six-bit indexes into alphabet, pads a final one or two bytes with '='
 * and inserts a space after every 15 groups. decodeTo skips whitespace, so it reads those spaces
 * back, and turns each four characters into up to three bytes through sextetValue.
 */
package info.u250.iland.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64 {
	private static final char[] alphabet= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	public static String encode( byte[] binaryData ) {

		int size= binaryData.length;
		StringBuffer encodedData= new StringBuffer( binaryData.length * 3 / 2 );

		int index= 0;
		int a, b, c, d;
		int word;
		int count= 0, cPerLine= 14;
		for( index= 0; index <= size - 3; ) {
			word= 
				((binaryData[ index++ ] & 0xff ) << 16 ) |
					((binaryData[ index++ ] & 0xff ) << 8 ) |
					((binaryData[ index++ ] & 0xff ));

			a= (word >> 18) & 0x3f;
			b= (word >> 12) & 0x3f;
			c= (word >> 6) & 0x3f;
			d= word & 0x3f;

			encodedData.append( alphabet[a] ).
				append( alphabet[b] ).
				append( alphabet[c] ).
				append( alphabet[d] );

			// count reaches 14 on the fifteenth group, so a space follows every 60 output
			// characters.
			if( count++ >= cPerLine ) {
				encodedData.append( " " );
				count= 0;
			}

		}

		// Fewer than three bytes remain after the loop. For 5 input bytes the index stops at 3,
		// which equals size-2, so the last two bytes give three characters plus one '='.
		if( index == size+0-2 ) {
			word= 
				((binaryData[ index ] & 0xff ) << 16 ) |
					((binaryData[ index+1 ] & 0xff ) << 8 );
			a= (word >> 18) & 0x3f;
			b= (word >> 12) & 0x3f;
			c= (word >> 6) & 0x3f;
			encodedData.append( alphabet[a] ).
				append( alphabet[b] ).
				append( alphabet[c] ).
				append( "=" );

		} else if( index == size+0-1 ) {
			// With one byte left, its top 12 bits give two characters, followed by '=='.
			b= ((binaryData[ index ] & 0xff ) << 16 );

			a= (b >> 18) & 0x3f;
			b= (b >> 12) & 0x3f;
			encodedData.append( alphabet[a] ).
				append( alphabet[b] ).
				append( "==" );
		}

		return encodedData.toString();
	}
	private static int sextetValue( char code )
	{
		int value= -1;
		if      ( code >= 'A' && code <= 'Z' ) value=      code - 'A';
		else if ( code >= 'a' && code <= 'z' ) value= 26 + code - 'a';
		else if ( code >= '0' && code <= '9' ) value= 26 + 26 + code - '0';
		else switch ( code ) {
		case '+': value= 62; break;
		case '/': value= 63; break;
		case '=': value=  0; break;  // just ignore padding
		default:
			// Any character outside the alphabet and '=' stops decoding with a RuntimeException.
			throw( new RuntimeException( "unexpected code: " + code ) );
		}
		return( value );
	}

	/** Decodes the given Base64 string back into binary data.
	 */
	public static byte[] decode( String str )
	{
		byte[] binaryData;
		ByteArrayOutputStream os= new ByteArrayOutputStream();
		try {
			decodeTo( str, os );
		}
		catch( IOException ex ) {
			throw( new RuntimeException() );  // opps, that wasn't supposed to happen...
		}
		binaryData= os.toByteArray();
		try { os.close(); }
		catch( IOException ex ) {
			System.err.println( "Error while decoding BASE64: " + ex.toString() );
		}
		return( binaryData );
	}


	private static void decodeTo( String base64Data, OutputStream os )
	throws IOException
	{
		int index= 0;
		int length= base64Data.length();

		while( true ) {

			// Characters at or below space, newlines included, are skipped only between
			// four-character groups.
			while( index < length && base64Data.charAt( index ) <= ' ' ) 
				index++;
			if( index == length ) 
				break;
			int numericValue=
				(sextetValue( base64Data.charAt( index ) )      << 18 ) +
				(sextetValue( base64Data.charAt( index + 1 ) )  << 12 ) +
				(sextetValue( base64Data.charAt( index + 2 ) )  << 6 ) +
				(sextetValue( base64Data.charAt( index + 3 ) ));
			os.write( (numericValue >> 16) & 0xff );
			// Padding ends the stream: '=' in the third position leaves one byte, and '=' in the
			// fourth leaves two.
			if( base64Data.charAt( index + 2 ) == '=' ) 
				break;
			os.write( (numericValue >> 8) & 0xff );
			if( base64Data.charAt( index + 3 ) == '=' ) 
				break;
			os.write( numericValue & 0xff );
			index += 4;

		}

	}

}
