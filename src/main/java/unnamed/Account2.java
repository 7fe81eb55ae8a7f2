/*
 * Models a subscriber account that can be built from a JSON object, from a row of the SQLite
 * "accounts" table, or empty, and keeps that table in step through save, loadAll and delete, which
 * share the class lock and match rows by smart card. Dates travel as yyyy-MM-dd text in both
 * directions. The summary JSON is set by the JSON constructor but not restored from the database,
 * and it feeds getBillLines, getContactNumber and getStatusText. isExpired decides which stored
 * accounts loadAll returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;

public final class Account2 {
    /**
     * Keys inside summaryJson: scc holds the array of bill entries, whose objects carry ccf
     * (code), ccd (description) and ccm (amount); st is read as the status text, sm and sc as
     * contact values.
     */
    private static final String SOCCER_CCF = "ccf";
    private static final String SOCCER_CCD = "ccd";
    private static final String SOCCER_CCM = "ccm";
    private static final String SOCCER_SCC = "scc";
    private static final String SOCCER_ST = "st";
    private static final String SOCCER_SC = "sc";
    private static final String SOCCER_SM = "sm";
    public Date soonPaymentDate;
    public Date downloadedDate;
    public Date limitPaymentDate;
    public JSONObject summaryJson;
    public Date lastPaymentDate;
    public String summary;
    public String accountNumber;
    public String smartCard;
    /**
     * Written as-is to the status column; stays 0 unless the cursor constructor or a caller sets
     * it.
     */
    public int status = 0;
    public String type;
    public Date cutOffDate;
    /**
     * Null until getBillLines first builds the list from summaryJson; after that the same list
     * object is returned.
     */
    public ArrayList<BillLine> billLines = null;
    /**
     * Stays -1 when the JSON has no integer "ist"; the value 2 switches isExpired from the cut-off
     * rule to the last-payment rule.
     */
    public int idType = -1;
    public String subscriberName;

    public Account2() {
    }

    public Account2(JSONObject json) throws JSONException {
        // fc, fup, fpp and flp are all required: getString throws JSONException for a missing key,
        // which aborts construction.
        cutOffDate = DateUtils.parseWithPattern(-100, json.getString("fc"), "yyyy-MM-dd");
        lastPaymentDate = DateUtils.parseWithPattern(-100, json.getString("fup"), "yyyy-MM-dd");
        soonPaymentDate = DateUtils.parseWithPattern(-100, json.getString("fpp"), "yyyy-MM-dd");
        limitPaymentDate = DateUtils.parseWithPattern(-100, json.getString("flp"), "yyyy-MM-dd");

        try {
            // Optional field: any failure here leaves idType at -1.
            idType = json.getInt("ist");
        } catch (Exception ignored) {
        }

        type = json.getString("st");
        // "s" is read twice, as text here and as an object below; summaryJson is set only when it
        // holds an object, otherwise it stays null and the summary-based getters return null or an
        // empty list.
        summary = json.getString("s");
        accountNumber = json.getString("an");
        smartCard = json.getString("sc");

        try {
            summaryJson = json.getJSONObject("s");
        } catch (JSONException ex) {
            summaryJson = null;
        }
    }

    /**
     * Reads one row by column name, so the cursor must be positioned on a row of the accounts
     * table, and the names (including sumary and cuttofdate) must match those written by save.
     * summaryJson is not restored, so accounts built here give null from getContactNumber and
     * getStatusText and an empty list from getBillLines.
     */
    public Account2(Cursor cursor) {
        accountNumber = cursor.getString(cursor.getColumnIndex("accountnumber"));
        smartCard = cursor.getString(cursor.getColumnIndex("smartcard"));
        summary = cursor.getString(cursor.getColumnIndex("sumary"));
        idType = cursor.getInt(cursor.getColumnIndex("idtype"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        cutOffDate = DateUtils.parseWithPattern(-100, cursor.getString(cursor.getColumnIndex("cuttofdate")), "yyyy-MM-dd");
        soonPaymentDate = DateUtils.parseWithPattern(-100, cursor.getString(cursor.getColumnIndex("soonpaymentdate")), "yyyy-MM-dd");
        lastPaymentDate = DateUtils.parseWithPattern(-100, cursor.getString(cursor.getColumnIndex("lastpaymentdate")), "yyyy-MM-dd");
        limitPaymentDate = DateUtils.parseWithPattern(-100, cursor.getString(cursor.getColumnIndex("limitpaymentdate")), "yyyy-MM-dd");
        downloadedDate = DateUtils.parseWithPattern(-100, cursor.getString(cursor.getColumnIndex("downloadeddate")), "yyyy-MM-dd");
        status = cursor.getInt(cursor.getColumnIndex("status"));
        subscriberName = cursor.getString(cursor.getColumnIndex("subscribername"));
    }

    public Account2(int idType) {
        smartCard = "";
    }

    /**
     * Upsert keyed by smart card: all fields are written to every row whose smartcard equals
     * account.smartCard, or a new row is inserted when none matches. Any exception is swallowed,
     * so the caller gets no sign of a failed write.
     */
    public static synchronized void save(Account2 account) {
        try {
            ContentValues values = new ContentValues();
            values.put("accountnumber", account.accountNumber);
            values.put("smartcard", account.smartCard);
            values.put("status", Integer.valueOf(account.status));
            values.put("sumary", account.summary);
            values.put("idtype", Integer.valueOf(account.idType));
            values.put("type", account.type);
            // Null dates are stored as SQL NULL; non-null ones lose their time of day in the
            // yyyy-MM-dd text.
            values.put("cuttofdate", account.cutOffDate != null ? DateUtils.formatWithPattern("yyyy-MM-dd", account.cutOffDate) : null);
            values.put("lastpaymentdate", account.lastPaymentDate != null ? DateUtils.formatWithPattern("yyyy-MM-dd", account.lastPaymentDate) : null);
            values.put("soonpaymentdate", account.soonPaymentDate != null ? DateUtils.formatWithPattern("yyyy-MM-dd", account.soonPaymentDate) : null);
            values.put("limitpaymentdate", account.limitPaymentDate != null ? DateUtils.formatWithPattern("yyyy-MM-dd", account.limitPaymentDate) : null);
            values.put("downloadeddate", account.downloadedDate != null ? DateUtils.formatWithPattern("yyyy-MM-dd", account.downloadedDate) : null);
            values.put("subscribername", account.subscriberName);
            AccountDbHelper dbHelper = new AccountDbHelper(App.instance);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = new String[] { account.smartCard };
            // accounts contains smartCard?
            Cursor cursor = db.query("accounts", null, "smartcard= ?", args, null, null, null);
            // if so, then update fields
            if (cursor.getCount() > 0) {
                db.update("accounts", values, "smartcard= ?", args);
            }
            else {
                // otherwise, add a new account entry
                db.insert("accounts", null, values);
            }
            db.close();
            dbHelper.close();
        }
        catch (Exception e) {
        }
    }

    /**
     * Returns only accounts whose isExpired is false; expired rows stay in the table. If an
     * exception occurs partway, the accounts gathered before it are still returned.
     */
    public static synchronized ArrayList<Account2> loadAll() {
        ArrayList<Account2> array = new ArrayList<>();
        try {
            AccountDbHelper dbHelper = new AccountDbHelper(App.instance);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // get everything in a cursor
            Cursor cursor = db.query("accounts", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // transform the cursor into a model
                Account2 account = new Account2(cursor);
                // only add the account if it's not expired
                if (!account.isExpired()) {
                    array.add(account);
                }
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception ignored) {
        }
        return array;
    }

    /**
     * Removes every row that shares the account's smart card, not just one; errors are swallowed.
     */
    public static synchronized void delete(Account2 account) {
        try {
            AccountDbHelper dbHelper = new AccountDbHelper(App.instance);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // remove an account based on its smart card number
            db.delete("accounts", "smartcard=?", new String[] {account.smartCard});
            db.close();
            dbHelper.close();
        }
        catch (Exception e) {
        }

    }

    /**
     * Returns "sm" unless it is empty or blank, then "sc"; a missing "sm" jumps straight to the
     * catch and yields null without trying "sc". Example: sm "  " and sc "555" gives "555".
     */
    public final String getContactNumber() {
        if (summaryJson == null) {
            return null;
        }
        try {
            String mobile = summaryJson.getString(SOCCER_SM);
            // if the "sm" value is null or empty
            if (!(mobile != null && mobile.trim().length() != 0)) {
                // use the "sc" value instead
                mobile = summaryJson.getString(SOCCER_SC);
            }
            return mobile;
        }
        catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Builds the list once: the parsed scc entries in order, then a final TOTAL A PAGAR line with
     * a null code. Later calls return the cached list with the total already in it; with no
     * summaryJson, a new empty list is returned each time and nothing is cached.
     */
    public final ArrayList<BillLine> getBillLines() {
        // getting ccf, ccd, ccm values
        if (billLines != null) return billLines;
        if (summaryJson == null) {
            return new ArrayList<>();
        }
        billLines = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        try {
            // A missing or non-array scc leaves the empty array, so the list ends up holding only
            // the total line.
            jsonArray = summaryJson.getJSONArray(SOCCER_SCC);
        } catch (JSONException ignored) {}
        try {
            // An entry missing ccf, ccd or ccm stops parsing there; entries already added are
            // kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                BillLine billLine = new BillLine();
                billLine.code = json.getString(SOCCER_CCF);
                billLine.description = json.getString(SOCCER_CCD);
                billLine.amount = json.getString(SOCCER_CCM);
                billLines.add(billLine);
            }
        } catch (Exception ignored) {}
        BillLine totalLine = new BillLine();
        totalLine.code = null;
        totalLine.description = "TOTAL A PAGAR";
        boolean isPending = false;
        // the last "Desc pago" / "pago oportuno" line decides: it is pending unless
        // the next line is a "pago gracias" line with the same code
        for (int i = 0; i < getBillLines().size(); i++) {
            // getBillLines returns the cached billLines here instead of rebuilding, so the loop
            // sees the parsed entries without the total line.
            BillLine actual = getBillLines().get(i);
            if (actual.description.contains("Desc pago") || actual.description.contains("pago oportuno")) {
                BillLine next = i + 1 < getBillLines().size() ? getBillLines().get(i + 1) : null;
                // Example: "Desc pago oportuno" with code 10 followed by "pago gracias" with code
                // 10 gives false, so the total shows the status text; if the second code were 11
                // it gives true and shows the contact number. Matching is case-sensitive.
                isPending = !(next != null && next.description.contains("pago gracias") && next.code.equals(actual.code));
            }
        }
        // if it is, use the contact number instead
        totalLine.amount = isPending ? getContactNumber() : getStatusText();
        // add the total line at the end
        billLines.add(totalLine);
        return billLines;
    }

    /**
     * Null when there is no summary or it lacks "st".
     */
    public final String getStatusText() {
        if (summaryJson == null) return null;
        try {
            return summaryJson.getString(SOCCER_ST);
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * For idType other than 2, three months are added to cutOffDate, the result goes through
     * DateUtils.firstDayOfMonth, and the account is expired once now is after that. Example: a
     * cut-off in month 1 becomes month 4 before that call. For idType 2, it is expired once now is
     * more than 210 days past lastPaymentDate. A null date for the rule in use means not expired,
     * and an exact match also counts as not expired.
     */
    public final boolean isExpired() {
        if (idType != 2) {
            // check if cutOffDate has "expired"
            if (cutOffDate != null) {
                Date cutOffDate = this.cutOffDate;
                Date nextCutOffDatePlus3;
                // The calendar from DateUtils.getCalendar is set, moved and read entirely under
                // the DateUtils class lock, so the three steps form one unit for any other code
                // holding that lock.
                synchronized (DateUtils.class) {
                    Calendar calendar = DateUtils.getCalendar();
                    calendar.setTime(cutOffDate);
                    calendar.add(Calendar.MONTH, 3);
                    nextCutOffDatePlus3 = calendar.getTime();
                }
                Date expirationDate = DateUtils.firstDayOfMonth(nextCutOffDatePlus3);
                // expired if today is "bigger" than the expiration date
                return new Date().compareTo(expirationDate) > 0;
            }
            return false;
        }
        if (lastPaymentDate == null) return false;
        Date limitDate = DateUtils.addDays(lastPaymentDate, 210);
        return (new Date().compareTo(limitDate) > 0);
    }


    /**
     * Non-static inner class, so instances come from Account2 instance methods. Entries from scc
     * carry its three strings; the total line has a null code and an amount from getContactNumber
     * or getStatusText, which may be null.
     */
    public final class BillLine {
        public String code;
        public String description;
        public String amount;
    }
}
