/*
 * Checks that the JSON and XML object mappers format the epoch as "1970-01-01 00:00:00 +0000"
 * while the JVM's default zone is not UTC.
 */
package com.torvetia.core.spring.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The JSON and XML mappers of the message converters write dates as UTC under "+0000".
 */
public class ObjectMappersTest {

    @Test
    public void datesAreUtcOnAServerInAnotherZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Phnom_Penh is seven hours ahead of UTC, so formatting in the local zone would show
        // 07:00:00; the finally block restores the default because it is shared by the whole JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Phnom_Penh"));
        try {
            assertEquals("\"1970-01-01 00:00:00 +0000\"", new JacksonObjectMapper().writeValueAsString(new Date(0)));
            String xml = new XmlObjectMapper().writeValueAsString(new Date(0));
            assertTrue(xml, xml.contains(">1970-01-01 00:00:00 +0000<"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
