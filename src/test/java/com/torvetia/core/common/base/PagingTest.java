/*
 * Checks the first, previous, next and last links that ApiControllerBase.getPaging builds. page()
 * calls both overloads, one taking a URL string and one taking a request, with the same numbers
 * and requires identical maps, so each test covers both. The "offset" entry holds the offset of
 * the following page, offset plus limit, not the requested one.
 */
package com.torvetia.core.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The paging links of ApiControllerBase, in both forms.
 */
public class PagingTest {

    /**
     * An empty anonymous subclass is enough to reach getPaging.
     */
    private final ApiControllerBase controller = new ApiControllerBase() {
    };

    private Map<String, Object> page(int offset, int limit, int total) {
        Map<String, Object> byUrl = controller.getPaging(offset, limit, total, "/items");
        // The long cast and the request select the second overload; the mock request's URI is
        // "/items", which matches the string passed above.
        Map<String, Object> byRequest = controller.getPaging(offset, limit, (long) total,
                new MockHttpServletRequest("GET", "/items"));
        assertEquals(byUrl.toString(), byRequest.toString());
        return byUrl;
    }

    @Test
    public void firstPageHasNoPrevious() {
        Map<String, Object> paging = page(0, 10, 45);
        // 0 + 10 = 10, the start of the following page.
        assertEquals(10, paging.get("offset"));
        assertEquals("/items?offset=0&limit=10", paging.get("first"));
        assertNull(paging.get("previous"));
        assertEquals("/items?offset=10&limit=10", paging.get("next"));
        // The last link starts at the last full multiple of the limit below the total: (45 - 1) /
        // 10 * 10 = 40.
        assertEquals("/items?offset=40&limit=10", paging.get("last"));
    }

    @Test
    public void middlePageLinksBothWays() {
        // Previous steps back one limit, 20 - 10 = 10, and next steps forward, 20 + 10 = 30.
        Map<String, Object> paging = page(20, 10, 45);
        assertEquals(30, paging.get("offset"));
        assertEquals("/items?offset=10&limit=10", paging.get("previous"));
        assertEquals("/items?offset=30&limit=10", paging.get("next"));
        assertEquals("/items?offset=40&limit=10", paging.get("last"));
    }

    @Test
    public void lastPageHasNoNext() {
        Map<String, Object> paging = page(40, 10, 45);
        assertEquals("/items?offset=30&limit=10", paging.get("previous"));
        assertNull(paging.get("next"));
    }

    @Test
    public void exactMultipleLastIsLastFullPage() {
        Map<String, Object> paging = page(0, 10, 40);
        // With 40 rows, (40 - 1) / 10 * 10 = 30, so the last page does not start at 40, where it
        // would be empty.
        assertEquals("/items?offset=30&limit=10", paging.get("last"));
    }

    @Test
    public void oneShortPageHasNoLast() {
        // Seven rows fit on the first page, so there is neither a next page nor a separate last
        // page.
        Map<String, Object> paging = page(0, 10, 7);
        assertNull(paging.get("next"));
        assertNull(paging.get("last"));
    }

    @Test
    public void emptyResultHasNoLinks() {
        Map<String, Object> paging = page(0, 10, 0);
        assertNull(paging.get("first"));
        assertNull(paging.get("previous"));
        assertNull(paging.get("next"));
        assertNull(paging.get("last"));
    }
}
