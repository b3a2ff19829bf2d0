// Stand-in for LitePal 1.x (org.litepal.android:core), not served here: the members this app calls, over android.database.sqlite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            sContext = app;
            sHelper = null;
        }
    }

    /** The one database, named by assets/litepal.xml's dbname if present, else "litepal". */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            Context context = context();
            sHelper = new SQLiteOpenHelper(context, dbName(context), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static Context context() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sContext;
    }

    private static String dbName(Context context) {
        String name = "litepal";
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String xml = scanner.hasNext() ? scanner.next() : "";
            in.close();
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) {
                name = m.group(1).trim();
            }
        } catch (Exception ignored) {
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
