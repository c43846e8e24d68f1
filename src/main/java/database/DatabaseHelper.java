/*
 * Owns one SQLite database, version 1, opened writable once in the constructor and reused by every
 * method. The item tables come in pairs with the same columns, so one set of insert and read
 * methods serves favourites and recents alike. The table name is passed in, and idColumn picks the
 * key column from it. Download rows carry an encrypted icon and URL that loadDownloads opens
 * through cipher, and clearAll wipes the per-account tables.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.items.SingleStreamItem;
import app.items.DownloadItem;
import app.model.ChannelItem;
import app.model.MovieItem;
import app.player.model.DnsItem;
import app.ui.Dispatcher;
import model.SeriesItem;
import models.UserItem;

/**
 * The app's SQLite store: favourites and recents (fav_ and recent_ + live, movie, series), movie
 * resume points, downloads, the panel's DNS lists, saved accounts and single stream URLs.
 * Callers also run deletes and inserts on db directly.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase db;
    /**
     * Among the methods here only loadDownloads uses it, to decrypt two columns.
     */
    public final Dispatcher cipher;

    public DatabaseHelper(Context context) {
        // onCreate runs only when the file does not exist yet, and onUpgrade only when this
        // version number rises.
        super(context, "streambox.db", null, 1);
        // Opening here creates the tables on first use and does disk work on whatever thread
        // builds the helper.
        this.db = getWritableDatabase();
        this.cipher = new Dispatcher(context, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Favourite and recent tables share a layout, so getLiveStreams, getMovies and getSeries
        // can read either.
        for (String table : new String[]{"fav_live", "recent_live"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, category_id TEXT)");
        }
        for (String table : new String[]{"fav_movie", "recent_movie"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT)");
        }
        for (String table : new String[]{"fav_series", "recent_series"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT, name TEXT, cover TEXT, rating TEXT)");
        }
        // One row per saved position; getMovieSeek takes the newest when several match.
        db.execSQL("CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, title TEXT, seek INTEGER)");
        db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT, dns_base TEXT)");
        }
        db.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_name TEXT, user_password TEXT, user_url TEXT, user_type TEXT)");
        db.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Series tables key rows by series_id, the others by stream_id.
    private static String idColumn(String table) {
        // For example "fav_series" gives series_id, while "recent_movie" and "movie_seek" give
        // stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    public Boolean isFavorite(String table, String id) {
        // Any row with the id counts, so one method answers for both favourite and recent tables.
        try (Cursor cursor = db.query(table, new String[]{"id"}, idColumn(table) + "=?", new String[]{id}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Adds a ChannelItem (*_live), MovieItem (*_movie) or SeriesItem (*_series) as the newest row;
     * an older row with the same id goes. With limit > 0 only the newest limit rows stay.
     */
    public void insertItem(String table, Object item, int limit) {
        // The item's type must match the table's columns: a MovieItem sent to a *_live table
        // carries a rating column that table lacks, and insert then adds nothing.
        ContentValues values = new ContentValues();
        String id;
        if (item instanceof ChannelItem) {
            ChannelItem live = (ChannelItem) item;
            id = live.streamId;
            values.put("stream_id", live.streamId);
            values.put("name", live.name);
            values.put("stream_icon", live.streamIcon);
            values.put("category_id", live.category);
        } else if (item instanceof MovieItem) {
            MovieItem movie = (MovieItem) item;
            id = movie.id;
            values.put("stream_id", movie.id);
            values.put("name", movie.name);
            values.put("stream_icon", movie.icon);
            values.put("rating", movie.rating);
            values.put("category_id", movie.category);
        } else {
            SeriesItem series = (SeriesItem) item;
            id = series.id;
            values.put("series_id", series.id);
            values.put("name", series.name);
            values.put("cover", series.cover);
            values.put("rating", series.rating);
        }
        // Deleting first moves a repeat to the newest place: with rows 1 A, 2 B, 3 C, inserting A
        // again removes row 1 and adds A as 4, giving B, C, A.
        db.delete(table, idColumn(table) + "=?", new String[]{id});
        db.insert(table, null, values);
        if (limit > 0) {
            // Keeps the rows with the highest ids: with limit 2 and ids 2, 3 and 4 left, row 2
            // goes. A limit of 0 or below keeps all rows.
            db.delete(table, "id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)", new String[]{String.valueOf(limit)});
        }
    }

    // Rows in the order they were added; reversed when the order flag is TRUE.
    public ArrayList<ChannelItem> getLiveStreams(String table, Boolean reversed) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // Ordered by id, which grows with every insert, so the oldest row comes first; a null flag
        // counts as not reversed.
        try (Cursor cursor = db.query(table, new String[]{"name", "stream_id", "stream_icon", "category_id"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Values are passed in the queried column order: name, stream_id, stream_icon,
                // category_id.
                list.add(new ChannelItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        if (Boolean.TRUE.equals(reversed)) {
            Collections.reverse(list);
        }
        return list;
    }

    public ArrayList<MovieItem> getMovies(String table, Boolean reversed) {
        ArrayList<MovieItem> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"name", "stream_id", "stream_icon", "rating", "category_id"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Same pattern, with rating before category_id.
                list.add(new MovieItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        }
        if (Boolean.TRUE.equals(reversed)) {
            Collections.reverse(list);
        }
        return list;
    }

    public ArrayList<SeriesItem> getSeries(String table, Boolean reversed) {
        ArrayList<SeriesItem> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"name", "series_id", "cover", "rating"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Series rows give name, series_id, cover and rating.
                list.add(new SeriesItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        if (Boolean.TRUE.equals(reversed)) {
            Collections.reverse(list);
        }
        return list;
    }

    public Boolean checkDownload(String streamId, String container) {
        // Both fields must match, so the same stream saved with another container counts as
        // absent.
        try (Cursor cursor = db.query("download_movie", new String[]{"id"}, "stream_id=? AND container=?", new String[]{streamId, container}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    // Titles are stored with each apostrophe as %27.
    public long getMovieSeek(String streamId, String title) {
        // The newest row wins when several match, and 0 comes back when none does. The title is
        // encoded the same way before the lookup.
        try (Cursor cursor = db.query("movie_seek", new String[]{"seek"}, "stream_id=? AND title=?", new String[]{streamId, title.replace("'", "%27")}, null, null, "id DESC")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public Boolean isMovieSeekSaved(String streamId, String title) {
        // Same title encoding as getMovieSeek; without it a title with an apostrophe would never
        // match.
        try (Cursor cursor = db.query("movie_seek", new String[]{"id"}, "stream_id=? AND title=?", new String[]{streamId, title.replace("'", "%27")}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * No duplicate check: adding the same entry twice stores two rows.
     */
    public void addDns(String table, DnsItem dns) {
        ContentValues values = new ContentValues();
        values.put("dns_title", dns.title);
        values.put("dns_base", dns.url);
        db.insert(table, null, values);
    }

    /**
     * Rows come back in insertion order.
     */
    public ArrayList<DnsItem> getDnsList(String table) {
        ArrayList<DnsItem> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"dns_title", "dns_base"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new DnsItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    /**
     * Appends a new row on each call; no existing account is replaced.
     */
    public void addUser(UserItem user) {
        ContentValues values = new ContentValues();
        values.put("any_name", user.name);
        values.put("user_name", user.userName);
        values.put("user_password", user.password);
        values.put("user_url", user.url);
        values.put("user_type", user.type);
        db.insert("tbl_users", null, values);
    }

    public ArrayList<UserItem> loadUsers() {
        ArrayList<UserItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_users", new String[]{"id", "any_name", "user_name", "user_password", "user_url", "user_type"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // The row id is read as text and passed first, ahead of the five stored columns.
                list.add(new UserItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }

    /**
     * Appends like addUser, with no duplicate check.
     */
    public void addSingleStream(SingleStreamItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.title);
        values.put("url", item.url);
        db.insert("tbl_single_stream", null, values);
    }

    public ArrayList<SingleStreamItem> loadSingleStreams() {
        ArrayList<SingleStreamItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_single_stream", new String[]{"id", "name", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Row id as text first, then name and url.
                list.add(new SingleStreamItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    // The icon and video URL were stored through cipher.encrypt (app.loader.DataLoadTask), so
    // decrypt gives them back.
    public ArrayList<DownloadItem> loadDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("download_movie", new String[]{"name", "stream_id", "stream_icon", "video_url", "container", "temp_name"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // The name reverses the %27 encoding, for example "Tom%27s" back to "Tom's". The
                // icon and URL are decrypted, and the container is read as stored.
                DownloadItem item = new DownloadItem(cursor.getString(0).replace("%27", "'"), cursor.getString(1), cipher.decrypt(cursor.getString(2)), cipher.decrypt(cursor.getString(3)), cursor.getString(4));
                // temp_name is set after construction, because the constructor takes only five
                // values.
                item.tempName = cursor.getString(5);
                list.add(item);
            }
        }
        return list;
    }

    // At sign-out: the favourites, recents and resume points belong to the account that left.
    public void clearAll() {
        // Downloads, DNS lists, saved users and single streams stay.
        for (String table : new String[]{"fav_live", "recent_live", "fav_movie", "recent_movie", "fav_series", "recent_series", "movie_seek"}) {
            db.delete(table, null, null);
        }
    }
}
