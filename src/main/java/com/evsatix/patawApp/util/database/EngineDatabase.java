/*
 * Holds a database's file name, its version and its table list. A subclass passes the name and
 * version to the constructor and calls addTable for each table. getTables returns the live list,
 * so DatabaseHelper creates the tables in the order they were added.
 */
package com.evsatix.patawApp.util.database;

import java.util.ArrayList;

/**
 * Describes one SQLite database: its file name, its version and the tables that DatabaseHelper
 * creates in it.
 */
public abstract class EngineDatabase {
    private String name;
    private int version;
    private ArrayList<Table> tables = new ArrayList<>();

    public EngineDatabase(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public void addTable(Table table) {
        tables.add(table);
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public ArrayList<Table> getTables() {
        return tables;
    }
}
