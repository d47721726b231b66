/*
 * Gson fills each field from the key of the same name, including the capitalised ones such as
 * EarlyBeOndutyTime, so renaming a field breaks parsing. Every value is a string. The punch screen
 * parses coordinates and range itself and compares facebind and types against "1" and "2". Several
 * time fields are never shown and are only passed on to the next screen.
 */
package com.obdevik.arcfacedemo.bean;

/**
 * The day's punch rules and state from card/getLocationInfo (card/getLocationOvertimeCard for overtime):
 * who punches (bs_userid, name, post, department), whether a face is registered (facebind "1"), the
 * punch place (address, latitude, longitude) and its radius in metres (range), the shift windows, the
 * next punch (types: "1" on duty / sign in, "2" off duty / sign out) and the time of today's first
 * punch (on_time, empty before it) and of its off-duty punch (off_time).
 */
public class BeanKaoqinDaka {
    private String bs_userid;
    private String name;
    private String post_id;
    private String post_name;
    private String department_id;
    private String department_name;
    private String facebind;
    /**
     * Parsed as a float number of metres and compared with the straight-line distance to the punch
     * place.
     */
    private String range;
    private String address;
    /**
     * Parsed with Double.parseDouble together with longitude, so both must be decimal degrees.
     */
    private String latitude;
    private String longitude;
    /**
     * The separate times, IntervalEndTime and EarlyBeOndutyTime are only put into the intent for
     * the next screen.
     */
    private String separateStartTime;
    private String separateEndTime;
    private String EarlyBeOndutyTime;
    private String LatestBeOndutyTime;
    private String on_time;
    private String off_time;
    private String IntervalEndTime;
    private String EarlyBeOffdutyTime;
    /**
     * Like on_time, on_date is passed on unchanged to the face or field screen.
     */
    private String on_date;
    /**
     * Picks both the button label and which out-of-range marker appears; a value other than "2" is
     * treated as the first punch.
     */
    private String types;

    public String getBs_userid() {
        return bs_userid;
    }

    public String getName() {
        return name;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getFacebind() {
        return facebind;
    }

    public String getRange() {
        return range;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSeparateStartTime() {
        return separateStartTime;
    }

    public String getSeparateEndTime() {
        return separateEndTime;
    }

    public String getEarlyBeOndutyTime() {
        return EarlyBeOndutyTime;
    }

    public String getLatestBeOndutyTime() {
        return LatestBeOndutyTime;
    }

    public String getOn_time() {
        return on_time;
    }

    public String getOff_time() {
        return off_time;
    }

    public String getIntervalEndTime() {
        return IntervalEndTime;
    }

    public String getEarlyBeOffdutyTime() {
        return EarlyBeOffdutyTime;
    }

    public String getOn_date() {
        return on_date;
    }

    public String getTypes() {
        return types;
    }
}
