/*
 * Authorizes a request without keys or signatures. It takes the user supplied by the user manager,
 * stores it per thread for a later adaptor call, rejects the remote address when the injected
 * filter refuses it, and returns an AuthResponse for the first role resource matching the servlet
 * path. A refused address throws ForbiddenException, and an unmatched path throws
 * UnauthorizedException.
 */
package com.torvetia.core.security.authentication;

import com.torvetia.core.adaptor.Adaptor;
import com.torvetia.core.security.AuthResponse;
import com.torvetia.core.security.Authenticator;
import com.torvetia.core.security.filter.Filter;
import com.torvetia.core.security.role.ApiRole;
import com.torvetia.core.security.role.ApiRoleManager;
import com.torvetia.core.security.user.ApiUser;
import com.torvetia.core.security.user.ApiUserManager;
import com.torvetia.core.exception.ForbiddenException;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;
import com.torvetia.core.exception.UnauthorizedException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

/**
 * <p> To process interface.</P>
 * <li> Filter the remote client ip.
 * <li> Authenticate whether user permittable.
 */
public class DefaultAuthenticator implements Authenticator {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultAuthenticator.class);

    private int reqTimeoutSeconds;

    /**
     * to set the request timeout seconds.
     * @param reqTimeoutSeconds to set the API timeout limitation seconds.
     */
    public void setReqTimeoutSeconds(int reqTimeoutSeconds) {
        this.reqTimeoutSeconds = reqTimeoutSeconds;
    }

    @Autowired
    private MessageSource messages;
    @Resource(name = "apiRoleManager")
    private ApiRoleManager apiRoleManager;
    /**
     * Set through setFilter; authenticate calls it on every request.
     */
    private Filter filter;
    @Autowired
    private ApiUserManager apiUserManager;
    @Resource(name = "defaultAdaptor")
    private Adaptor adaptor;

    /**
     * Per-thread slot, so adaptor, called after authenticate on the same thread, gets this
     * request's user while one instance serves many threads.
     */
    private final ThreadLocal<ApiUser> apiUser = new ThreadLocal<ApiUser>();

    /**
     * Initialize the filter as to register the filter.
     * @param filter the filter for the remote client ip
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void adaptor(Map<String, Object> ht) throws InvalidParamException {
        adaptor.adapt(ht, apiUser.get());
    }

    @Override
    public AuthResponse authenticate(HttpServletRequest request, HttpServletResponse response)
            throws ServiceException {

        String resource = request.getServletPath();
        String remoteIp = request.getRemoteAddr();
        LOG.debug("remote ip: " + remoteIp);

        // The user comes from the manager with no key taken from the request, and is stored before
        // the IP check, replacing whatever an earlier request left on this thread.
        ApiUser apiUser = apiUserManager.getApiUser();
        this.apiUser.set(apiUser);

        List<String> roles = apiUser.getRoles();
        AuthResponse authRes = new AuthResponse();
        authRes.setAccessible(false);
        authRes.setResource(null);
        authRes.setRole(null);

        LOG.debug("authenticate the remote ip.");
        // The IP filter runs before any role lookup, so a refused address fails with
        // ForbiddenException even if a role would match.
        boolean authIp = filter.filter(remoteIp);
        if (!authIp) {
            LOG.error("The remote client ip is forbidden.");
            throw new ForbiddenException("The remote client ip is forbidden.", messages);
        }

        LOG.debug("authenticate the request resource.");
        // First match wins, in role-list order and then resource order. Unknown role names are
        // skipped, and a path that no resource matches throws error 1001.
        for (String roleName : roles) {
            ApiRole apiRole = apiRoleManager.getApiRole(roleName);
            if (apiRole == null) {
                continue;
            }
            for (com.torvetia.core.security.resource.Resource e : apiRole.getAccessible()) {
                if (e.isValid(resource)) {
                    authRes.setAccessible(true);
                    authRes.setResource(e);
                    authRes.setRole(apiRole);
                    return authRes;
                }
            }
        }
        if (!authRes.getAccessible()) {
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                     new String[]{"No privilege to access the API"}, Locale.US));
        }

        return authRes;
    }

}
