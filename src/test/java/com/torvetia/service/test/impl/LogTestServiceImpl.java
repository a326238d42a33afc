package com.torvetia.service.test.impl;

import com.torvetia.core.exception.InvalidParamException;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * A service implementation of the kind LoggingAspect logs: it answers with the code it is given, or
 * throws for code "throw".
 */
@Service
public class LogTestServiceImpl {

    public void process(Map<String, Object> ht) throws InvalidParamException {
        if ("throw".equals(ht.get("code"))) {
            throw new InvalidParamException("1008", "bad input");
        }
        ht.put("data", "result of " + ht.get("msisdn"));
    }
}
