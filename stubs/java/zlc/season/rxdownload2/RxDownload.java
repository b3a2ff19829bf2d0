// Stand-in for RxDownload2 (zlc.season:rxdownload2), not served here: the members this app calls (2.0.x names and the
// later names EverybodyDownloadListViewHolder uses, on one API). Downloads over OkHttp 3 to a file, records in SQLite.
package zlc.season.rxdownload2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * One mission per url. A started mission is WAITING until the server answers, STARTED while bytes
 * arrive, then COMPLETED or FAILED; pause/stop cancel it (PAUSED) and a new start resumes with a
 * Range request. Files go to the app's external Download dir unless the bean names a dir.
 */
public class RxDownload {

    private static final String TAG = "RxDownload";
    private static final String TABLE = "download_record";
    private static RxDownload sInstance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final SQLiteOpenHelper helper;
    private final Map<String, Mission> missions = new HashMap<>();

    private static class Mission {
        int flag;
        long downloadSize;
        long totalSize = -1;
        Call call;
        final Subject<DownloadStatus> subject = BehaviorSubject.<DownloadStatus>create().toSerialized();

        void emit() {
            subject.onNext(new DownloadStatus(flag, downloadSize, totalSize));
        }
    }

    public static synchronized RxDownload getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new RxDownload(context);
        }
        return sInstance;
    }

    private RxDownload(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(this.context, "rxdownload.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, save_name TEXT, save_path TEXT,"
                        + " extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT, flag INTEGER, total_size INTEGER, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Nothing runs yet in this process: what was running when it last ended is paused now.
        ContentValues paused = new ContentValues();
        paused.put("flag", DownloadFlag.PAUSED);
        helper.getWritableDatabase().update(TABLE, paused, "flag IN (?, ?)",
                new String[]{String.valueOf(DownloadFlag.WAITING), String.valueOf(DownloadFlag.STARTED)});
    }

    // ---------------------------------------------------------------- records and files

    /** Every record, oldest first. */
    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                return readRecords(null, null);
            }
        });
    }

    /** The target file of the url's record, or null when there is no record. */
    public File[] getRealFiles(String url) {
        List<DownloadRecord> list = readRecords("url = ?", new String[]{url});
        if (list.isEmpty()) {
            return null;
        }
        DownloadRecord record = list.get(0);
        return new File[]{new File(record.getSavePath(), record.getSaveName())};
    }

    public File[] getDownloadFiles(String url) {
        return getRealFiles(url);
    }

    // ---------------------------------------------------------------- status

    /** Current status, then each change and progress (at most every 200 ms), on the main thread. */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return mission(url).subject.observeOn(AndroidSchedulers.mainThread()).cast(DownloadEvent.class);
    }

    public Observable<DownloadStatus> receiveStatus(String url) {
        return mission(url).subject.observeOn(AndroidSchedulers.mainThread());
    }

    /** The current status only, at once. */
    public Observable<DownloadEvent> getStatus(String url) {
        return mission(url).subject.take(1).cast(DownloadEvent.class);
    }

    // ---------------------------------------------------------------- start, pause

    /** For compose(): each upstream item stores the bean's record and starts its download, then passes on. */
    public <Upstream> ObservableTransformer<Upstream, Object> transformService(final DownloadBean bean) {
        return new ObservableTransformer<Upstream, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Upstream> upstream) {
                return upstream.map(new Function<Upstream, Object>() {
                    @Override
                    public Object apply(Upstream item) {
                        begin(bean);
                        return item;
                    }
                });
            }
        };
    }

    public <Upstream> ObservableTransformer<Upstream, Object> download(DownloadBean bean) {
        return transformService(bean);
    }

    /** Starts (or resumes) the download of a url that has a record; errors when it has none. */
    public Observable<Object> serviceDownload(final String url) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                start(url);
                return url;
            }
        });
    }

    public Observable<Object> pauseServiceDownload(final String url) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                pause(url);
                return url;
            }
        });
    }

    public Observable<Object> stop(String url) {
        return pauseServiceDownload(url);
    }

    /** Stops the url's download and drops its record, and its file when deleteFile is set. */
    public Observable<Object> deleteServiceDownload(final String url, final boolean deleteFile) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                delete(url, deleteFile);
                return url;
            }
        });
    }

    // ---------------------------------------------------------------- work

    private synchronized Mission mission(String url) {
        Mission mission = missions.get(url);
        if (mission == null) {
            mission = new Mission();
            List<DownloadRecord> list = readRecords("url = ?", new String[]{url});
            if (list.isEmpty()) {
                mission.flag = DownloadFlag.NORMAL;
            } else {
                DownloadRecord record = list.get(0);
                mission.flag = record.getFlag();
                mission.downloadSize = new File(record.getSavePath(), record.getSaveName()).length();
                mission.totalSize = totalSize(url);
            }
            missions.put(url, mission);
            mission.emit();
        }
        return mission;
    }

    private synchronized void begin(DownloadBean bean) {
        String url = bean.getUrl();
        ContentValues values = new ContentValues();
        values.put("extra1", bean.getExtra1());
        values.put("extra2", bean.getExtra2());
        values.put("extra3", bean.getExtra3());
        values.put("extra4", bean.getExtra4());
        if (bean.getSaveName() != null) {
            values.put("save_name", bean.getSaveName());
        }
        if (bean.getSavePath() != null) {
            values.put("save_path", bean.getSavePath());
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.update(TABLE, values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            if (bean.getSaveName() == null) {
                values.put("save_name", fileName(url));
            }
            if (bean.getSavePath() == null) {
                values.put("save_path", defaultDir().getPath());
            }
            values.put("flag", DownloadFlag.NORMAL);
            values.put("total_size", -1);
            values.put("date", System.currentTimeMillis());
            db.insert(TABLE, null, values);
        }
        start(url);
    }

    private synchronized void start(final String url) {
        final Mission mission = mission(url);
        if (mission.call != null) {
            return;
        }
        List<DownloadRecord> list = readRecords("url = ?", new String[]{url});
        if (list.isEmpty()) {
            throw new IllegalArgumentException("no download record for " + url);
        }
        final File file = new File(list.get(0).getSavePath(), list.get(0).getSaveName());
        if (mission.flag == DownloadFlag.COMPLETED && file.exists()) {
            mission.emit();
            return;
        }
        file.getParentFile().mkdirs();
        mission.downloadSize = file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (mission.downloadSize > 0) {
            request.header("Range", "bytes=" + mission.downloadSize + "-");
        }
        final Call call = client.newCall(request.build());
        mission.call = call;
        setFlag(url, mission, DownloadFlag.WAITING);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "download failed " + url, e);
                finish(url, mission, call, DownloadFlag.FAILED);
            }

            @Override
            public void onResponse(Call c, Response response) {
                finish(url, mission, call, transfer(url, mission, call, response, file));
            }
        });
    }

    /** Writes the body to the file (appending on 206) and returns the final flag. */
    private int transfer(String url, Mission mission, Call call, Response response, File file) {
        try (ResponseBody body = response.body()) {
            if (response.code() == 416 && file.exists()) {
                synchronized (this) {
                    mission.totalSize = file.length();
                }
                return DownloadFlag.COMPLETED;
            }
            if (!response.isSuccessful() || body == null) {
                return DownloadFlag.FAILED;
            }
            boolean append = response.code() == 206;
            synchronized (this) {
                if (mission.call != call) {
                    return DownloadFlag.PAUSED;
                }
                if (!append) {
                    mission.downloadSize = 0;
                }
                long length = body.contentLength();
                mission.totalSize = length < 0 ? -1 : mission.downloadSize + length;
                setFlag(url, mission, DownloadFlag.STARTED);
            }
            byte[] buffer = new byte[8192];
            long lastEmit = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    synchronized (this) {
                        if (mission.call != call) {
                            return DownloadFlag.PAUSED;
                        }
                        mission.downloadSize += n;
                        long now = System.currentTimeMillis();
                        if (now - lastEmit >= 200) {
                            lastEmit = now;
                            mission.emit();
                        }
                    }
                }
            }
            return DownloadFlag.COMPLETED;
        } catch (IOException e) {
            Log.w(TAG, "download failed " + url, e);
            return DownloadFlag.FAILED;
        }
    }

    private synchronized void finish(String url, Mission mission, Call call, int flag) {
        if (mission.call != call) {
            return;
        }
        mission.call = null;
        if (flag == DownloadFlag.COMPLETED) {
            mission.totalSize = mission.downloadSize;
        }
        setFlag(url, mission, flag);
    }

    private synchronized void pause(String url) {
        Mission mission = mission(url);
        if (mission.call == null) {
            return;
        }
        Call call = mission.call;
        mission.call = null;
        call.cancel();
        setFlag(url, mission, DownloadFlag.PAUSED);
    }

    private synchronized void delete(String url, boolean deleteFile) {
        pause(url);
        File[] files = getRealFiles(url);
        if (deleteFile && files != null) {
            files[0].delete();
        }
        helper.getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
        Mission mission = missions.remove(url);
        if (mission != null) {
            mission.flag = DownloadFlag.DELETED;
            mission.downloadSize = 0;
            mission.emit();
        }
    }

    private synchronized void setFlag(String url, Mission mission, int flag) {
        mission.flag = flag;
        ContentValues values = new ContentValues();
        values.put("flag", flag);
        values.put("total_size", mission.totalSize);
        helper.getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
        mission.emit();
    }

    private List<DownloadRecord> readRecords(String selection, String[] args) {
        List<DownloadRecord> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"url", "save_name", "save_path",
                "extra1", "extra2", "extra3", "extra4", "flag"}, selection, args, null, null, "date");
        try {
            while (cursor.moveToNext()) {
                list.add(new DownloadRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getInt(7)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private long totalSize(String url) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"total_size"}, "url = ?",
                new String[]{url}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private File defaultDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    private static String fileName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download_" + Integer.toHexString(url.hashCode()) : name;
    }
}
