package com.torvetia.core.mybatis;

/**
 * One field of a model: its property name, its snake_case column and whether its value is null.
 */
public class FieldAttribute {

    private final String name;
    private final String column;
    private final boolean isNull;

    public FieldAttribute(String name, String column, boolean isNull) {
        this.name = name;
        this.column = column;
        this.isNull = isNull;
    }

    public String getName() {
        return name;
    }

    public String getColumn() {
        return column;
    }

    public boolean isNull() {
        return isNull;
    }
}
