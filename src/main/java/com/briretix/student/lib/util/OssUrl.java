/*
 * Builds a signed GET URL for an object in cloud storage from a file record, its location settings
 * and temporary STS credentials. contactPublicUrl builds the object key and host, renames
 * credential parameters per provider through covertParams, and asks encrypt for an HMAC-SHA1
 * signature. That signature covers a string joined from buildBaseHeader, canonicalizedResource and
 * canonicalizedOSSHeaders. The URL path is built from locationPath.pre, while the signed resource
 * is built from locationPath.path. The final query lists the credential parameters and signature
 * in sorted key order, skipping null or empty values.
 */
package com.briretix.student.lib.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.auth.HmacSHA1Signature;
import com.briretix.student.lib.api.response.FileCommon;
import com.briretix.student.lib.model.LocationPath;
import com.briretix.student.lib.model.StsInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class OssUrl {
    static Logger logger = Logger.getLogger(OssUrl.class);

    /**
     * Only a provider equal to "OBS" selects the alternate parameter names in covertParams; any
     * other value, including null, gets the "OSS" names.
     */
    private static final String OSS_HUAWEI = "OBS";
    private static final String OSS_ALI = "OSS";

    /**
     * Keys of the maps passed between the methods here; they are written into the signed string
     * and the query only after covertParams has renamed them.
     */
    public static String VERB = "VERB";
    public static String EXPIRES = "Expires";
    public static String PATH = "path";
    public static String SUBRESOURCE = "subResource";
    public static String SIGNATURE = "Signature";

    /**
     * Provider-neutral names that covertParams rewrites to the parameter names each provider
     * expects.
     */
    public static String SECURITY_TOKEN = "security-token";
    public static String ACCESS_KEY = "access-key";
    public static String IMAGE_PROCESS = "image-process";

    /**
     * 拼接可访问的oss资源路径
     */

    public static String contactPublicUrl(FileCommon fileCommon,
                                          LocationPath locationPath, StsInfo stsInfo) {
        // All three inputs are required; a missing one fails at once with an unchecked exception
        // instead of giving a partial URL.
        if (null == fileCommon || null == locationPath || null == stsInfo) {
            throw new RuntimeException("文件数据获取异常null");
        }
        //objectKey
        String key = locationPath.pre + "/" + fileCommon.getLocation();
        //objectName
        String objectByKey = locationPath.path + "/" + fileCommon.getLocation();
        //aliossurl。
        String host = locationPath.bucket + "." + locationPath.getRegion() + "." + locationPath.getDomain();
        String url = "https://" + host + "/" + key;

        /**
         * 4、拼接签名串，需要的是签名串的加密串
         */
        String provider = locationPath.getProvider();

        // buildBaseHeader reads only EXPIRES from this map; the VERB entry is stored, but the
        // header always uses GET.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(VERB, "GET");
        params.put(EXPIRES, stsInfo.getExpire());


        //用于签名的资源路径
        Map<String, Object> ossResource = new HashMap<String, Object>();
        // The signed resource path is used as given; no leading slash is added here.
        ossResource.put(PATH, objectByKey);


        //security-token
        Map<String, Object> signedSubResource = new HashMap<String, Object>();
        signedSubResource.put(SECURITY_TOKEN, stsInfo.getToken());
        // The token key is renamed before signing so that the signed sub-resource name matches the
        // query parameter name: "x-obs-security-token" under OBS, "security-token" otherwise.
        signedSubResource = covertParams(signedSubResource, provider);
        ossResource.put(SUBRESOURCE, signedSubResource);

        /**
         * 5、拼接签名
         */
        //原参数
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(EXPIRES, stsInfo.getExpire());
        args.put(ACCESS_KEY, stsInfo.getId());
        args.put(SECURITY_TOKEN, stsInfo.getToken());
        // After renaming, the query keys are Expires, OSSAccessKeyId and security-token for OSS,
        // or Expires, AccessKeyId and x-obs-security-token for OBS.
        args = covertParams(args, provider);


        // The headers map is empty, and canonicalizedResource ignores it, so only the base header
        // and the resource string are signed.
        String signature = encrypt(params, new HashMap<String, Object>(), ossResource, stsInfo.getSecret());

        // Signature is added after the renaming, so its key stays the same under both providers.
        args.put(SIGNATURE, signature);

        StringBuilder pp = new StringBuilder();
        Set<String> keys = args.keySet();
        List<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        // Sorting gives a fixed parameter order; String ordering puts uppercase before lowercase,
        // e.g. AccessKeyId, Expires, Signature, x-obs-security-token.
        Collections.sort(keyList);
        Iterator<String> iter = keyList.iterator();
        while (iter.hasNext()) {
            String k = iter.next();

            Object v = args.get(k);

            // A null or empty value is left out, so a missing token adds no empty parameter.
            if(v == null || (v instanceof String && TextUtils.isEmpty((String) v))) {
                continue;
            }

            // Values are URL-encoded with the platform default charset, so '+', '/' and '=' in the
            // base64 signature become percent escapes; keys are appended unencoded.
            pp.append(k).append("=").append(URLEncoder.encode("" + v)).append("&");
        }

        // Drops the trailing '&' left by the loop.
        if (pp.length() > 0)
            pp.deleteCharAt(pp.length() - 1);
        return url + "?" + pp.toString();

    }


    /**
     * Returns a new map and leaves the input unchanged; keys found in the provider table are
     * renamed, and any other key, such as Expires or Signature, is copied unchanged.
     */
    private static Map<String, Object> covertParams(Map<String, Object> params, String provider) {
        Map<String, Object> keyMap = new HashMap<String, Object>();

        // TextUtils.equals is null-safe, so a null provider goes to the else branch.
        if (TextUtils.equals(provider, OSS_HUAWEI)) {
            keyMap.put(SECURITY_TOKEN, "x-obs-security-token");
            keyMap.put(ACCESS_KEY, "AccessKeyId");
            keyMap.put(IMAGE_PROCESS, "x-image-process");
        } else {
            keyMap.put(SECURITY_TOKEN, "security-token");
            keyMap.put(ACCESS_KEY, "OSSAccessKeyId");
            keyMap.put(IMAGE_PROCESS, "x-oss-process");
        }

        Map<String, Object> newParams = new HashMap<String, Object>();
        Iterator<String> iter = params.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();
            if (keyMap.containsKey(key)) {
                newParams.put((String) keyMap.get(key), params.get(key));
            } else {
                newParams.put(key, params.get(key));
            }
        }

        return newParams;
    }

    /**
     * The string to sign is the base header plus the two canonical parts, e.g.
     * "GET\n\n\n<expire>\n" + "" + "<path>?security-token=<token>". It is signed with HMAC-SHA1
     * keyed by the STS secret, and the result is trimmed.
     */
    private static String encrypt(Map<String, Object> params, Map<String, Object> headers, Map<String, Object> ossResource, String stsSecret) {

        String baseHeaderStr = buildBaseHeader(params);
        String httpHeaderStr = canonicalizedResource(headers);
        String ossResourceStr = canonicalizedOSSHeaders(ossResource);

        logger.info("baseHeaderStr:" + baseHeaderStr);
        logger.info("httpHeaderStr:"+httpHeaderStr);
        // Only the resource path is logged here, not the resource string that contains the token.
        logger.info("ossResourceStr:"+ossResource.get(PATH));

        String data = baseHeaderStr + httpHeaderStr + ossResourceStr;
        return new HmacSHA1Signature().computeSignature(stsSecret, data).trim();
    }

    /**
     * Produces the resource part of the signed string: the path, then, if any sub-resource
     * remains, "?" and sorted k=v pairs joined by '&'. Values are not URL-encoded here, unlike the
     * final query. The SUBRESOURCE entry must be a Map; if it is absent, keySet throws
     * NullPointerException.
     */
    private static String canonicalizedOSSHeaders(Map<String, Object> ossResource) {
        String path = (String) ossResource.get(PATH);
        //path不能为空
        if (TextUtils.isEmpty(path)) {
            // An empty path is signed as "/".
            path = "/";
        }

        Map<String, Object> subResource = (Map<String, Object>) ossResource.get(SUBRESOURCE);
        Set<String> keys = subResource.keySet();


        List<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        Collections.sort(keyList);


        // Keys in this list are skipped even when present; the match is exact and case-sensitive.
        ArrayList<String> invalidKeys = new ArrayList<String>();
        invalidKeys.add("signature");
        invalidKeys.add("OSSAccessKeyId");
        invalidKeys.add("Expries");


        StringBuilder pp = new StringBuilder();
        Iterator<String> iter = keyList.iterator();
        while (iter.hasNext()) {
            String k = iter.next();
            //签名关键字不参与拼接
            if (invalidKeys.contains(k))
                continue;
            Object v = subResource.get(k);
            if(v == null || (v instanceof String && TextUtils.isEmpty((String) v))) {
                continue;
            }
            pp.append(k).append("=").append(v).append("&");

        }

        // When no sub-resource remains, the path is returned without a '?'.
        if (pp.length() > 0) {
            pp.deleteCharAt(pp.length() - 1);

            return path + "?" + pp.toString();
        }
        return path;
    }

    /**
     * Writes four lines, each ending in '\n': the fixed verb GET, an empty content-MD5, an empty
     * content type and the expiry. A missing Expires is logged, and StringBuilder then writes the
     * text "null" in its place.
     */
    private static String buildBaseHeader(Map<String, Object> params) {
        String verb = "GET";

        String contentType = "";
        if (params.get(EXPIRES) == null) {
            logger.error("Expires value must be in Unix time format");
        }

        StringBuilder pp = new StringBuilder();
        pp.append(verb).append("\n")
                .append("").append("\n")
                .append(contentType).append("\n")
                .append(params.get(EXPIRES)).append("\n");
        return pp.toString();
    }

    /**
     * resource(bucket,object)
     * 暂时没用到。如果是ossResource，就不要
     */
    private static String canonicalizedResource(Map<String, Object> headers) {
        //资源路径不用
        return "";
    }
}
