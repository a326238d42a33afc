/*
 * Turns any exception thrown from a Spring MVC handler into an error view and an HTTP status.
 * resolveException logs the exception, narrows it to one of the listed service exception types or
 * replaces it with an internal error of code 1026 and status 500, sets that status on the
 * response, and stores the JSON of an ApiErrorResponse built from the status, code and message in
 * the view under "exception". The view name comes from setViewName and falls back to "error" when
 * it was never set.
 */
package com.torvetia.core.exception.resolver;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torvetia.core.common.base.ApiErrorResponse;
import com.torvetia.core.exception.BadRequestException;
import com.torvetia.core.exception.ConflictedException;
import com.torvetia.core.exception.CustomGenericException;
import com.torvetia.core.exception.FileLimitException;
import com.torvetia.core.exception.ForbiddenException;
import com.torvetia.core.exception.IllegalParamException;
import com.torvetia.core.exception.InternalServerException;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.InvalidParamFormatException;
import com.torvetia.core.exception.InvalidPasswordException;
import com.torvetia.core.exception.NotFoundException;
import com.torvetia.core.exception.RequestLimitException;
import com.torvetia.core.exception.RequiredParamException;
import com.torvetia.core.exception.ServiceException;
import com.torvetia.core.exception.ServiceUnavailableException;
import com.torvetia.core.exception.UnauthorizedException;
import com.torvetia.core.exception.UnsupportedMediaTypeException;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public class CustomMappingExceptionResolver implements HandlerExceptionResolver {

	private String viewName;
	private String errorsBaseUri;

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	
	public void setErrorsBaseUri(String errorsBaseUri) {
		this.errorsBaseUri = errorsBaseUri;		
	}
	
	private static Logger LOG = LoggerFactory.getLogger(CustomMappingExceptionResolver.class);

	@Override
	public ModelAndView resolveException(HttpServletRequest req, HttpServletResponse res, Object handler,
			Exception e) {

		// Every exception is logged at error level with its stack trace, including expected ones
		// such as a 404 NotFoundException.
		LOG.error("Error/s occurrd while calling core api system. The cause: ", e);

		Map<String, Object> model = new Hashtable<>();
		ModelAndView view = new ModelAndView(viewName == null ? "error" : viewName);

		// The model map is attached before any mapping, so the view carries a "model" entry even
		// when the JSON step below fails.
		view.addObject("model", model);

		// Each branch only casts; status, code and message stay as the exception was built, e.g. a
		// NotFoundException made from property "user" keeps 404, code 1004 and its looked-up text.
		ServiceException serviceException;

		// Known service exceptions keep their own status; anything else becomes a generic 500
		if (e instanceof RequiredParamException)
			serviceException = (RequiredParamException) e;
		else if (e instanceof RequestLimitException)
			serviceException = (RequestLimitException) e;
		else if (e instanceof InvalidParamException)
			serviceException = (InvalidParamException) e;
		else if (e instanceof InvalidParamFormatException)
			serviceException = (InvalidParamFormatException) e;
		else if (e instanceof InvalidPasswordException)
			serviceException = (InvalidPasswordException) e;
		else if (e instanceof UnauthorizedException)
			serviceException = (UnauthorizedException) e;
		else if (e instanceof UnsupportedMediaTypeException)
			serviceException = (UnsupportedMediaTypeException) e;
		else if (e instanceof CustomGenericException)
			serviceException = (CustomGenericException) e;
		else if (e instanceof NotFoundException)
			serviceException = (NotFoundException) e;
		else if (e instanceof BadRequestException)
			serviceException = (BadRequestException) e;
		else if (e instanceof ForbiddenException)
			serviceException = (ForbiddenException) e;
		else if (e instanceof ServiceUnavailableException)
			serviceException = (ServiceUnavailableException) e;
		else if (e instanceof InternalServerException)
			serviceException = (InternalServerException) e;
		else if (e instanceof ConflictedException)
			serviceException = (ConflictedException) e;
		else if (e instanceof FileLimitException)
			serviceException = (FileLimitException) e;
		else if (e instanceof IllegalParamException)
			serviceException = (IllegalParamException) e;
		else {
			// The original exception type and its message are dropped here; only the log above keeps them.
			serviceException = new InternalServerException("1026", "Internal error occurred.");
		}

		// The status goes on the response before the body is built, so a RequestLimitException
		// still yields 429 even if serialization fails.
		res.setStatus(serviceException.getStatusCode());
		
		// A new ObjectMapper with default settings is created on every call, so no shared mapper
		// configuration shapes this error body.
		ObjectMapper mapper = new ObjectMapper();
		
		// The service exception's message is sent, so an unmatched exception sends "Internal error
		// occurred." and not its own text.
		ApiErrorResponse resp = new ApiErrorResponse(serviceException.getStatusCode(),serviceException.getCode(),
				serviceException.getMessage(), "");
		
		try {
			// The view receives a ready pretty-printed JSON string rather than the response object
			// itself.
			view.addObject("exception", mapper.writerWithDefaultPrettyPrinter().writeValueAsString(resp));
		} catch (JsonProcessingException ex) {
			// On failure the error is only logged: the view is still returned with the status
			// already set, but without an "exception" entry.
			LOG.error("JsonProcessingException occured: ",ex);
		}
		return view;
	}

}
