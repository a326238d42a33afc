/*
 * Base for API controllers: supplies an injected Jackson mapper and MessageSource, readers for
 * data an earlier stage stored as request attributes, and builders for paging metadata with first,
 * previous, next and last links. The two getPaging overloads run the same steps; one takes a base
 * URL, the other uses the request URI and a long total.
 */
package com.torvetia.core.common.base;

import com.torvetia.core.domain.Model;
import com.torvetia.core.spring.config.JacksonObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public abstract class ApiControllerBase
{
	@Resource
	protected JacksonObjectMapper mapper;
	protected Map<String, Object> dataAsMap;
	@Autowired
	protected MessageSource messageSource;

	public ApiControllerBase()
	{

	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getRequestData(ServletRequest req){
		// Returns null when no attribute is set under this name; the unchecked cast assumes a Map
		// was stored there.
		return (Map<String, Object>) req.getAttribute("com.torvetia.interceptor.extract.data");
	}

	public Model getRequestModel(ServletRequest req){
		// Reads a different attribute name than getRequestData does.
		return (Model) req.getAttribute("com.grapi.core.interceptor.extract.data");
	}
	
	/**
	 * offset is the current page start and limit the page size; the returned offset entry is the
	 * advanced value offset+limit. Example: offset 20, limit 10, total 45 gives offset 30, first
	 * ?offset=0, previous ?offset=10, next ?offset=30, and last ?offset=40 from (44/10)*10. A
	 * limit of 0 throws ArithmeticException in the last computation.
	 */
	protected LinkedHashMap<String, Object> getPaging(int offset, int limit, int total, String baseUrl) {
		LinkedHashMap<String, Object> paging = new LinkedHashMap<String, Object>();
		
		// Make offset point to next page
		offset = offset + limit;
		
		// First entry
		String first = baseUrl + "?offset=" + 0 + "&limit=" + limit;

		// Previous entry
		String previous = baseUrl + "?offset=" + (offset - (2 * limit)) + "&limit=" + limit;
		// After the shift, offset-limit equals the original offset, so previous is dropped on the
		// first page.
		if (offset - limit <= 0) {
			previous = null;
		}

		// Next entry
		String next = baseUrl + "?offset=" + (offset) + "&limit=" + limit;
		// Example: offset 0, limit 10, total 5 shifts offset to 10, so next is dropped, and last
		// is dropped because 5-10 <= 0.
		if (offset >= total) {
			next = null;
		}
		
		// Last
		String last = baseUrl + "?offset=" + ((total - 1) / limit) * limit + "&limit=" + limit;
		if (total - limit <= 0) {
			last = null;
		}
		
		// An empty result clears all four links, including first.
		if(total == 0){
			first = null;
			previous = null;
			next = null;
			last = null;
		}

		paging.put("offset", offset);
		paging.put("limit", limit);
		paging.put("total", total);
		paging.put("uri", baseUrl);
		paging.put("first", first);
		paging.put("previous", previous);
		paging.put("next", next);
		paging.put("last", last);

		return paging;
	}
	
	/**
	 * Same steps as the int overload; total is long, so the last-offset arithmetic runs in long,
	 * and the base path is the request URI without its query string.
	 */
	protected LinkedHashMap<String, Object> getPaging(int offset, int limit, long total, HttpServletRequest request) {
		LinkedHashMap<String, Object> paging = new LinkedHashMap<String, Object>();
		String baseUrl=request.getRequestURI();
		// Make offset point to next page
		offset = offset + limit;
		
		// First entry
		String first = baseUrl + "?offset=" + 0 + "&limit=" + limit;

		// Previous entry
		String previous = baseUrl + "?offset=" + (offset - (2 * limit)) + "&limit=" + limit;
		if (offset - limit <= 0) {
			previous = null;
		}

		// Next entry
		String next = baseUrl + "?offset=" + (offset) + "&limit=" + limit;
		if (offset >= total) {
			next = null;
		}
		
		// Last
		String last = baseUrl + "?offset=" + ((total - 1) / limit) * limit + "&limit=" + limit;
		if (total - limit <= 0) {
			last = null;
		}
		
		if(total == 0L){
			first = null;
			previous = null;
			next = null;
			last = null;
		}

		paging.put("offset", offset);
		paging.put("limit", limit);
		paging.put("total", total);
		paging.put("uri", baseUrl);
		paging.put("first", first);
		paging.put("previous", previous);
		paging.put("next", next);
		paging.put("last", last);

		return paging;
	}
}
