/*
 * Copies an input stream to an output stream in 1 KB chunks until the end of the stream; any
 * exception ends the copy quietly.
 */
package ir.selnolin.twoMsms.cache;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
	public static void copyStream(InputStream in, OutputStream out) {
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			
			while( (len = in.read(buffer, 0, buffer.length)) != -1 ) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			
		}
	}
}
