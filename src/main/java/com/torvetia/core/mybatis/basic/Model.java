package com.torvetia.core.mybatis.basic;

import com.torvetia.core.exception.ModelStructureException;
import com.torvetia.core.mybatis.FieldAttribute;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mapped models. The table is the snake_case of the class name, each instance field a
 * column named by the snake_case of the field, and the field "id" the key of update and delete.
 */
public abstract class Model {

    private transient List<FieldAttribute> columns;

    public String tableName() {
        return toColumn(getClass().getSimpleName());
    }

    public String id() throws ModelStructureException {
        for (FieldAttribute column : setWhereColumnsName()) {
            if (column.getName().equals("id")) {
                return "id";
            }
        }
        throw new ModelStructureException("1500", getClass().getSimpleName() + " has no id field.");
    }

    public String count() {
        return "COUNT(*)";
    }

    /**
     * Every mapped field of the model, with whether its value is null.
     */
    public List<FieldAttribute> setWhereColumnsName() throws ModelStructureException {
        List<FieldAttribute> fields = new ArrayList<FieldAttribute>();
        for (Class<?> c = getClass(); c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    fields.add(new FieldAttribute(field.getName(), toColumn(field.getName()), field.get(this) == null));
                } catch (IllegalAccessException e) {
                    throw new ModelStructureException("1500", e.getMessage());
                }
            }
        }
        return fields;
    }

    /**
     * Keeps the non-null fields for the insert and update SQL.
     */
    public void setColumns() throws ModelStructureException {
        columns = new ArrayList<FieldAttribute>();
        for (FieldAttribute column : setWhereColumnsName()) {
            if (!column.isNull()) {
                columns.add(column);
            }
        }
        if (columns.isEmpty()) {
            throw new ModelStructureException("1500", getClass().getSimpleName() + " has no value to write.");
        }
    }

    public String returnInsertColumnsName() {
        StringBuilder names = new StringBuilder();
        for (FieldAttribute column : columns) {
            names.append(names.length() == 0 ? "" : ",").append(column.getColumn());
        }
        return names.toString();
    }

    public String returnInsertColumnsDefine() {
        StringBuilder values = new StringBuilder();
        for (FieldAttribute column : columns) {
            values.append(values.length() == 0 ? "" : ",").append("#{").append(column.getName()).append("}");
        }
        return values.toString();
    }

    /**
     * The SET list of the non-null fields but the id.
     */
    public String returnUpdateSet() {
        StringBuilder set = new StringBuilder();
        for (FieldAttribute column : columns) {
            if (!column.getName().equals("id")) {
                set.append(set.length() == 0 ? "" : ",").append(column.getColumn()).append("=#{").append(column.getName()).append("}");
            }
        }
        return set.toString();
    }

    private static String toColumn(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
