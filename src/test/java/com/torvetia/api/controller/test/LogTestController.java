package com.torvetia.api.controller.test;

import com.torvetia.core.exception.RequiredParamException;

import org.springframework.stereotype.Controller;

/**
 * A controller that throws RequiredParamException, which LoggingAspect logs.
 */
@Controller
public class LogTestController {

    public void required() throws RequiredParamException {
        throw new RequiredParamException("1007", "msisdn is required");
    }
}
