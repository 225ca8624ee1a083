/*
 * Writes reminder events into the system calendar through the CalendarContract provider and stores
 * each event's id and reminder minutes in the private preferences file calendar_events.
 * insertEvent first calls deleteEvent for the same flag, so each flag maps to at most one stored
 * event, and getRemindMinute only reads back what insertEvent stored. All three public methods
 * take their Context from the application object and return early when it is null.
 */
package com.cynerix.android.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.model.CalendarEventBean;

import java.util.TimeZone;

/**
 * 系统日历提醒（优惠券到期、积分到期、抢购开始等）。
 * 每个事件用调用方给出的 onlyFlag 标识：写入后把事件ID和提醒分钟数按 onlyFlag 记在本地，
 * 之后据此删除或查询。没有日历权限或没有可用日历时不写入。
 */
public abstract class CalendarUtils {

    private static final String PREFS = "calendar_events";
    /**
     * Keys are these prefixes plus the flag, so the flag "c1" uses event_c1 and remind_c1.
     */
    private static final String KEY_EVENT = "event_";
    private static final String KEY_REMIND = "remind_";

    private static Context context() {
        return CynerixApplication.getMContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 第一个可见日历的ID，没有时返回 -1
     */
    private static long findCalendarId(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            // Only calendars with VISIBLE = 1 are queried, and the first row in the provider's
            // order is used, since no sort order is given.
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.VISIBLE + " = ?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            // A query error, such as a missing permission, is logged and treated as having no
            // calendar.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 写入事件及提醒；同一 onlyFlag 已有事件时先删除旧的
     */
    public static boolean insertEvent(CalendarEventBean bean) {
        Context context = context();
        if (context == null || bean == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            long calendarId = findCalendarId(resolver);
            // The calendar is checked first, so when there is none the old event for this flag is
            // kept.
            if (calendarId < 0) {
                return false;
            }
            if (bean.getOnlyFlag() != null) {
                // Deleting before inserting keeps one event per flag; if the insert below then
                // fails, the old event is already gone.
                deleteEvent(bean.getOnlyFlag());
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, bean.getEventName());
            event.put(CalendarContract.Events.DESCRIPTION, bean.getEventDescription());
            event.put(CalendarContract.Events.DTSTART, bean.getStartMillis());
            event.put(CalendarContract.Events.DTEND, bean.getEndMillis());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for events that are not all-day, and the device's
            // default zone is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return false;
            }
            // The inserted event's id is the last segment of the returned URI.
            long eventId = Long.parseLong(uri.getLastPathSegment());
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, bean.getReminderMinutus());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            if (bean.getOnlyFlag() != null) {
                // The flag's keys are written only for a non-null onlyFlag, so an event without a
                // flag cannot later be deleted or looked up through this class.
                prefs(context).edit()
                        .putLong(KEY_EVENT + bean.getOnlyFlag(), eventId)
                        .putLong(KEY_REMIND + bean.getOnlyFlag(), bean.getReminderMinutus())
                        .apply();
            }
            return true;
        } catch (SecurityException e) {
            // 没有日历权限
            e.printStackTrace();
        } catch (Exception e) {
            // Any other error, such as a URI segment that is not a number, is logged and gives
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除 onlyFlag 对应的事件（没有时什么也不做）
     */
    public static void deleteEvent(String onlyFlag) {
        Context context = context();
        if (context == null || onlyFlag == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        long eventId = prefs.getLong(KEY_EVENT + onlyFlag, -1);
        // Without a stored id nothing is deleted, since -1 is the default for a missing key.
        if (eventId < 0) {
            return;
        }
        try {
            Uri uri = android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both keys are removed even when the provider delete threw, so the flag is then treated
        // as having no event.
        prefs.edit().remove(KEY_EVENT + onlyFlag).remove(KEY_REMIND + onlyFlag).apply();
    }

    /**
     * onlyFlag 对应事件的提前提醒分钟数，没有该事件时为 0
     */
    public static long getRemindMinute(String onlyFlag) {
        Context context = context();
        if (context == null || onlyFlag == null) {
            return 0;
        }
        // Returns 0 when no event was stored for this flag or the event was deleted.
        return prefs(context).getLong(KEY_REMIND + onlyFlag, 0);
    }
}
