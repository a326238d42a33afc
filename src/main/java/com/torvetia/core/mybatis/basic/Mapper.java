package com.torvetia.core.mybatis.basic;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * Common mybatis mapper.
 * @param <T> implementation of {@code Model.class}.
 */
public interface Mapper<T extends Model> {

    /**
     * Select data from database.
     * @param model {@code Model} implementation.
     * @return one single object of {@code Model}.
     */
    @SelectProvider(type = SqlProvider.class, method = "select")
    @ResultType(Model.class)
    public T select(T model);

    /**
     * Select data from database.
     * @param model {@code Model} implementation.
     * @return one single object of specific type.
     */
    @SelectProvider(type = SqlProvider.class, method = "select")
    @ResultType(Map.class)
    public <K> K selectAsType(T model, Class<K> classK);

    /**
     * Select a list of data from database.
     * @param model {@code Model} implementation.
     * @return A list of Model Type.
     */
    @SelectProvider(type = SqlProvider.class, method = "select")
    @ResultType(Model.class)
    public List<T> selectAsList(T model);

    /**
     * Select a list of data from database.
     * @param model {@code Model} implementation.
     * @return A list of the specific type.
     */
    @SelectProvider(type = SqlProvider.class, method = "select")
    @ResultType(Model.class)
    public <K> List<K> selectAsTypeList(T model,Class<K> classK);

    /**
     * Select some data from database by page.
     * @param entity {@code Model} implementation.
     * @return A list of data.
     */
    @Results
    public List<T> selectByPage(T entity);

    /**
     * Count the number of model from database by its non-null where columns.
     * @param model {@code Model} implementation.
     * @return the number of the model's mapped rows as a long.
     */
    @SelectProvider(type = SqlProvider.class, method = "count")
    public long count(T model);

    /**
     * Insert one data into database by a model.
     * @param model {@code Model} implementation.
     * @return the number of affected rows.
     */
    @InsertProvider(type = SqlProvider.class, method = "insert")
    public int save(T model);

    /**
     * Insert one data into database by a model.
     * @param model {@code Model} implementation.
     * @return the number of affected rows.
     */
    @InsertProvider(type = SqlProvider.class, method = "insert")
    public int insert(T model);

    /**
     * Update one data in database by a model.
     * @param model {@code Model} implementation.
     */
    @UpdateProvider(type = SqlProvider.class, method = "update")
    public int update(T model);

    /**
     * Delete one data from database by a model.
     * @param model {@code Model} implementation.
     * @return the number of affected rows.
     */
    @DeleteProvider(type = SqlProvider.class, method = "delete")
    public int delete(T model);

}
