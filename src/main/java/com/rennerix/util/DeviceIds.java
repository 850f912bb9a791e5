/*
 * Holds a per-device id and the hashing helpers built on it: MD5 hex for names and a SHA-1
 * signature over a parameter map. init must run before getUuid, which otherwise throws
 * InvalidObjectException. The id is kept in a static field, so every caller in the process shares
 * it. Both digests go through toHex.
 */
package com.rennerix.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DeviceIds {
    private static String uuid;

    public static String getUuid() throws InvalidObjectException {
        if (uuid == null) {
            throw new InvalidObjectException("OpenUUID has not been initialized.");
        }
        return uuid;
    }

    public static String md5Hex(final String str) {
        try {
            return toHex(md5(str));
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Keys are sorted, then each key and value is written between two copies of the key. For {b:
     * "2", a: "1"} and key K, the input is "Ka1b2K". A null value is appended as "null", and a
     * digest failure returns null.
     */
    public static String sign(final Map data, final String key) {
        String signature = null;
        try {
            final StringBuilder toSign = new StringBuilder();
            final List keys = new ArrayList(data.size());
            keys.addAll(data.keySet());
            Collections.sort(keys);
            toSign.append(key);
            for (final String k : (List<String>)keys) {
                toSign.append(k).append((String) data.get(k));
            }
            toSign.append(key);

            signature = toHex(sha1(toSign.toString()));
        } catch (IOException ex) {
            
        }
        return signature;
    }

    private static String toHex(final byte[] data) {
        final StringBuilder sb = new StringBuilder();
        int cur;

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF keeps negative bytes positive, so -1 becomes 255 and "FF". Single
            // digits are zero-padded, so 10 becomes "0A".
            cur = data[i] & 0xFF;
            final String d = Integer.toHexString(cur);
            if (d.length() == 1) {
                sb.append("0");
            }
            sb.append(d.toUpperCase());
        }
        return sb.toString();
    }

    public static void init(final Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The "" + prefix turns a null id into the text "null", so hashCode never sees null.
        final String deviceId = "" + tm.getDeviceId();
        final String simSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The ANDROID_ID hash fills the high half. The low half combines the device id hash,
        // shifted up 32 bits, with the SIM serial hash.
        final UUID deviceUuid = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | simSerial.hashCode());
        uuid = deviceUuid.toString();
    }

    private static byte[] sha1(final String input) throws IOException {
        try {
            return MessageDigest.getInstance("SHA-1").digest(input.getBytes("UTF-8"));
        } catch (final GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] md5(final String s) throws IOException {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (final GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
