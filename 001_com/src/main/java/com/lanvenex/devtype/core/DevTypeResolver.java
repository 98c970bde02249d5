/*
 * Abstract resolver that finds the vendor source matching the device and caches its name, alias,
 * code and context-derived value. Each value is kept raw and in a DeviceInfo.encode form.
 * Resolution is lazy: the first getter call runs ensureInitialized, which builds the fixed ordered
 * source list and copies values from the first source whose isMatched is true. Every getter's
 * filterNumber flag picks the encoded or raw copy. attach should run before any getter so sources
 * reading the context receive one. Subclasses supply resolveIdentifier and the Querier query.
 */
package com.lanvenex.devtype.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.Querier;
import com.lanvenex.devtype.source.VendorSource;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.Logger;
import com.lanvenex.devtype.vendor.ChangHongInfoSource;
import com.lanvenex.devtype.vendor.CommonInfoSource;
import com.lanvenex.devtype.vendor.HisenseInfoSource;
import com.lanvenex.devtype.vendor.KonkaInfoSource;
import com.lanvenex.devtype.vendor.PhilipsInfoSource;
import com.lanvenex.devtype.vendor.SharpInfoSource;
import com.lanvenex.devtype.vendor.SkyworthCoolInfoSource;
import com.lanvenex.devtype.vendor.SonyInfoSource;
import com.lanvenex.devtype.vendor.TclInfoSource;
import com.lanvenex.devtype.vendor.VendorType;

import java.util.ArrayList;
import java.util.List;

public abstract class DevTypeResolver implements Querier {
    private Context context;
    /**
     * volatile so a true written by one thread is visible to the others.
     */
    private volatile boolean initialized;

    /**
     * All cached values start as "", so getters return "" rather than null when no source matched.
     */
    private String type = "";
    private String encodedType = "";

    /**
     * rawModel holds the source's getCode and is returned by getRawType. rawIdentifier holds
     * readFromContext and is returned by getRawModel.
     */
    private String rawModel = "";
    private String encodedModel = "";

    private String vendorAlias = "";
    private String encodedAlias = "";

    private String rawIdentifier = "";
    private String encodedIdentifier = "";

    /**
     * Filled separately through resolveIdentifier, not from the vendor source.
     */
    private String identifier = "";
    private String encodedIdentifierValue = "";

    private VendorType vendorType = VendorType.TypeCommon;

    @Nullable
    private VendorSource pickInterceptor(@NonNull List<VendorSource> sources) {
        for (VendorSource source : sources) {
            try {
                if (source.isMatched()) {
                    Logger.info("[DevType]DevType", "intercepted by " + source.getVendorName());
                    return source;
                }
            } catch (Throwable e) {
                Logger.error("[DevType]DevType", "visit failed, something wrong with:" + e.getMessage());
            }
        }

        Logger.error("[DevType]DevType", "visit return with nothing found");
        return null;
    }

    public String getRawType(boolean filterNumber) {
        ensureInitialized();
        return filterNumber ? encodedModel : rawModel;
    }

    /**
     * Keeps the application context. If this has not run before the first getter, loadVendors
     * passes null to readFromContext.
     */
    void attach(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public String getRawModel(boolean filterNumber) {
        ensureInitialized();
        return filterNumber ? encodedIdentifier : rawIdentifier;
    }

    public String getIdentifier(boolean filterNumber) {
        ensureInitialized();
        // Cached only once non-empty: an empty or null result from resolveIdentifier is recomputed
        // on every call.
        if (TextUtils.isEmpty(identifier)) {
            identifier = resolveIdentifier(context);
            encodedIdentifierValue = DeviceInfo.encode(identifier);
        }
        return filterNumber ? encodedIdentifierValue : identifier;
    }

    protected abstract String resolveIdentifier(Context context);

    public String getVendorAlias(boolean filterNumber) {
        ensureInitialized();
        return filterNumber ? encodedAlias : vendorAlias;
    }

    /**
     * The flag is set only after loadVendors returns. If loadVendors throws, the next getter
     * retries. A run with no match still sets the flag, so the empty defaults stay.
     */
    private void ensureInitialized() {
        if (initialized) return;
        loadVendors();
        initialized = true;
    }

    private void loadVendors() {
        List<VendorSource> vendorSources = new ArrayList<>();
        // 按顺序查询，第一个拦截的来源生效
        vendorSources.add(new TclInfoSource());
        vendorSources.add(new ChangHongInfoSource());
        vendorSources.add(new KonkaInfoSource());
        vendorSources.add(new PhilipsInfoSource());
        vendorSources.add(new SharpInfoSource());
        vendorSources.add(new SkyworthCoolInfoSource());
        vendorSources.add(new SonyInfoSource());
        vendorSources.add(new HisenseInfoSource());
        vendorSources.add(new CommonInfoSource());
        VendorSource vendor = pickInterceptor(vendorSources);
        if (vendor != null) {
            // These reads sit outside pickInterceptor's try, so an exception here escapes through
            // whichever getter triggered loading.
            type = vendor.getName();
            vendorAlias = vendor.getAlias();
            rawModel = vendor.getCode();
            rawIdentifier = vendor.readFromContext(context);
            encodedType = DeviceInfo.encode(type);
            encodedAlias = DeviceInfo.encode(vendorAlias);
            encodedModel = DeviceInfo.encode(rawModel);
            encodedIdentifier = DeviceInfo.encode(rawIdentifier);
            vendorType = vendor.getVendorType();
        } else {
            Logger.error("[DevType]DevType", "illegal state, no one accept dev type query");
        }
    }

    /**
     * Returns the matched source's getName value, raw or encoded.
     */
    public String getType(boolean filterNumber) {
        ensureInitialized();
        return filterNumber ? encodedType : type;
    }

}
