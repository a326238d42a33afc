/*
 * Registers a bean named appConfigBean whose values are read from app_config.properties on the
 * classpath through the Spring Environment. The plain keys fill the domains, account type, secret
 * key and JSON debug flag, and the keys under sms. fill the SMS settings.
 */
package com.torvetia.core.spring.config;

import com.torvetia.core.spring.config.entity.AppConfigBean;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

@Configuration
@PropertySource("classpath:app_config.properties")
public class AppConfig {
    @Bean(name = "appConfigBean")
    public AppConfigBean appConfigBean(Environment env) {
        AppConfigBean appConfigBean = new AppConfigBean();
        appConfigBean.setAccType(env.getProperty("accType"));
        // The typed getProperty returns null for a missing key, and unboxing that null into the
        // primitive boolean setter throws, so bean creation fails unless this key is present.
        appConfigBean.setJsonDebugEnabled(env.getProperty("isJsonDebugEnabled", Boolean.class));
        appConfigBean.setWebDomain(env.getProperty("webDomain"));
        appConfigBean.setSipDomain(env.getProperty("sipDomain"));
        appConfigBean.setSecretKey(env.getProperty("secretKey"));
        // The same unboxing applies to the three Integer keys, so sms.maxReceipient, sms.numLength
        // and sms.sendPort must all exist and parse as integers.
        appConfigBean.setMaxReceipient(env.getProperty("sms.maxReceipient",Integer.class));
        appConfigBean.setNumLength(env.getProperty("sms.numLength",Integer.class));
        appConfigBean.setSendIp(env.getProperty("sms.sendIp"));
        appConfigBean.setSendPort(env.getProperty("sms.sendPort",Integer.class));
        appConfigBean.setSysSmsCli(env.getProperty("sms.sysSmsCli"));
        return appConfigBean;
    }
}
