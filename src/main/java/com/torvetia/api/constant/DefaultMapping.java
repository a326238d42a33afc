/*
 * Request path strings for the default data view and its debug variant.
 */
package com.torvetia.api.constant;

public interface DefaultMapping {
 String DEFAULT_MAPPING = "/defaultDataView";

 String DEFAULT_DEBUG_MAPPING = "/defaultDebugDataView";

}
