/*
 * Checks an API key request. It finds the user for the key and applies that user's timestamp, IP
 * and subscriber checks when any policies are configured. It then verifies the signature rebuilt
 * from the key, the secret, ts and nonce, and returns an AuthResponse for the first role resource
 * that matches the servlet path. Every failed check throws UnauthorizedException. The user found
 * is kept in a per-thread slot, so adaptor must run after authenticate on the same thread to hand
 * that user to the injected Adaptor, as the interceptor's preHandle does.
 */
package com.torvetia.core.security.authentication;

import com.torvetia.core.adaptor.Adaptor;
import com.torvetia.core.domain.GlobalModel;
import com.torvetia.core.security.AuthResponse;
import com.torvetia.core.security.Authenticator;
import com.torvetia.core.security.domain.ApiSecurityPolicy;
import com.torvetia.core.security.role.ApiRole;
import com.torvetia.core.security.role.ApiRoleManager;
import com.torvetia.core.security.user.ApiUser;
import com.torvetia.core.security.user.ApiUserManager;
import com.torvetia.api.constant.security.ApiSecurityPolicyName;
import com.torvetia.api.constant.type.FixedType;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;
import com.torvetia.core.exception.UnauthorizedException;
import com.grapi.common.utilities.basic.BasicUtility;
import com.grapi.common.utilities.date.DateUtility;
import com.grapi.common.utilities.security.MD5;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class ApiKeyAuthenticator implements Authenticator {

    private static final Logger LOG = LoggerFactory.getLogger(ApiKeyAuthenticator.class);

    /**
     * Upper bound, in seconds, on how far the client timestamp may lag the server clock when the
     * timestamp policy is enabled; 3600 allows one hour.
     */
    private int reqTimeoutSeconds = 3600;

    /**
     * to set the request timeout seconds.
     * @param reqTimeoutSeconds to set the API timeout limitation seconds.
     */
    public void setReqTimeoutSeconds(int reqTimeoutSeconds) {
        this.reqTimeoutSeconds = reqTimeoutSeconds;
    }

    /**
     * Lower bound, in seconds, of server time minus client time; with the default 0, a client
     * timestamp even one millisecond ahead of the server fails.
     */
    private int maxMinusSeconds = 0;

    @Autowired
    private MessageSource messages;
    @Resource(name = "apiRoleManager")
    private ApiRoleManager apiRoleManager;
    @Autowired
    private ApiUserManager apiUserManager;
    @Resource(name = "defaultAdaptor")
    private Adaptor adaptor;

    /**
     * Holds the user of the request being handled on each thread, so adaptor, called separately
     * after authenticate, can reach it while one shared instance serves concurrent requests.
     */
    private final ThreadLocal<ApiUser> apiUser = new ThreadLocal<ApiUser>();

    /**
     * to set the minimum allowed timespan between server and client timestamps.
     * @param maxMinusSeconds the minimum timespan in seconds.
     */
    public void setMaxMinusSeconds(int maxMinusSeconds) {
        this.maxMinusSeconds = maxMinusSeconds;
    }

    @Override
    public void adaptor(Map<String, Object> ht) throws InvalidParamException {
        // Hands the map and the user last stored on this thread by authenticate to the injected
        // adaptor.
        adaptor.adapt(ht, apiUser.get());
    }

    @Override
    public AuthResponse authenticate(HttpServletRequest request, HttpServletResponse response)
            throws ServiceException {

        String apiKey = "";
        String signature = "";
        String timestamp = "";
        String nonce = "";

        //Get authentication information from url parameters before getting it from header
        LOG.debug("Get authentication information.");
        // The query string wins: when X-Security-Sign is a parameter, all four values come from
        // parameters and the header is ignored. A missing api_key stays null and is rejected
        // below, while a missing ts or nonce becomes an empty string.
        if (request.getParameter("X-Security-Sign") != null) {
            LOG.debug("Authentication information is in query string.");
            apiKey = request.getParameter("api_key");
            signature = request.getParameter("X-Security-Sign");
            timestamp = Objects.toString(request.getParameter("ts"), "");
            nonce = Objects.toString(request.getParameter("nonce"), "");
        } else if (request.getHeader("Authorization") != null) {
            LOG.debug("Authentication information is in header.");
            String headerAuthInfo = request.getHeader("Authorization");
            LOG.debug("Authentication information: " + headerAuthInfo);
            try {
                // Example header 'api_key=abc, ts=123, nonce=n1, X-Security-Sign=YWJj==' yields
                // apiKey abc and signature YWJj==. Nonce and signature keep everything after the
                // first '=', so Base64 padding survives, while api_key and ts keep only the text
                // between the first and second '='. Unknown names are ignored.
                for (String param : headerAuthInfo.split(",")) {
                    if (param.split("=")[0].trim().equals("api_key")) {
                        apiKey = param.split("=")[1].trim();
                    } else if (param.split("=")[0].trim().equals("ts")) {
                        timestamp = param.split("=")[1].trim();
                    } else if (param.split("=")[0].trim().equals("nonce")) {
                        nonce = param.substring(param.indexOf("=") + 1).trim();
                    } else if (param.split("=")[0].trim().equals("X-Security-Sign")) {
                        signature = param.substring(param.indexOf("=") + 1).trim();
                    }
                }
            } catch (Exception e) {
                // A part with no '=', such as a bare 'api_key', makes index 1 out of range; any
                // exception while parsing becomes error 1002.
                LOG.error("API authentication information is invalid.");
                throw new UnauthorizedException("1002", messages.getMessage("Exception.1002", null, Locale.US));
            }
        } else {
            LOG.error("Missed the API authentication information.");
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                    new String[]{"Missed the API authentication information"}, Locale.US));
        }

        LOG.debug("apiKey: " + apiKey);
        // Covers both a null key from the query-string path and a key the header never supplied.
        if (apiKey == null || apiKey.length() == 0) {
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                    new String[]{"The API key is invalid"}, Locale.US));
        }

        ApiUser apiUser = apiUserManager.getApiUser(apiKey);
        // Stored before the null check, so each call replaces whatever an earlier request left on
        // this thread, even when the key is unknown.
        this.apiUser.set(apiUser);
        if (apiUser == null) {
            LOG.error("The API key is not existed.");
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                    new String[]{"The API key is invalid"}, Locale.US));
        }

        String resource = request.getServletPath();
        String remoteIp = request.getRemoteAddr();
        LOG.debug("remote ip: " + remoteIp);

        // Policy checks run only when the user has at least one policy; with none, only the
        // signature and role checks below apply.
        if (apiUser.getSecurityPolicys() != null && !apiUser.getSecurityPolicys().isEmpty()) {
            LOG.debug("===>authenticate the time stamp.");
            if (!isTimestampValid(timestamp, apiUser.getSecurityPolicys())) {
                LOG.error("The request has timed out.");
                throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                    new String[]{"The request has timed out"}, Locale.US));
            }

            LOG.debug("===>authenticate consumer ip address.");
            // A blank remote address fails before any IP policy is consulted.
            if (!BasicUtility.isValidString(remoteIp) || !isClientIpAllowed(remoteIp, apiUser.getSecurityPolicys())) {
                LOG.error("IP forbidden.");
                throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                    new String[]{"IP forbidden"}, Locale.US));
            }

            LOG.debug("===>authenticate consumer type and id.");
            // Subscribers must send an account_sid parameter exactly equal to their configured
            // consumer id, for example id A1 accepts account_sid=A1 and rejects a1. Every other
            // consumer type skips this check and only logs.
            if (FixedType.SUBSCRIBER.equals(apiUser.getConsumerType())) {
                if (!BasicUtility.isValidString(request.getParameter("account_sid"))) {
                    LOG.error("Consumer is a subscriber, but missing the parameter account_sid");
                    throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                                     new String[]{"Invalid account information"}, Locale.US));
                } else if (!request.getParameter("account_sid").equals(apiUser.getConsumerId())) {
                    LOG.error("account sid is not matched with the configuration.");
                    throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                             new String[]{"Invalid account information"}, Locale.US));
                }
            } else {
                LOG.error("consumer type is a provider.");
            }
            LOG.debug("===>authenticate API version.");
        } else {
            LOG.debug("API user doesn' t configure any security policy, just skip over and "
                                             + "authenticate the resource.");
        }

        LOG.debug("===>authenticate API signature.");
        // Logs the signature source with the secret key replaced by asterisks.
        LOG.debug("signature source: " + apiKey.concat("******").concat(timestamp).concat(nonce));
        // The expected signature is the MD5 result of apiKey + secret key + ts + nonce, with that
        // string's UTF-8 bytes then Base64-encoded. The client must send exactly this string,
        // compared case-sensitively.
        String computedMd5Signature = MD5.getInstance().encrypt(apiKey.concat(apiUser.getSecretKey())
                                                                .concat(timestamp).concat(nonce));
        String computedBase64Signature;
        try {
            computedBase64Signature = new String(Base64.encodeBase64(computedMd5Signature.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, it would map to error 1002.
            LOG.error("UnsupportedEncodingException occured while encoding with base64.");
            throw new UnauthorizedException("1002", messages.getMessage("Exception.1002",
                                                             null, Locale.US));
        }
        LOG.debug("input signature: " + signature);
        LOG.debug("computed signature: " + computedBase64Signature);

        if (!signature.equals(computedBase64Signature)) {
            LOG.error("Invalid signature.");
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                             new String[]{"The signature is invalid"}, Locale.US));
        }

        // Once the signature passes, the user's provider, developer, version and user type go into
        // a GlobalModel request attribute. developer_id is also set on its own so the
        // interceptor's preHandle can copy it into its extracted map.
        GlobalModel globalModel = new GlobalModel();
        globalModel.setProviderId(apiUser.getProviderId());
        globalModel.setDeveloperId(apiUser.getDeveloperId());
        globalModel.setVersion(apiUser.getVersion());
        globalModel.setAccountType(apiUser.getUserType());
        request.setAttribute("developer_id", apiUser.getDeveloperId());
        request.setAttribute("com.grapi.core.interceptor.extract.data", globalModel);

        List<String> roles = apiUser.getRoles();
        AuthResponse authRes = new AuthResponse();
        authRes.setAccessible(false);
        authRes.setResource(null);
        authRes.setRole(null);

        LOG.debug("===>authenticate the request resource.");
        // Roles are tried in list order and each role's resources in order; the first resource
        // whose isValid accepts the servlet path decides. Names with no registered role are
        // skipped. For example, roles [r1, r2] where r1 is unknown and r2 has a match return r2
        // with that resource.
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
        // Reached only when no role resource matched the path.
        if (!authRes.getAccessible()) {
            throw new UnauthorizedException("1001", messages.getMessage("Exception.1001",
                                             new String[]{"No privilege to access the API"}, Locale.US));
        }

        return authRes;
    }

    //Method for getting the setting security policy whether enabled the timestamp validation or not.
    private boolean isTimestampValid(String clientTimeStamp, List<ApiSecurityPolicy> policys) {

        if (policys == null) {
            return true;
        }

        // Only the first policy named TIMESTAMP_AUTH, compared case-insensitively, decides: a
        // disabled one passes, and no such policy also passes.
        for (ApiSecurityPolicy policy : policys) {
            if (policy.getPolicyName().equalsIgnoreCase(ApiSecurityPolicyName.TIMESTAMP_AUTH)) {
                if (policy.isEnabled()) {
                    long timespan;
                    try {
                        // Server UTC milliseconds minus client milliseconds, so a positive value
                        // means the client is behind; an unparsable ts fails.
                        timespan = DateUtility.getUtcTimestamp() - DateUtility.timestampToMillis(clientTimeStamp);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    LOG.debug("timespan:" + timespan);
                    // The accepted window runs from maxMinusSeconds*1000 up to and including
                    // reqTimeoutSeconds*1000. With the defaults 0 and 3600, a timespan of 5000
                    // passes, while -1 and 3600001 both fail.
                    if (timespan < maxMinusSeconds * 1000) {
                        return false;
                    } else if (timespan <= reqTimeoutSeconds * 1000) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }

        return true;
    }
    //Method for getting the setting security policy checks whether IP filter has been enabled.
    private boolean isClientIpAllowed(String remoteIp, List<ApiSecurityPolicy> policys) {

        if (policys == null) {
            return true;
        }

        for (ApiSecurityPolicy policy : policys) {
            if (policy.getPolicyName().equalsIgnoreCase(ApiSecurityPolicyName.IP_AUTH)) {
                LOG.debug("policy.getPolicyValue():" + policy.getPolicyValue()
                                                         + "remoteIp: " + remoteIp);
                if (policy.isEnabled()) {
                    if (policy.getPolicyValue().equals(remoteIp)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }

        return true;
    }
}
