package com.evsato.lio.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Common date formatting and parsing helpers.
 */
public class DateUtil {
    /**
     * These shared formatters fix English month and day symbols regardless of the device locale.
     */
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy_MM_dd_HH-mm-ss", Locale.ENGLISH);
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

    /**
     * timeStamp is in seconds, so it is scaled to milliseconds and then formatted as dd-MM-yyyy
     * HH:mm in the default time zone.
     */
    public static String formatTimestamp(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        CharSequence charSequence = DateFormat.format("dd-MM-yyyy HH:mm", calendar);
        return charSequence.toString();
    }

    public static String timeAgo(Date createdAt) {
        long timeAgo = System.currentTimeMillis() - createdAt.getTime();
        if (timeAgo < 0) {
            return "Future!";
        } else {
            // Units go from largest to smallest, and only the first non-zero one is returned:
            // 3,725,000 ms is 62 minutes, so the hour count is 1 and the result is "1h".
            long secondsAgo = timeAgo / 1000;
            long minutesAgo = secondsAgo / 60;
            long hoursAgo = minutesAgo / 60;
            long daysAgo = hoursAgo / 24;

            if (daysAgo > 0) {
                return String.format("%dd", daysAgo);
            }

            hoursAgo %= 24;
            if (hoursAgo > 0) {
                return String.format("%dh", hoursAgo);
            }
            minutesAgo %= 60;
            if (minutesAgo > 0) {
                return String.format("%dm", minutesAgo);
            }

            secondsAgo %= 60;
            if (secondsAgo > 0) {
                return String.format("%ds", secondsAgo);
            }

            // Reached only for a gap of under one second; a gap of exactly 0 ms yields "expired".
            if (timeAgo > 0) {
                return "just now";
            }
            return "expired";
        }

    }

    public static String generateName() {
        // The name is "LIO" plus the current local time in the underscore-and-dash file-name
        // pattern, so two calls within one second give the same name.
        return "LIO" + fileNameFormat.format(new Date());
    }

    /**
     * month is zero-based, as Calendar.MONTH expects; the hour, minute and second keep the current
     * time of day.
     */
    private static Calendar buildCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    public static String formatDate(int year, int month, int day, final Locale locale) {
        // The platform picks the ordering and separators that the locale prefers for a numeric
        // month, day and year.
        String format = DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(buildCalendar(year, month, day).getTime());
    }

    public static long toMillis(int year, int month, int day) {
        return buildCalendar(year, month, day).getTimeInMillis();
    }

    public static String localizeDate(Locale targetLocale, String date) {
        String resultDate = "";
        if (date != null && !date.isEmpty()) {
            // For en-US the input is returned as is, without any check of its shape.
            if (targetLocale.getLanguage().equals("en") && targetLocale.getCountry().equals("US")) {
                resultDate = date;
            } else if (date.matches("^([0-9]{2})/([0-9]{2})/([0-9]{4})$")) {
                String dateFormat = DateFormat.getBestDateTimePattern(targetLocale, "MM/dd/yyyy");
                SimpleDateFormat targetFormat = new SimpleDateFormat(dateFormat);
                Date parsedSourceDate = null;
                try {
                    parsedSourceDate = usDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (parsedSourceDate != null) {
                    resultDate = targetFormat.format(parsedSourceDate);
                }
            }
        }

        return resultDate;
    }

    public static String localizeToDefault(String date) {
        Locale targetLocale = Locale.getDefault();
        // With no default locale the result is "".
        if (targetLocale != null) {
            return localizeDate(targetLocale, date);
        }
        return "";
    }

    public static boolean isYear(String date) {
        // These are shape checks only; isMonthDay accepts 99/99 because the digits are not
        // range-checked.
        return date.matches("^([0-9]{4})$");
    }

    public static boolean isMonthDay(String date) {
        return date.matches("^([0-9]{2})/([0-9]{2})$");
    }

    /**
     * Parses the date in the locale's preferred numeric pattern and rewrites it as yyyy-MM-dd; the
     * result is "" when parsing fails.
     */
    public static String toIsoDate(Locale locale, String date) {
        String format = DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsedDate != null) {
            return isoDateFormat.format(parsedDate);
        }
        return "";
    }

}
