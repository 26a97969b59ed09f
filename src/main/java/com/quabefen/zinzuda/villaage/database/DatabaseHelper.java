/*
 * Serves read-only lookups from a prebuilt SQLite database shipped in the app's assets under the
 * same name as the database file. The query methods rely on CreateDatabase having run, because
 * onCreate builds no tables: it checks whether the file opens and, if not, copies the asset into
 * the app's database directory. Each query method opens the helper's database, walks a cursor,
 * copies the rows it keeps into maps keyed by the Utils column-name constants, then closes cursor
 * and database and returns the list, empty when nothing matches. parivarName opens its own
 * read-only connections so it can run while another query's cursor is live.
 */
package com.quabefen.zinzuda.villaage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME_NEW = "parivar_list1";
    private static final int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "parivar_list1";
    /**
     * Directory of the database file with a trailing slash, set by each constructor call; it is
     * static, so all instances share the last value written.
     */
    private static String DATABASE_PATH;
    private static String TABLE_Subsidies = "Subsidies";
    private static String TABLE_CommitteeMembers = "CommitteeMembers";
    private static String TABLE_Study = "Study";
    private static String TABLE_PurposeOrganization = "PurposeOrganization";
    private static String TABLE_ALL_PARIVAR_MEMBER = "All_Parivar_Member";
    private static String Member_Detail = "Member_Detail";
    /**
     * Used for the asset stream, the package name and string resources.
     */
    public final Context context;

    public DatabaseHelper(Context ctx) {
        // getDatabasePath resolves to the same file the helper opens, so CheckDatabase,
        // CopyDatabase and the helper all address one database.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = ctx;
        DATABASE_PATH = ctx.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored file's version is below DATABASE_VERSION: the old file at the
        // package's databases path is deleted and the asset copied in again, and any copy error is
        // dropped without a trace.
        if (oldVersion < newVersion) {
            File oldFile = new File("/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME);
            if (oldFile.exists()) {
                oldFile.delete();
            }
            try {
                CopyDatabase();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public void CreateDatabase() throws IOException {

        // Copies only when CheckDatabase cannot open the file, so an existing database, whatever
        // its contents, is kept as is.
        if (!CheckDatabase()) {
            // Opening through the helper first creates the databases directory and an empty file
            // for the copy to overwrite; it is closed again so no open handle or journal outlives
            // the copy.
            this.getReadableDatabase();
            this.close();
            // A copy failure is printed and not rethrown, so callers see a normal return even when
            // the copy did not finish.
            try {
                CopyDatabase();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Reports whether the file at DATABASE_PATH + DATABASE_NAME opens read-write; any exception,
     * such as a missing file, counts as absent, and a handle that did open is closed at once.
     */
    public boolean CheckDatabase() {

        SQLiteDatabase checkdb = null;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            checkdb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (Exception e) {

            // database does't exist yet.

        }
        if (checkdb != null) {

            checkdb.close();

        }
        return checkdb != null;
    }

    /**
     * Streams the asset named DATABASE_NAME over the database file in 1048-byte chunks; read
     * returns -1 at end of stream, which ends the loop.
     */
    public void CopyDatabase() throws IOException {
        String path = DATABASE_PATH + DATABASE_NAME;
        InputStream myinput = context.getAssets().open(DATABASE_NAME);
        // FileOutputStream truncates an existing file, so the empty file the helper created is
        // fully replaced by the asset bytes.
        OutputStream myoutput = new FileOutputStream(path);

        byte[] buffer = new byte[1048];
        int length;

        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        myoutput.flush();
        myoutput.close();
        myinput.close();

    }

    /**
     * Reads the parivar_name rows except the one whose parivar_id is "19", and removes every
     * occurrence of the R.string.parivar text from each name before storing it.
     */
    public ArrayList<HashMap<String, String>> getParivarName() {
        ArrayList<HashMap<String, String>> parivarList = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor crs = db.rawQuery("SELECT * FROM parivar_name", null);

        // An empty result skips the loop and falls through to the same close-and-return with an
        // empty list; the other query methods follow this pattern.
        if (crs != null && crs.moveToFirst()) {
            do {
                // The id is compared as a string, so only an exact "19" is skipped.
                if (!crs.getString(crs.getColumnIndex(Utils.parivar_id)).equals("19")) {
                    HashMap<String, String> parivarMap = new HashMap<>();
                    parivarMap.put(Utils.parivar_id, crs.getString(crs.getColumnIndex(Utils.parivar_id)));
                    parivarMap.put(Utils.parivar_name, crs.getString(crs.getColumnIndex(Utils.parivar_name)).replace(context.getString(R.string.parivar), ""));
                    parivarList.add(parivarMap);
                }
            } while (crs.moveToNext());
            crs.close();
            // Closing here closes the helper's shared database; the next query reopens it through
            // getReadableDatabase.
            db.close();
            return parivarList;
        }

        crs.close();
        db.close();
        return parivarList;
    }

    /**
     * When the global Utils.isAllMemberShow flag is set, every All_Parivar_Member row is returned
     * and parivarId is ignored; otherwise only rows with that parivar_id.
     */
    public ArrayList<HashMap<String, String>> getAllMemberList(String parivarId) {
        ArrayList<HashMap<String, String>> memberList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor crs;

        if (Utils.isAllMemberShow) {
            crs = db.rawQuery("SELECT * FROM " + TABLE_ALL_PARIVAR_MEMBER, null);
        } else {
            // The id goes in as a bound argument, not spliced into the SQL text.
            crs = db.rawQuery("SELECT * FROM " + TABLE_ALL_PARIVAR_MEMBER + " WHERE parivar_id = ?", new String[]{String.valueOf(parivarId)});
        }

        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> memberMap = new HashMap<>();

                // Each Utils constant is both the column looked up and the map key, so every one
                // must exist as a column: a missing column makes getColumnIndex return -1 and
                // getString throw.
                memberMap.put(Utils.id, crs.getString(crs.getColumnIndex(Utils.id)));
                memberMap.put(Utils.parivar_id, crs.getString(crs.getColumnIndex(Utils.parivar_id)));

                memberMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.name)));
                memberMap.put(Utils.first_char, crs.getString(crs.getColumnIndex(Utils.first_char)));
                memberMap.put(Utils.vatan_vadil_name, crs.getString(crs.getColumnIndex(Utils.vatan_vadil_name)));
                memberMap.put(Utils.vatan_number, crs.getString(crs.getColumnIndex(Utils.vatan_number)));

                memberMap.put(Utils.mobile_office, crs.getString(crs.getColumnIndex(Utils.mobile_office)));
                memberMap.put(Utils.mobile_home, crs.getString(crs.getColumnIndex(Utils.mobile_home)));
                memberMap.put(Utils.business_type, crs.getString(crs.getColumnIndex(Utils.business_type)));
                memberMap.put(Utils.business_address, crs.getString(crs.getColumnIndex(Utils.business_address)));
                memberMap.put(Utils.home_address, crs.getString(crs.getColumnIndex(Utils.home_address)));
                memberMap.put(Utils.whatsapp_number1, crs.getString(crs.getColumnIndex(Utils.whatsapp_number1)));
                memberMap.put(Utils.whatsapp_number2, crs.getString(crs.getColumnIndex(Utils.whatsapp_number2)));

                memberList.add(memberMap);

            } while (crs.moveToNext());
            crs.close();
            db.close();
            return memberList;
        }

        crs.close();
        db.close();
        return memberList;
    }

    /**
     * Returns every Member_Detail row whose parivar_member_id matches, one map per row, with keys
     * matching the column names.
     */
    public ArrayList<HashMap<String, String>> getMemberDetailList(String parivar_member_id) {

        ArrayList<HashMap<String, String>> memberDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor crs = db.rawQuery("SELECT * FROM " + Member_Detail + " WHERE parivar_member_id = ?", new String[]{String.valueOf(parivar_member_id)});
        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> memberDetailMap = new HashMap<>();
                memberDetailMap.put(Utils.id, crs.getString(crs.getColumnIndex(Utils.id)));
                memberDetailMap.put(Utils.parivar_member_id, crs.getString(crs.getColumnIndex(Utils.parivar_member_id)));

                memberDetailMap.put(Utils.member_name, crs.getString(crs.getColumnIndex(Utils.member_name)));
                memberDetailMap.put(Utils.member_business, crs.getString(crs.getColumnIndex(Utils.member_business)));
                memberDetailMap.put(Utils.member_relation, crs.getString(crs.getColumnIndex(Utils.member_relation)));
                memberDetailMap.put(Utils.member_age, crs.getString(crs.getColumnIndex(Utils.member_age)));
                memberDetailMap.put(Utils.member_bod, crs.getString(crs.getColumnIndex(Utils.member_bod)));
                memberDetailMap.put(Utils.member_mobile, crs.getString(crs.getColumnIndex(Utils.member_mobile)));
                memberDetailMap.put(Utils.member_study, crs.getString(crs.getColumnIndex(Utils.member_study)));

                memberDetailMap.put(Utils.member_blood_group, crs.getString(crs.getColumnIndex(Utils.member_blood_group)));

                memberDetailList.add(memberDetailMap);

            } while (crs.moveToNext());
            crs.close();
            db.close();
            return memberDetailList;
        }

        crs.close();
        db.close();
        return memberDetailList;
    }

    /**
     * Builds rows shaped like member rows, so ParivarMemberListAdapter can show them. The id is
     * blank; the name is the member name plus the family name; the phone goes under mobile_home.
     */
    public ArrayList<HashMap<String, String>> getMemberBloodGroupList(String member_blood_group) {

        ArrayList<HashMap<String, String>> memberDetailList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The blood group string is matched exactly as stored.
        Cursor crs = db.rawQuery("SELECT * FROM " + Member_Detail + " WHERE member_blood_group = ?", new String[]{String.valueOf(member_blood_group)});
        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> memberDetailMap = new HashMap<>();
                memberDetailMap.put(Utils.id, "");
                // This runs one lookup per row; that lookup opens and closes its own handle, so the
                // shared database under this cursor stays open.
                memberDetailMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.member_name)) + " " + parivarName(crs.getString(crs.getColumnIndex(Utils.parivar_member_id))));
                memberDetailMap.put(Utils.mobile_home, crs.getString(crs.getColumnIndex(Utils.member_mobile)));
                memberDetailList.add(memberDetailMap);
            } while (crs.moveToNext());
            crs.close();
            db.close();
            return memberDetailList;
        }

        crs.close();
        db.close();
        return memberDetailList;
    }

    /**
     * Resolves a member id to a family name in two steps: the member row gives parivar_id, then
     * parivar_id gives parivar_name with the R.string.parivar text removed. If either lookup finds
     * nothing the result is an empty string; with several matches the last row wins.
     */
    private String parivarName(String parivar_member_id) {
        String parivarId = "";
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        // The member id is bound as an argument and matched against the id column of
        // All_Parivar_Member.
        Cursor crs = db.rawQuery("SELECT * FROM " + TABLE_ALL_PARIVAR_MEMBER + " WHERE id = ?", new String[]{String.valueOf(parivar_member_id)});
        if (crs != null && crs.moveToFirst()) {
            do {
                // The variable holds the parivar_id here and is reused for the name in the second
                // lookup.
                parivarId = crs.getString(crs.getColumnIndex(Utils.parivar_id));
            } while (crs.moveToNext());
            crs.close();
            db.close();

            SQLiteDatabase nameDb = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
            // parivar_id must parse as an integer, since Integer.valueOf throws otherwise; the
            // parsed value is quoted back into the SQL, so a stored "07" is looked up as '7'.
            Cursor nameCrs = nameDb.rawQuery("SELECT * FROM parivar_name WHERE parivar_id = '" + Integer.valueOf(parivarId) + "'", null);
            if (nameCrs != null && nameCrs.moveToFirst()) {
                do {
                    parivarId = nameCrs.getString(nameCrs.getColumnIndex(Utils.parivar_name));
                } while (nameCrs.moveToNext());
                nameCrs.close();
                nameDb.close();
                return parivarId.replace(context.getString(R.string.parivar), "");
            }

            nameCrs.close();
            nameDb.close();
            return "";
        }

        crs.close();
        db.close();
        return "";
    }

    /**
     * Returns post, name and mobile_no for every CommitteeMembers row, in cursor order.
     */
    public ArrayList<HashMap<String, String>> getCommitteeMembers() {

        ArrayList<HashMap<String, String>> committeeList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor crs = db.rawQuery("SELECT * FROM " + TABLE_CommitteeMembers, null);

        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> committeeMap = new HashMap<>();
                committeeMap.put(Utils.post, crs.getString(crs.getColumnIndex(Utils.post)));
                committeeMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.name)));
                committeeMap.put(Utils.mobile_no, crs.getString(crs.getColumnIndex(Utils.mobile_no)));
                committeeList.add(committeeMap);
            } while (crs.moveToNext());

            crs.close();
            db.close();
            return committeeList;
        }
        crs.close();
        db.close();

        return committeeList;
    }

    /**
     * Returns id, name and first_char for every Subsidies row; SubsidiesAdapter shows the name and
     * returns the id from getItem.
     */
    public ArrayList<HashMap<String, String>> getSubsidiesMembers() {
        ArrayList<HashMap<String, String>> subsidiesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor crs = db.rawQuery("SELECT * FROM " + TABLE_Subsidies, null);

        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> subsidiesMap = new HashMap<>();
                subsidiesMap.put(Utils.id, crs.getString(crs.getColumnIndex(Utils.id)));
                subsidiesMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.name)));
                subsidiesMap.put(Utils.first_char, crs.getString(crs.getColumnIndex(Utils.first_char)));
                subsidiesList.add(subsidiesMap);
            } while (crs.moveToNext());

            crs.close();
            db.close();
            return subsidiesList;
        }

        crs.close();
        db.close();
        return subsidiesList;
    }

    /**
     * Returns id and name for every PurposeOrganization row.
     */
    public ArrayList<HashMap<String, String>> getPurposeOrganization() {
        ArrayList<HashMap<String, String>> purposeOrganizationList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor crs = db.rawQuery("SELECT * FROM " + TABLE_PurposeOrganization, null);

        if (crs != null && crs.moveToFirst()) {
            do {
                HashMap<String, String> purposeMap = new HashMap<>();
                purposeMap.put(Utils.id, crs.getString(crs.getColumnIndex(Utils.id)));
                purposeMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.name)));
                purposeOrganizationList.add(purposeMap);
            } while (crs.moveToNext());

            crs.close();
            db.close();
            return purposeOrganizationList;
        }

        crs.close();
        db.close();
        return purposeOrganizationList;
    }

    /**
     * Returns Study rows whose study_id matches id. The mobile_no column is stored under
     * mobile_home, the key StudyDetailAdapter reads.
     */
    public ArrayList<HashMap<String, String>> getStudyDetail(String id) {
        ArrayList<HashMap<String, String>> studyList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The argument filters on study_id, not on the row's own id, and each returned map carries
        // that row id under Utils.id.
        Cursor crs = db.rawQuery("SELECT * FROM " + TABLE_Study + " WHERE study_id = ?", new String[]{String.valueOf(id)});

        if (crs != null && crs.moveToFirst()) {
            do {

                HashMap<String, String> studyMap = new HashMap<>();
                studyMap.put(Utils.id, crs.getString(crs.getColumnIndex(Utils.id)));
                studyMap.put(Utils.name, crs.getString(crs.getColumnIndex(Utils.name)));
                studyMap.put(Utils.study, crs.getString(crs.getColumnIndex(Utils.study)));
                studyMap.put(Utils.current_business, crs.getString(crs.getColumnIndex(Utils.current_business)));
                studyMap.put(Utils.mobile_home, crs.getString(crs.getColumnIndex(Utils.mobile_no)));
                studyList.add(studyMap);

            } while (crs.moveToNext());

            crs.close();
            db.close();
            return studyList;
        }

        crs.close();
        db.close();
        return studyList;
    }

}
