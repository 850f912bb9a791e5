package com.rennerix.data.generated;

import java.util.Date;

/**
 * Column properties of entity Setting.
 */
public class SettingDao$Properties {

    /**
     * Indices and column names follow createTable. Index 0 is '_id', read at cursor column 0 and
     * bound at position 1.
     */
    public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "_id");
    public final static a.a.a.f key = new a.a.a.f(1, String.class, "key", false, "KEY");
    public final static a.a.a.f value = new a.a.a.f(2, String.class, "value", false, "VALUE");
    public final static a.a.a.f extra = new a.a.a.f(3, String.class, "extra", false, "EXTRA");
    public final static a.a.a.f createTime = new a.a.a.f(4, Date.class, "createTime", false, "CREATE_TIME");

    public SettingDao$Properties() {
    }
}
