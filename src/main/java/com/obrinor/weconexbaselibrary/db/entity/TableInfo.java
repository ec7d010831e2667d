/*
 * Plain mutable holder pairing a table name with its column names.
 */
package com.obrinor.weconexbaselibrary.db.entity;

import java.util.List;

/**
 * <p>
 * 数据库表组成
 * </p>
 */
public class TableInfo {

	public String name;
	public List<String> columnNames;
}
