/*
 * Holds cloud storage upload credentials and the upload target (bucket, region, path, domains) and
 * turns them into a map under the key names the upload side reads. checkValidation tells callers
 * whether the required fields are present. The provider string selects the storage service, and
 * the deprecated int vendor is used only to derive that string.
 */
package cn.briretix.upime;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class OSSParams {
    public static final int VENDOR_ALI = 0;
    public static final int VENDOR_HUAWEI = 1;
    public static final int VENDOR_TENCENT = 2;
    public static final int VENDOR_KSYUN = 3;

    public static final String PROVIDER_OSS = "OSS";
    public static final String PROVIDER_OBS = "OBS";

    private final Logger logger = Logger.getLogger(OSSParams.class);
    String[] vendorName = {"OSS", "OBS", "TENCENT", "KSYUN"};

    // 阿里OSS参数
    String ossId;
    String ossKey;
    String ossToken;
    String region;
    String path;
    String bucket;
    // 华为vendor == 1
    @Deprecated
    int vendor;

    /**
     * 云存储标识
     * @see #PROVIDER_OSS 阿里云
     * @see #PROVIDER_OBS 华为云
     */
    String provider;

    /**
     * 云存储域名
     */
    String domain;

    /**
     * 云存储加速域名
     */
    String accelerateDomain;

    /**
     * Vendor 1 maps to OBS; every other value, including 0, 2 and 3, maps to OSS.
     */
    private static String vendorToProvider(int vendor) {
        if (vendor == VENDOR_HUAWEI) {
            return PROVIDER_OBS;
        }
        return PROVIDER_OSS;
    }
    public OSSParams(String ossId, String ossKey, String ossToken, String region, String bucket,
                     String filePath, String provider, String domain) {
        this(ossId, ossKey, ossToken, region, bucket, filePath, provider, domain, null);
    }
    public OSSParams(String ossId, String ossKey, String ossToken, String region, String bucket,
                     String filePath, int vendor) {
        // This form fixes the domain and leaves accelerateDomain null; vendor is assigned after
        // delegating because the nine-argument constructor does not set it.
        this(ossId, ossKey, ossToken, region, bucket, filePath, vendorToProvider(vendor), "aliyuncs.com", null);
        this.vendor = vendor;
    }

    public OSSParams(String ossId, String ossKey, String ossToken, String region, String bucket,
                     String filePath, String provider, String domain, String accelerateDomain) {
        this.ossId = ossId;
        this.ossKey = ossKey;
        this.ossToken = ossToken;
        this.region = region;
        this.bucket = bucket;

        this.path = filePath;
        this.provider = provider;
        this.domain = domain;
        this.accelerateDomain = accelerateDomain;
    }

    public boolean checkValidation() {
        // TextUtils.isEmpty treats null and "" alike; region, provider and the domains are not
        // checked.
        if (TextUtils.isEmpty(ossKey)
                || TextUtils.isEmpty(ossId)
                || TextUtils.isEmpty(ossToken)
                || TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(path)) {
            logger.error("Invalid OSS Param. all params must be set");
            return false;
        }
        return true;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("accessKeyId", ossId);
        map.put("accessKeySecret", ossKey);
        map.put("uploadPath", path);
        map.put("bucket", bucket);
        map.put("region",  region);
        map.put("stsToken", ossToken);
        map.put("domain", domain);
        // An empty provider is derived from vendor and written back into the field, so later calls
        // reuse it; with vendor left at 0 it becomes OSS.
        if (TextUtils.isEmpty(provider)) {
            provider = vendorToProvider(vendor);
        }
        map.put("provider", provider);
        // The accelerateDomain key is left out when empty, while domain is put even when null.
        if (!TextUtils.isEmpty(accelerateDomain)) {
            map.put("accelerateDomain", accelerateDomain);
        }
        return map;
    }
}
