/*
 * Holds one column's name, constraint and data type. The enums' toString values give the SQL words
 * for the types and the constraint.
 */
package com.seldeno.lib.util.database;

/**
 * One column of a table that {@link TableBuilder} creates.
 */
public final class Column
{
	public enum DataType
	{
		INTEGER, TEXT
	}

	public enum Constraint
	{
		/**
		 * toString returns the SQL text, so the constant can be joined directly into a column
		 * definition.
		 */
		PRIMARY_KEY("PRIMARY KEY");

		private final String sql;

		Constraint(String sql)
		{
			this.sql = sql;
		}

		@Override
		public String toString()
		{
			return sql;
		}
	}

	private final String name;
	private final Constraint constraint;
	private final DataType dataType;

	public Column(String name, Constraint constraint, DataType dataType)
	{
		this.name = name;
		this.constraint = constraint;
		this.dataType = dataType;
	}

	public String getName()
	{
		return name;
	}

	public Constraint getConstraint()
	{
		return constraint;
	}

	public DataType getDataType()
	{
		return dataType;
	}
}
