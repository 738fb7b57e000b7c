/*
 * Collects column definitions and turns them into one CREATE TABLE IF NOT EXISTS statement, run on
 * the given SQLiteDatabase. The constructor puts an INTEGER primary key column named _id first,
 * and addColumn appends columns without constraints in call order.
 */
package com.seldeno.lib.util.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Table builder helper to create SQLite tables
 */
public final class TableBuilder
{
	ArrayList<Column> columns = new ArrayList<Column>();
	String tableName;

	public TableBuilder(String tableName)
	{
		this.tableName = tableName;
		// Added before any other column, so _id always comes first in the generated SQL.
		this.columns.add(new Column("_id", Column.Constraint.PRIMARY_KEY, Column.DataType.INTEGER));
	}

	public TableBuilder addColumn(String columnName, Column.DataType type)
	{
		this.columns.add(new Column(columnName, null, type));
		return this;
	}

	public void createTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(this.tableName);
		sb.append("(");

		int len = columns.size();
		int idx = 0;
		for (Column column : columns)
		{
			// The enum constant's name is used as the SQL type text.
			sb.append(column.getName()).append(String.format(" %s", column.getDataType().name()));
			Column.Constraint constraint = column.getConstraint();
			if (constraint != null)
			{
				sb.append(String.format(" %s", constraint.toString()));
			}
			// Adds a comma after every column except the last; with three columns, idx 0 and 1 get
			// commas and idx 2 does not.
			if (idx < len - 1)
			{
				sb.append(",");
			}
			idx++;
		}
		sb.append(");");

		db.execSQL(sb.toString());
	}
}
