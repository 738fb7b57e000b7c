package com.sysanor.main.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Copies src to dst; an existing dst is kept unless overwrite is true. Returns whether it
	 * copied.
	 */
	public static boolean copy(File src, File dst, Boolean overwrite) throws IOException {
		if (dst.exists() && !Boolean.TRUE.equals(overwrite)) {
			return false;
		}
		copy(new FileInputStream(src), dst);
		return true;
	}

	/** Writes the stream to the file, making its folder, and closes the stream. */
	public static void copy(InputStream in, File dst) throws IOException {
		File parent = dst.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}
}
