/*
 * Plain mutable holder for one column's name, type, key flag and value.
 */
package com.obrinor.weconexbaselibrary.db.entity;

/**
 * <p>
 * 数据库字段组成
 * </p>
 */
public class FieldInfo {
	
	public String name;
	public String type;
	public boolean isPrimaryKey;
	public Object value;
}
