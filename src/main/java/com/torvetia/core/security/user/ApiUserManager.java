/*
 * Builds an ApiUser for an API key by looking up its user profile, then the developer mapping, the
 * developer row, the developer's domain and the key's security policies, using the injected
 * mappers and the SQL session template from ApiServiceBase. The provider ID is set in stages, and
 * each later step overwrites the earlier one: the mapping's refId, else the default provider, then
 * the developer's own provider ID. The no-argument getApiUser returns a bare user with only the
 * default provider and the configured roles.
 */
package com.torvetia.core.security.user;

import com.torvetia.api.system.dao.ApiDeveloperMapMapper;
import com.torvetia.api.system.dao.ApiDeveloperMapper;
import com.torvetia.api.system.dao.ApiSecurityPolicyMapper;
import com.torvetia.api.system.dao.ApiUserProfileMapper;
import com.torvetia.api.system.model.ApiDeveloper;
import com.torvetia.api.system.model.ApiDeveloperMap;
import com.torvetia.api.system.model.ApiUserProfile;
import com.torvetia.core.common.base.ApiServiceBase;
import com.torvetia.core.security.domain.ApiSecurityPolicy;
import com.torvetia.core.exception.NotFoundException;
import com.torvetia.core.exception.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public class ApiUserManager extends ApiServiceBase {
    
    private static final Logger log = LoggerFactory.getLogger(ApiUserManager.class);
    
    @Autowired
    private ApiUserProfileMapper apiUserProfileMapper;
    
    @Autowired
    private ApiDeveloperMapMapper apiDeveloperMapMapper;
    
    @Autowired
    private ApiDeveloperMapper apiDeveloperMapper;
    
    @Autowired
    private ApiSecurityPolicyMapper apiSecurityPolicyMapper;
    
    @Resource(name="defaultProviderId")
    private String defaultProviderId;
    
    @Resource(name = "ResourceRoles")
    private List<String> roles;
    
    /**
     * Returns null when no profile matches the key, and throws NotFoundException when the profile
     * names a developer ID whose developer row is missing.
     */
    public ApiUser getApiUser(String apiKey) throws ServiceException {
        ApiUser apiUser = new ApiUser();
        ApiUserProfile apiUserProfile = new ApiUserProfile();
        apiUserProfile.setApiKey(apiKey);
        apiUserProfile = apiUserProfileMapper.select(apiUserProfile);
        if (apiUserProfile == null) {
            log.warn("API user does not exist.");
            return null;
        }
        ApiDeveloperMap apiDeveloperMap = new ApiDeveloperMap();
        apiDeveloperMap.setDeveloperId(apiUserProfile.getDeveloperId());
        apiDeveloperMap = apiDeveloperMapMapper.select(apiDeveloperMap);
        if (apiDeveloperMap != null) {
            apiUser.setConsumerType(apiDeveloperMap.getFixedType());
            apiUser.setConsumerId(apiDeveloperMap.getRefId());
            // Both the consumer ID and the provider ID take the mapping's refId here, but the
            // provider ID is replaced below whenever the profile has a developer ID.
            apiUser.setProviderId(apiDeveloperMap.getRefId());
            apiUser.setApplicationId(apiDeveloperMap.getBelongSystem());
        } else {
            apiUser.setProviderId(this.defaultProviderId);
            log.debug("set default provider");
        }
        // A developer ID that is null or blank skips this lookup, so the provider ID stays as the
        // mapping's refId or the default.
        if (StringUtils.hasText(apiUserProfile.getDeveloperId())) {
            ApiDeveloper apiDeveloper = new ApiDeveloper();
            apiDeveloper.setDeveloperId(apiUserProfile.getDeveloperId());
            apiDeveloper = apiDeveloperMapper.select(apiDeveloper);
            if (apiDeveloper == null) {
            	apiUser.setProviderId(this.defaultProviderId);
            	throw new NotFoundException("Can not found developer", super.messageSource);
            }else {
            	apiUser.setProviderId(apiDeveloper.getProviderId());
            	apiUser.setDeveloperId(apiDeveloper.getDeveloperId());
            }
            
        }
        apiUser.setApiKey(apiKey);
        // The developer ID always ends up as the profile's value, even when the developer lookup
        // above already set it.
        apiUser.setDeveloperId(apiUserProfile.getDeveloperId());
        apiUser.setSecretKey(apiUserProfile.getSecretKey());
        apiUser.setVersion(apiUserProfile.getVersion());
        apiUser.setUserType(apiUserProfile.getApiUserType());
        // The domain query runs twice, once for each key. A developer with no domain row gets an
        // empty map, so both domain and domainId become null.
        apiUser.setDomain((String) getDeveloperDomain(apiUser.getDeveloperId()).get("domain"));
        apiUser.setDomainId((String) getDeveloperDomain(apiUser.getDeveloperId()).get("sid"));
        apiUser.setSecurityPolicys(getSecurityPolicys(apiKey));
        apiUser.setRoles(this.roles);
        log.debug("API user config details: " + apiUser.toString());
        return apiUser;
    }
    
    public List<ApiSecurityPolicy> getSecurityPolicys(String apiKey) {
        return sqlSessionTemplate_ApiMgr.selectList("apiUser.getApiSecurityPolicyByApiKey",apiKey);
    }

    /**
     * Returns an empty map rather than null, so callers can call get on the result without
     * checking for null first.
     */
    public Map<String, Object> getDeveloperDomain(String developerId) {
        @SuppressWarnings("unchecked")
        Map<String, Object> developer = (Map<String, Object>) sqlSessionTemplate_ApiMgr.selectOne("DeveloperDomain.getDomainByDeveloperId",
                developerId);
        return developer == null ? new HashMap<String,Object>() : developer;
    }
    
    public ApiUser getApiUser() {
        ApiUser apiUser = new ApiUser();
        apiUser.setProviderId(this.defaultProviderId);
        apiUser.setRoles(this.roles);
        return apiUser;
    }
}
