/*
 * Answers funcProxy calls on the inner channel of Board.dart() by uploading the named file or
 * folder with plain HTTP PUTs to the address the call's stsToken map gives. It then replies with
 * code "0" and the uploaded path. play replaces whatever handler was set on that channel.
 */
package com.briretix.online;

import cn.briretix.Board;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the Flutter module's part of an upload ("funcProxy"): puts the files into the stand-in's object store. */
public final class FlutterUploads {
    private FlutterUploads() {}

    /** From now on Dart uploads what funcProxy names: a file, or every file of a folder. */
    public static void play() {
        Board.dart().setDartHandler(Board.INNER, (call, result) -> {
            // Any other method is answered as not implemented.
            if (!"funcProxy".equals(call.method)) {
                result.notImplemented();
                return;
            }
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            Map<?, ?> sts = (Map<?, ?>) args.get("stsToken");
            File local = new File((String) args.get("locationPath"));
            List<File> files = new ArrayList<>();
            collect(local, files);
            // The empty string turns the Object taken from the map into string concatenation.
            // Domain and bucket are joined with no separator between them.
            String base = sts.get("domain") + "" + sts.get("bucket") + "/" + sts.get("uploadPath");
            try {
                for (File f : files) {
                    // In a folder each file keeps its path below it: for /tmp/a holding x/y.png
                    // the name is x/y.png. A single file uses just its name.
                    String name = local.isDirectory() ? local.toPath().relativize(f.toPath()).toString() : f.getName();
                    HttpURLConnection c = (HttpURLConnection) new URL(base + name).openConnection();
                    c.setRequestMethod("PUT");
                    c.setDoOutput(true);
                    c.setRequestProperty("x-oss-security-token", (String) sts.get("stsToken"));
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(Files.readAllBytes(f.toPath()));
                    }
                    // The first non-200 reply ends the call with an error, and files already sent
                    // stay uploaded.
                    if (c.getResponseCode() != 200) {
                        result.error("upload", "HTTP " + c.getResponseCode(), null);
                        return;
                    }
                }
            } catch (Exception e) {
                result.error("upload", e.toString(), null);
                return;
            }
            HashMap<String, Object> reply = new HashMap<>();
            reply.put("code", "0");
            // A folder replies with uploadPath alone and a file with uploadPath plus its name. An
            // empty or missing folder uploads nothing yet still succeeds.
            reply.put("path", sts.get("uploadPath") + (local.isDirectory() ? "" : local.getName()));
            result.success(reply);
        });
    }

    private static void collect(File f, List<File> into) {
        // listFiles is null for a plain file or an unreadable path, which ends the recursion; only
        // real files are collected.
        File[] children = f.listFiles();
        if (children == null) {
            if (f.isFile()) into.add(f);
            return;
        }
        for (File c : children) collect(c, into);
    }
}
