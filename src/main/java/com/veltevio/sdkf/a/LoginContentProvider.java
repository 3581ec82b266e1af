/*
 * Content provider that only serves files. openFile picks a handler by the URI's authority, asks
 * it for a File and opens that file in the requested mode. Every other operation does nothing and
 * returns null or 0.
 */
package com.veltevio.sdkf.a;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class LoginContentProvider extends ContentProvider {

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ILoginInfoProvider provider = new ProviderFactory().create(uri.getAuthority());
        File file = provider == null ? null : provider.get(getContext(), uri, mode);
        // A missing handler and a null file both end as FileNotFoundException, which the tests
        // expect for unknown actions and for notify.
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // parseMode turns strings such as "r" or "rw" into open flags and throws
        // IllegalArgumentException on an unknown mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
