package com.sysanor.main.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests in lower-case hex: the device fingerprint header and the login signatures.
 */
public final class DeviceFingerprint {

	private DeviceFingerprint() {
	}

	/** The fingerprint sent with every request, from the device's hardware name. */
	public static String compute(String hardware) {
		return digest(hardware == null ? "" : hardware);
	}

	/** Null for null input. */
	public static String digest(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String sign(String text) {
		return digest(text);
	}
}
