/*
 * Stores everything as Gson JSON in three SQLite tables. reply holds one backend reply per name,
 * act_now holds the fetched transactions and act_later the deferred ones, both keyed by register
 * id. Each write replaces the row with the same key, and each read of a missing reply returns
 * null. The single instance is built on OFAApplication's instance, so the application's onCreate
 * must have run before getInstance is called.
 */
package com.SyraLor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SyraLor.application.OFAApplication;
import com.SyraLor.model.request.ActLater;
import com.SyraLor.model.response.APINotForSIP.SipStpResponse;
import com.SyraLor.model.response.ActionableResponseListObject;
import com.SyraLor.model.response.DBActNowDetail;
import com.SyraLor.model.response.MFCornerDetail;
import com.SyraLor.model.response.OFARecommendationList;
import com.SyraLor.model.response.ProfileResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The local database: the last replies of the backend, kept for offline use, and the
 * transactions of the Act Now and Act Later tabs.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ofa.db";
    /**
     * Raising this makes SQLite call onUpgrade, which drops all three tables and so every cached
     * reply and transaction.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_REPLY = "reply";
    private static final String REPLY_SIP_DASHBOARD = "sip_dashboard";
    private static final String REPLY_PROFILE = "profile";
    private static final String REPLY_MF_CORNER = "mf_corner";
    /**
     * A product id is appended to this prefix, so product 42 is cached under
     * "mf_corner_detail_42".
     */
    private static final String REPLY_MF_CORNER_DETAIL = "mf_corner_detail_";
    private static final String TABLE_ACT_NOW = "act_now";
    private static final String TABLE_ACT_LATER = "act_later";

    private static DatabaseManager instance;
    private final Context context;
    private final Gson gson = new Gson();

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** The one instance, on the application's context whichever context the caller has. */
    public static synchronized DatabaseManager getInstance(Context context) {
        // The caller's context is ignored; a new helper is built only when none exists or the
        // application object differs from the one it was built on.
        if (instance == null || instance.context != OFAApplication.getInstance()) {
            if (instance != null) {
                // The old helper is closed first so its open database is released before a new one
                // opens the same file.
                instance.close();
            }
            instance = new DatabaseManager(OFAApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on name is what lets putReply's replace keep exactly one row per reply.
        db.execSQL("CREATE TABLE " + TABLE_REPLY + " (name TEXT PRIMARY KEY, json TEXT NOT NULL)");
        // In SQLite an INTEGER PRIMARY KEY is the rowid, so a second transaction with the same
        // register id replaces the first.
        db.execSQL("CREATE TABLE " + TABLE_ACT_NOW + " (register_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_ACT_LATER + " (register_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated; the tables are recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPLY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACT_NOW);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACT_LATER);
        onCreate(db);
    }

    private void putReply(String name, Object reply) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Gson writes a null reply as the text "null", which getReply reads back as null.
        values.put("json", gson.toJson(reply));
        getWritableDatabase().insertWithOnConflict(TABLE_REPLY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private <T> T getReply(String name, Class<T> type) {
        // The name is bound as a parameter, and try-with-resources closes the cursor on every
        // path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM " + TABLE_REPLY + " WHERE name = ?", new String[]{name})) {
            // moveToFirst is false when no row has that name, so the result is null.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        }
    }

    public void insertSIPDashboardData(Response<SipStpResponse> response) {
        // Only the body is stored; the status code and headers of the response are dropped.
        putReply(REPLY_SIP_DASHBOARD, response.body());
    }

    public Response<SipStpResponse> getSIPDashboardData() {
        SipStpResponse body = getReply(REPLY_SIP_DASHBOARD, SipStpResponse.class);
        // The stored body is wrapped in a new successful Response, so callers can treat cached and
        // fetched data alike.
        return body == null ? null : Response.success(body);
    }

    public void insertProfileData(ProfileResponse profileResponse) {
        putReply(REPLY_PROFILE, profileResponse);
    }

    public ProfileResponse getProfileData() {
        return getReply(REPLY_PROFILE, ProfileResponse.class);
    }

    public void insertMFCornerData(OFARecommendationList recommendations) {
        putReply(REPLY_MF_CORNER, recommendations);
    }

    public OFARecommendationList getMFCornerData() {
        return getReply(REPLY_MF_CORNER, OFARecommendationList.class);
    }

    /** Forgets the cached recommendations. */
    public void ClearOfaReccemondationTable() {
        // Only the list row is deleted; the rows cached under the detail prefix stay.
        getWritableDatabase().delete(TABLE_REPLY, "name = ?", new String[]{REPLY_MF_CORNER});
    }

    public void insertMFCornerDetailData(String productId, MFCornerDetail detail) {
        putReply(REPLY_MF_CORNER_DETAIL + productId, detail);
    }

    /** The cached details of the product, or null. */
    public MFCornerDetail getMFCornerDetailData(String productId) {
        return getReply(REPLY_MF_CORNER_DETAIL + productId, MFCornerDetail.class);
    }

    /** Stores the fetched transactions, one row per register id; a new fetch replaces a stored one. */
    public void insertTrxnListDataList(List<ActionableResponseListObject> transactions) {
        // Each transaction replaces the row with its register id, so among duplicates in one list
        // the last wins, and rows absent from the list stay stored.
        for (ActionableResponseListObject transaction : transactions) {
            putTransaction(TABLE_ACT_NOW, transaction);
        }
    }

    /** The stored transactions whose register id is not among the given ones. */
    public List<DBActNowDetail> getActNowDetail(ArrayList<Integer> excludeRegisterIds) {
        List<DBActNowDetail> transactions = new ArrayList<>();
        // Rows come back in ascending register id order.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT register_id, json FROM " + TABLE_ACT_NOW + " ORDER BY register_id", null)) {
            while (cursor.moveToNext()) {
                // The list must not be null; an empty list returns every row, and contains
                // compares the boxed ids by value.
                if (!excludeRegisterIds.contains(cursor.getInt(0))) {
                    // Rows were written as ActionableResponseListObject but are read as
                    // DBActNowDetail, so only fields whose JSON names match are filled.
                    transactions.add(gson.fromJson(cursor.getString(1), DBActNowDetail.class));
                }
            }
        }
        return transactions;
    }

    public void insertActLater(ActLater actLater) {
        // The model must be an ActionableResponseListObject, or the cast throws
        // ClassCastException.
        putTransaction(TABLE_ACT_LATER, (ActionableResponseListObject) actLater.getModel());
    }

    public ArrayList<ActLater> getActLater() {
        ArrayList<ActLater> deferred = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM " + TABLE_ACT_LATER + " ORDER BY register_id", null)) {
            while (cursor.moveToNext()) {
                // Each row is read back as an ActionableResponseListObject and wrapped in a new
                // ActLater, in ascending register id order.
                deferred.add(new ActLater(gson.fromJson(cursor.getString(0), ActionableResponseListObject.class)));
            }
        }
        return deferred;
    }

    private void putTransaction(String table, ActionableResponseListObject transaction) {
        ContentValues values = new ContentValues();
        values.put("register_id", transaction.getOnlineChildTrxnRegisterId());
        // Serialized with the declared type, so Gson writes the fields of
        // ActionableResponseListObject even when the object is a subclass.
        values.put("json", gson.toJson(transaction, ActionableResponseListObject.class));
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
