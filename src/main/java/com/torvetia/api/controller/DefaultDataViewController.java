package com.torvetia.api.controller;

import com.torvetia.api.constant.DefaultMapping;
import com.torvetia.core.common.base.ApiControllerBase;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Answers with the request data that the interceptor extracted, as JSON or, when asked, XML.
 */
@Controller
public class DefaultDataViewController extends ApiControllerBase {

	@RequestMapping({DefaultMapping.DEFAULT_MAPPING, DefaultMapping.DEFAULT_DEBUG_MAPPING})
	@ResponseBody
	public Map<String, Object> defaultDataView(HttpServletRequest request) {
		return getRequestData(request);
	}
}
