/*
 * Answers network questions for the app: whether the device is online, what kind of link is
 * active, and which local IPv4 address to report. checkNetAvailable is the main entry point. It
 * either trusts a flag pushed in through setNetAvailability on the singleton, or asks the Android
 * ConnectivityManager about the active network. getNetworkType reduces the active network to one
 * of the NETTYPE codes, and getClientIp and isNetworkAvailable branch on that code. All other
 * members are static and keep no state of their own.
 */
package com.tencent.karaokecar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.le.log.LLog;
import com.tencent.karaokecar.base.HostApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetCheckUtil {
    private static final String TAG = "NetCheckUtil";
    private final static String defaultIP = "127.0.0.1";
    /**
     * Starts true but is read only after setNetAvailability has run, because that same call is
     * what sets deviceIsNio.
     */
    private boolean netAvailability = true;
    // 为true时以setNetAvailability传入的结果为准
    private boolean deviceIsNio;

    public static boolean checkNetAvailable() {
        LLog.d(TAG, "checkNetAvailable--deviceIsNio: " + getInstance().deviceIsNio);

        // Once setNetAvailability has been called, the pushed flag wins for the rest of the
        // process, since nothing sets deviceIsNio back to false.
        if (getInstance().deviceIsNio) {
            return getInstance().netAvailability;
        } else {
            HostApp hostApp = HostApp.Companion.getGetApp();
            // The type is computed only for the log line. The result depends solely on
            // isNetworkConnected, so a network that is still connecting already counts as
            // available.
            int networkType = NetCheckUtil.getNetworkType(hostApp.getApplicationContext());
            boolean networkConnected = NetCheckUtil.isNetworkConnected(hostApp.getApplicationContext());

            LLog.e(TAG, "isNetworkConnected: " + networkConnected);
            LLog.e(TAG, "getNetworkType: " + networkType);
            return networkConnected;
        }
    }

    /**
     * Codes returned by getNetworkType. NETTYPE_NOTHING covers no active network, any type other
     * than mobile or Wi-Fi, and a mobile network with empty extra info.
     */
    public static final int NETTYPE_NOTHING = 0x0;
    public static final int NETTYPE_WIFI = 0x1;
    public static final int NETTYPE_CMWAP = 0x2;
    public static final int NETTYPE_CMNET = 0x3;

    /**
     * A Wi-Fi link reads its address from WifiManager. Every other type, including no network,
     * scans the interfaces instead. An exception from the type lookup yields defaultIP.
     */
    public static String getClientIp() {

        HostApp hostApp = HostApp.Companion.getGetApp();
        try {
            int networkType = NetCheckUtil.getNetworkType(hostApp);

            if (networkType == NetCheckUtil.NETTYPE_WIFI) {
                return getWIFILocalIpAddress(hostApp);
            } else {
                return NetCheckUtil.getGPRSLocalIpAddress();
            }
        } catch (Exception e) {
            LLog.e(TAG, "getClientIp: ", e);
            return defaultIP;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, so with several
     * interfaces up the result depends on the order the system lists them. No match, or a
     * SocketException, yields defaultIP.
     */
    public static String getGPRSLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LLog.e(TAG, ex.toString());
        }
        return defaultIP;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int netType = NETTYPE_NOTHING;
        if (info == null) {
            return NETTYPE_NOTHING;
        }
        int nType = info.getType();
        LLog.i(TAG, "nType " + nType);
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = info.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                LLog.e(TAG, "getNetworkType--extraInfo: " + extraInfo);
                // The extra info is compared in lowercase, so "CMNET" also maps to NETTYPE_CMNET.
                // Any other non-empty value maps to NETTYPE_CMWAP.
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

    /**
     * On any exception the returned string is a readable error message rather than an address, so
     * callers receive text instead of defaultIP.
     */
    public static String getWIFILocalIpAddress(Context context) {
        try {
            WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);// 获取WifiManager
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            return int2ip(wifiinfo.getIpAddress());
        } catch (Exception ex) {
            LLog.e(TAG, "getWIFILocalIpAddress: ", ex);
            return " 获取IP出错!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
        }
    }

    public static String int2ip(int ipInt) {
        return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "."
                + ((ipInt >> 16) & 0xFF) + "."
                + (ipInt >> 24 & 0xFF);
    }

    public static boolean isMobileConnection(Context context) {// 判断GPRS是否打开
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null && info.isConnected()) {
            LLog.e(TAG, "isMobileConnection--true ");
            return true;
        }
        LLog.e(TAG, "isMobileConnection--false ");
        return false;
    }

    /**
     * Confirms the type from getNetworkType with a per-transport check. Wi-Fi must be connected
     * and available. A mobile type needs a connected mobile network, and NETTYPE_CMNET also passes
     * if the active network is connected or connecting. NETTYPE_NOTHING always gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        int type = NetCheckUtil.getNetworkType(context);
        LLog.e(TAG, "isNetworkConnected: " + isNetworkConnected(context));
        LLog.e(TAG, "getNetworkType: " + type);
        if (type == NETTYPE_WIFI) {
            if (isWIFIConnection(context)) {
                LLog.e(TAG, "isNetworkAvailable--true ");
                return true;
            }
        } else if (type == NETTYPE_CMWAP || type == NETTYPE_CMNET) {
            if (isMobileConnection(context)) {
                LLog.e(TAG, "isNetworkAvailable--true ");
                return true;
            }
            if (type == NETTYPE_CMNET && isNetworkConnected(context)) {

                LLog.e(TAG, "isNetworkAvailable--true ");
                return true;
            }
        }
        LLog.e(TAG, "isNetworkAvailable--false ");
        return false;
    }

    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a link that is still coming up, unlike isMobileConnection
        // and isWIFIConnection, which require isConnected.
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static boolean isWIFIConnection(Context context) {// 判断wifi是否打开且连接

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected() && info.isAvailable()) {
            LLog.e(TAG, "isWIFIConnection--true ");
            return true;
        }
        LLog.e(TAG, "isWIFIConnection--false ");
        return false;
    }

    public void setNetAvailability(boolean netAvailability) {
        this.netAvailability = netAvailability;
        deviceIsNio = true;
    }

    /**
     * The holder defers creating the instance until getInstance first runs, and JVM class
     * initialization creates it exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final NetCheckUtil instance = new NetCheckUtil();
    }

    public static NetCheckUtil getInstance() {
        return SingletonHolder.instance;
    }
}
