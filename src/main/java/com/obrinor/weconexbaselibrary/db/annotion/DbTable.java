/*
 * Type-only annotation kept at runtime that carries an entity's table name; when unset, tableName
 * returns the literal "table".
 */
package com.obrinor.weconexbaselibrary.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表映射注解，用于与实体类生成数据库表，注意：只能用于类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE})
public @interface DbTable {
	String tableName() default "table";
}
