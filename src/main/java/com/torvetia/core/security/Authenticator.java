package com.torvetia.core.security;

import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * setting for security architecture request authenticator.
 */
public interface Authenticator {

    /**
     * To Authenticator request from client.
     * <p> On the one hand, the interface will filter the request.</P>
     * <p> On the other hand, the interface will check the user's privilege.</p>
     * @param request to start the http request
     * @param response to start http response
     * @return the AuthResponse then parse the information to authenticate
     * @throws ServiceException not permitted
     */
    AuthResponse authenticate(HttpServletRequest request, HttpServletResponse response) throws ServiceException;

    /**
     * To adapt the restful customized information
     * @param ht the hash table of customer
     * @throws InvalidParamException of the customized restful context information
     */
    void adaptor(Map<String, Object> ht) throws InvalidParamException;

}
