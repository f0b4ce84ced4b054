/*
 * Defines the jokes.sql database at version 1, with JokesTable as its single table, registered in
 * the constructor.
 */
package com.evsatix.patawApp.util.database;

import com.evsatix.patawApp.util.database.table.JokesTable;

public class AppDatabase extends EngineDatabase {
	private static String DB_NAME = "jokes.sql";
	private static int DB_VER = 1;
	
	public AppDatabase() {
		super(DB_NAME, DB_VER);

		addTable(new JokesTable());
	}


}
