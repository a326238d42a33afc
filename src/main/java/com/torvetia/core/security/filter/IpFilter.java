package com.torvetia.core.security.filter;

import java.util.Arrays;
import java.util.List;

/**
 * Allows only the client ips set in the config.
 */
public class IpFilter implements Filter {

    private List<String> allowedIps;

    public void setAllowedIps(String[] allowedIps) {
        this.allowedIps = Arrays.asList(allowedIps);
    }

    @Override
    public boolean filter(String remoteIp) {
        return allowedIps.contains(remoteIp);
    }
}
