/*
 * Serves files or side effects chosen by the URI's "action" parameter. "query" returns the
 * login-info file in the app's files directory, recreated empty when the mode asks for writing.
 * "notify" sends a content change for the authority named in notify_auth and returns no file.
 * "get_uin" scans the uin directory, keeps the names of files another holder still locks, deletes
 * the rest, and returns a file listing the kept names. Any other action gives null.
 */
package com.veltevio.sdkf.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.veltevio.sdkf.q.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LoginInfoProvider implements ILoginInfoProvider {


    @Override
    public File get(Context context, Uri uri, String mode) {
        if (context == null) {
            return null;
        }

        String action = uri.getQueryParameter("action");
        if ("query".equals(action)) {
            return getLoginInfoFile(context, mode);
        }
        else if ("notify".equals(action)) {
            String notifyAuth = uri.getQueryParameter("notify_auth");
            if (TextUtils.isEmpty(notifyAuth)) {
                return null;
            }
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("content").authority(notifyAuth);
            Uri notifyUri = builder.build();
            context.getContentResolver().notifyChange(notifyUri, null);
            return null;
        }
        else if ("get_uin".equals(action)) {
            return getGameUinFile(context);
        }

        return null;
    }


    private File getLoginInfoFile(Context context, String mode) {
        File file = new File(context.getFilesDir(), "fl_sdk_login_info");
        // Any mode containing "w", such as "w", "rw" or "wt", deletes and recreates the file so
        // the writer starts from empty.
        if (mode != null && mode.contains("w")) {
            // 写
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            }
            catch (IOException e) {
                // A failed create is only printed; the exists check below then returns null.
                e.printStackTrace();
            }
        }

        if (file.exists()) {
            return file;
        }
        else {
            return null;
        }
    }


    private File getGameUinFile(Context context) {
        // 获取所有uin文件列表
        File uinDir = new File(context.getFilesDir(), "fl_game_uin");
        if (!uinDir.exists()) {
            return null;
        }
        File[] uinFiles = uinDir.listFiles();
        if (uinFiles == null) {
            return null;
        }

        StringBuilder uinSb = new StringBuilder();
        for (File f : uinFiles) {
            if (f != null) {
                // A file that is still locked counts as live and its name is appended with a
                // trailing comma; for example, locked files "123" and "456" give "123,456,".
                // Unlocked files are treated as stale and deleted.
                if (isFileLocked(f)) {
                    uinSb.append(f.getName()).append(",");
                }
                else {
                    f.delete();
                }
            }
        }

        boolean result = false;
        File transFile = new File(context.getFilesDir(), "fl_game_uin_trans");
        if (transFile.exists()) {
            // 删除旧的文件
            transFile.delete();
        }
        try {
            result = FileUtils.write(transFile.getAbsolutePath(), uinSb.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // When the write fails or throws, the partial file is removed and null is returned.
        if (result) {
            return transFile;
        }
        else {
            transFile.delete();
            return null;
        }
    }


    // 无法获取文件锁（被其他进程持有）或出错时返回true
    private boolean isFileLocked(File f) {
        // Opening in "rw" mode lets tryLock test for a lock. tryLock returns null when another
        // process holds one, and a lock already held inside this JVM throws, which the catch also
        // counts as locked.
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw");
             FileChannel channel = raf.getChannel()) {
            FileLock fileLock = channel.tryLock();
            if (fileLock != null) {
                // The lock is only a probe, so it is released at once.
                fileLock.close();
            }
            return fileLock == null;
        }
        catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }

}
