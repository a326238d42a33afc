/*
 * Abstract base for services that gives subclasses two MyBatis templates, injected by bean names
 * sqlSessionTemplate and sqlSessionTemplate_2, plus the MessageSource.
 */
package com.torvetia.core.common.base;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public abstract class ApiServiceBase
{
	@Resource(name = "sqlSessionTemplate")
	protected SqlSessionTemplate sqlSessionTemplate;
	@Resource(name = "sqlSessionTemplate_2")
	protected SqlSessionTemplate sqlSessionTemplate_ApiMgr;
	@Autowired
	protected MessageSource messageSource;

	public ApiServiceBase()
	{

	}
	
	
}
