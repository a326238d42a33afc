/*
 * Checks a timestamp string that must contain exactly two parts separated by a pipe. The allowed
 * request delay is stored as a string through its setter.
 */
package com.torvetia.core.security.validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimestampValidator {
    
    private static Logger log = LoggerFactory.getLogger(TimestampValidator.class);
    
    String allowedReqDelaySecs;
    
    
    public void setAllowedReqDelaySecs(String allowedReqDelaySecs) {
        this.allowedReqDelaySecs = allowedReqDelaySecs;
    }

    public boolean validate(String timeStamp) {
        boolean auth = false;
        // split takes a regex, so the pipe is escaped. "a|b" gives two parts, "a|b|c" gives three,
        // and "a|" gives one because trailing empty parts are dropped.
        if (timeStamp.split("\\|").length != 2) {
            return false;
        }
        return auth;
    }
}
