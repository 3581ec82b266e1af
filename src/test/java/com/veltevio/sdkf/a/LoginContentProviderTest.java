package com.veltevio.sdkf.a;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private ParcelFileDescriptor open(String query, String mode) throws FileNotFoundException {
        return resolver.openFileDescriptor(Uri.parse("content://user_login?action=" + query), mode);
    }

    @Test
    public void queryMakesAnEmptyLoginInfoFileToWrite() throws Exception {
        // Opening query read-only is not found, but opening it read-write returns an empty file of
        // size 0.
        assertThrows(FileNotFoundException.class, () -> open("query", "r"));
        assertEquals(0, open("query", "rw").getStatSize());
    }

    @Test
    public void notifyTellsTheGivenAuthority() {
        boolean[] told = {false};
        resolver.registerContentObserver(Uri.parse("content://X"), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                told[0] = true;
            }
        });
        assertThrows(FileNotFoundException.class, () -> open("notify&notify_auth=X", "r"));
        assertTrue(told[0]);
    }

    @Test
    public void getUinListsLockedUinsAndDeletesTheRest() throws Exception {
        // get_uin works on the files in fl_game_uin under the app's files directory.
        File uinDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fl_game_uin");
        uinDir.mkdirs();
        File stale = new File(uinDir, "111");
        stale.createNewFile();
        // A FileLock on 222 marks that file as in use; get_uin returns the comma-terminated names
        // of locked files, "222,", and deletes unlocked ones such as 111.
        try (RandomAccessFile running = new RandomAccessFile(new File(uinDir, "222"), "rw");
             FileLock lock = running.getChannel().lock()) {
            assertEquals("222,", new String(new FileInputStream(open("get_uin", "r").getFileDescriptor()).readAllBytes()));
        }
        assertFalse(stale.exists());
    }

    @Test
    public void unknownActionIsNotFound() {
        assertThrows(FileNotFoundException.class, () -> open("other", "r"));
    }
}
