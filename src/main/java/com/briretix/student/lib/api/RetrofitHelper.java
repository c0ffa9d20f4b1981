/*
 * Keeps one Retrofit YxtService per server URL and decodes replies with its own converter factory.
 * getService is the entry point: on each call it compares the configured server with the one the
 * cached service was built for, and rebuilds the client and service when they differ. Every
 * request passes an interceptor that adds the current login token. Every reply passes
 * EnvelopeConverterFactory, which unwraps the envelope, broadcasts session and version refusals,
 * and turns error codes into a thrown ErrorResp. Request bodies are plain Gson JSON.
 */
package com.briretix.student.lib.api;

import android.content.Intent;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.Manifest;
import com.briretix.student.lib.api.response.BasicResp;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.model.TErrorCode;
import com.briretix.util.BriretixProp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The YxtService of the current server (BriretixProp.getRealoem_server()). Replies come in the
 * envelope {"code":0,"msg":"","obj":...}: obj is read as the declared type; a code other than 0
 * fails the call with an ErrorResp whose obj is read the same way. A reply class marked with
 * {@link ParserInfo} is read whole by its parser.
 */
public class RetrofitHelper {

    private static final Gson gson = new Gson();
    private static String baseUrl;
    private static YxtService service;

    public static synchronized YxtService getService() {
        String url = BriretixProp.getRealoem_server();
        // Synchronized with the cached fields, so two threads cannot build services at once; the
        // old service is simply replaced when the server changes.
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read on every request, so a login made after the service
                        // was built still applies; a header the call sets itself is kept.
                        String token = AppLike.getAppLike() == null ? null : AppLike.getAppLike().getToken();
                        if (token != null && request.header("access-token") == null) {
                            request = request.newBuilder().header("access-token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit requires the base URL to end in a slash, and relative endpoint paths are
            // resolved against it.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .build()
                    .create(YxtService.class);
            baseUrl = url;
        }
        return service;
    }

    /** Tells every screen when the server ends the session or refuses this app version. */
    private static void broadcastFor(int code) {
        AppLike app = AppLike.getAppLike();
        if (app == null) return;
        if (code == TErrorCode.TOKEN_ERROR.getValue()) {
            // Sent with the P_online permission, so only receivers holding it get the notice;
            // other codes broadcast nothing.
            app.sendBroadcast(new Intent("token error"), Manifest.permission.P_online);
        } else if (code == TErrorCode.OLD_INTERFACE.getValue()) {
            app.sendBroadcast(new Intent("old_interface"), Manifest.permission.P_online);
        }
    }

    static class EnvelopeConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = getRawType(type);
            // The annotation is looked up on the raw class, so a List of some type checks List,
            // not the element class.
            ParserInfo info = raw.getAnnotation(ParserInfo.class);
            if (info != null) {
                TypeAdapter<?> adapter = newAdapter(info.parser());
                // Reads straight from the stream without the envelope, and the body is closed even
                // when parsing fails.
                return body -> {
                    try {
                        return adapter.fromJson(body.charStream());
                    } finally {
                        body.close();
                    }
                };
            }
            return body -> {
                try {
                    return read(body.string(), type, raw);
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                             Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private static TypeAdapter<?> newAdapter(Class<?> parser) {
            try {
                return (TypeAdapter<?>) parser.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("parser " + parser, e);
            }
        }

        private static Object read(String text, Type type, Class<?> raw) throws IOException {
            JsonElement root;
            try {
                // Text that is not JSON is returned unchanged only when String is the declared
                // type; any other type fails the call with an IOException.
                root = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                if (raw == String.class) return text;
                throw new IOException("not JSON: " + text, e);
            }
            // Arrays, primitives and objects without code are not envelopes, so they are converted
            // whole.
            if (!root.isJsonObject() || !root.getAsJsonObject().has("code")) {
                return convert(root, type, raw);
            }
            JsonObject envelope = root.getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            // msg is kept only when it is a string, number or boolean; a missing, null, object or
            // array msg gives null.
            String msg = envelope.has("msg") && envelope.get("msg").isJsonPrimitive() ? envelope.get("msg").getAsString() : null;
            JsonElement obj = envelope.get("obj");
            if (code != 0) {
                broadcastFor(code);
                // The error's obj is decoded as the declared type so that callers can read details
                // from ErrorResp; a null or missing obj gives a null payload.
                Object payload = obj == null || obj.isJsonNull() ? null : convert(obj, type, raw);
                throw new ErrorResp(code, msg, payload);
            }
            if (BasicResp.class.isAssignableFrom(raw)) {
                // A BasicResp subtype sees obj's fields at the top level, plus code, msg and the
                // raw obj. For example, {"code":0,"msg":"ok","obj":{"id":5}} is read as
                // {"id":5,"code":0,"msg":"ok","obj":{"id":5}}.
                JsonObject merged = obj != null && obj.isJsonObject() ? obj.getAsJsonObject().deepCopy() : new JsonObject();
                merged.addProperty("code", code);
                merged.addProperty("msg", msg);
                if (obj != null) merged.add("obj", obj);
                return gson.fromJson(merged, type);
            }
            if (obj == null || obj.isJsonNull()) {
                if (raw == String.class) return "";
                // A missing or null obj becomes an empty string for String, [] for collections and
                // {} otherwise, so Gson builds an empty value instead of returning null.
                obj = Collection.class.isAssignableFrom(raw) ? new JsonArray() : new JsonObject();
            }
            return convert(obj, type, raw);
        }

        private static Object convert(JsonElement json, Type type, Class<?> raw) {
            if (raw == String.class) {
                // A primitive obj gives its plain text, so 42 gives "42"; objects and arrays give
                // their JSON text.
                return json.isJsonPrimitive() ? json.getAsString() : json.toString();
            }
            return gson.fromJson(json, type);
        }
    }
}
