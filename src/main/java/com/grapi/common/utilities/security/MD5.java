/*
 * Turns a string into the lower-case hex text of its MD5 digest through Commons Codec, from one
 * shared instance.
 */
package com.grapi.common.utilities.security;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5 {

    private static final MD5 INSTANCE = new MD5();

    public static MD5 getInstance() {
        return INSTANCE;
    }

    public String encrypt(String source) {
        return DigestUtils.md5Hex(source);
    }
}
