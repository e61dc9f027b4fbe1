package com.pririnia.android.internal.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Class to handle time/date stuff
 */
public class DateHelper {

    /**
     * Goes back a random whole number of days between min_days and max_days, both included; 3 and
     * 5 give 3, 4 or 5. max_days below min_days makes nextInt throw.
     */
    public static Date randomDateInRange(int min_days, int max_days){
        // Get the number of days that must be subtracted from the current date
        int numberOfDays = new Random().nextInt((max_days - min_days) + 1) + min_days;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -numberOfDays);
        return calendar.getTime();
    }

    public static String dateToString(Date date, String format){
        // Month and day names come out in German whatever the device locale is.
        return new SimpleDateFormat(format, Locale.GERMANY).format(date);
    }

}
