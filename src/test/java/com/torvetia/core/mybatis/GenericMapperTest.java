/*
 * Runs a full insert, select, count, update and delete cycle through the generic mapper on
 * ApiUserProfile. Each query takes a probe object whose non-null fields act as conditions, so a
 * profile holding only the API key finds the row. An update by id changes only the fields that are
 * set, so the developer id survives. The keys start with "test-", so ApiTestBase's setUp removes
 * any row left behind by an interrupted run.
 */
package com.torvetia.core.mybatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvetia.api.system.dao.ApiUserProfileMapper;
import com.torvetia.api.system.model.ApiUserProfile;
import com.torvetia.test.ApiTestBase;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The common Mapper, through SqlProvider and Model, on ApiUserProfile against MariaDB.
 */
public class GenericMapperTest extends ApiTestBase {

    @Autowired
    private ApiUserProfileMapper mapper;

    private ApiUserProfile profile(String apiKey, String developerId) {
        ApiUserProfile profile = new ApiUserProfile();
        profile.setApiKey(apiKey);
        profile.setDeveloperId(developerId);
        return profile;
    }

    @Test
    public void insertSelectCountUpdateDelete() {
        ApiUserProfile row = profile("test-mapper", "test-mapper-dev");
        row.setSecretKey("s1");
        assertEquals(1, mapper.insert(row));

        ApiUserProfile found = mapper.select(profile("test-mapper", null));
        assertEquals("s1", found.getSecretKey());
        assertEquals("test-mapper-dev", found.getDeveloperId());
        assertEquals(1, mapper.selectAsList(profile(null, "test-mapper-dev")).size());
        assertEquals(1, mapper.count(profile(null, "test-mapper-dev")));
        // Both set fields must match; the API key matches but "test-dev" does not, so the count is
        // zero.
        assertEquals(0, mapper.count(profile("test-mapper", "test-dev")));

        ApiUserProfile change = new ApiUserProfile();
        change.setId(found.getId());
        change.setSecretKey("s2");
        // Only the secret key is set besides the id, and the re-read below shows that the null
        // developer id was not written over the stored one.
        assertEquals(1, mapper.update(change));
        found = mapper.select(profile("test-mapper", null));
        assertEquals("s2", found.getSecretKey());
        assertEquals("test-mapper-dev", found.getDeveloperId());

        ApiUserProfile key = new ApiUserProfile();
        key.setId(found.getId());
        // A probe holding only the id deletes exactly that row.
        assertEquals(1, mapper.delete(key));
        assertNull(mapper.select(profile("test-mapper", null)));
    }
}
