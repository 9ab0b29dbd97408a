package com.SyraLor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SyraLor.application.OFAApplication;
import com.SyraLor.model.response.APINotForSIP.SipStpResponse;
import com.SyraLor.model.response.ProfileResponse;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * The local database: the last replies of the backend, kept for offline use.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ofa.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_REPLY = "reply";
    private static final String REPLY_SIP_DASHBOARD = "sip_dashboard";
    private static final String REPLY_PROFILE = "profile";

    private static DatabaseManager instance;
    private final Context context;
    private final Gson gson = new Gson();

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** The one instance, on the application's context whichever context the caller has. */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null || instance.context != OFAApplication.getInstance()) {
            instance = new DatabaseManager(OFAApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_REPLY + " (name TEXT PRIMARY KEY, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPLY);
        onCreate(db);
    }

    private void putReply(String name, Object reply) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("json", gson.toJson(reply));
        getWritableDatabase().insertWithOnConflict(TABLE_REPLY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private <T> T getReply(String name, Class<T> type) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM " + TABLE_REPLY + " WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        }
    }

    public void insertSIPDashboardData(Response<SipStpResponse> response) {
        putReply(REPLY_SIP_DASHBOARD, response.body());
    }

    public Response<SipStpResponse> getSIPDashboardData() {
        SipStpResponse body = getReply(REPLY_SIP_DASHBOARD, SipStpResponse.class);
        return body == null ? null : Response.success(body);
    }

    public void insertProfileData(ProfileResponse profileResponse) {
        putReply(REPLY_PROFILE, profileResponse);
    }

    public ProfileResponse getProfileData() {
        return getReply(REPLY_PROFILE, ProfileResponse.class);
    }
}
