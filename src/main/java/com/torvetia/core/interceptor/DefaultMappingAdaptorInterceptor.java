package com.torvetia.core.interceptor;

import com.torvetia.core.security.AuthResponse;
import com.torvetia.core.security.Authenticator;
import com.torvetia.core.exception.UnauthorizedException;
import com.grapi.common.utilities.http.HttpServletUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Intercept the http request
 * <ol>
 * <li>1. Extracts business data from http request</li>
 * <li> 2. Authenticates the request and adapts the business data</li>
 * </ol>
 */
public class DefaultMappingAdaptorInterceptor extends HandlerInterceptorAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultMappingAdaptorInterceptor.class);
    private Authenticator authenticator;
    private boolean requestToMap = true;

    /**
     * Check flag about whether request parameters need map.
     * @param requestToMap to show the flag.
     */
    public void setRequestToMap(boolean requestToMap) {
        this.requestToMap = requestToMap;
    }

    /**
     * to initial the authenticator for API.
     * @param authenticator to connect the api key and privilege
     */
    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Autowired
    private MessageSource messages;
    
    private @Autowired String SupportOldVersion;


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        //===============HTTP REQUEST LOG =============
        MDC.put("ip", request.getRemoteHost());
        LOG.info(String.format("\n-------------- API[%s] LOGIC START -----------------", request.getServletPath()));
        response.setCharacterEncoding("utf-8");

        LOG.info("[General]");
        LOG.info("---Remote Address: " + request.getRemoteHost());
        LOG.info(String.format("---Request URL: %s://%s:%s%s", 
                request.getScheme(), request.getServerName(), request.getServerPort(), 
                request.getRequestURI(), request.getQueryString()));
        LOG.info("---Request Method: " + request.getMethod());
        LOG.info("---Request Content Type: " + request.getContentType());
        LOG.info("---Request Query String: " + request.getQueryString());
        LOG.info("----------------------------------------------------");
        LOG.debug("[Request Headers]");
        
        Enumeration headerNames = request.getHeaderNames();
        while(headerNames.hasMoreElements()) {
            String headerName = (String)headerNames.nextElement();
            LOG.debug(String.format("---%s: %s", headerName, request.getHeader(headerName)));
        }
        LOG.debug("----------------------------------------------------");
        
        Map<String, Object> ht = new HashMap<String, Object>();
        if (requestToMap) {
            // extract form data as HashMap{key,value}
            ht = HttpServletUtils.extractFormDataAsMap(request);
        }
        AuthResponse authRes = authenticator.authenticate(request, response);
        authenticator.adaptor(ht);
        
        boolean auth = authRes.getAccessible();
        LOG.info("API previlege authentification result: " + auth);
        if (!auth) {
            throw new UnauthorizedException("1002", messages.getMessage("Exception.1002",null, Locale.US));
        }
        
        ht.put("remoteIP", request.getRemoteAddr());
        ht.put("developer_id",request.getAttribute("developer_id"));
        
        request.setAttribute("com.torvetia.interceptor.extract.data", ht);
        
        return super.preHandle(request, response, handler);
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {

        //===============HTTP RESPONSE LOG=============
        LOG.info(String.format("\n-------------- API[%s] LOGIC END -----------------\n", request.getServletPath()));
        MDC.remove("transId");
        MDC.remove("ip");

        super.postHandle(request, response, handler, modelAndView);
    }
    
    /**
     * Releases the request-bound objects after the request has completed.
     * @param request to start the http request
     * @param response to start http response
     * @param handler to inject the new handler for the controller
     * @param ex for dealing with the exception of controller
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
    throws Exception {
        HttpServletUtils.revokeObject();
        super.afterCompletion(request, response, handler, ex);
    }



}
