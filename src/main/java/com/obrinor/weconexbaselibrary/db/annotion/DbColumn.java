/*
 * Field-only annotation kept at runtime that marks an entity field as a table column; isPrimaryKey
 * is false unless set.
 */
package com.obrinor.weconexbaselibrary.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段映射注解，用于与实体属性生成数据库表字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD})
public @interface DbColumn {
	boolean isPrimaryKey() default false;
}
