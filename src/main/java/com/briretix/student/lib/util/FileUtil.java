/*
 * File helpers: recursive delete, whole-file text write and read, channel copy, size formatting
 * and an upload size check. A login account history is kept as a JSON array in the cache
 * directory. A per-user collection list is kept as a JSON array of objects in the files directory.
 * Both lists are rebuilt in memory and rewritten whole through writeFile and readFile. Only
 * saveLocalFile needs the lazily created singleton from getInstance.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.CommonFileEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileUtil {
    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance.
     */
    private static class FileInstance {
        private static FileUtil fileUtil = new FileUtil();
    }

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return FileInstance.fileUtil;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        // Directories are emptied recursively first because File.delete fails on a non-empty
        // directory; delete results are not checked, so the message prints either way.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
                System.out.println(file.getAbsolutePath() + "[file] deleted");
                return;
            }
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
            file.delete();
            System.out.println(file.getAbsolutePath() + "[dir] deleted");
        }
    }

    /**
     * Null or empty content returns false without touching the file; an IOException becomes a
     * RuntimeException; with append false the old content is replaced.
     */
    public  static boolean writeFile(String filePath, String content, boolean append){
        if(TextUtils.isEmpty(content)){

            return false;
        }
        File file = new File(filePath);
        File parentDir = file.getParentFile();
        // Parent directories are created only when the file does not exist yet.
        if(!file.exists() && parentDir != null){
            parentDir.mkdirs();
        }
        FileWriter fileWriter = null;
        try{
            fileWriter = new FileWriter(filePath,append);
            fileWriter.write(content);
        }catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns null when the path is not a regular file; lines are joined with \r\n and the final
     * newline is dropped, so "a\nb\n" reads as "a\r\nb".
     */
    public static String readFile(String filePath, String charset){
        File file = new File(filePath);
        StringBuilder content = new StringBuilder("");
        if (!file.isFile()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // The separator depends on content being non-empty, not on line position, so
                // leading empty lines vanish: "\nb" reads as "b".
                if (!content.toString().equals("")) {
                    content.append("\r\n");
                }
                content.append(line);
            }
            return content.toString();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static class LoginAccountRecord {
        /// 按最近登录，将登录账号记录到历史记录文件中
        public static void saveLoginAccountRecord(Context context, String account) {
            // The account is removed if present and reinserted at index 0, then the list is capped
            // at 10 by dropping the last entry; saving an eleventh account drops the oldest.
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir.getAbsolutePath() + "/LoginAccountRec.txt");
            if (!file.exists()) {
                try {
                    // A freshly created empty file reads as "", which JSONArray rejects, so the
                    // read below yields an empty list.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ArrayList<String> accounts = readLoginAccountRecord(context);
            accounts.remove(account);
            accounts.add(0, account);
            if (accounts.size() > 10) {
                accounts.remove(accounts.size() - 1);
            }
            JSONArray accountJsonArray = new JSONArray(accounts);
            FileUtil.writeFile(file.getAbsolutePath(), accountJsonArray.toString(), false);
        }

        /**
         * A missing file or unparsable content yields an empty list, never null.
         */
        public static ArrayList<String> readLoginAccountRecord(Context context) {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir.getAbsolutePath() + "/LoginAccountRec.txt");
            if (!file.exists()) {
                return new ArrayList<>();
            }

            String s = FileUtil.readFile(file.getAbsolutePath(), "UTF-8");
            try {
                JSONArray jsonArray = new JSONArray(s);
                ArrayList<String> accounts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    accounts.add(jsonArray.getString(i));
                }
                return accounts;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        /**
         * Rewrites the list without the account; an emptied list is written as "[]", which
         * writeFile accepts because it is non-empty.
         */
        public static void deleteLoginAccountRecord(Context context, String account) {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir.getAbsolutePath() + "/LoginAccountRec.txt");
            ArrayList<String> accounts = readLoginAccountRecord(context);
            accounts.remove(account);
            JSONArray accountJsonArray = new JSONArray(accounts);
            FileUtil.writeFile(file.getAbsolutePath(), accountJsonArray.toString(), false);
        }
    }


    /**
     * Holds only a preference key name.
     */
    public static class VariableSharedPrefences {
        /// 班级到期提示栏上次展示时间
        public static String lastShowExpireClassBarTimekey = "lastShowExpireClassBarTime";
    }


    /**
     * 收藏章分享到保存文件
     */
    public void saveLocalFile(Context context, CommonFileEntity commonFileEntity, AppLike app) {
        // Stored under the files directory, one file per user id inside a collection folder.
        File cacheDir = context.getFilesDir();
        File file = new File(cacheDir.getAbsolutePath() + "/collection/" + app.getBriretixUserId() + ".txt");
        // A new file receives a one-element array built by wrapping the entity's JSON in brackets.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            String mDataJson = gson.toJson(commonFileEntity);
            FileUtil.writeFile(file.getAbsolutePath(), "[" + mDataJson + "]", false);
        } else {
            String s = FileUtil.readFile(file.getAbsolutePath(), "UTF-8");
            try {
                JSONArray jsonArray = new JSONArray(s);
                // An older entry with the same id is removed whether it is stored as myId, myid or
                // _id. The loop runs backwards so a removal does not skip the next element.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    // Each element is re-parsed as an object; optString gives "" for a missing
                    // key, so only present id fields can match.
                    JSONObject jobj = new JSONObject(jsonArray.get(i).toString());
                    String myId = jobj.optString("myId");
                    String myId0 = jobj.optString("myid");
                    String myId1 = jobj.optString("_id");
                    if (myId.equals(commonFileEntity.getMyId()))
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                    else if (myId0.equals(commonFileEntity.getMyId()))
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                    else if (myId1.equals(commonFileEntity.getMyId()))
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                }

                Gson gson = new Gson();
                String mDataJson = gson.toJson(commonFileEntity);
                // The saved entity is appended at the end, so the most recent save is last.
                jsonArray.put(new JSONObject(mDataJson));
                FileUtil.writeFile(file.getAbsolutePath(), jsonArray.toString(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true, after a toast, at the first file larger than 209715200 bytes (200 × 1048576);
     * a missing file has length 0 and passes.
     */
    public static boolean judgeFileSize(Context context, List<String> uploadFileNameList) {
        if (uploadFileNameList != null && uploadFileNameList.size() != 0) {
            for (int i = 0; i < uploadFileNameList.size(); i++) {
                File file = new File(uploadFileNameList.get(i));
                long size = file.length();
                if (size > 209715200L) {
                    ToastUtil.showShort(context, R.string.max_file_size_tip);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Thresholds step by powers of 1024: 1536 gives "1.50KB"; sizes of 1099511627776 bytes or more
     * give "".
     */
    public static final String getSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return format((double) size / 1048576) + "MB";
        } else if (size < 1099511627776L) {
            return format((double) size / 1073741824) + "GB";
        } else {
            return "";
        }
    }

    public static String format(double double1) {
        // The exact binary value of the double is rounded HALF_UP to two places, so 1.5 becomes
        // "1.50".
        BigDecimal b1 = new BigDecimal(double1);
        return b1.setScale(2, RoundingMode.HALF_UP).toString();

    }

    /**
     * The destination is overwritten; any exception is swallowed, so the caller cannot tell
     * whether the copy happened.
     */
    public static void copyFileUsingFileChannels(File source, File dest) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (Exception e) {
            // copy failures are ignored
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Exception e) {
            }

        }
    }
}
