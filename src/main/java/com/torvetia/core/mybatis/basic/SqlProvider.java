package com.torvetia.core.mybatis.basic;

import com.torvetia.core.mybatis.FieldAttribute;
import com.torvetia.core.exception.ModelStructureException;

import java.util.List;

import org.apache.ibatis.jdbc.SqlBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SQL provider for basic data operation, include insert, delete,
 * update and select for one single mapped data or a list of mapped data.
 * @param <T> implementation of Model.
 */
public class SqlProvider<T extends Model> {

    private static final Logger LOG = LoggerFactory.getLogger(SqlProvider.class);

    /**
     * Builds a SQL to count data.
     * @return A sql to select count from database by the non-null where columns of the Model.
     */
    public String count(final T obj) throws ModelStructureException {
        SqlBuilder.BEGIN();
        SqlBuilder.SELECT(obj.count());
        SqlBuilder.FROM(obj.tableName());
        
        List<FieldAttribute> whereColumns = obj.setWhereColumnsName();
        for (FieldAttribute column : whereColumns) {           
            if(!column.isNull()){
                SqlBuilder.WHERE(String.format("%s=#{%s}", column.getColumn(), column.getName()));
            }
        }
        return SqlBuilder.SQL();
    }

    /**
     * Builds a SQL to select data by the non-null where columns.
     */
    public String select(final T obj) throws ModelStructureException {
        SqlBuilder.BEGIN();
        SqlBuilder.SELECT("*");
        SqlBuilder.FROM(obj.tableName());

        List<FieldAttribute> whereColumns = obj.setWhereColumnsName();
        for (FieldAttribute column : whereColumns) {
            if(!column.isNull()){
                SqlBuilder.WHERE(String.format("%s=#{%s}", column.getColumn(), column.getName()));
            }
        }
        return SqlBuilder.SQL();
    }

    /**
     * Builds a SQL to insert data.
     */
    public String insert(final T obj) throws ModelStructureException {
        SqlBuilder.BEGIN();
        SqlBuilder.INSERT_INTO(obj.tableName());
        obj.setColumns();
        SqlBuilder.VALUES(obj.returnInsertColumnsName(), obj.returnInsertColumnsDefine());

        return SqlBuilder.SQL();
    }

    /**
     * Builds a SQL to update data by its id.
     */
    public String update(final T obj) throws ModelStructureException {
        String id = obj.id();
        SqlBuilder.BEGIN();
        SqlBuilder.UPDATE(obj.tableName());
        obj.setColumns();
        SqlBuilder.SET(obj.returnUpdateSet());
        SqlBuilder.WHERE(id + "=#{" + id + "}");
        return SqlBuilder.SQL();
    }

    /**
     * Builds a SQL to delete data by its id.
     */
    public String delete(final T obj) throws ModelStructureException {
        String id = obj.id();
        SqlBuilder.BEGIN();
        SqlBuilder.DELETE_FROM(obj.tableName());
        SqlBuilder.WHERE(id + "=#{" + id + "}");
        return SqlBuilder.SQL();
    }

}
