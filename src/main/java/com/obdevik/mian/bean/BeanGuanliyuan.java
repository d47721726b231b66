/*
 * Holds three private strings, each behind a plain getter and setter with no checks, so null or
 * empty text is stored and returned unchanged. All three start null because no constructor sets
 * them.
 */
package com.obdevik.mian.bean;

public class BeanGuanliyuan {

    private String version_message;
    private String system_username;
    private String system_usertel;

    public String getVersion_message() {
        return version_message;
    }

    public void setVersion_message(String version_message) {
        this.version_message = version_message;
    }

    public String getSystem_username() {
        return system_username;
    }

    public void setSystem_username(String system_username) {
        this.system_username = system_username;
    }

    public String getSystem_usertel() {
        return system_usertel;
    }

    public void setSystem_usertel(String system_usertel) {
        this.system_usertel = system_usertel;
    }
}
