package com.lordaren.ktv.network.util;

import java.util.regex.Pattern;

public final class InetAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}$");

    private InetAddressUtils() {
    }

    /** Whether host is an IPv4 or IPv6 literal rather than a name. */
    public static boolean isIpAddress(String host) {
        return host != null && (IPV4.matcher(host).matches() || host.contains(":"));
    }
}
