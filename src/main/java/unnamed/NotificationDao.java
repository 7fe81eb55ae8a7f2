/*
 * Data access for notifications, subscription topics and the targets that link them. Each write
 * runs inside a database transaction that is ended in finally, so a throw before
 * setTransactionSuccessful rolls the work back. Reads bind dates as millisecond values through
 * CursorUtil, then map cursor columns by name into Notification, NotificationState and
 * TargetRecord objects. The active and unread queries join notification to notification_target,
 * target and subscription_topic, so only notifications linked to a topic stored in
 * subscription_topic appear. The observed variants return LiveData that reruns the query when any
 * of those four tables change.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;

import sky.com.database.AppDatabase;
import sky.com.database.entity.notifications.Notification;

public final class NotificationDao extends ChannelDao {
    /**
     * Every query, statement and transaction below runs on this database, and its invalidation
     * tracker drives the LiveData results.
     */
    public final BookingDatabase __db;
    public final ContentAdvisoryInserter __insertionAdapterOfNotificationState;
    public final InsertStatement __insertionAdapterOfNotificationTarget;
    public final TableInsertAdapter __insertionAdapterOfNotification;
    public final EntityInsertAdapter __insertionAdapterOfNotificationTarget_1;
    public final DatabaseUpdateAdapter __updateAdapterOfNotification;
    public final EntityDaoS __preparedStmtOfDeleteTopic;
    public final DeleteQuery __preparedStmtOfDeleteExpired;

    public NotificationDao(final AppDatabase __db) {
        this.__db = __db;
        // Each adapter and prepared-statement holder is created once against the same database and
        // reused on every call.
        this.__insertionAdapterOfNotificationState = new ContentAdvisoryInserter(__db);
        this.__insertionAdapterOfNotificationTarget = new InsertStatement(__db, 5);
        this.__insertionAdapterOfNotification = new TableInsertAdapter(__db, 5);
        this.__insertionAdapterOfNotificationTarget_1 = new EntityInsertAdapter(__db, 5);
        this.__updateAdapterOfNotification = new DatabaseUpdateAdapter(__db, 6);
        this.__preparedStmtOfDeleteTopic = new EntityDaoS(__db, 1);
        this.__preparedStmtOfDeleteExpired = new DeleteQuery(__db, 1);
    }

    @Override
    public final void insertTopics(final NotificationState... notificationStates) {
        this.__db.assertNotSuspendingTransaction();
        // The whole batch shares one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls every row back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNotificationState.insert(notificationStates);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertNotifications(final Notification... notifications) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same all-or-nothing batch as insertTopics, here for notification rows.
            this.__insertionAdapterOfNotification.insert(notifications);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insertTarget(final TargetRecord target) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The new row id is captured inside the transaction; the finally block ends the
            // transaction before the value reaches the caller.
            final long _result = this.__insertionAdapterOfNotificationTarget.insertAndReturnId(target);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertTargetLinks(final TargetEntry... links) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The link rows go in as one batch in one transaction, so a failure leaves none of
            // them stored.
            this.__insertionAdapterOfNotificationTarget_1.insert(links);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateNotifications(final Notification... notifications) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple updates every given notification in the same transaction, so a
            // failure leaves all of them unchanged.
            this.__updateAdapterOfNotification.handleMultiple(notifications);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteTopic(final String topic) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is borrowed from its holder and given back in finally, after the
        // transaction ends, so the next call can reuse it; a null topic binds SQL NULL.
        final SqlStatement _stmt = this.__preparedStmtOfDeleteTopic.acquire();
        int _argIndex = 1;
        if (topic == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, topic);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTopic.release(_stmt);
        }
    }

    @Override
    public final void deleteExpired(final Date date) {
        this.__db.assertNotSuspendingTransaction();
        final SqlStatement _stmt = this.__preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        // CursorUtil turns the date into a millisecond value; when that yields null, the
        // placeholder is bound as NULL.
        final Long _tmp = CursorUtil.dateToMillis(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_tmp, _argIndex);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteExpired.release(_stmt);
        }
    }

    @Override
    public final void insertNotification(final Notification notifications) {
        // Whatever the inherited insertNotification writes is wrapped in one transaction here, so
        // those writes commit or roll back together.
        this.__db.beginTransaction();
        try {
            super.insertNotification(notifications);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final TargetRecord resolveTarget(final String topic) {
        // The inherited resolveTarget runs in one transaction, which is committed only if it
        // returns without throwing.
        this.__db.beginTransaction();
        try {
            final TargetRecord _result = super.resolveTarget(topic);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final LiveData observeUnreadCount(final Date availableDate) {
        // Counts notifications that are live at the bound instant, active and unread, and that
        // link through notification_target and target to a topic in subscription_topic. DISTINCT
        // keeps a notification joined to several targets from being counted more than once.
        // Example: a notification starting at 10:00 and expiring at 12:00 counts at 11:00 but not
        // at 12:00, because the expiry must be strictly later.
        final String _sql = "SELECT COUNT(*) FROM (SELECT DISTINCT notification.* FROM notification INNER JOIN notification_target on notification_title = notification_target_notification_title AND notification_start_date = notification_target_notification_start_date INNER JOIN target on notification_target_target_id = target_id INNER JOIN subscription_topic on target_topic = subscription_topic_name WHERE notification_start_date <= ? AND notification_expiration_date > ? AND notification_active = 1 AND notification_read = 0)";
        final QueryStatement _statement = QueryStatement.acquire(2, _sql);
        // Placeholders are numbered from 1 in SQL binding.
        int _argIndex = 1;
        // If the conversion yields null, both placeholders bind NULL; a comparison with NULL is
        // never true in SQL, so no row passes and the count is 0.
        final Long _tmp = CursorUtil.dateToMillis(availableDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp, _argIndex);
        }
        // The same instant fills both placeholders, serving as the start bound and the expiry
        // bound.
        _argIndex = 2;
        final Long _tmp_1 = CursorUtil.dateToMillis(availableDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp_1, _argIndex);
        }
        // The bound statement goes to UnreadCountCallable, which the LiveData reruns whenever one
        // of the four listed tables changes; the statement is not released here.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notification", "notification_target", "target", "subscription_topic"}, new UnreadCountCallable(this, _statement));
    }

    @Override
    public final Integer countUnread(final Date availableDate) {
        // Same unread count as observeUnreadCount, but run once on the calling thread.
        final String _sql = "SELECT COUNT(*) FROM (SELECT DISTINCT notification.* FROM notification INNER JOIN notification_target on notification_title = notification_target_notification_title AND notification_start_date = notification_target_notification_start_date INNER JOIN target on notification_target_target_id = target_id INNER JOIN subscription_topic on target_topic = subscription_topic_name WHERE notification_start_date <= ? AND notification_expiration_date > ? AND notification_active = 1 AND notification_read = 0)";
        final QueryStatement _statement = QueryStatement.acquire(2, _sql);
        int _argIndex = 1;
        final Long _tmp = CursorUtil.dateToMillis(availableDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp, _argIndex);
        }
        _argIndex = 2;
        final Long _tmp_1 = CursorUtil.dateToMillis(availableDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp_1, _argIndex);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final Integer _result;
            // COUNT(*) always yields one row, so null comes back only if the cursor has no row or
            // the column is NULL.
            if (_cursor.moveToFirst()) {
                final Integer _tmp_2;
                if (_cursor.isNull(0)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(0);
                }
                _result = _tmp_2;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are freed in finally, even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<Notification> getActiveNotifications(final Date availableDate) {
        // Same live, active and linked-topic filter as the unread count, but without the read
        // condition, and ordered newest start date first.
        final String _sql = "SELECT DISTINCT notification.* FROM notification INNER JOIN notification_target on notification_title = notification_target_notification_title AND notification_start_date = notification_target_notification_start_date INNER JOIN target on notification_target_target_id = target_id INNER JOIN subscription_topic on target_topic = subscription_topic_name WHERE notification_start_date <= ? AND notification_expiration_date > ? AND notification_active = 1 ORDER BY notification_start_date DESC";
        final QueryStatement _statement = QueryStatement.acquire(2, _sql);
        int _argIndex = 1;
        // A null converted date binds NULL to both bounds, which leaves the list empty for the
        // same reason as in the count.
        final Long _tmp = CursorUtil.dateToMillis(availableDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp, _argIndex);
        }
        _argIndex = 2;
        final Long _tmp_1 = CursorUtil.dateToMillis(availableDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp_1, _argIndex);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are looked up by name once before the loop, so the mapping does not
            // depend on the column order of notification.*.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_body");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_start_date");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_expiration_date");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_poster_url");
            final int _cursorIndexOfMoreInfoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_more_info_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_active");
            final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_read");
            // Presized to the row count, so the list does not grow while rows are added.
            final ArrayList<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final Date _tmpStartDate;
                final Long _tmp_2;
                // Each nullable column is tested with isNull before it is read, so SQL NULL
                // becomes a Java null instead of a primitive default; millisToDate then turns the
                // millis into a Date.
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmpStartDate = CursorUtil.millisToDate(_tmp_2);
                final Date _tmpExpirationDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfExpirationDate);
                }
                _tmpExpirationDate = CursorUtil.millisToDate(_tmp_3);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                final String _tmpMoreInfoUrl;
                if (_cursor.isNull(_cursorIndexOfMoreInfoUrl)) {
                    _tmpMoreInfoUrl = null;
                } else {
                    _tmpMoreInfoUrl = _cursor.getString(_cursorIndexOfMoreInfoUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
                }
                final Boolean _tmpActive;
                // Converts the integer flag to a Boolean: NULL stays null, 0 gives false, and any
                // other value, such as 1, gives true.
                if (_tmp_4 == null) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _tmp_4 != 0;
                }
                // The read column is not a constructor argument, so it is stored in dismissed
                // after the object is built.
                _item = new Notification(_tmpTitle, _tmpBody, _tmpStartDate, _tmpExpirationDate, _tmpPosterUrl, _tmpMoreInfoUrl, _tmpType, _tmpActive);
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDismissed)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDismissed);
                }
                final Boolean _tmpDismissed;
                if (_tmp_5 == null) {
                    _tmpDismissed = null;
                } else {
                    _tmpDismissed = _tmp_5 != 0;
                }
                _item.dismissed = _tmpDismissed;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final LiveData observeActiveNotifications(final Date availableDate) {
        // LiveData form of getActiveNotifications; ActiveNotificationsCallable takes over the
        // bound statement and reruns it when any joined table changes.
        final String _sql = "SELECT DISTINCT notification.* FROM notification INNER JOIN notification_target on notification_title = notification_target_notification_title AND notification_start_date = notification_target_notification_start_date INNER JOIN target on notification_target_target_id = target_id INNER JOIN subscription_topic on target_topic = subscription_topic_name WHERE notification_start_date <= ? AND notification_expiration_date > ? AND notification_active = 1 ORDER BY notification_start_date DESC";
        final QueryStatement _statement = QueryStatement.acquire(2, _sql);
        int _argIndex = 1;
        final Long _tmp = CursorUtil.dateToMillis(availableDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp, _argIndex);
        }
        _argIndex = 2;
        final Long _tmp_1 = CursorUtil.dateToMillis(availableDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp_1, _argIndex);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"notification", "notification_target", "target", "subscription_topic"}, new ActiveNotificationsCallable(this, _statement));
    }

    @Override
    public final NotificationState getTopic(final String name) {
        // Only the first matching row is mapped; null is returned when no topic has that name.
        final String _sql = "SELECT subscription_topic.* FROM subscription_topic WHERE subscription_topic_name = ?";
        final QueryStatement _statement = QueryStatement.acquire(1, _sql);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_name");
            final int _cursorIndexOfPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_permanent");
            final NotificationState _result;
            if (_cursor.moveToFirst()) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpPermanent;
                final int _tmp;
                // permanent is read directly as an int with no NULL test, and any nonzero value
                // means true.
                _tmp = _cursor.getInt(_cursorIndexOfPermanent);
                _tmpPermanent = _tmp != 0;
                _result = new NotificationState();
                _result.name = _tmpName;
                _result.permanent = _tmpPermanent;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Notification getNotification(final String title, final Date startDate) {
        // A notification is identified by its title plus start date, the same pair
        // notification_target uses to refer to it; null is returned when no row matches.
        final String _sql = "Select notification.* FROM notification WHERE notification_title = ? AND notification_start_date = ?";
        final QueryStatement _statement = QueryStatement.acquire(2, _sql);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        _argIndex = 2;
        final Long _tmp = CursorUtil.dateToMillis(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_tmp, _argIndex);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_body");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_start_date");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_expiration_date");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_poster_url");
            final int _cursorIndexOfMoreInfoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_more_info_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_active");
            final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_read");
            final Notification _result;
            // Only the first row is mapped, and each column is handled the same way as in
            // getActiveNotifications.
            if (_cursor.moveToFirst()) {
                final Notification _item;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final Date _tmpStartDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmpStartDate = CursorUtil.millisToDate(_tmp_1);
                final Date _tmpExpirationDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
                }
                _tmpExpirationDate = CursorUtil.millisToDate(_tmp_2);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                final String _tmpMoreInfoUrl;
                if (_cursor.isNull(_cursorIndexOfMoreInfoUrl)) {
                    _tmpMoreInfoUrl = null;
                } else {
                    _tmpMoreInfoUrl = _cursor.getString(_cursorIndexOfMoreInfoUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
                }
                final Boolean _tmpActive;
                if (_tmp_3 == null) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _tmp_3 != 0;
                }
                _item = new Notification(_tmpTitle, _tmpBody, _tmpStartDate, _tmpExpirationDate, _tmpPosterUrl, _tmpMoreInfoUrl, _tmpType, _tmpActive);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDismissed)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfDismissed);
                }
                final Boolean _tmpDismissed;
                if (_tmp_4 == null) {
                    _tmpDismissed = null;
                } else {
                    _tmpDismissed = _tmp_4 != 0;
                }
                _item.dismissed = _tmpDismissed;
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<NotificationState> getAllTopics() {
        // There are no placeholders, so nothing is bound; every topic row is mapped in cursor
        // order.
        final String _sql = "SELECT subscription_topic.* FROM subscription_topic";
        final QueryStatement _statement = QueryStatement.acquire(0, _sql);

        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_name");
            final int _cursorIndexOfPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_permanent");
            final ArrayList<NotificationState> _result = new ArrayList<NotificationState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotificationState _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpPermanent;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPermanent);
                _tmpPermanent = _tmp != 0;
                _item = new NotificationState();
                _item.name = _tmpName;
                _item.permanent = _tmpPermanent;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<NotificationState> getPermanentTopics() {
        // Same mapping as getAllTopics, limited to rows whose permanent flag is stored as 1.
        final String _sql = "SELECT subscription_topic.* FROM subscription_topic WHERE subscription_topic_permanent = 1";
        final QueryStatement _statement = QueryStatement.acquire(0, _sql);

        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_name");
            final int _cursorIndexOfPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_topic_permanent");
            final ArrayList<NotificationState> _result = new ArrayList<NotificationState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotificationState _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpPermanent;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPermanent);
                _tmpPermanent = _tmp != 0;
                _item = new NotificationState();
                _item.name = _tmpName;
                _item.permanent = _tmpPermanent;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final TargetRecord getTargetForTopic(final String topic) {
        // Maps only the first target with this topic, and returns null when none exists.
        final String _sql = "SELECT target.* FROM target WHERE target_topic = ?";
        final QueryStatement _statement = QueryStatement.acquire(1, _sql);
        int _argIndex = 1;
        if (topic == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topic);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // target_id is read as a primitive int, while the topic column may be null.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
            final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "target_topic");
            final TargetRecord _result;
            if (_cursor.moveToFirst()) {
                final String _tmpTopic;
                if (_cursor.isNull(_cursorIndexOfTopic)) {
                    _tmpTopic = null;
                } else {
                    _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
                }
                _result = new TargetRecord(_tmpTopic);
                // The constructor takes only the topic, so the id is copied in afterwards.
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
