/*
 * Generic lookup that takes an entity as the search key and returns the matching entity.
 */
package com.torvetia.core.service.base;

import com.torvetia.core.exception.ServiceException;

public interface SelectService<T> {
    
    T get(T adsEntity) throws ServiceException;
}
