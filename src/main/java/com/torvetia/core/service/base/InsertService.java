/*
 * Generic contract for creating an entity bean, reporting failures as ServiceException.
 */
package com.torvetia.core.service.base;

import com.torvetia.core.exception.ServiceException;

public interface InsertService<T> {

    void create(T bean) throws ServiceException;
}
