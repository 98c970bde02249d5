/*
 * Caching DNS resolver for OkHttp, exposed as one shared instance from get(). The first lookup of
 * a host resolves through Dns.SYSTEM on the calling thread and caches the result; later lookups
 * return the cached list at once, and when the entry is at least five minutes old they mark it and
 * send it to the dns_refresh thread, whose handleMessage resolves again and swaps in a new record.
 * The record's isUpdate flag, guarded by the record's own monitor, keeps a stale host from queuing
 * more than one refresh at a time.
 */
package com.lordaren.ktv.network.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import quavolix.common.utils.TraceLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class DnsPool implements Handler.Callback, Dns {
    private static final DnsPool INSTANCE = new DnsPool();

    private static final int MSG_REFRESH_DNS = 1;

    private final Map<String, AddressRecord> dnsPool = new HashMap<>();

    private Dns systemDns;

    private HandlerThread refreshDnsTableThread;
    private Handler refreshDnsHandler;

    private TraceLog.Tracer tracer = TraceLog.create("DnsPool");

    private DnsPool() {
        super();
        systemDns = Dns.SYSTEM;
        refreshDnsTableThread = new HandlerThread("dns_refresh");
        refreshDnsTableThread.start();
        // The handler is bound to this thread's looper, so refreshes run off the threads that call
        // lookup.
        refreshDnsHandler = new Handler(refreshDnsTableThread.getLooper(), this);
    }

    /**
     * Returns null instead of throwing when the system lookup fails; both callers treat null as
     * failure.
     */
    private AddressRecord performRefreshDns(String host) {
        AddressRecord addressRecord = null;
        try {
            List<InetAddress> addressList = systemDns.lookup(host);
            addressRecord = new AddressRecord();
            addressRecord.host = host;
            addressRecord.list = addressList;
            addressRecord.recordTime = SystemClock.uptimeMillis();
            addressRecord.isUpdate = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return addressRecord;
    }

    private void putCache(String host, AddressRecord addressRecord) {
        synchronized (dnsPool) {
            // Hosts that InetAddressUtils.isIpAddress accepts are never stored.
            if (!InetAddressUtils.isIpAddress(host)) {
                dnsPool.put(host, addressRecord);
            }
        }
    }

    public void clearCache() {
        tracer.log("clearCache");
        synchronized(dnsPool) {
            dnsPool.clear();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages sent through refreshDnsHandler are handled; others return false.
        if (msg.getTarget() == refreshDnsHandler) {
            AddressRecord record = (AddressRecord) msg.obj;
            AddressRecord addressRecord = performRefreshDns(record.host);
            if (addressRecord != null) {
                // Replaces the stale record with a new one whose isUpdate is false. If the refresh
                // fails, the old record stays in place and may queue another refresh.
                putCache(addressRecord.host, addressRecord);
            } else {
                synchronized (record) {
                    record.isUpdate = false;
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        tracer.log("lookup " + host);
        synchronized (dnsPool) {
            AddressRecord record = dnsPool.get(host);

            if (record != null) {
                synchronized (record) {
                    if (!record.isUpdate) {
                        long currTime = SystemClock.uptimeMillis();
                        // Example: a record taken at uptime 10,000 ms is served without refresh
                        // until 310,000 ms, when 1000*60*5 = 300,000 ms have passed and one
                        // refresh is queued.
                        if (currTime - record.recordTime >= 1000 * 60 * 5) {
                            tracer.log("update host = " + host);
                            record.isUpdate = true;
                            Message.obtain(refreshDnsHandler, MSG_REFRESH_DNS, record).sendToTarget();
                        }
                    }
                }
                tracer.log("get host addr from cache " + host);
                // The possibly stale list is still returned; the refresh only affects later
                // lookups.
                return record.list;
            }

            tracer.log("performRefreshDns " + host);
            AddressRecord addressRecord = performRefreshDns(host);
            if (addressRecord != null) {
                putCache(addressRecord.host, addressRecord);
            }
            tracer.log("AddressRecord -> " + host + " = " + addressRecord);
            // A failed first resolution yields an empty list instead of an UnknownHostException,
            // and nothing is cached, so the next lookup tries again.
            return addressRecord != null ? addressRecord.list : new ArrayList<>();
        }
    }

    public static DnsPool get() {
        return INSTANCE;
    }

    private static final class AddressRecord {
        String host;
        List<InetAddress> list;
        long recordTime; // 记录时间，与SystemClock.uptimeMillis保持一致
        boolean isUpdate = false;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("host:");
            sb.append(host);
            for (InetAddress address : list) {
                sb.append("[");
                sb.append(address);
                sb.append("]");
            }

            return sb.toString();
        }
    }
}
