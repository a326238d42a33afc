/*
 * Generic paged listing, where the entity acts as a filter and offset and limit pick the page,
 * plus a count of matching rows.
 */
package com.torvetia.core.service.base;

import com.torvetia.core.exception.ServiceException;

import java.util.List;

public interface SelectAllService<T> {

    List<T> getList(T adsEntity, int offset, int limit) throws ServiceException;

    int getCount(T adsEntity)throws ServiceException;
}
