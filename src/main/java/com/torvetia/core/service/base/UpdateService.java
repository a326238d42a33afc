/*
 * Generic contract for updating an entity bean, reporting failures as ServiceException.
 */
package com.torvetia.core.service.base;

import com.torvetia.core.exception.ServiceException;

public interface UpdateService<T> {
    
    void update(T bean) throws ServiceException;
}
