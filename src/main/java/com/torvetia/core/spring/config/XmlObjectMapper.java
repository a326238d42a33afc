package com.torvetia.core.spring.config;

import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.springframework.context.annotation.Configuration;

@Configuration
public class XmlObjectMapper extends XmlMapper {
    /**
     * Same settings as JacksonObjectMapper, applied to XML output, where the root name also names
     * the root element.
     */
    public XmlObjectMapper() {
        this.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, true);
        this.configure(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS, true);
        this.configure(SerializationFeature.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS, true);
        // "+0000" is literal text in the pattern, so dates are written in UTC to match it.
        this.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss +0000"));
        this.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.setConfig(this.getSerializationConfig().withRootName("root"));
    }
}
