/*
 * Generic contract for deleting an entity bean, reporting failures as ServiceException.
 */
package com.torvetia.core.service.base;

import com.torvetia.core.exception.ServiceException;

public interface DeleteService<T> {

    void delete(T bean) throws ServiceException;
}
