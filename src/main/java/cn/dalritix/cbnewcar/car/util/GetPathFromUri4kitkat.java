/*
 * Resolves a uri to a path in three ways: document uris by their provider authority, other content
 * uris by querying their _data column, and file uris directly. All queries go through
 * getDataColumn, which reads the first row only. It returns null for a null uri, a null cursor or
 * no rows.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked file's uri (document, content or file uri) into a file path; null when there is none.
 */
public class GetPathFromUri4kitkat {

    public static String getPath(Context context, Uri uri) {
        // Document uris exist only from KitKat; on older releases every content uri goes to the
        // content branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like type:id; for example, image:42 splits into image and 42.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume becomes a path; other volumes fall through to the final
                // null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw: id already carries the file path after the colon.
                if ("raw".equals(split[0])) {
                    return split[1];
                }
                Uri contentUri;
                try {
                    // Other download ids must be numeric to be appended to the public downloads
                    // uri; a non-numeric id returns null.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // A type other than image, video or audio leaves contentUri null, which
                // getDataColumn turns into null.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // getColumnIndexOrThrow throws if _data is missing. The finally closes the cursor on
            // every return or throw.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
