/*
 * Shared SQLite file name and schema version for both database helpers.
 */
package com.lorratix.repostsave.Database;

public class Database {

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "repostsave";
}
