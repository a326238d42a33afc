package com.torvetia.core.security.filter;

/**
 * Decides whether a remote client ip may call the API.
 */
public interface Filter {

    boolean filter(String remoteIp);
}
